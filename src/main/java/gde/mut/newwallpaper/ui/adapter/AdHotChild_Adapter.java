/*
 * A multi-type list adapter with load-more support. Type 1 rows show a wallpaper image and show
 * the live badge for video URLs. Type 3 and type 4 rows host an express ad's view, which has
 * already been loaded, and render it. Each bind moves the ad view into the current row's container
 * if needed, sets a logging-only interaction listener and calls render().
 */
package gde.mut.newwallpaper.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.bean.QuickMultipleEntity;
import gde.mut.newwallpaper.utils.LogUtils;

import java.util.List;

public class AdHotChild_Adapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements LoadMoreModule {
    public AdHotChild_Adapter(List<QuickMultipleEntity> list) {
        super(list);
        // 1: image item, 4 and 3: express ad items
        addItemType(1, R.layout.item_hot_image);
        addItemType(4, R.layout.listitem_ad_native_express);
        addItemType(3, R.layout.listitem_ad_native_express);

    }


    @Override
    protected void convert(BaseViewHolder holder, final QuickMultipleEntity item) {
        // The view type comes from each entity's item type, which picks among the layouts
        // registered in the constructor.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1:
                ClassifyChildBean.ListBean classbean = item.getClassbean();
                Glide.with(getContext())
                        .load(classbean.getImage_url())
                        .into((ImageView) holder.getView(R.id.iv_img));
                    // The extension check is case-sensitive. For example, "a.mp4" shows the live
                    // badge, but "a.MP4" and "a.jpg" hide it. Calling setGone with false makes the
                    // badge visible.
                    if(classbean.getImage_url().endsWith(".mov")||classbean.getImage_url().endsWith(".mp4")){
                        Glide.with(getContext()).load(classbean.getImage_url()).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setGone(R.id.iv_live,false);
                }else {
                        Glide.with(getContext()).load(classbean.getImage_url()).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setGone(R.id.iv_live,true);
                }
                break;
            case 4:
            case 3:
                FrameLayout container = holder.getView(R.id.iv_listitem_express);
                final TTNativeExpressAd ad = item.getAd();
                View adView = ad.getExpressAdView();
                // A view still in another row's container is taken out of it first. Adding it to a
                // second container would throw IllegalStateException.
                if (adView != null) {
                    //判断View是否已经被加载
                    if (adView.getParent() != container) {
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        container.removeAllViews();
                        container.addView(adView);
                    }
                }

                // The listener is set again on every bind and only writes log lines. Nothing in
                // the list changes on a render failure.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.i("广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.i("广告展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.i("code="+code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtils.i("渲染成功");
                    }
                });

                // Runs on every bind, including rebinds of a row that has already been rendered.
                ad.render();
                break;

        }
    }
}

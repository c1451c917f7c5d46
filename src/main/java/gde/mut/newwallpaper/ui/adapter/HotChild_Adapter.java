package gde.mut.newwallpaper.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.utils.LogUtils;

import java.util.List;

/**
 * List made only of express ads, one per row.
 */
public class HotChild_Adapter extends BaseQuickAdapter<TTNativeExpressAd, BaseViewHolder> {
    public HotChild_Adapter(List<TTNativeExpressAd> list) {
        super(R.layout.listitem_ad_native_express, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, TTNativeExpressAd ad) {
        FrameLayout container = holder.getView(R.id.iv_listitem_express);
        View adView = ad.getExpressAdView();
        // A view still in another row's container is taken out of it first, since adding it to a
        // second container would throw.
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

        LogUtils.i("-------"+ad.getImageMode());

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
                // Redraws every row only when the rendered view is in no row yet. Each rebind sets
                // this listener again and calls render() again, so an unconditional redraw would
                // never stop.
                if (view.getParent() == null) {
                    notifyDataSetChanged();
                }
            }
        });

        ad.render();
    }
}

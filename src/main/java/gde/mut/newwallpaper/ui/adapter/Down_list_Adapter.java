/*
 * Displays a list of wallpapers from ClassifyChildBean entries in the down_list_item layout. Each
 * row loads its image URL with Glide into iv_img and rounds the corners with a radius of 12 dp.
 */
package gde.mut.newwallpaper.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.utils.ScreenUtil;

import java.util.List;

public class Down_list_Adapter extends BaseQuickAdapter<ClassifyChildBean.ListBean, BaseViewHolder> {
    public Down_list_Adapter(List<ClassifyChildBean.ListBean> list) {
        super(R.layout.down_list_item, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, ClassifyChildBean.ListBean bean) {
        // The radius is converted from dp to pixels by ScreenUtil for each bind. bitmapTransform
        // makes the rounded corners the only transformation applied to the image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dp2px(getContext(),12)));
        Glide.with(getContext())
                .load(bean.getImage_url())
                .apply(options)
                .into((ImageView) holder.getView(R.id.iv_img));
    }
}

/*
 * Displays a list of child category wallpapers. Each row loads its image URL with Glide into
 * iv_img and rounds the corners with a radius of 10 dp, converted to pixels by ScreenUtil.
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

public class ClassChild_Adapter extends BaseQuickAdapter<ClassifyChildBean.ListBean, BaseViewHolder> {
    public ClassChild_Adapter(List<ClassifyChildBean.ListBean> list) {
        super(R.layout.classify_child_list_item, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, ClassifyChildBean.ListBean bean) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // bitmapTransform makes the rounded corners the only transformation applied, so no other
        // default crop is added to the image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dp2px(getContext(),10)));
        Glide.with(getContext())
                .load(bean.getImage_url())
                .apply(options)
                .into(imageView);
    }
}

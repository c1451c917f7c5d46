/*
 * Displays a list of categories. Each row loads the category's background image with Glide into
 * iv_img and shows the category title in tv_title.
 */
package gde.mut.newwallpaper.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.bean.CategoryListBean;

import java.util.List;

public class Classify_list_Adapter extends BaseQuickAdapter<CategoryListBean.DataBean, BaseViewHolder> {
    public Classify_list_Adapter(List<CategoryListBean.DataBean> list) {
        super(R.layout.classify_list_item, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, CategoryListBean.DataBean bean) {
       Glide.with(getContext())
                .load(bean.getBg_image())
                .into((ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_title, bean.getTitle());
    }
}

/*
 * Displays hot search terms. Each row puts an entry's title into tv_hot in the hot_search_item
 * layout.
 */
package gde.mut.newwallpaper.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.bean.SearchHot;

import java.util.List;

public class HotSearch_Adapter extends BaseQuickAdapter<SearchHot.DataBean, BaseViewHolder> {
    public HotSearch_Adapter(List<SearchHot.DataBean> list) {
        super(R.layout.hot_search_item, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, SearchHot.DataBean bean) {
        holder.setText(R.id.tv_hot, bean.getTitle());
    }
}

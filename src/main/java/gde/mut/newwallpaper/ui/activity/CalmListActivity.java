/*
 * Screen that takes a CategoryListBean.DataBean passed in the launching intent under the key
 * "bean" and shows its title in the header. It also prepares a three-column grid backed by a
 * Down_list_Adapter that starts with no data. The back button finishes the activity.
 */
package gde.mut.newwallpaper.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.CategoryListBean;
import gde.mut.newwallpaper.ui.adapter.Down_list_Adapter;

public class CalmListActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CategoryListBean.DataBean mBean;
    private Down_list_Adapter mDown_list_Adapter;

    @Override
    protected void onUIReady() {
        // getSerializableExtra returns null when the "bean" extra is absent, and the next line
        // then throws NullPointerException, so callers must supply it.
        mBean = (CategoryListBean.DataBean) getIntent().getSerializableExtra("bean");
        mTitle.setText(mBean.getTitle());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initViews() {
        mDown_list_Adapter=new Down_list_Adapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mDown_list_Adapter);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_calm_list;
    }
}

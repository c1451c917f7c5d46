/*
 * Lists the user's collected wallpapers in a three-column grid. initData loads every CollectDb row
 * through the greenDAO session and turns each into a ClassifyChildBean.ListBean holding the image
 * url and id. When there are no rows it shows a prepared empty view instead, and pull-to-refresh
 * reruns initData. Tapping an item opens the live detail for .mov or .mp4 urls and the static
 * detail otherwise, passing a one-item list and the id.
 */
package gde.mut.newwallpaper.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import gde.mut.newwallpaper.App;
import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.db.CollectDb;
import gde.mut.newwallpaper.greendao.db.CollectDbDao;
import gde.mut.newwallpaper.ui.adapter.Down_list_Adapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once in initViews and handed to the adapter only when no rows are found.
     */
    private View emptylayout;
    private Down_list_Adapter mDown_list_Adapter;


    @Override
    protected void onUIReady() {
        mTitle.setText("我的收藏");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initViews() {
        mDown_list_Adapter = new Down_list_Adapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mDown_list_Adapter);
        // Inflating against the list's parent with attach set to false gives the empty view
        // matching layout params without adding it to the hierarchy.
        emptylayout = getLayoutInflater().inflate(R.layout.empty_msg_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv_str = emptylayout.findViewById(R.id.tv_str);
        tv_str.setText("快去收藏你的第一张壁纸吧～");
    }

    @Override
    public void initData() {
        // Cleared in place before reloading, so pull-to-refresh rebuilds the list instead of
        // appending duplicates; the adapter is told, so the list's row count follows.
        mDown_list_Adapter.getData().clear();
        mDown_list_Adapter.notifyDataSetChanged();
        ArrayList<CollectDb> allCollect = getAllCollect();
        if (allCollect.isEmpty()) {
            mDown_list_Adapter.setEmptyView(emptylayout);
        } else {
            for (CollectDb bean : allCollect) {
                ClassifyChildBean.ListBean listBean = new ClassifyChildBean.ListBean();
                listBean.setImage_url(bean.getImg());
                listBean.setId(bean.getId());
                // Each row is added on its own, so the grid keeps the order that loadAll returns.
                mDown_list_Adapter.addData(listBean);
            }
        }
        // Stops the refresh spinner, both after a pull and after the first load, where no spinner
        // is running.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public ArrayList<CollectDb> getAllCollect() {
        CollectDbDao dao = App.getDaoSession().getCollectDbDao();
        // Copied into a new ArrayList so the result has the ArrayList type the caller expects.
        return new ArrayList<>(dao.loadAll());
    }

    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mDown_list_Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ClassifyChildBean.ListBean bean = mDown_list_Adapter.getData().get(position);
                // The bean is wrapped alone in a list because the detail screens take a list
                // extra.
                List<ClassifyChildBean.ListBean> list = new ArrayList<>();
                list.add(bean);
                // 动态壁纸 跳转 LiveDetailActivity
                Intent intent = new Intent();
                // The id lets the detail show this wallpaper as collected.
                intent.putExtra("id", bean.getId());
                // endsWith is case-sensitive, so a url ending in .MP4 opens the static detail.
                if (bean.getImage_url().endsWith(".mov") || bean.getImage_url().endsWith(".mp4")) {
                    intent.setClass(CollectActivity.this, LiveDetailActivity.class);
                    // ArrayList is Serializable; the cast selects the Serializable overload of
                    // putExtra.
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                } else {
                    // 静态壁纸 ImageStaticDetailActivity
                    intent.setClass(CollectActivity.this, ImageStaticDetailActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                }
            }
        });
    }
}

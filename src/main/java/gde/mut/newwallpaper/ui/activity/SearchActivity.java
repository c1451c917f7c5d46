/*
 * Fetches the hot search terms with a GET on start and shows them in a four-column grid; results
 * fill a three-column grid. A search starts either from a hot-term tap, which also fills the
 * keyword field, or from the search button. Every search asks for page 1 of PAGE_SIZE results and
 * replaces the previous list. Tapping a result opens ImageStaticDetailActivity with the current
 * result list and the tapped item's id. Request errors are shown as toasts.
 */
package gde.mut.newwallpaper.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.bean.SearchHot;
import gde.mut.newwallpaper.common.ApiService;
import gde.mut.newwallpaper.common.OnRequestDataListener;
import gde.mut.newwallpaper.ui.adapter.ClassChild_Adapter;
import gde.mut.newwallpaper.ui.adapter.HotSearch_Adapter;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search: the hot terms, a keyword field, and a grid of the wallpapers found. A tapped term is
 * searched like a typed keyword; an empty keyword gets the server's message.
 */
public class SearchActivity extends BaseActivity {
    /**
     * One page of results is shown.
     */
    private static final int PAGE_SIZE = 30;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private HotSearch_Adapter mHotSearch_Adapter;
    private ClassChild_Adapter mClassChild_Adapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onUIReady() {
    }

    @Override
    public void initViews() {
        // Both adapters start with no data and are filled by setNewInstance when replies arrive.
        // setListener uses them, so initViews must run before it.
        mHotSearch_Adapter = new HotSearch_Adapter(null);
        rvHot.setLayoutManager(new GridLayoutManager(this, 4));
        rvHot.setAdapter(mHotSearch_Adapter);
        mClassChild_Adapter = new ClassChild_Adapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mClassChild_Adapter);
    }

    @Override
    public void initData() {
        // The empty JSON object means the request carries no parameters. The whole reply body is
        // parsed with Gson into SearchHot.
        ApiService.GET_SERVICE(this, "http://api.wallpaper.example/v1/search/hot", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject body, String msg) {
                mHotSearch_Adapter.setNewInstance(new Gson().fromJson(body.toString(), SearchHot.class).getData());
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            // Nothing needs undoing here, because this request shows no progress indicator.
            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void setListener() {
        // The term also goes into the field, so a later tap on the search button repeats the same
        // search.
        mHotSearch_Adapter.setOnItemClickListener((adapter, view, position) -> {
            String keyword = mHotSearch_Adapter.getData().get(position).getTitle();
            etSearch.setText(keyword);
            search(keyword);
        });
        mClassChild_Adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ImageStaticDetailActivity.class);
            // The detail screen receives the whole current page together with the id of the tapped
            // item.
            intent.putExtra("list", (Serializable) mClassChild_Adapter.getData());
            intent.putExtra("id", mClassChild_Adapter.getData().get(position).getId());
            startActivity(intent);
        });
    }

    private void search(String keyword) {
        JSONObject params = new JSONObject();
        // For these names and values, put would throw only for a non-finite number, so this catch
        // is not expected to run.
        try {
            // Trimming turns " sea " into "sea", so both send the same request.
            params.put("keyword", keyword.trim());
            params.put("pageNum", 1);
            params.put("pageSize", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // showHD is paired with dismissHD in Finish. ApiService calls Finish after either outcome,
        // so the indicator closes whether the search succeeds or fails.
        showHD();
        ApiService.POST_SERVICE_DATA(this, "http://api.wallpaper.example/v1/search", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject body, String msg) {
                // Each reply replaces the grid, so results never accumulate across searches.
                mClassChild_Adapter.setNewInstance(new Gson().fromJson(body.toString(), ClassifyChildBean.class).getList());
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Only the back and search ids are routed here, so any other id is the search button. It
        // searches the field's current text.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            search(etSearch.getText().toString());
        }
    }
}

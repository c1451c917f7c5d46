/*
 * Shows the list of wallpaper categories in a three-column grid and opens a category's own screen
 * when one is tapped. initViews creates the adapter that setListener and initData then use, so it
 * has to run before them. initData fetches the category list and replaces the adapter's data with
 * the parsed reply, or shows the error message as a toast. A tap records an analytics event with
 * the category's id and title and starts ClassifyActivity with the same two values as extras.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseFragment;
import gde.mut.newwallpaper.bean.CategoryListBean;
import gde.mut.newwallpaper.common.ApiService;
import gde.mut.newwallpaper.common.OnRequestDataListener;
import gde.mut.newwallpaper.ui.activity.ClassifyActivity;
import gde.mut.newwallpaper.ui.adapter.Classify_list_Adapter;
import gde.mut.newwallpaper.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分类
 */
public class ClassifyFragment extends BaseFragment {

    /**
     * Bundle keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Classify_list_Adapter mClassify_list_Adapter;

    public ClassifyFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ClassifyFragment.
     */
    public static ClassifyFragment newInstance(String param1, String param2) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initViews() {
        // Starts empty; rows arrive only when the category request succeeds.
        mClassify_list_Adapter = new Classify_list_Adapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mClassify_list_Adapter);
    }

    @Override
    public void setListener() {
        mClassify_list_Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's bean supplies both the analytics values and the extras for the
                // next screen.
                CategoryListBean.DataBean bean = mClassify_list_Adapter.getData().get(position);
                statisticsUmeng(bean.getId(), bean.getTitle());
                Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title",bean.getTitle());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    /**
     * Sends an event named Classify that carries the category id and title as its attributes.
     */
    private void statisticsUmeng(String id, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("title", title);
        MobclickAgent.onEvent(getActivity(), "Classify", map);
    }

    @Override
    public void initData() {
        ApiService.GET_SERVICE(getActivity(), "http://api.wallpaper.example/v1/category/list", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject body, String msg) {
                // The whole body is parsed into CategoryListBean, and its data list becomes the
                // adapter's content, replacing what was there.
                CategoryListBean categoryListBean = new Gson().fromJson(body.toString(), CategoryListBean.class);
                mClassify_list_Adapter.setNewInstance(categoryListBean.getData());
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure the grid keeps whatever it showed before and the server message is
                // shown as a toast.
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_classify;
    }

    /**
     * Nothing to do here; the views are set up in initViews.
     */
    @Override
    public void onFragmentCreated(View view) {

    }
}

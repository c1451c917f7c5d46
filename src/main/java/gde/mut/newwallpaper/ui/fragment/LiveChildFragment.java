/*
 * Shows a paged, three-column grid of images for one category, whose id arrives as the fragment
 * argument. refresh resets PageInfo to page 1 and calls request, while load-more calls request
 * with the current page. On success, the first page replaces the adapter data and mImageList, and
 * later pages append to both. PageInfo advances only after a response is applied. A tapped item
 * opens LiveDetailActivity with mImageList and the tapped position. initAdapter also sets up the
 * ad SDK handle that loadListAd uses to insert full-row ad entries.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseFragment;
import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.bean.QuickMultipleEntity;
import gde.mut.newwallpaper.common.ApiService;
import gde.mut.newwallpaper.common.OnRequestDataListener;
import gde.mut.newwallpaper.config.TTAdManagerHolder;
import gde.mut.newwallpaper.custom.SpacesItemDecoration;
import gde.mut.newwallpaper.ui.activity.LiveDetailActivity;
import gde.mut.newwallpaper.ui.adapter.AdHotChild_Adapter;
import gde.mut.newwallpaper.utils.LogUtils;
import gde.mut.newwallpaper.utils.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChildFragment extends BaseFragment {
    /**
     * Used both as the page size sent to the server and as the test for the last page. Fewer items
     * than this in a response means there is nothing more to load.
     */
    private static final int PAGE_SIZE = 14;
    private static final String ARG_PARAM1 = "param1";
    public static final String EXTRA_TEXT = "extra_text";
    private AdHotChild_Adapter mHotChild_Adapter;
    private String mParam1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * page always holds the number of the next page to request, starting at 1.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Mirrors the image beans in the adapter, in the same order, for handing to the detail screen.
     */
    private List<ClassifyChildBean.ListBean> mImageList = new ArrayList<>();
    private TTAdNative mTTAdNative;

    public LiveChildFragment() {
    }

    public static LiveChildFragment newInstance(String param1) {
        LiveChildFragment fragment = new LiveChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onFragmentCreated(View view) {
        initAdapter();
        initLoadMore();
        // refresh does not show the spinner itself, so the first load turns it on here; a pull
        // gesture turns it on by itself.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        //step1:初始化sdk
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        //step2:(可选，强烈建议在合适的时机请求权限，方便精准投放)，如果没有需要的权限，可使用任意支持的方式获取
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
        // A null list starts the adapter empty until the first response arrives.
        mHotChild_Adapter = new AdHotChild_Adapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dp2px(getActivity(), 6)));
        mHotChild_Adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The item type doubles as the span count in the three-column grid. Type 1 images
                // take one column, and type 3 ad entries take all three, a full row.
                return mHotChild_Adapter.getData().get(position).getItemType();
            }
        });
        mRecyclerView.setAdapter(mHotChild_Adapter);
    }

    private void initLoadMore() {
        mHotChild_Adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        //是否自动加载更多
        mHotChild_Adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
        mHotChild_Adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    /**
     * Turning load-more off first stops a scroll during the refresh from firing a second request
     * while the counter is being reset.
     */
    private void refresh() {
        //刷新时禁止加载更多
        mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    private void loadMore() {
        request();
    }

    /**
     * Sends category_id, pageSize and pageNum to the category endpoint. The page number is read at
     * call time and remembered for the stale-response check.
     */
    private void request() {
        JSONObject param = new JSONObject();
        try {
            param.put("category_id", mParam1);
            param.put("pageSize", PAGE_SIZE);
            param.put("pageNum", pageInfo.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int requestPage = pageInfo.page;
        ApiService.POST_SERVICE_DATA(getActivity(), "http://api.wallpaper.example/v1/category/detail", param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                // A page asked for before a refresh reset the counter is dropped.
                if (requestPage != pageInfo.page) {
                    return;
                }
                //关闭刷新动画
                mSwipeRefreshLayout.setRefreshing(false);
                //开启加载更多
                mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(true);
                ClassifyChildBean classifyChildBean = new Gson().fromJson(obj.toString(), ClassifyChildBean.class);
                LogUtils.e("total=" + classifyChildBean.getTotal());
                List<QuickMultipleEntity> multipleItems = new ArrayList<>();
                // isFirstPage is true after a reset. For example, after a refresh page is 1, so
                // the response replaces all data. For page 3 the response is appended to the 28
                // items already shown.
                if (pageInfo.isFirstPage()) {
                    multipleItems.clear();
                    for (ClassifyChildBean.ListBean bean : classifyChildBean.getList()) {
                        multipleItems.add(new QuickMultipleEntity(1, bean));
                    }
                    mHotChild_Adapter.setNewInstance(multipleItems);
                    mImageList.clear();
                    mImageList.addAll(classifyChildBean.getList());
                } else {
                    multipleItems.clear();
                    for (ClassifyChildBean.ListBean bean : classifyChildBean.getList()) {
                        multipleItems.add(new QuickMultipleEntity(1, bean));
                    }
                    mHotChild_Adapter.addData(multipleItems);
                    mImageList.addAll(classifyChildBean.getList());
                }
                // For example, 14 items calls loadMoreComplete and allows another load, while 9
                // items calls loadMoreEnd and stops loading. A full last page therefore costs one
                // more request that comes back short or empty.
                if (classifyChildBean.getList().size() < PAGE_SIZE) {
                    //完成加载更多（没有更多数据）
                    mHotChild_Adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    //完成加载更多（当前页加载完毕）
                    mHotChild_Adapter.getLoadMoreModule().loadMoreComplete();
                }
                // The counter moves only after a successful response. A failed page keeps its
                // number, so the next load-more retries the same page.
                pageInfo.nextPage();
            }

            @Override
            public void requestFailure(int code, String msg) {
                //关闭刷新动画
                mSwipeRefreshLayout.setRefreshing(false);
                //开启加载更多
                mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(true);
                //请求失败
                mHotChild_Adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_dynamic_child;
    }

    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mHotChild_Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's data and is passed on as an index into
                // mImageList. The two line up only while the adapter holds no ad entries.
                Intent transitionIntent = new Intent(getActivity(), LiveDetailActivity.class);
                transitionIntent.putExtra("list", (Serializable) mImageList);
                transitionIntent.putExtra("position", position);
                startActivity(transitionIntent);
            }
        });
    }

    /**
     * Requests one express ad and inserts it as a type 3, full-row entry at index * PAGE_SIZE +
     * index. For example, index 2 goes at position 30, after 28 images and one earlier ad.
     */
    private void loadListAd(int index) {
        //step4:创建feed广告请求类型参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 0) //px
                .setAdCount(1)
                .build();

        //step5:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告列表
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.i("----code=" + code + "，message=" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The ad is dropped if the list is still shorter than the target position, so
                // addData is never given an index past the end.
                if (mHotChild_Adapter.getData().size() < index * PAGE_SIZE + index) {
                    return;
                }
                mHotChild_Adapter.addData(index * PAGE_SIZE + index, new QuickMultipleEntity(3, ads.get(0)));

            }
        });
    }

    /**
     * Page cursor shared by refresh, load-more and the response handler. Only the handler on
     * success and refresh change it.
     */
    class PageInfo {

        int page = 1;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }
}

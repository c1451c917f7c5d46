/*
 * Shows one category's images in a three-column grid, fetched page by page, with a full-width ad
 * row inserted after each complete page. onFragmentCreated builds the adapter and the
 * pull-to-refresh and load-more hooks, then calls refresh, which resets PageInfo to page 1 before
 * calling request. Scrolling to the end calls loadMore, which requests the current page without
 * resetting it. Each successful reply replaces or appends rows, copies the image beans into
 * mImageList and advances PageInfo, and a full page also starts loadListAd. mImageList holds only
 * images, so a tap maps the adapter position onto it before opening the detail screen.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import gde.mut.newwallpaper.ui.activity.ImageStaticDetailActivity;
import gde.mut.newwallpaper.ui.adapter.AdHotChild_Adapter;
import gde.mut.newwallpaper.utils.LogUtils;
import gde.mut.newwallpaper.utils.ScreenUtil;
import gde.mut.newwallpaper.utils.SpfUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类子页面
*/
public class ClassifyChildFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the category id that onCreate reads back.
     */
    private static final String ARG_PARAM = "param1";

    /**
     * Category id sent as category_id with every page request; it stays null if the fragment was
     * created without arguments.
     */
    private String mParam;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Holds both image rows (type 1) and ad rows (type 3); the type doubles as the number of grid
     * columns the row spans.
     */
    private AdHotChild_Adapter mHotChild_Adapter;
    /**
     * Counter for the next page to request, starting at 1.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Page size sent to the server; a reply with fewer items marks the end, and only a reply of
     * exactly this many gets an ad after it.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Image beans in display order without ad rows, handed to the detail screen as its list.
     */
    private List<ClassifyChildBean.ListBean> mImageList = new ArrayList<>();

    public ClassifyChildFragment() {
        // Required empty public constructor
    }

    /**
     * @param param 分类id
     * @return A new instance of fragment ClassifyChildFragment.
     */
    public static ClassifyChildFragment newInstance(String param) {
        ClassifyChildFragment fragment = new ClassifyChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        // The id goes in through setArguments so it is still there when the system recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public void onFragmentCreated(View view) {
        // The adapter must exist first because the refresh and load-more setup below attach to it.
        initAdapter();
        initRefreshLayout();
        initLoadMore();
        // refresh() is called directly here rather than by a swipe, so the spinner is switched on
        // by hand; the success or failure callback switches it off.
        mSwipeRefresh.setRefreshing(true);//显示加载进度
        refresh();
    }


    private void initAdapter() {
        // loadListAd uses this ad loader, so initAdapter has to run before any request succeeds.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        //请求广告所需的权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
        // Starts with no data; rows arrive through setNewInstance or addData in request.
        mHotChild_Adapter = new AdHotChild_Adapter(null);
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);
        // Gap of 1 dp between cells, converted to pixels for this screen.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dp2px(getActivity(), 1.0F)));
        // With 3 columns, an image (type 1) fills one cell and an ad (type 3) fills a whole row.
        mHotChild_Adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                //条目类型即所占列数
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

        // Load-more then fires by itself when the list scrolls near its end, calling loadMore
        // through the listener above.
        mHotChild_Adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一页时，是否继续执行自动加载更多(请看 isEnableLoadMoreIfNotFullPage 的 api 注释)
        mHotChild_Adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    private void initRefreshLayout() {
        mSwipeRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Load-more is switched off while page 1 is fetched so a scroll cannot request a later
        // page at the same time; the request callbacks switch it back on.
        mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Back to page 1, so the reply replaces the list instead of appending to it.
        pageInfo.reset();
        request();
    }

    private void loadMore() {
        // Requests pageInfo.page as it stands; the counter only moves forward after a successful
        // reply, so a failed page is asked for again on the next load-more.
        request();
    }

    public void request() {
        // A JSONException here is only printed, and the request still goes out with whatever
        // fields were already put.
        JSONObject params = new JSONObject();
        try {
            params.put("category_id", mParam);
            params.put("pageSize", PAGE_SIZE);
            params.put("pageNum", pageInfo.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Page number captured at send time so the reply can be matched against the counter when
        // it arrives.
        final int requestPage = pageInfo.page;
        ApiService.POST_SERVICE_DATA(getActivity(), "http://api.wallpaper.example/v1/category/detail", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject body, String msg) {
                // A page asked for before a refresh reset the counter is dropped.
                if (requestPage != pageInfo.page) {
                    return;
                }
                mSwipeRefresh.setRefreshing(false);
                mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(true);
                Gson gson = new Gson();
                ClassifyChildBean bean = gson.fromJson(body.toString(), ClassifyChildBean.class);
                List<QuickMultipleEntity> multipleEntities = new ArrayList<>();
                // The counter still holds the page that was requested here, so page 1 replaces
                // both the adapter data and mImageList, and later pages append to them.
                if (pageInfo.isFirstPage()) {
                    multipleEntities.clear();
                    for (ClassifyChildBean.ListBean listBean : bean.getList()) {
                        multipleEntities.add(new QuickMultipleEntity(1, listBean));
                    }
                    mImageList.clear();
                    mImageList.addAll(bean.getList());
                    mHotChild_Adapter.setNewInstance(multipleEntities);
                    // Example: a first reply with 15 items gets an ad requested for page 1; a
                    // reply with 14 does not.
                    if (multipleEntities.size() == PAGE_SIZE) {
                        loadListAd(pageInfo.page);
                    }
                } else {
                    multipleEntities.clear();
                    for (ClassifyChildBean.ListBean listBean : bean.getList()) {
                        multipleEntities.add(new QuickMultipleEntity(1, listBean));
                    }
                    mImageList.addAll(bean.getList());
                    mHotChild_Adapter.addData(multipleEntities);
                    if (multipleEntities.size() == PAGE_SIZE) {
                        loadListAd(pageInfo.page);
                    }
                }
                // Fewer than 15 items means there are no more pages, so load-more stops; a full
                // page leaves it ready for the next call.
                if (bean.getList().size() < PAGE_SIZE) {
                    //加载结束
                    mHotChild_Adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mHotChild_Adapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advanced only here, after the rows are added and the ad is requested with the
                // page just shown.
                pageInfo.nextPage();
            }

            @Override
            public void requestFailure(int code, String msg) {
                // The page counter is left unchanged, so a retried load-more or a refresh requests
                // the same page again.
                mSwipeRefresh.setRefreshing(false);
                mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(true);
                mHotChild_Adapter.getLoadMoreModule().loadMoreFail();//加载失败
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void setListener() {
        /*点击事件*/
        mHotChild_Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String id=mHotChild_Adapter.getData().get(position).getClassbean().getId();
                Intent intent=new Intent(getActivity(), ImageStaticDetailActivity.class);
                // The position counts ad rows; the tapped image's own index in mImageList is passed.
                intent.putExtra("position",mImageList.indexOf(mHotChild_Adapter.getData().get(position).getClassbean()));
                // The whole image list goes to the detail screen, together with the index and the
                // id of the tapped image.
                intent.putExtra("list",(Serializable) mImageList);
                intent.putExtra("id",id);
               startActivity(intent);
            }
        });
    }

    /**
     * Created in initAdapter and used by every ad request.
     */
    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    /**
     * Ads from the most recent successful load; only the first of them is shown in the list.
     */
    private List<TTNativeExpressAd> adList;
    /**
     * 列表广告
     */
    private void loadListAd(int page) {
        // Ad slot code id read from stored preferences under the key detail_ad.
        String adId = SpfUtils.getString("detail_ad");
        //创建广告请求参数AdSlot
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true) /*是否支持 DeepLink 跳转*/
                .setExpressViewAcceptedSize(1080, 0)
                .setAdCount(1) //请求1条广告
                .build();
        //请求广告
        mTTAdNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // On an error nothing is inserted, so that page simply has no ad row.
                        LogUtils.i("----code=" + code + "，message=" + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad of the list is used.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        //插入位置不能超出列表长度
                        if(mHotChild_Adapter.getData().size()<(page*PAGE_SIZE)+page-1){
                            return;
                        }
                        // Each earlier page added 15 images and one ad, so the ad for page p goes
                        // at index p*15+p-1: page 1 at 15, right after the first 15 images, and
                        // page 2 at 31. If page 1's ad never arrived, the list holds only 30 rows,
                        // the check above finds 30 < 31, and page 2 gets no ad.
                        mHotChild_Adapter.addData(page*PAGE_SIZE+page-1,new QuickMultipleEntity(3, ads.get(0)));
                        adList = ads;
                    }
                }
        );
    }

    /**
     *
     * 分页信息
     */
    class PageInfo {
        /**
         * 1-based number of the next page to request, sent as pageNum.
         */
        int page = 1;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        /**
         * Checked before nextPage in the success callback, so it tells whether the reply just
         * received is page 1.
         */
        boolean isFirstPage() {
            return page == 1;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_classify_child;
    }
}

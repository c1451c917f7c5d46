/*
 * Shows one category's wallpapers as a four-column grid with a five-image header above it,
 * fetching pages from a POST endpoint and mixing express ads into the grid. Setup wires the
 * adapter, the header views, swipe refresh and load-more in that order, then calls refresh(),
 * which resets PageInfo and calls request(). A first response of exactly five images fills the
 * header and at once chains a request for page 2. Later pages append grid cells and, when full,
 * ask loadListAd to insert an ad after them. mImageList collects every image shown, header images
 * first when the header is filled, and is the list handed to ImageStaticDetailActivity on any tap.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
 * 热门子页面
 */

public class HotChildFragment extends BaseFragment {


    private static final String ARG_PARAM1 = "param1";
    /**
     * Items per page after the first; a response with fewer than this ends load-more, and exactly
     * this many triggers an ad.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Header slots found in getHeaderView; slot n shows and opens mImageList entry n-1.
     */
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once in initAdapter and reused by loadListAd for every page's ad.
     */
    private TTAdNative mTTAdNative;//广告
    private boolean flag;
    private AdHotChild_Adapter mHotChild_Adapter;
    /**
     * Holds the next page number to request; reset to 1 by refresh and advanced only after a
     * successful response.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Category id read from the arguments and sent as category_id in every request.
     */
    private String mParam1;
    /**
     * All images in display order; its indexes differ from grid positions because ads exist only
     * in the adapter's data.
     */
    private List<ClassifyChildBean.ListBean> mImageList = new ArrayList<>();
    /**
     * The five-item first response whose URLs are loaded into the header slots.
     */
    private List<ClassifyChildBean.ListBean> mHeaderImage;


    public HotChildFragment() {
    }

    /**
     * Puts the category id into the arguments Bundle, which onCreate reads back into mParam1.
     */
    public static HotChildFragment newInstance(String param1) {
        HotChildFragment fragment = new HotChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onFragmentCreated(View view) {
        // initAdapter must run first: it creates the adapter and the header ImageViews that
        // initLoadMore attaches listeners to.
        initAdapter();
        initRefreshLayout();
        initLoadMore();
        // The spinner is shown by hand because setRefreshing does not call onRefresh; refresh()
        // then loads the first page.
        mSwipeRefresh.setRefreshing(true);
        refresh();
    }

    @Override
    public void setListener() {
        mHotChild_Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position counts ad rows, but mImageList has none and starts with five header
                // entries, so the tapped image's own index in mImageList is passed.
                String id = mHotChild_Adapter.getData().get(position).getClassbean().getId();
                Intent intent = new Intent(getActivity(), ImageStaticDetailActivity.class);
                intent.putExtra("position", mImageList.indexOf(mHotChild_Adapter.getData().get(position).getClassbean()));
                // The whole list goes along as a Serializable extra; the cast holds because
                // mImageList is an ArrayList.
                intent.putExtra("list", (Serializable) mImageList);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        //请求权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());

        mHotChild_Adapter = new AdHotChild_Adapter(null);
        // Four spans per row; the span-size lookup below decides how many each item takes.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dp2px(getActivity(), 1.0F)));
        mHotChild_Adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Item type doubles as span count: images are type 1 and take one of four columns,
                // ads are type 4 and fill a whole row.
                return mHotChild_Adapter.getData().get(position).getItemType();
            }
        });
        mRecyclerView.setAdapter(mHotChild_Adapter);
        // The header sits apart from getData(), which holds only the grid's image and ad items.
        mHotChild_Adapter.setHeaderView(getHeaderView());
    }

    private View getHeaderView() {
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // adds it.
        View view = getLayoutInflater().inflate(R.layout.home_header_layout, mRecyclerView, false);
        image1 = view.findViewById(R.id.image1);
        image2 = view.findViewById(R.id.image2);
        image3 = view.findViewById(R.id.image3);
        image4 = view.findViewById(R.id.image4);
        image5 = view.findViewById(R.id.image5);
        return view;
    }

    private void initLoadMore() {
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header clicks read mImageList entries 0 to 4, which the first five-item response
                // fills; before it, or in a category with fewer images, they do nothing.
                if (mImageList.size() < 5) {
                    return;
                }
                // No position extra is sent here, unlike a grid tap.
                String id = mImageList.get(0).getId();
                Intent intent = new Intent(getActivity(), ImageStaticDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("list", (Serializable) mImageList);
                startActivity(intent);
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageList.size() < 5) {
                    return;
                }
                String id = mImageList.get(1).getId();
                Intent intent = new Intent(getActivity(), ImageStaticDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("list", (Serializable) mImageList);
                startActivity(intent);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageList.size() < 5) {
                    return;
                }
                String id = mImageList.get(2).getId();
                Intent intent = new Intent(getActivity(), ImageStaticDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("list", (Serializable) mImageList);
                startActivity(intent);
            }
        });
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageList.size() < 5) {
                    return;
                }
                String id = mImageList.get(3).getId();
                Intent intent = new Intent(getActivity(), ImageStaticDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("list", (Serializable) mImageList);
                startActivity(intent);
            }
        });
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageList.size() < 5) {
                    return;
                }
                String id = mImageList.get(4).getId();
                Intent intent = new Intent(getActivity(), ImageStaticDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("list", (Serializable) mImageList);
                startActivity(intent);
            }
        });
        // Fires when the list reaches its end; loadMore requests whatever page PageInfo currently
        // holds.
        mHotChild_Adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mHotChild_Adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more may also fire when the items do not fill the screen.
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
        // Load-more stays off while the refresh is in flight and is turned back on when the
        // response or failure arrives.
        mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    private void loadMore() {
        // No page bump here: PageInfo advances only on success, so a failed page is asked for
        // again on the next try.
        request();
    }

    //请求
    public void request() {
        JSONObject params = new JSONObject();
        try {
            params.put("category_id", mParam1);
            // Page 1 asks for just five items, the header's worth; every later page asks for
            // PAGE_SIZE.
            if (pageInfo.page == 1) {
                params.put("pageSize", 5);
            } else {
                params.put("pageSize", PAGE_SIZE);

            }
            params.put("pageNum", pageInfo.page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept per call so the callback can tell whether a refresh reset the page meanwhile: with
        // page 3 in flight, a refresh sets page to 1 and the page-3 reply is ignored.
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
                ClassifyChildBean classifyBean = new Gson().fromJson(body.toString(), ClassifyChildBean.class);
                List<QuickMultipleEntity> objects = new ArrayList<>();
                // Exactly five items on the first page fill the header; any other count goes into
                // the grid instead.
                if (pageInfo.isFirstPage() && classifyBean.getList().size() == 5) {
                    mHeaderImage = classifyBean.getList();
                    Glide.with(getContext()).load(mHeaderImage.get(0).getImage_url()).into(image1);
                    Glide.with(getContext()).load(mHeaderImage.get(1).getImage_url()).into(image2);
                    Glide.with(getContext()).load(mHeaderImage.get(2).getImage_url()).into(image3);
                    Glide.with(getContext()).load(mHeaderImage.get(3).getImage_url()).into(image4);
                    Glide.with(getContext()).load(mHeaderImage.get(4).getImage_url()).into(image5);
                    // mImageList and the grid are cleared when the header is refilled.
                    mImageList.clear();
                    mImageList.addAll(classifyBean.getList());
                    mHotChild_Adapter.setNewInstance(null);
                    // Moves to page 2 and fetches it at once, so the grid fills without waiting
                    // for a scroll.
                    pageInfo.nextPage();
                    request();
                } else {
                    // A first page of another size replaces the list and the grid as well.
                    if (pageInfo.isFirstPage()) {
                        mImageList.clear();
                        mHotChild_Adapter.setNewInstance(null);
                    }
                    objects.clear();
                    for (ClassifyChildBean.ListBean bean : classifyBean.getList()) {
                        // Type 1 makes each image a one-column cell.
                        objects.add(new QuickMultipleEntity(1, bean));
                    }
                    // Only a full page gets an ad; it is requested now and inserted when it
                    // arrives, after this page's images have been added below.
                    if (objects.size() == PAGE_SIZE) {
                        loadListAd(pageInfo.page);
                    }

                    mImageList.addAll(classifyBean.getList());
                    mHotChild_Adapter.addData(objects);
                    // A short page means no more data, so loadMoreEnd marks the list finished; a
                    // full page leaves load-more ready for the next one.
                    if (classifyBean.getList().size() < PAGE_SIZE) {
                        mHotChild_Adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mHotChild_Adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    pageInfo.nextPage();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // Failure neither checks requestPage nor advances the page, so the same page is
                // requested again later.
                mSwipeRefresh.setRefreshing(false);
                mHotChild_Adapter.getLoadMoreModule().setEnableLoadMore(true);
                // Puts the load-more footer in its failed state.
                mHotChild_Adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void Finish() {

            }
        });

    }

    class PageInfo {
        /**
         * Starts at 1, the five-image header page.
         */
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

    /**
     * page is the full page that just arrived, used to place the ad after its images.
     */
    private void loadListAd(int page) {
        // The ad slot id is read from SpfUtils under the key detail_ad.
        String adId = SpfUtils.getString("detail_ad");
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 0).setAdCount(1).build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.i("----code=" + code + "，message=" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Nothing is inserted when no ad came back; only the first ad is used.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                int size = mHotChild_Adapter.getData().size();
                // Index just after the given page's images, counting one ad for each earlier page
                // from 2 on: page 2 gives 20*1+0 = 20, after its 20 images; page 3 gives 40+1 =
                // 41, after 20 images, one ad and 20 more. The size check keeps the index inside a
                // list that a refresh may have cleared.
                if (size >= (page-1)*PAGE_SIZE + page - 2) {
                    // Type 4 makes the ad span the full row.
                    mHotChild_Adapter.addData((page-1)*PAGE_SIZE+page-2, new QuickMultipleEntity(4, ads.get(0)));
                }
            }
        });

    }

    @Override
    public int getContentView() {
        // Layout holding mSwipeRefresh and mRecyclerView, which the binding class looks up by id.
        return R.layout.fragment_hot_child;
    }


}

/*
 * Builds the home screen: an auto-scrolling image banner above a row of category tabs, each tab
 * owning a child page. initData calls getBanner, which fires two requests side by side. The banner
 * response fills the banner, whose adapter and click delegate were set earlier by initBanner. The
 * category response creates one HotChildFragment per category into mFragments, builds the tab row
 * over the same list, and shows page 0. Tab clicks then pass through mFragmentContainerHelper to
 * move the indicator and through switchPages to swap the visible child. The loading indicator
 * opened by showHD is closed only when the category request finishes.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseFragment;
import gde.mut.newwallpaper.bean.Banner;
import gde.mut.newwallpaper.bean.HomeMenu;
import gde.mut.newwallpaper.common.ApiService;
import gde.mut.newwallpaper.common.OnRequestDataListener;
import gde.mut.newwallpaper.inter.DrawerOpenListener;
import gde.mut.newwallpaper.ui.activity.ClassifyActivity;
import gde.mut.newwallpaper.ui.activity.SearchActivity;
import gde.mut.newwallpaper.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.json.JSONObject;

public class HotFragment extends BaseFragment {
    @BindView(R.id.banner_guide_content)
    BGABanner bannerGuideContent;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Keeps the tab indicator's selection in step with the page on screen. It only works after
     * initMagicIndicator has attached it to the indicator view.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Holds one child per category in the server's list order, so a tab index is also an index
     * into this list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private static final String[] CHANNELS = new String[]{"最新", "风景", "创意", "动漫", "美女"};
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private HomeMenu mHomeMenu;
    private DrawerOpenListener mDrawerListener;

    public HotFragment() {
    }

    public static HotFragment newInstance(String param1, String param2) {
        HotFragment fragment = new HotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must implement DrawerOpenListener. A parent fragment takes precedence over the
     * activity. The casts throw ClassCastException if the chosen host does not implement it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mDrawerListener = (DrawerOpenListener) parentFragment;
        } else {
            mDrawerListener = (DrawerOpenListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onFragmentCreated(View view) {
        initView();
    }

    @Override
    public void setListener() {

    }

    private void initView() {
        initBanner();
    }

    @Override
    public void initData() {
        getBanner();
    }

    /**
     * The two requests run independently, so either response may arrive first. Only the category
     * request's Finish calls dismissHD, so the loading indicator stays up until that request ends,
     * whatever happens to the banner request.
     */
    private void getBanner() {
        showHD();
        ApiService.GET_SERVICE(getActivity(), "http://api.wallpaper.example/v1/home/banner", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                // Reparses the whole JSON response into Banner. Its data list becomes the banner
                // pages, and the second argument passes no tip texts.
                Banner banner = new Gson().fromJson(obj.toString(), Banner.class);
                bannerGuideContent.setData(banner.getData(), null);
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
        ApiService.POST_SERVICE_DATA(getActivity(), "http://api.wallpaper.example/v1/home/list", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                // Children are built in category order, then the tabs are built from the same
                // list. Index i on a tab therefore always points at mFragments.get(i).
                mHomeMenu = new Gson().fromJson(obj.toString(), HomeMenu.class);
                for (int i = 0; i < mHomeMenu.getCategoryList().size(); i++) {
                    HotChildFragment hotChildFragment = HotChildFragment.newInstance(mHomeMenu.getCategoryList().get(i).getId());
                    mFragments.add(hotChildFragment);
                }
                initMagicIndicator(mHomeMenu.getCategoryList());
                // Passing false selects tab 0 without the slide animation. switchPages(0) then
                // adds the first child into the container.
                mFragmentContainerHelper.handlePageSelected(0, false);
                switchPages(0);
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {
                dismissHD();

            }
        });
    }

    /**
     * Sets how each page is drawn and what a tap does. Both must be in place before setData
     * delivers the banner models.
     */
    private void initBanner() {
        bannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, Banner.DataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Banner.DataBean model, int position) {
                // DiskCacheStrategy.ALL caches both the original and the resized image.
                // dontAnimate stops a fade while the banner is scrolling.
                Glide.with(getContext())
                        .load(model.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        bannerGuideContent.setDelegate(new BGABanner.Delegate<ImageView, Banner.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Banner.DataBean model, int position) {
                // The analytics event records the item's id and title, but the opened screen
                // receives the item's flag under the "id" key, not its id.
                statisticsUmeng(model.getId(), model.getTitle());
                Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                intent.putExtra("id", model.getFlag());
                intent.putExtra("title", model.getTitle());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    private void statisticsUmeng(String id, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("title", title);
        MobclickAgent.onEvent(getActivity(), "baner", map);
    }


    /**
     * The adapter reads mList directly, so the tab count and titles follow the same list that
     * built mFragments.
     */
    private void initMagicIndicator(List<HomeMenu.CategoryListBean> mList) {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mList.get(index).getTitle());
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 17), 0, UIUtil.dip2px(context, 17), 0);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_999));
                clipPagerTitleView.setClipColor(Color.parseColor("#FC5958"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The animated selection is used here, unlike the first load, and then the
                        // matching child is shown.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With a 30dp track and a 1dp border, the pill is 28dp high. Its radius is half
                // the height and it is offset 1dp down, so it sits centred with 1dp of the
                // round_indicator_bg showing around it. At density 2 that is 2px border, 56px
                // height and 28px radius.
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = UIUtil.dip2px(context, 30) - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#1FFC5958"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }


    /**
     * Uses a single transaction: every other child that is already added is hidden, and the chosen
     * one is shown, or added the first time it is picked. Children are hidden rather than removed,
     * so each keeps its loaded list while switching tabs.
     */
    private void switchPages(int index) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        int count = mFragments.size();
        for (int i = 0; i < count; i++) {
            if (i != index) {
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment_container, fragment);
        }
        // Allowing state loss lets the switch commit even when a network callback arrives after
        // the state has been saved, which would otherwise throw IllegalStateException. The cost is
        // that this transaction may be missing after a restore.
        ft.commitAllowingStateLoss();
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_hot;
    }

    /**
     * The centre icon opens the drawer through the listener captured in onAttach. The search area
     * starts SearchActivity.
     */
    @OnClick({R.id.iv_center, R.id.layout_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center:
                mDrawerListener.open();
                break;
            case R.id.layout_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            default:
                break;
        }
    }
}

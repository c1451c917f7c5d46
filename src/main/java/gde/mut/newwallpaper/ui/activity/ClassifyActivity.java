/*
 * Shows the sub-categories of one category as swipeable pages with a tab strip above them.
 * initData reads the category id and title from the intent, posts the id as category_id to the
 * sub-category endpoint, and on success parses the body into HomeMenu with Gson. One
 * ClassifyChildFragment is created per returned category into mFragments, then initMagicIndicator
 * builds one tab per category and binds it to the ViewPager. Last, the pager gets its adapter, so
 * tab index i and page i refer to the same category.
 */
package gde.mut.newwallpaper.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.HomeMenu;
import gde.mut.newwallpaper.common.ApiService;
import gde.mut.newwallpaper.common.OnRequestDataListener;
import gde.mut.newwallpaper.custom.MyViewPagerAdapter;
import gde.mut.newwallpaper.ui.fragment.ClassifyChildFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private HomeMenu mHomeMenu;
    /**
     * Filled only in the success callback, in response order; its indexes must line up with the
     * tab indexes built from the same category list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Told the tapped index on each tab click.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    @BindView(R.id.mTitle)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onUIReady() {

    }


    @Override
    public void initData() {
        // 此标题页面Id
        String id = getIntent().getStringExtra("id");
        // 标题栏标题
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        // 总分类列表
        JSONObject params = new JSONObject();
        try {
            // A JSONException here is only logged, and the request is still sent with whatever
            // params holds.
            params.put("category_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "http://api.wallpaper-host.example/v1/category/sub", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject body, String msg) {
                // The whole body maps onto HomeMenu; if its category list comes back null, the
                // loop below throws.
                mHomeMenu = new Gson().fromJson(body.toString(), HomeMenu.class);
                //把分类页面 做成 Fragment
                for (int i = 0; i < mHomeMenu.getCategoryList().size(); i++) {
                    ClassifyChildFragment classifyChildFragment = ClassifyChildFragment.newInstance(mHomeMenu.getCategoryList().get(i).getId());
                    mFragments.add(classifyChildFragment);
                }
                initMagicIndicator(mHomeMenu.getCategoryList());
                viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mFragments));
            }

            @Override
            public void Finish() {
                dismissHD();
            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });

    }


    /**
     * 初始化  总类目录
     */
    private void initMagicIndicator(List<HomeMenu.CategoryListBean> categoryList) {
        // The adapter keeps a reference to categoryList and reads its size and titles whenever the
        // navigator asks, so the list has to stay in step with mFragments after this call.
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(categoryList.get(index).getTitle());
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 17), 0, UIUtil.dip2px(context, 17), 0);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_999));
                // Titles are grey from color_999 and are drawn in the clip color where the
                // indicator covers them.
                clipPagerTitleView.setClipColor(Color.parseColor("#FC5958"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Skips paging while no pages exist; the tab still reports the selection
                        // to the container helper.
                        if (!mFragments.isEmpty()) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = UIUtil.dip2px(context, 30);
                float borderWidth = UIUtil.dip2px(context, 1);
                // With a 30dp strip and a 1dp border the line is 30 - 2 × 1 = 28dp tall, a 14dp
                // radius makes it a pill, and the 1dp Y offset leaves a 1dp gap above and below.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                // Uses the same red as the clip color with alpha 0x1F, so the highlight behind the
                // selected title is faint.
                indicator.setColors(Color.parseColor("#1FFC5958"));
                return indicator;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes and scroll state.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_classify;
    }
}

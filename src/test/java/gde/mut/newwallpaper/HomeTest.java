/*
 * Drives MainActivity's home tab: HotFragment's banner and category tabs, the HotChildFragment
 * grids below them, and HotChild_Adapter's ad rows. openHome stores the detail ad value, builds
 * MainActivity and takes HotFragment from main_container. shownChild finds the child that is
 * showing, and grid and waitForRows read and poll that child's AdHotChild_Adapter. The grid tests
 * trace how header images, grid images and ad rows map onto adapter positions. They also check the
 * list and position extras the detail receives.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.bean.QuickMultipleEntity;
import gde.mut.newwallpaper.config.TTAdManagerHolder;
import gde.mut.newwallpaper.ui.activity.ClassifyActivity;
import gde.mut.newwallpaper.ui.activity.ImageStaticDetailActivity;
import gde.mut.newwallpaper.ui.activity.MainActivity;
import gde.mut.newwallpaper.ui.activity.SearchActivity;
import gde.mut.newwallpaper.ui.adapter.AdHotChild_Adapter;
import gde.mut.newwallpaper.ui.adapter.HotChild_Adapter;
import gde.mut.newwallpaper.ui.fragment.HotChildFragment;
import gde.mut.newwallpaper.ui.fragment.HotFragment;
import gde.mut.newwallpaper.utils.SpfUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The home tab: banner, category tabs, and the HotChildFragment grids.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Set by openHome, which every test calls first.
     */
    private MainActivity main;
    private HotFragment home;

    private void openHome() {
        // Stored before the activity is built, so it is in place when the grids load.
        SpfUtils.saveString("detail_ad", "945004");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HotFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Returns null until a child is visible, which the tests poll as the sign that the first grid
     * exists.
     */
    private HotChildFragment shownChild() {
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child.isVisible()) {
                return (HotChildFragment) child;
            }
        }
        return null;
    }

    private static AdHotChild_Adapter grid(Fragment child) {
        return (AdHotChild_Adapter) ((RecyclerView) child.requireView().findViewById(R.id.mRecyclerView)).getAdapter();
    }

    private static void waitForRows(AdHotChild_Adapter adapter, int rows) {
        waitFor(rows + " rows", () -> adapter.getData().size() == rows);
    }

    @Test
    public void bannerAndTabsComeFromTheServer() {
        openHome();
        BGABanner banner = main.findViewById(R.id.banner_guide_content);
        // The banner must end up with two items.
        waitFor("the banner", () -> banner.getItemCount() == 2);
        waitFor("the first tab's grid", () -> shownChild() != null);
        // Each child receives its category id as the param1 argument; the first tab's id is h1.
        assertEquals("h1", shownChild().getArguments().getString("param1"));

        ViewGroup row = tabTitles(main.findViewById(R.id.magic_indicator));
        // Three tab titles; the second one is tapped next.
        assertEquals(3, row.getChildCount());
        assertEquals("风景", ((TextView) row.getChildAt(1)).getText().toString());
        click(row.getChildAt(1));
        assertEquals("h2", shownChild().getArguments().getString("param1"));
        // The selected title turns #FC5958, and the others keep color_999.
        assertEquals(Color.parseColor("#FC5958"), ((TextView) row.getChildAt(1)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.color_999), ((TextView) row.getChildAt(0)).getCurrentTextColor());

        // a banner tap opens its category, the banner's flag
        click(banner.getItemImageView(0));
        Intent classify = app.getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());
        assertEquals("c1", classify.getStringExtra("id"));
        // The title extra is the banner's own title, not the tab's name.
        assertEquals("山川风景", classify.getStringExtra("title"));

        click(main.findViewById(R.id.layout_search));
        assertEquals(SearchActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.iv_center));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // the drawer slides in as frames are drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        waitFor("the drawer", () -> {
            main.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void gridPagesWithAdsAndOpensTheDetail() throws Exception {
        openHome();
        waitFor("the first tab's grid", () -> shownChild() != null);
        HotChildFragment child = shownChild();
        AdHotChild_Adapter adapter = grid(child);
        // the header takes 5, then pages of 20 (from page 2), an ad after each full page
        waitForRows(adapter, 21);
        List<QuickMultipleEntity> rows = adapter.getData();
        assertEquals("21", rows.get(0).getClassbean().getId());
        assertEquals(4, rows.get(20).getItemType());
        adapter.getLoadMoreModule().loadMoreToLoading();
        // Page 2 adds 20 images at indices 21 to 40 and an ad at 41: 21 + 21 = 42.
        waitForRows(adapter, 42);
        assertEquals(4, rows.get(41).getItemType());
        assertEquals("41", rows.get(21).getClassbean().getId());
        adapter.getLoadMoreModule().loadMoreToLoading();
        // the short last page ends paging without an ad
        waitForRows(adapter, 52);
        // 52 - 42 = 10 images, the last with id 70, and the load-more status becomes End.
        assertEquals("70", rows.get(51).getClassbean().getId());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        // the last image of page 3, after two ads: its position in the detail's list is its own
        RecyclerView list = child.requireView().findViewById(R.id.mRecyclerView);
        // The header sits at adapter position 0, so position 41 is data index 40, the image with
        // id 60.
        clickRow(list, 1 + 40);
        Intent last = app.getNextStartedActivity();
        assertEquals("60", last.getStringExtra("id"));
        assertEquals("60", ((List<ClassifyChildBean.ListBean>) last.getSerializableExtra("list"))
                .get(last.getIntExtra("position", -1)).getId());

        pullToRefresh(child.requireView().findViewById(R.id.mSwipeRefresh));
        // The refresh drops back to the first page: 20 images and one ad.
        waitForRows(adapter, 21);

        // a grid tap: the detail opens on that wallpaper, in the list of header and grid images
        clickRow(list, 1 + 1);
        Intent detail = app.getNextStartedActivity();
        assertEquals(ImageStaticDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Adapter position 2 is data index 1, the second grid image, id 22.
        assertEquals("22", detail.getStringExtra("id"));
        List<ClassifyChildBean.ListBean> images = (List<ClassifyChildBean.ListBean>) detail.getSerializableExtra("list");
        // The detail list puts the 5 header images first, so index 0 is header image 1, followed
        // by every grid image row.
        assertEquals(5 + imageRows(adapter), images.size());
        assertEquals("1", images.get(0).getId());
        // a header tap
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image3));
        // The third header image opens the detail on id 3.
        assertEquals("3", app.getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aCategoryWithFewerThanFiveImagesFillsOnlyTheGrid() {
        openHome();
        HotChildFragment child = HotChildFragment.newInstance("s31");
        // commitNow adds the fragment synchronously, so its view exists right away for
        // grid(child).
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
        AdHotChild_Adapter adapter = grid(child);
        // This category has 4 images, fewer than the 5 the header would take; all 4 go to the
        // grid, and no ad follows such a short page.
        waitForRows(adapter, 4);
        // the header stays empty, and a tap on it opens nothing
        click(child.requireView().findViewById(R.id.image5));
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void anAdListRedrawsOnlyUntilItsAdsAreShown() {
        openHome();
        List<TTNativeExpressAd> ads = new ArrayList<>();
        // Two express ads are requested for one code id; onError does nothing, so on failure the
        // ads list just stays empty.
        TTAdManagerHolder.get().createAdNative(main).loadNativeExpressAd(new AdSlot.Builder().setCodeId("945004").setAdCount(2).build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> loaded) {
                        ads.addAll(loaded);
                    }
                });
        waitFor("the ads", () -> ads.size() == 2);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        // The adapter is built straight from the two loaded ads.
        HotChild_Adapter adapter = new HotChild_Adapter(ads);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            private int redraws;

            @Override
            public void onChanged() {
                // The third full redraw fails the test, so the adapter may notify at most twice.
                assertTrue("redrawn without end", ++redraws < 3);
            }
        });
        list.setAdapter(adapter);
        main.setContentView(list);
        // Two seconds of looper time give any repeated redraws a chance to happen before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each ad row shows the ad label, so the list's text is that label twice.
        assertEquals("广告\n广告", texts(list).trim());
    }
}

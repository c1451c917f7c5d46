/*
 * Drives the categories tab of MainActivity and ClassifyActivity's sub-category pages under
 * Robolectric, checking which activity each tap starts and with which extras. The first test finds
 * the fragment that is showing, waits for three category tiles and taps the third one. The second
 * test builds ClassifyActivity directly from an id and title intent. It then walks the first
 * sub-category list through three pages, a pull-to-refresh, a tap into the detail, a tab switch
 * and the back button.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.bean.QuickMultipleEntity;
import gde.mut.newwallpaper.ui.activity.ClassifyActivity;
import gde.mut.newwallpaper.ui.activity.ImageStaticDetailActivity;
import gde.mut.newwallpaper.ui.activity.MainActivity;
import gde.mut.newwallpaper.ui.adapter.AdHotChild_Adapter;
import gde.mut.newwallpaper.ui.fragment.ClassifyChildFragment;
import gde.mut.newwallpaper.ui.fragment.ClassifyFragment;
import gde.mut.newwallpaper.utils.SpfUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The categories tab, and ClassifyActivity's sub-category pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest extends AppTestBase {
    /**
     * Shadow of the test application; getNextStartedActivity hands back started intents one at a
     * time, so each tap's intent is read right after that tap.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void categoriesTabTilesOpenTheirCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_classify));
        assertTrue(main.findViewById(R.id.tab_classify).isSelected());
        // The container lookup is only a starting value: the loop below replaces it with the last
        // fragment that reports itself visible.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof ClassifyFragment);
        RecyclerView tiles = shown.requireView().findViewById(R.id.mRecyclerView);
        // The tiles arrive after the fragment is shown, so the count is polled rather than read
        // once.
        waitFor("the tiles", () -> tiles.getAdapter().getItemCount() == 3);

        // Row 2 is the third tile, and its title must match the title extra, so the intent carries
        // that tile's own data.
        clickRow(tiles, 2);
        assertEquals("创意", ((TextView) tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title)).getText().toString());
        Intent classify = app.getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());
        // The id extra must be c3 for the third tile.
        assertEquals("c3", classify.getStringExtra("id"));
        assertEquals("创意", classify.getStringExtra("title"));
    }

    @Test
    public void subCategoryPagesLoadPageByPageAndOpenTheDetail() throws Exception {
        // The detail_ad preference is stored before the activity is built; the ad rows of type 3
        // checked below are asserted with it set.
        SpfUtils.saveString("detail_ad", "945004");
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent().putExtra("id", "c1").putExtra("title", "风景")).setup().get();
        assertEquals("风景", ((TextView) classify.findViewById(R.id.mTitle)).getText().toString());
        ViewPager pager = classify.findViewById(R.id.viewPager);
        waitFor("the sub-category pages", () -> pager.getAdapter() != null);
        // The pager must hold exactly two sub-category pages.
        assertEquals(2, pager.getAdapter().getCount());

        // The first fragment the manager holds is taken as the first page's list.
        ClassifyChildFragment first = (ClassifyChildFragment) classify.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.requireView().findViewById(R.id.mRecyclerView);
        AdHotChild_Adapter adapter = (AdHotChild_Adapter) list.getAdapter();
        // pages of 15, an ad after each full page, the short third page ends paging
        waitFor("page 1", () -> adapter.getData().size() == 16);
        List<QuickMultipleEntity> rows = adapter.getData();
        // Page 1 fills indices 0 to 14 with images, and the ad lands at index 15, giving 16 rows.
        assertEquals(3, rows.get(15).getItemType());
        adapter.getLoadMoreModule().loadMoreToLoading();
        // Page 2 adds 15 images at indices 16 to 30 and an ad at 31, so 16 + 16 = 32.
        waitFor("page 2", () -> adapter.getData().size() == 32);
        assertEquals(3, rows.get(31).getItemType());
        assertEquals("16", rows.get(16).getClassbean().getId());
        adapter.getLoadMoreModule().loadMoreToLoading();
        // 39 - 32 = 7 images and no ad row: a page shorter than 15 adds no ad and sets the
        // load-more status to End.
        waitFor("page 3", () -> adapter.getData().size() == 39);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        pullToRefresh(first.requireView().findViewById(R.id.mSwipeRefresh));
        // After the refresh, only the first page and its ad are left: 16 rows again.
        waitFor("page 1 again", () -> adapter.getData().size() == 16);

        clickRow(list, 3);
        Intent detail = app.getNextStartedActivity();
        assertEquals(ImageStaticDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));
        // after the refresh, the image list starts again with the grid
        List<ClassifyChildBean.ListBean> images = (List<ClassifyChildBean.ListBean>) detail.getSerializableExtra("list");
        // The position extra is looked up in this list, not in the adapter's rows, so ad rows must
        // not shift it onto another image.
        assertEquals(imageRows(adapter), images.size());
        assertEquals("4", images.get(detail.getIntExtra("position", -1)).getId());

        // the second tab's title moves the pager
        ViewGroup row = tabTitles(classify.findViewById(R.id.magic_indicator));
        assertEquals("海洋", ((TextView) row.getChildAt(1)).getText().toString());
        click(row.getChildAt(1));
        // Tapping a title must move the pager to the same index.
        assertEquals(1, pager.getCurrentItem());

        click(classify.findViewById(R.id.iv_back));
        assertTrue(classify.isFinishing());
    }
}

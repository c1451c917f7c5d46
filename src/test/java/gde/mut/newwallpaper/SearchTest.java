/*
 * Runs SearchActivity through its hot-term list and its keyword box, then hosts LiveChildFragment
 * in a bare AppCompatActivity to check its paging. Data arrives asynchronously, so each check
 * first waits on a condition over the adapter counts. Every tap that starts an activity is read
 * back through the shared application shadow, which also yields the extras the screen passed on.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.ui.activity.ImageStaticDetailActivity;
import gde.mut.newwallpaper.ui.activity.LiveDetailActivity;
import gde.mut.newwallpaper.ui.activity.SearchActivity;
import gde.mut.newwallpaper.ui.adapter.AdHotChild_Adapter;
import gde.mut.newwallpaper.ui.fragment.LiveChildFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Search, and LiveChildFragment's grid, which this version does not place (hosted here).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {
    /**
     * Records every intent started in the app; getNextStartedActivity consumes them in order, so
     * each read returns the one the preceding tap produced.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void hotTermsAndKeywordsFindWallpapers() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        // The hot list must show exactly four terms before a row can be tapped.
        waitFor("the hot terms", () -> hot.getAdapter().getItemCount() == 4);

        // Row 1 is the second term: tapping it both fills the search box and starts a search for
        // that term, which gives 15 wallpapers.
        clickRow(hot, 1);
        assertEquals("海洋", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        waitFor("the term's wallpapers", () -> found.getAdapter().getItemCount() == 15);

        ((EditText) search.findViewById(R.id.et_search)).setText(" 星空 ");
        click(search.findViewById(R.id.tv_search));
        waitFor("the keyword's wallpapers", () -> found.getAdapter().getItemCount() == 1);
        clickRow(found, 0);
        // The only result opens the static detail screen with its id and the whole result list,
        // here of one item.
        Intent detail = app.getNextStartedActivity();
        assertEquals(ImageStaticDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("70", detail.getStringExtra("id"));
        assertEquals(1, ((List<?>) detail.getSerializableExtra("list")).size());

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        click(search.findViewById(R.id.tv_search));
        waitFor("the empty keyword's message", () -> "请输入搜索关键词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, found.getAdapter().getItemCount());

        click(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void liveChildFragmentPagesBy14AndOpensTheLiveDetail() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so findViewById on the next
        // line finds the list; a plain commit would leave it unbuilt here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LiveChildFragment.newInstance("h1")).commitNow();
        RecyclerView list = host.findViewById(R.id.mRecyclerView);
        AdHotChild_Adapter adapter = (AdHotChild_Adapter) list.getAdapter();
        // Pages hold 14 items: the first load gives 14, and one load-more appends 14 more for 28.
        waitFor("page 1", () -> adapter.getData().size() == 14);
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor("page 2", () -> adapter.getData().size() == 28);
        // Ids run from 1, so item 14 (the first of page 2) has id "15".
        assertEquals("15", adapter.getData().get(14).getClassbean().getId());

        // Item 20 of the 28 has id "21"; the detail screen gets its position and the full list in
        // adapter order.
        clickRow(list, 20);
        Intent live = app.getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(20, live.getIntExtra("position", -1));
        List<ClassifyChildBean.ListBean> images = (List<ClassifyChildBean.ListBean>) live.getSerializableExtra("list");
        assertEquals("21", images.get(20).getId());
    }
}

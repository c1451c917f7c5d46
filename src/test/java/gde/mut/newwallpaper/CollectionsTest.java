/*
 * Covers the favourites and downloads lists opened from MainActivity's drawer, LiveDetailActivity
 * and CalmListActivity. Both list screens go through one check. openFromDrawer builds the screen
 * from the intent MainActivity really started. checkList asserts the empty message, stores two
 * rows through the caller's Runnable, refreshes, then taps an image row and a video row. A further
 * test fills both lists through the detail screen's collect and download buttons, then empties the
 * favourites from a detail opened out of that list.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import gde.mut.newwallpaper.bean.CategoryListBean;
import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.db.CollectDb;
import gde.mut.newwallpaper.db.DowLoad;
import gde.mut.newwallpaper.db.DowLoanDbUtils;
import gde.mut.newwallpaper.ui.activity.CalmListActivity;
import gde.mut.newwallpaper.ui.activity.CollectActivity;
import gde.mut.newwallpaper.ui.activity.DownLoadActivity;
import gde.mut.newwallpaper.ui.activity.ImageStaticDetailActivity;
import gde.mut.newwallpaper.ui.activity.LiveDetailActivity;
import gde.mut.newwallpaper.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的收藏 and 我的下载 from the drawer, the live detail, and CalmListActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends AppTestBase {
    /**
     * Shadow of the test application, used to read back the intents each tap started.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Opens the drawer entry's screen as MainActivity starts it.
     */
    private <T extends Activity> T openFromDrawer(int entry, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(entry));
        // The screen is built from this same intent, so any extras MainActivity puts on it reach
        // the screen as they would in the app.
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * An empty list shows message; after rows are stored, each refresh shows them once, a tap on
     * an image opens the detail and on a video the live detail; back closes.
     */
    private void checkList(Activity list, String title, String message, Runnable storeTwo) throws Exception {
        assertEquals(title, ((TextView) list.findViewById(R.id.mTitle)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.mRecyclerView);
        // With no stored rows, the grid's only visible text is the empty message passed in by the
        // caller.
        assertEquals(message, texts(grid).trim());

        storeTwo.run();
        pullToRefresh(list.findViewById(R.id.mSwipeRefreshLayout));
        // Two refreshes after storing two rows must still give 2 items, not 4, so a refresh
        // replaces the rows instead of appending them.
        pullToRefresh(list.findViewById(R.id.mSwipeRefreshLayout));
        assertEquals(2, grid.getAdapter().getItemCount());

        clickRow(grid, 0);
        Intent detail = app.getNextStartedActivity();
        assertEquals(ImageStaticDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is the png row; the detail's list holds just that one image with id 5, so the mp4
        // row is left out of the image list.
        List<ClassifyChildBean.ListBean> items = (List<ClassifyChildBean.ListBean>) detail.getSerializableExtra("list");
        assertEquals(1, items.size());
        assertEquals("5", items.get(0).getId());
        clickRow(grid, 1);
        // Row 1 carries an .mp4 URL and must open the live detail instead of the image detail.
        assertEquals(LiveDetailActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        click(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }

    @Test
    public void collectedWallpapers() throws Exception {
        // The collect DAO comes from App's DAO session; the second row's .mp4 URL makes it the
        // video row.
        checkList(openFromDrawer(R.id.tv_collect, CollectActivity.class), "我的收藏", "快去收藏你的第一张壁纸吧～", () -> {
            App.getDaoSession().getCollectDbDao().insert(new CollectDb("5", "http://img.wallpaper.example/images/green/5.png"));
            App.getDaoSession().getCollectDbDao().insert(new CollectDb("70", "http://img.wallpaper.example/images/live/70.mp4"));
        });
    }

    @Test
    public void downloadedWallpapers() throws Exception {
        // Download rows go through DowLoanDbUtils instead of the DAO, with the same ids and URLs
        // as the favourites case.
        checkList(openFromDrawer(R.id.tv_download, DownLoadActivity.class), "我的下载", "快去下载你的第一张壁纸吧～", () -> {
            DowLoanDbUtils.insertDowLoad(new DowLoad("5", "http://img.wallpaper.example/images/green/5.png"));
            DowLoanDbUtils.insertDowLoad(new DowLoad("70", "http://img.wallpaper.example/images/live/70.mp4"));
        });
    }

    /**
     * Collecting and downloading from the detail fill both lists; uncollecting the only listed
     * wallpaper from its detail, then refreshing the open 我的收藏, lays out the empty message.
     */
    @Test
    public void collectingAndDownloadingFromTheDetailFillTheLists() throws Exception {
        // One wallpaper, id 9, opened through DetailTest's helpers.
        ImageStaticDetailActivity detail = DetailTest.open("9", DetailTest.wallpaper("9", "http://img.wallpaper.example/images/green/9.png"));
        click(detail.findViewById(R.id.iv_collect));
        click(detail.findViewById(R.id.iv_downloan));
        // The download finishes in the background, so the test waits for its toast before reading
        // the download list.
        waitFor("the download", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));

        // This list stays open so that it can be refreshed after the wallpaper is uncollected
        // elsewhere.
        CollectActivity collectList = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView collected = collectList.findViewById(R.id.mRecyclerView);
        // Each list holds the single wallpaper collected and downloaded above.
        assertEquals(1, collected.getAdapter().getItemCount());
        RecyclerView downloaded = Robolectric.buildActivity(DownLoadActivity.class).setup().get().findViewById(R.id.mRecyclerView);
        assertEquals(1, downloaded.getAdapter().getItemCount());

        clickRow(collected, 0);
        // Tapping the only row starts a second detail screen, built here from the intent that tap
        // produced.
        ImageStaticDetailActivity fromList = Robolectric.buildActivity(ImageStaticDetailActivity.class,
                app.getNextStartedActivity()).setup().get();
        // The wallpaper is already collected, so this tap on the collect icon removes it.
        click(fromList.findViewById(R.id.iv_collect));
        pullToRefresh(collectList.findViewById(R.id.mSwipeRefreshLayout));
        // Idling the main looper runs work posted during the refresh, so the empty message is laid
        // out before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("快去收藏你的第一张壁纸吧～", texts(collected).trim());
    }

    @Test
    public void liveDetailPlaysTheItemAtPosition() {
        ArrayList<ClassifyChildBean.ListBean> list = new ArrayList<>(List.of(
                DetailTest.wallpaper("69", "http://img.wallpaper.example/images/yellow/69.png"),
                DetailTest.wallpaper("70", "http://img.wallpaper.example/images/live/70.mp4")));
        // Position 1 picks the second item, so the VideoView must be given the mp4 URL.
        LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent().putExtra("list", list).putExtra("position", 1)).setup().get();
        assertEquals("http://img.wallpaper.example/images/live/70.mp4",
                shadowOf((VideoView) live.findViewById(R.id.video_view)).getVideoURIString());
        click(live.findViewById(R.id.iv_back));
        assertTrue(live.isFinishing());

        // Without a position extra, the first item's URL is handed to the VideoView, even though
        // it is a png.
        live = Robolectric.buildActivity(LiveDetailActivity.class, new Intent().putExtra("list", list)).setup().get();
        assertEquals("http://img.wallpaper.example/images/yellow/69.png",
                shadowOf((VideoView) live.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void calmListShowsTheCategoryTitle() {
        // Gson builds the bean from JSON holding only an id and a title.
        CategoryListBean.DataBean bean = new Gson().fromJson("{\"id\":\"c1\",\"title\":\"风景\"}", CategoryListBean.DataBean.class);
        CalmListActivity calm = Robolectric.buildActivity(CalmListActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        assertEquals("风景", ((TextView) calm.findViewById(R.id.mTitle)).getText().toString());
        // Only the title is checked; the list must start with no rows.
        assertEquals(0, ((RecyclerView) calm.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        click(calm.findViewById(R.id.iv_back));
        assertTrue(calm.isFinishing());
    }
}

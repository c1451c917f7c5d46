/*
 * Exercises ImageStaticDetailActivity's vertical pager and its collect, download and share
 * buttons, the banner ad slot, and HttpDownFileUtils called directly. wallpaper and open are
 * package-level helpers that CollectionsTest also uses: open passes the items as the list extra
 * and the id that should be shown first. Collected state is read both from the drawable resource
 * the collect icon was made from and from CollectDbDao queries. The tests expect that state to
 * follow the image URL rather than the id.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.custom.viewpager.VerticalViewPager;
import gde.mut.newwallpaper.db.CollectDb;
import gde.mut.newwallpaper.db.DowLoad;
import gde.mut.newwallpaper.db.DowLoanDbUtils;
import gde.mut.newwallpaper.download.HttpDownFileUtils;
import gde.mut.newwallpaper.greendao.db.CollectDbDao;
import gde.mut.newwallpaper.ui.activity.ImageStaticDetailActivity;
import gde.mut.newwallpaper.ui.activity.ShareActivity;
import gde.mut.newwallpaper.utils.SpfUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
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
 * The detail pager: collect, download, share, the banner ad.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTestBase {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * The same DAO the app writes to, so rows inserted here are what the detail screen finds.
     */
    private final CollectDbDao collected = App.getDaoSession().getCollectDbDao();

    /**
     * Only the id and the image URL are set; the other bean fields keep their defaults.
     */
    static ClassifyChildBean.ListBean wallpaper(String id, String url) {
        ClassifyChildBean.ListBean bean = new ClassifyChildBean.ListBean();
        bean.setId(id);
        bean.setImage_url(url);
        return bean;
    }

    static ImageStaticDetailActivity open(String id, ClassifyChildBean.ListBean... items) {
        // Wrapping the items in an ArrayList gives putExtra a Serializable type, so the list
        // travels as a serializable extra.
        return Robolectric.buildActivity(ImageStaticDetailActivity.class, new Intent()
                .putExtra("list", new ArrayList<>(List.of(items))).putExtra("id", id)).setup().get();
    }

    /**
     * Robolectric's shadow records which resource the drawable was created from, so this returns
     * an R.drawable id to compare with.
     */
    private static int icon(ImageStaticDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectFollowsThePageAndStoresByImageUrl() {
        // With a banner_ad value stored, the express container is expected to fill; the next test
        // leaves it unset.
        SpfUtils.saveString("banner_ad", "945005");
        // Item 3 is collected before the screen opens.
        collected.insert(new CollectDb("3", "http://img.example/3.png"));
        ImageStaticDetailActivity detail = open("2", wallpaper("1", "http://img.example/1.png"),
                wallpaper("2", "http://img.example/2.png"), wallpaper("3", "http://img.example/3.png"));
        VerticalViewPager pager = detail.findViewById(R.id.viewpager);
        // Id 2 is the second of three items, so the pager must start at index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_collect, icon(detail));
        FrameLayout ad = detail.findViewById(R.id.express_container);
        // The ad loads after setup, so the container's child count is polled.
        waitFor("the banner ad", () -> ad.getChildCount() == 1);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());

        click(detail.findViewById(R.id.iv_collect));
        assertEquals(R.drawable.ic_collected, icon(detail));
        // Collecting stores one row under the shown item's id, 2.
        assertEquals(1, collected.queryBuilder().where(CollectDbDao.Properties.Id.eq("2")).count());

        pager.setCurrentItem(2);
        // Paging to item 3 swaps the icon to the collected state, because of the row stored before
        // opening.
        assertEquals(R.drawable.ic_collected, icon(detail));
        click(detail.findViewById(R.id.iv_collect));
        assertEquals(R.drawable.ic_collect, icon(detail));
        // Uncollecting deletes by image URL: no row with item 3's URL is left.
        assertEquals(0, collected.queryBuilder().where(CollectDbDao.Properties.Img.eq("http://img.example/3.png")).count());

        click(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void uncollectRemovesOnlyTheFirstRowOfTheUrlAndNoBannerIdShowsNoAd() {
        // Two rows with different ids share one image URL.
        collected.insert(new CollectDb("a", "http://img.example/same.png"));
        collected.insert(new CollectDb("b", "http://img.example/same.png"));
        // another id with the same image shares its collected state
        ImageStaticDetailActivity detail = open("c", wallpaper("c", "http://img.example/same.png"));
        assertEquals(R.drawable.ic_collected, icon(detail));
        click(detail.findViewById(R.id.iv_collect));
        List<CollectDb> left = collected.loadAll();
        assertEquals(1, left.size());
        // One tap removes only row a, the first one inserted, and leaves row b.
        assertEquals("b", left.get(0).getId());
        // The looper is idled so any pending ad work would have run; with no banner_ad stored, the
        // container must stay empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) detail.findViewById(R.id.express_container)).getChildCount());
    }

    @Test
    public void downloadSavesToPicturesAndRecordsIt() throws Exception {
        String url = "http://img.wallpaper.example/images/green/5.png";
        ImageStaticDetailActivity detail = open("5", wallpaper("5", url));
        click(detail.findViewById(R.id.iv_downloan));
        waitFor("the download", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file is named after the URL's last segment, 5.png, inside the public Pictures
        // directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "5.png");
        // The saved bytes must equal stubs/server/images/green.png byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/images/green.png")), Files.readAllBytes(saved.toPath()));
        List<DowLoad> downloads = DowLoanDbUtils.getAllDowLoad();
        assertEquals(1, downloads.size());
        assertEquals("5", downloads.get(0).getId());
        // The download record keeps both the id and the full image URL.
        assertEquals(url, downloads.get(0).getImg());
    }

    @Test
    public void downloadReportsProgressThenFinishedOrFailed() {
        List<String> statuses = new ArrayList<>();
        // The listener records the status, the two size values and, on status 1, the saved file's
        // name.
        HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir("http://img.wallpaper.example/images/blue/40.png",
                RuntimeEnvironment.getApplication(), Environment.DIRECTORY_PICTURES,
                (status, filePath, curBytes, pSize, pTotal) -> statuses.add(status + " " + pSize + "/" + pTotal
                        + (status == 1 ? " " + new File((String) filePath).getName() : "")));
        waitFor("the end", () -> statuses.size() == 2);
        // For this 74-byte image, one progress report (status 0) at 74/74 comes before the
        // finished report (status 1), which carries the file 40.png.
        assertEquals(List.of("0 74/74", "1 74/74 40.png"), statuses);

        statuses.clear();
        HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir("http://img.wallpaper.example/images/none/1.png",
                RuntimeEnvironment.getApplication(), Environment.DIRECTORY_PICTURES,
                (status, filePath, curBytes, pSize, pTotal) -> statuses.add(String.valueOf(status)));
        waitFor("the failure", () -> !statuses.isEmpty());
        // A URL that cannot be fetched reports status -1 only, with no progress report before it.
        assertEquals(List.of("-1"), statuses);
    }

    @Test
    public void shareHandsTheLinkToTheShareSheet() {
        ImageStaticDetailActivity detail = open("7", wallpaper("7", "http://img.wallpaper.example/images/green/7.png"));
        click(detail.findViewById(R.id.iv_share));
        Intent share = app.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The detail starts ShareActivity with type 1.
        assertEquals(1, share.getIntExtra("type", 0));

        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Intent chooser = app.getNextStartedActivity();
        // ShareActivity starts a chooser wrapping an ACTION_SEND intent, whose text is the
        // wallpaper's image URL, and finishes itself right away.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://img.wallpaper.example/images/green/7.png", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shareActivity.isFinishing());
    }
}

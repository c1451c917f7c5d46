/*
 * Checks later launches, where the agreement is already recorded: SplashActivity and
 * AdvertisementViewActivity fetch the ad ids, cache one per type in SpfUtils, then either show the
 * splash ad in splash_container or wait. The placeholder splash view reads 广告; it reports its end
 * 3000 ms after being attached, or a skip when tapped. SplashActivity then starts MainActivity,
 * while the ad screen only finishes. One test reorders the shared server's ad list and restores it
 * in a finally block so later tests see the first slot unchanged.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import gde.mut.newwallpaper.ui.activity.AdvertisementViewActivity;
import gde.mut.newwallpaper.ui.activity.MainActivity;
import gde.mut.newwallpaper.ui.activity.SplashActivity;
import gde.mut.newwallpaper.utils.SpfUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Later launches: the ad ids cached from the server, and the splash ad or the one-second wait
 * before the home; the same for AdvertisementViewActivity, which closes instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends AppTestBase {
    /**
     * Application shadow whose started-intent queue shows whether a screen opened MainActivity or
     * nothing.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Runs before each test: with first_open true, the agreement dialog that StartTest covers is
     * skipped.
     */
    @Before
    public void agreed() {
        SpfUtils.putBoolean("first_open", true);
    }

    /**
     * Consumes and returns the next started intent, or null if nothing was started since the last
     * read.
     */
    private Intent nextStarted() {
        return app.getNextStartedActivity();
    }

    /**
     * Both activities add the ad's view to the same container, so a child count of 1 means an ad
     * is showing.
     */
    private static FrameLayout container(Activity activity) {
        return activity.findViewById(R.id.splash_container);
    }

    @Test
    public void splashAdShowsAndItsEndOpensTheHome() {
        // A stale value under a type the server does not return must come back empty after the
        // refresh.
        SpfUtils.saveString("dialog_ad", "stale");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash ad", () -> container(splash).getChildCount() == 1);

        // cached by type; a type the server no longer gives is cleared
        assertEquals("887001", SpfUtils.getString("splash_ad"));
        assertEquals("945004", SpfUtils.getString("detail_ad"));
        assertEquals("945005", SpfUtils.getString("banner_ad"));
        assertEquals("", SpfUtils.getString("dialog_ad"));
        // The one child is the placeholder TextView created by the ad loader.
        assertEquals("广告", ((TextView) container(splash).getChildAt(0)).getText().toString());
        // While the ad shows, the splash starts nothing.
        assertNull(nextStarted());

        // After the countdown the ad reports its end; only then does the splash finish and start
        // MainActivity.
        waitFor("the splash ad's end", splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tappingTheSplashAdSkipsIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash ad", () -> container(splash).getChildCount() == 1);
        // The tap removes the pending end callback and reports a skip, which finishes the splash
        // and starts the home within the click itself.
        click(container(splash).getChildAt(0));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutASplashSlotFirstTheHomeOpensAfterASecond() {
        // Rotating by -1 moves the first entry, the splash slot, to the end; the splash then shows
        // no ad, yet it still caches every id.
        Collections.rotate(SERVER.ads.asList(), -1);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Once detail_ad is cached the reply has been handled, and the splash must still be
            // open, waiting before the home.
            waitFor("the ad ids", () -> !SpfUtils.getString("detail_ad").isEmpty());
            assertFalse(splash.isFinishing());
            waitFor("the home", splash::isFinishing);
            assertEquals(0, container(splash).getChildCount());
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            // the splash id later in the list is still cached
            assertEquals("887001", SpfUtils.getString("splash_ad"));

            // With the same order, the ad screen shows nothing and closes on its own after a wait.
            AdvertisementViewActivity ad = Robolectric.buildActivity(AdvertisementViewActivity.class).setup().get();
            assertFalse(ad.isFinishing());
            waitFor("the ad screen to close", ad::isFinishing);
            assertEquals(0, container(ad).getChildCount());
        } finally {
            // Rotating by 1 undoes the -1 above, whether or not the assertions failed.
            Collections.rotate(SERVER.ads.asList(), 1);
        }
    }

    @Test
    public void aFailedRequestShowsItsMessageAndLeaves() throws Exception {
        // Pointing the proxy at a port with no listener makes the ad-id request fail with a
        // refused connection.
        useProxyPort(closedPort());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the failure's toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the failure's own message.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        // A failed request still leads on to the home.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // On failure the ad screen just closes and starts nothing.
        AdvertisementViewActivity ad = Robolectric.buildActivity(AdvertisementViewActivity.class).setup().get();
        waitFor("the ad screen to close", ad::isFinishing);
        assertNull(nextStarted());
    }

    @Test
    public void advertisementViewShowsTheSplashAdAndClosesWhenItEnds() {
        // Seeded so the cleared value below proves the ids were reset.
        SpfUtils.saveString("banner_ad", "stale");
        AdvertisementViewActivity ad = Robolectric.buildActivity(AdvertisementViewActivity.class).setup().get();
        waitFor("the splash ad", () -> container(ad).getChildCount() == 1);
        // it clears the cached ids and, reading only the first slot, caches none
        assertEquals("", SpfUtils.getString("banner_ad"));
        // The ad screen stays open while the ad counts down, then finishes without opening the
        // home.
        assertFalse(ad.isFinishing());
        waitFor("the splash ad's end", ad::isFinishing);
        assertNull(nextStarted());
    }
}

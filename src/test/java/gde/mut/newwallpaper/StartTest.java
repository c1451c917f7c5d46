/*
 * Covers the first launch, with no agreement recorded: SplashActivity shows its agreement dialog,
 * found through the dialog fragment it adds under the tag "fragment". Agreeing finishes the splash
 * and starts MainActivity with the home tab and HotFragment showing, and a later launch shows no
 * dialog. Exiting finishes the splash without starting anything, and a new splash asks again, so
 * exit records no consent.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import gde.mut.newwallpaper.ui.activity.MainActivity;
import gde.mut.newwallpaper.ui.activity.SplashActivity;
import gde.mut.newwallpaper.ui.fragment.HotFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first launch: the agreement dialog, and what agree and exit do.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /**
     * Returns null when no dialog fragment was added, which lets a later launch assert that
     * nothing was asked.
     */
    private static Dialog agreement(SplashActivity splash) {
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("fragment");
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void agreeOpensTheHomeTab() {
        // setup() drives the activity to resumed, so the dialog is already showing when it is
        // looked up.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = agreement(splash);
        assertTrue(dialog.isShowing());

        click(dialog.findViewById(R.id.tv_agree));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity with the intent the splash sent gives it the same extras a real
        // launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        // The fragment in main_container must be HotFragment and visible, matching the selected
        // home tab.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof HotFragment && shown.isVisible());

        // agreed once: a later launch asks no more
        assertNull(agreement(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void exitFinishesAndTheNextLaunchAsksAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Exit finishes the splash, and no intent is queued afterwards.
        click(agreement(splash).findViewById(R.id.tv_exit));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The new splash stays open and shows the dialog again.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertTrue(agreement(again).isShowing());
    }
}

/*
 * Walks through up to three screens. Each started activity is built and run through setup, given
 * two seconds of looper time, and printed. The agree button is then clicked, in the showing dialog
 * if there is one and otherwise in the activity. The next activity the application was asked to
 * start becomes the next screen, and the loop ends early when none was started. The printout
 * covers the visible texts, the dialog's texts, the banner and grid item counts, and the latest
 * toast.
 */
package gde.mut.newwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a first-time user would: the manifest's launcher activity,
 * against the stand-in server. It prints what each screen shows, taps 同意 on the agreement, and
 * follows the screen that opens. Run: mvn test -Dtest=StartApp (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the first screen. Each later intent comes from the application
        // shadow's record of started activities.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Capping the walk at three screens keeps a chain of screens that keep starting one
        // another from running forever.
        for (int screen = 0; intent != null && screen < 3; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            show(activity);
            Dialog dialog = shownDialog();
            // The agreement may be a dialog or part of the activity's own layout. Looking up
            // tv_agree in the one that applies covers both cases; a screen without the button is
            // only printed.
            View button = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView().findViewById(R.id.tv_agree);
            if (button != null) {
                System.out.println("-> 点击「同意」");
                button.performClick();
            }
            settle();
            // getNextStartedActivity consumes the recorded intent, so each started screen is
            // visited once. A null intent ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * The last shown dialog that is still showing, or null.
     */
    private static Dialog shownDialog() {
        // Dialogs stay in the shown list after being dismissed, hence the isShowing check. The
        // last dialog still showing is returned.
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown = dialog;
            }
        }
        return shown;
    }

    private static void settle() {
        // Waits a fixed two seconds of wall time while waitFor turns the main looper, so replies
        // and posted UI work can run.
        long end = System.currentTimeMillis() + 2000;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > end);
    }

    private static void show(Activity activity) {
        // A screen that finished itself during setup is still printed, marked with a suffix.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (已关闭)" : ""));
        System.out.print(texts(activity.getWindow().getDecorView()));
        Dialog dialog = shownDialog();
        if (dialog != null) {
            System.out.println("-- 对话框:");
            System.out.print(texts(dialog.getWindow().getDecorView()));
        }
        BGABanner banner = activity.findViewById(R.id.banner_guide_content);
        if (banner != null) {
            System.out.println("[轮播图 " + banner.getItemCount() + " 张]");
        }
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        if (grid != null && grid.getAdapter() != null) {
            System.out.println("[列表 " + grid.getAdapter().getItemCount() + " 项]");
        }
        // The latest toast is never reset, so the one printed here may come from an earlier
        // screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[提示] " + ShadowToast.getTextOfLatestToast());
        }
    }
}

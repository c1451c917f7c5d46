/*
 * Reads the screen size from the resources' display metrics: the width in dp and the height in
 * pixels.
 */
package gde.mut.newwallpaper.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    /**
     * Screen width in dp.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // This is float division. For example, 1080 px at density 3.0 gives 360.0 dp.
        return dm.widthPixels / dm.density;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

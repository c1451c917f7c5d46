/*
 * Converts density-independent pixels to screen pixels with the display density.
 */
package gde.mut.newwallpaper.utils;

import android.content.Context;

public class ScreenUtil {
    /**
     * Rounds to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive result: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

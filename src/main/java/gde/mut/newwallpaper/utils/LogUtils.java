/*
 * Writes info and error messages to Android's log under one fixed tag, so the app's lines can be
 * filtered together.
 */
package gde.mut.newwallpaper.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "newwallpaper";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

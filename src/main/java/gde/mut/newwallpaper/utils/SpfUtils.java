package gde.mut.newwallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file. App calls init first.
 */
public class SpfUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
    }

    /**
     * An unset key reads as the empty string.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes the one key.
     */
    public static void clearSp(String key) {
        sp.edit().remove(key).apply();
    }
}

package gde.mut.newwallpaper.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from the application context, so callers need no Activity. App calls init first.
 */
public class ActivityUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(sContext, cls));
    }

    public static void startActivity(Intent intent) {
        // a start from outside an Activity needs a task of its own
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}

package gde.mut.newwallpaper.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context. App calls init first.
 */
public class ToastUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}

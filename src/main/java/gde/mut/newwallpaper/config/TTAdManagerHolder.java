package gde.mut.newwallpaper.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The one place the screens reach the ad SDK from.
 */
public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}

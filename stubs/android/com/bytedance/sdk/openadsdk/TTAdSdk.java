/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served: only the members the
 * app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

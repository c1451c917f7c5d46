/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served: only the members the
 * app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder express ad: render() reports onRenderSuccess with its view, a tap onAdClicked.
 */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    /**
     * Releases the ad: its listener goes and its view leaves the container that shows it.
     */
    public void destroy() {
        listener = null;
        view.setOnClickListener(null);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    /**
     * 2, a browser ad: placeholders download no app.
     */
    public int getInteractionType() {
        return 2;
    }

    /**
     * 3, a large image.
     */
    public int getImageMode() {
        return 3;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }
}

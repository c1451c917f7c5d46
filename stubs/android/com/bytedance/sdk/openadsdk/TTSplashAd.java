/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served: only the members the
 * app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Once its view is attached it counts down briefly, then reports onAdTimeOver; a tap reports
 * onAdSkip.
 */
public class TTSplashAd {
    static final long COUNTDOWN_MS = 3000;
    private final View view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
                TTAdNative.MAIN.postDelayed(timeOver, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                TTAdNative.MAIN.removeCallbacks(timeOver);
            }
        });
        view.setOnClickListener(v -> {
            TTAdNative.MAIN.removeCallbacks(timeOver);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * 2, a browser ad: placeholders download no app.
     */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}

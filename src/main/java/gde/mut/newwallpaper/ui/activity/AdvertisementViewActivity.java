/*
 * Runs a splash screen that fetches an ad list from the server, then either closes itself or shows
 * a splash ad through the ad SDK. initViews creates the ad loader and starts the fetch. On success
 * the first list entry decides the path: a one-second delayed RxJava task either finishes the
 * screen or reads the is_express extra and loads the ad into splashContainer. Errors, timeouts,
 * skipping and the end of the ad all finish the screen. The shared Disposable holds whichever
 * delay is pending so onDestroy can cancel it, and onStop with onResume close the screen when the
 * user returns to it.
 */
package gde.mut.newwallpaper.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.AdBean;
import gde.mut.newwallpaper.common.ApiService;
import gde.mut.newwallpaper.common.OnRequestDataListener;
import gde.mut.newwallpaper.config.TTAdManagerHolder;
import gde.mut.newwallpaper.utils.SpfUtils;
import gde.mut.newwallpaper.utils.ToastUtils;
import gde.mut.newwallpaper.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AdvertisementViewActivity extends BaseActivity {

    /**
     * Left empty; the screen's work starts from initViews.
     */
    @Override
    protected void onUIReady() {

    }

    /**
     * Filled by the generated view binding and set to null on unbind, which is why onSplashAdLoad
     * checks it for null before adding the ad view.
     */
    @BindView(R.id.splash_container)
     FrameLayout splashContainer;

    /**
     * Holds the pending one-second delay, assigned either by getAd's close path or by setStart;
     * only one of them runs for a given response, and onDestroy disposes it.
     */
    Disposable subscribe;

    /**
     * Created in initViews before getAd runs, so it is set by the time loadSplashAd uses it.
     */
    private TTAdNative mTTAdNative;
    //是否强制跳转到主页面
    private boolean mForceGoMain;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    /**
     * Stays false unless getExtraInfo finds the extra; it decides which of the two AdSlot forms
     * loadSplashAd builds.
     */
    private boolean mIsExpress = false; //是否请求模板广告

    private static final String TAG = "SplashActivity";

    @Override
    protected int getContentResId() {
        return R.layout.activity_advertisement_view;
    }

    @Override
    public void initViews() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(AdvertisementViewActivity.this);
        getAd();
    }

    private void getAd() {
        // Clears the stored entries for all five ad slots before the list request is sent.
        SpfUtils.clearSp("splash_ad");
        SpfUtils.clearSp("dialog_ad");
        SpfUtils.clearSp("draw_ad");
        SpfUtils.clearSp("detail_ad");
        SpfUtils.clearSp("banner_ad");
        ApiService.GET_SERVICE(AdvertisementViewActivity.this, "http://api.example/v1/ad/list", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject body, String msg) {
                // Only the first entry counts. For example, a list whose first entry has type 2
                // closes the screen after one second, while a first entry with type 1 and ad_id X
                // loads X.
                AdBean adBean = new Gson().fromJson(body.toString(), AdBean.class);
                List<AdBean.DataBean> data = adBean.getData();
                //广告类型 1 为穿山甲，其余类型直接关闭开屏页
                if (data.isEmpty() || data.get(0).getType() != 1) {
                    // interval with take(1) yields a single tick after the one-second initial
                    // delay, and observeOn delivers it on the main thread, so the container and
                    // finish are touched on the UI thread.
                    subscribe = Observable.interval(1, 0, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long t) throws Exception {
                            splashContainer.removeAllViews();
                            finish();
                        }
                    });
                } else {
                    setStart(data.get(0).getAd_id());
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // With no ad list there is no splash to show, so the screen closes as it does
                // when no splash ad is configured.
                toast(msg);
                finish();
            }

            @Override
            public void Finish() {

            }
        });
    }


    /**
     * Waits one second, then reads the extra and loads the ad on the main thread; getExtraInfo has
     * to run first because loadSplashAd reads mIsExpress.
     */
    private void setStart(String ad_id) {
        subscribe = Observable.interval(1, 0, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long t) throws Exception {
                getExtraInfo();
                loadSplashAd(ad_id);
            }
        });
    }

    /**
     * A missing intent leaves mIsExpress at false.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);

    }

    @Override
    public void onResume() {
        // Once onStop has set the flag, coming back to this screen closes it instead of showing it
        // again.
        if (mForceGoMain) {
            finish();
        }
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Marks that the screen has left the foreground; onResume acts on it.
        mForceGoMain = true;

    }

    @Override
    protected void onDestroy() {
        // A delay still pending would otherwise load an ad for, or finish, the destroyed screen.
        if (subscribe != null) {
            subscribe.dispose();
        }
        super.onDestroy();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd(String ad_id) {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = null;
        // The express request also gives the accepted view size, built from the screen's dp width
        // and UIUtils.getHeight; both forms accept deep links and 1080x1920 images.
        if (mIsExpress) {
            float dw = UIUtils.getScreenWidthDp(this);
            float dh = UIUtils.getHeight(this);

            adSlot = new AdSlot.Builder()
                    .setCodeId(ad_id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(dw, dh)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(ad_id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {


            @Override
            public void onError(int errorCode, String message) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.d(TAG, String.valueOf(message));
                ToastUtils.showToast(message);
                finish();
            }

            // Fires when loading takes longer than AD_TIME_OUT, which is passed as the last
            // argument of loadSplashAd.
            @Override
            public void onTimeout() {
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //播放开屏广告逻辑
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                //把SplashView 添加到ViewGroup中
                if (view == null || splashContainer == null || isFinishing()) {
                    // Nothing can be shown when there is no view, the container is already
                    // unbound, or the screen is finishing.
                    finish();
                } else {
                    // Emptying the container first leaves this splash view as its only child.
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // Skipping the ad and the end of its countdown both close the screen.
                    @Override
                    public void onAdSkip() {
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        finish();
                    }
                });
                // Only ads that report interaction type 4 get the download listener, which turns
                // download events into toasts.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // onDownloadActive fires repeatedly while a download runs, so this flag
                        // limits its toast to the first call on this listener.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                ToastUtils.showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ToastUtils.showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ToastUtils.showToast("安装完成...");
                        }
                    });
                }
            }

        }, AD_TIME_OUT);
    }
}

/*
 * A launch screen that either shows the first-run agreement dialog or, on later launches, fetches
 * ad slot ids from the server, caches them in shared preferences and shows a splash ad before
 * opening MainActivity. Control runs from initViews to getAd, then after a one-second delay
 * through setStart into getExtraInfo and loadSplashAd, whose SDK callbacks end in
 * goToMainActivity. The field subscribe holds the pending delay so onDestroy can dispose it. The
 * flag mForceGoMain, set in onStop and read in onResume, sends the user on after the activity
 * comes back. goToMainActivity navigates only once the "first_open" preference is set.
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
import gde.mut.newwallpaper.inter.AgreeDilogListener;
import gde.mut.newwallpaper.ui.dialog.AgreeDialogFragment;
import gde.mut.newwallpaper.utils.ActivityUtils;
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

/**
 * Implements AgreeDilogListener so the agreement dialog can report the user's choice through
 * agree() or exit().
 */
public class SplashActivity extends BaseActivity implements AgreeDilogListener {

    private static final String TAG = "SplashActivity";
    /**
     * Read from the "is_express" intent extra by getExtraInfo, and false when there is no intent
     * or extra. loadSplashAd uses it to decide whether the ad slot also carries an express view
     * size.
     */
    private boolean mIsExpress = false;
    /**
     * Starts false, so the first onResume does nothing extra. onStop sets it, and nothing in this
     * class clears it.
     */
    private boolean mForceGoMain;

    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    /**
     * Holds only the latest one-shot delay. Each of the three delays in this class assigns it,
     * replacing the earlier reference, and onDestroy disposes whichever is current.
     */
    Disposable subscribe;
    private TTAdNative mTTAdNative;
    private String mToken;

    @Override
    protected int getContentResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        mToken = SpfUtils.getString("token");
        // The ad loader is built once here, and loadSplashAd depends on it. The one-second delay
        // in setStart ensures initViews has finished before it is used.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // on first launch the agreement dialog is shown before anything else
        if(!SpfUtils.getBoolean("first_open")) {
            // No ads are requested on this path. The dialog answers through agree() or exit(), and
            // neither of them calls getAd.
            new AgreeDialogFragment().show(getSupportFragmentManager(), "fragment");
        }else {
            getAd();
        }
    }


    // fetches the ad slot ids from the server and caches them by ad type
    private void getAd() {
        // All five cached ids are removed before the request. A type that is missing from the new
        // response then leaves no id from an earlier launch for other screens to pick up.
        SpfUtils.clearSp("splash_ad");
        SpfUtils.clearSp("dialog_ad");
        SpfUtils.clearSp("draw_ad");
        SpfUtils.clearSp("detail_ad");
        SpfUtils.clearSp("banner_ad");
        ApiService.GET_SERVICE(this, "http://api.wallpaper-app.example/v1/ad/list", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject body, String msg) {
                AdBean adBean = new Gson().fromJson(body.toString(), AdBean.class);
                List<AdBean.DataBean> data = adBean.getData();
                for (AdBean.DataBean datum : data) {
                    // Maps each entry's type to a preference key: 1 splash, 2 dialog, 3 draw, 4
                    // detail, 5 banner. Other types are ignored. When two entries share a type,
                    // the later one overwrites the earlier id.
                    switch (datum.getType()) {
                        case 1:
                            SpfUtils.saveString("splash_ad",datum.getAd_id());
                            break;
                        case 2:
                            SpfUtils.saveString("dialog_ad",datum.getAd_id());
                            break;
                        case 3:
                            SpfUtils.saveString("draw_ad",datum.getAd_id());
                            break;
                        case 4:
                            SpfUtils.saveString("detail_ad",datum.getAd_id());
                            break;
                        case 5:
                            SpfUtils.saveString("banner_ad",datum.getAd_id());
                            break;
                    }
                }
                if (!data.isEmpty()) {
                    // The splash ad is shown only when the first entry has type 1. For example, a
                    // response of [type 2, type 1] still caches the splash id, but it opens the
                    // main screen after one second without an ad.
                    if(data.get(0).getType()==1){
                        setStart(data.get(0).getAd_id());
                    }else {
                        // take(1) on an interval with a one-second initial delay fires once after
                        // one second. The result is delivered on the main thread, where it starts
                        // the main screen and closes the splash.
                        subscribe = Observable.interval(1, 0, TimeUnit.SECONDS)
                                .take(1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        ActivityUtils.startActivity(MainActivity.class);
                                        splashContainer.removeAllViews();
                                        finish();
                                    }
                                });
                    }
                } else {
                    // An empty list means there is nothing to show, so the same one-second delay
                    // leads straight to the main screen.
                    subscribe = Observable.interval(1, 0, TimeUnit.SECONDS)
                            .take(1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    ActivityUtils.startActivity(MainActivity.class);
                                    splashContainer.removeAllViews();
                                    finish();
                                }
                            });
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure the message is shown and the main screen opens without an ad.
                toast(msg);
                goToMainActivity();
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Waits one second, then loads the splash ad on the main thread for the given slot id. The
     * delay is stored in subscribe so that leaving the screen cancels the load.
     */
    private void setStart(String ad_id) {
        subscribe = Observable.interval(1, 0, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // This must run before loadSplashAd, because the slot layout there depends
                        // on mIsExpress.
                        getExtraInfo();

                        loadSplashAd(ad_id);
                    }
                });
    }

    /**
     * Copies the "is_express" extra from the launching intent into mIsExpress. With a null intent
     * the field keeps its current value.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    /**
     * Returning after the activity was stopped (e.g. after an ad click) goes straight to the main screen.
     */
    @Override
    public void onResume() {
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From now on, any return to this screen, for example after an ad click opens another
        // page, ends in goToMainActivity.
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        // A delay still pending would otherwise open the main screen or load an ad after the user
        // left.
        if (subscribe != null) {
            subscribe.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds an ad slot for the given id with deep-link support and a requested image size of
     * 1080×1920. The express branch also passes the screen width from UIUtils and the height. The
     * load is then started with AD_TIME_OUT, and each outcome ends either by showing the ad view
     * or by leaving for the main screen.
     */
    private void loadSplashAd(String ad_id) {
        AdSlot adSlot;
        if (mIsExpress) {
            float expressViewWidth = UIUtils.getScreenWidthDp(SplashActivity.this);
            float expressViewHeight = UIUtils.getHeight(SplashActivity.this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(ad_id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(ad_id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // String.valueOf turns a null message into the text "null" for the log.
                Log.d(TAG, String.valueOf(message));
                ToastUtils.showToast(message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }

                View view = ad.getSplashView();
                // The ad view is shown only while the container is still bound and the activity is
                // not finishing. Otherwise the user goes on at once.
                if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                // Skipping the ad and its countdown running out both leave the screen. Clicks and
                // impressions do nothing here, because leaving after a click is handled by the
                // onStop and onResume pair.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                // interaction type 4 is an app download ad
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // onDownloadActive can be called many times during one download. This flag
                        // limits its toast to the first call for this ad.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                ToastUtils.showToast("\u4e0b\u8f7d\u4e2d...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showToast("\u4e0b\u8f7d\u6682\u505c...");

                        }


                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showToast("\u4e0b\u8f7d\u5931\u8d25...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ToastUtils.showToast("\u4e0b\u8f7d\u5b8c\u6210...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ToastUtils.showToast("\u5b89\u88c5\u5b8c\u6210...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }


    /**
     * Passed to loadSplashAd as the load timeout. When it runs out, the SDK calls onTimeout, which
     * leaves for the main screen.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Does nothing until "first_open" is set. On a first launch, for example, the agreement dialog
     * is showing and the app goes to the background and back. onResume then calls here with
     * mForceGoMain true, but the screen stays, so the dialog is not skipped.
     */
    private void goToMainActivity() {
        if(SpfUtils.getBoolean("first_open")) {
            ActivityUtils.startActivity(MainActivity.class);
            splashContainer.removeAllViews();
            finish();
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void agree() {
        // The flag is saved before leaving, so later launches skip the dialog and goToMainActivity
        // is allowed to navigate. This launch goes straight to the main screen and fetches no ads.
        SpfUtils.putBoolean("first_open", true);
        ActivityUtils.startActivity(MainActivity.class);
        splashContainer.removeAllViews();
        finish();
    }

    @Override
    protected void onUIReady() {
    }
}

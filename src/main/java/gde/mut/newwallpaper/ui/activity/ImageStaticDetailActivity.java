/*
 * Shows a vertically paged set of wallpaper images passed in by intent, and starts on the page
 * whose id matches the intent's id. The user can collect, download or share the current image, and
 * a banner ad sits at the bottom. The pager's current index is the shared cursor: every click
 * handler and the page listener read mImageList at that index. Collected state lives in the
 * greenDAO CollectDb table and is matched by image URL. The heart icon is therefore recomputed
 * from the database on start, on each page change and after each toggle. The banner needs
 * initTTSDKConfig before loadExpressAd, and its view reaches the container only after rendering
 * succeeds.
 */
package gde.mut.newwallpaper.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import gde.mut.newwallpaper.App;
import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.ClassifyChildBean;
import gde.mut.newwallpaper.config.TTAdManagerHolder;
import gde.mut.newwallpaper.custom.viewpager.VerticalViewPager;
import gde.mut.newwallpaper.db.CollectDb;
import gde.mut.newwallpaper.db.DowLoad;
import gde.mut.newwallpaper.db.DowLoanDbUtils;
import gde.mut.newwallpaper.download.HttpDownFileUtils;
import gde.mut.newwallpaper.download.OnFileDownListener;
import gde.mut.newwallpaper.download.PermissonsUtil;
import gde.mut.newwallpaper.greendao.db.CollectDbDao;
import gde.mut.newwallpaper.ui.adapter.ImagePagerAdapter;
import gde.mut.newwallpaper.utils.LogUtils;
import gde.mut.newwallpaper.utils.SpfUtils;
import gde.mut.newwallpaper.utils.UIUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ImageStaticDetailActivity extends BaseActivity {
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.layout_bg)
    RelativeLayout layoutBg;
    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;
    /**
     * Images received through the intent extra "list". This list is the pager adapter's data and
     * is indexed by viewpager.getCurrentItem() in every handler, so it must stay in step with the
     * adapter.
     */
    List<ClassifyChildBean.ListBean> mImageList;
    private boolean isCollect;

    private static final int LOGIN_QUESTION_CODE = 1001;

    private CollectDbDao collectDbDao;

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    /**
     * First ad of the last successful banner load, kept so onDestroy can release it; null until an
     * ad arrives.
     */
    private TTNativeExpressAd mTTAd;

    @Override
    protected int getContentResId() {
        return R.layout.activity_image_static_detail;
    }

    @Override
    protected void onUIReady() {
        ImmersionBar.with(this).navigationBarColorInt(Color.TRANSPARENT)
                .statusBarDarkFont(false).init();
    }

    @Override
    public void initViews() {
        // Requests the permission set the helper reports, with a null callback, before the
        // database and ad setup below.
        PermissonsUtil permissionsManager = new PermissonsUtil();
        String[] permissions = permissionsManager.getAppNedPermissonsArray();
        permissionsManager.requestPermisson(this, permissions, null);
        collectDbDao = App.getDaoSession().getCollectDbDao();
        // Order matters: loadExpressAd calls mTTAdNative, which initTTSDKConfig creates.
        initTTSDKConfig();
        loadExpressAd();

    }


    /**
     * 初始化 sdk 配置项
     */
    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    }

    @Override
    public void initData() {
        // The caller must put a serializable List of ListBean under "list" and the starting item's
        // id under "id". An empty list leaves the pager without an adapter.
        mImageList = (List<ClassifyChildBean.ListBean>) getIntent().getSerializableExtra("list");
        String id = getIntent().getStringExtra("id");
        if (!mImageList.isEmpty()) {
            viewpager.setAdapter(new ImagePagerAdapter(mImageList, this));
            viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Scans every item instead of stopping at the first match, so with duplicate ids the
            // last one decides the start page. With no match the pager stays on page 0 and the
            // icon keeps its layout image. Example: ids [a, b, c] with id "b" selects page 1 and
            // sets the icon from b's URL.
            for (int t = 0; t < mImageList.size(); t++) {
                if (mImageList.get(t).getId().equals(id)) {
                    viewpager.setCurrentItem(t);
                    if (isCollectedInDB(mImageList.get(t).getImage_url())) {
                        ivCollect.setImageResource(R.drawable.ic_collected);
                    } else {
                        ivCollect.setImageResource(R.drawable.ic_collect);
                    }
                }
            }

        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_downloan, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                // Toggles the collected state of the current image. The check and the delete go by
                // image URL, while a new row stores both id and URL.
                if (isCollectedInDB(mImageList.get(viewpager.getCurrentItem()).getImage_url())) {
                    deleteCollectFromDB(mImageList.get(viewpager.getCurrentItem()).getImage_url());
                    ivCollect.setImageResource(R.drawable.ic_collect);
                } else {
                    CollectDb collectDb = new CollectDb();
                    collectDb.setId(mImageList.get(viewpager.getCurrentItem()).getId());
                    collectDb.setImg(mImageList.get(viewpager.getCurrentItem()).getImage_url());
                    App.getDaoSession().getCollectDbDao().insert(collectDb);
                    ivCollect.setImageResource(R.drawable.ic_collected);
                }
                break;
            case R.id.iv_downloan:
                dowLoadImage();
                break;
            case R.id.iv_share:
                // Passes the current page's bean and the type value 1 to ShareActivity.
                Intent intent = new Intent(ImageStaticDetailActivity.this, ShareActivity.class);
                intent.putExtra("bean", mImageList.get(viewpager.getCurrentItem()));
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Removes only the first row whose Img equals url; an empty url or no match deletes nothing.
     */
    public void deleteCollectFromDB(String url) {
        CollectDbDao collect = App.getDaoSession().getCollectDbDao();
        CollectDb collectDb = findCollectFromDB(url);
        if (collectDb != null) {
            collect.delete(collectDb);
        }
    }

    /**
     * Returns true when at least one CollectDb row has this exact image URL. Null or empty URLs
     * count as not collected, without a query.
     */
    public Boolean isCollectedInDB(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        List<CollectDb> collectDb = App.getDaoSession().getCollectDbDao().queryBuilder().where(CollectDbDao.Properties.Img.eq(url)).list();
        if (collectDb.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up a row by image URL and returns the first match. It returns null for an empty URL or
     * when nothing matches.
     */
    public CollectDb findCollectFromDB(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        QueryBuilder<CollectDb> qb = App.getDaoSession().getCollectDbDao().queryBuilder()
                .where(CollectDbDao.Properties.Img.eq(url));
        if (qb.list().size() > 0) {
            return qb.list().get(0);

        } else {
            return null;
        }
    }

    @Override
    public void setListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                if (isCollectedInDB(mImageList.get(viewpager.getCurrentItem()).getImage_url())) {
                    ivCollect.setImageResource(R.drawable.ic_collected);
                } else {
                    ivCollect.setImageResource(R.drawable.ic_collect);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Downloads the image shown at click time into the shared Pictures directory. When the
     * listener reports status 1, it shows a toast and stores a DowLoad row for that image.
     */
    private void dowLoadImage() {
        ClassifyChildBean.ListBean bean = mImageList.get(viewpager.getCurrentItem());
        LogUtils.i("MIME=" + bean.getImage_url());
        HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(
                bean.getImage_url(),
                ImageStaticDetailActivity.this,
                Environment.DIRECTORY_PICTURES,
                new OnFileDownListener() {
                    @Override
                    public void onFileDownStatus(int status, Object filePath, int curBytes, long pSize, long pTotal) {
                        LogUtils.i("status===" + status);
                        // status 1: download finished
                        if (status == 1) {
                            Toast.makeText(ImageStaticDetailActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            // Only a finished download records the downloaded item's id and image
                            // URL, whatever page shows now; other statuses are just logged.
                            DowLoad dowLoad = new DowLoad();
                            dowLoad.setId(bean.getId());
                            dowLoad.setImg(bean.getImage_url());
                            DowLoanDbUtils.insertDowLoad(dowLoad);
                        }

                    }
                });
    }

    /**
     * Adds the file to the MediaStore image table with category_en as its title, then asks the
     * system to rescan it so galleries list it. A missing file only prints the stack trace, and
     * the scan step still runs.
     */
    private void sendPicture(Response<File> filePath, String category_en) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    filePath.body().getAbsolutePath(), category_en, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the single file is scanned and, once the scan is done, its content
            // URI is broadcast. Older versions instead broadcast a media-mounted event for the
            // file's parent directory.
            MediaScannerConnection.scanFile(
                    ImageStaticDetailActivity.this,
                    new String[]{filePath.body().getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String pPath, Uri pUri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(pUri);
                            sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = filePath.body().getParent();
            File file = new File(relationDir);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
                    .fromFile(file.getAbsoluteFile())));
        }
    }

    /**
     * Requests banner ads for the code id stored under preference key "banner_ad", sized to the
     * full screen width in dp by 50 dp. Up to three ads may come back, but only the first is used.
     */
    private void loadExpressAd() {
        mExpressContainer.removeAllViews();
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        String ad_id=SpfUtils.getString("banner_ad");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_id)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressViewWidth, 50) //期望模板广告view的size,单位dp
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the container is emptied so no earlier banner stays visible.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Keeps the first ad and sets its carousel interval to 3000 ms. Listeners are
                // attached before render so the render result is caught.
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(3000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The banner's view and listeners would otherwise keep this screen alive.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        super.onDestroy();
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces whatever the container held, so exactly one rendered banner view is
                // shown.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        if (ad.getInteractionType() != 4) {

        }
    }

    /**
     * Removes the banner from the container when the user picks a dislike reason; cancel and
     * refuse leave it in place.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {

        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

    }


}

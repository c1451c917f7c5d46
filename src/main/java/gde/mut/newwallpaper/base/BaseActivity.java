package gde.mut.newwallpaper.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import gde.mut.newwallpaper.utils.ToastUtils;

/**
 * What every screen shares: it sets the content view, binds it through the screen's
 * *_ViewBinding, then calls initViews, initData, setListener and onUIReady in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentResId());
        ButterKnife.bind(this);
        initViews();
        initData();
        setListener();
        onUIReady();
    }

    protected abstract int getContentResId();

    protected abstract void onUIReady();

    /**
     * Makes the adapters and sets up the views; runs before initData.
     */
    public void initViews() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Shows the loading dialog.
     */
    public void showHD() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    public void dismissHD() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}

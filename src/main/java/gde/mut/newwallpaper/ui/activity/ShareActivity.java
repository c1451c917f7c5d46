package gde.mut.newwallpaper.ui.activity;

import android.content.Intent;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.ClassifyChildBean;

/**
 * Hands the wallpaper in extra "bean" to the system share sheet as its link, then closes.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onUIReady() {
        ClassifyChildBean.ListBean bean = (ClassifyChildBean.ListBean) getIntent().getSerializableExtra("bean");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, bean.getImage_url());
        startActivity(Intent.createChooser(send, "分享壁纸"));
        finish();
    }
}

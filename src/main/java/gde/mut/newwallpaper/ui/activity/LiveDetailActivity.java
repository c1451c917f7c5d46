/*
 * Plays one wallpaper video on repeat. It reads the serialized wallpaper list and an index from
 * the launching intent, points the bound video view at that item's image_url, and starts looped
 * playback once the player is prepared. initData uses videoView, so the view binding must already
 * have run.
 */
package gde.mut.newwallpaper.ui.activity;

import android.net.Uri;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.bean.ClassifyChildBean;

import java.util.List;

/**
 * Plays a live wallpaper in a loop: the item at extra "position" (0 when absent) of extra "list".
 */
public class LiveDetailActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected int getContentResId() {
        return R.layout.activity_live_detail;
    }

    @Override
    public void initData() {
        // This cast is unchecked. A missing "list" extra leaves list null, and the next line then
        // throws a NullPointerException.
        List<ClassifyChildBean.ListBean> list = (List<ClassifyChildBean.ListBean>) getIntent().getSerializableExtra("list");
        // An index outside the list throws IndexOutOfBoundsException. With no "position" extra,
        // the first item plays.
        ClassifyChildBean.ListBean bean = list.get(getIntent().getIntExtra("position", 0));
        // The listener is set before the URI, so it is in place when preparation finishes. Looping
        // restarts the clip at its end without preparing it again.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            mp.start();
        });
        videoView.setVideoURI(Uri.parse(bean.getImage_url()));
    }

    @Override
    protected void onUIReady() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

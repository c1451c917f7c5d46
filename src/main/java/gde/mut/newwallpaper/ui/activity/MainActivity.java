/*
 * Hosts two tab fragments in one container and a drawer on the start side. onUIReady shows the
 * first tab. Taps on the bottom tabs go through switchTab, which adds, shows or hides the
 * fragments in one transaction and marks the matching tab as selected. The drawer entries close
 * the drawer and start the collect or download screen through ActivityUtils. open() lets code
 * holding a DrawerOpenListener slide the drawer out.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.base.BaseActivity;
import gde.mut.newwallpaper.inter.DrawerOpenListener;
import gde.mut.newwallpaper.ui.fragment.ClassifyFragment;
import gde.mut.newwallpaper.ui.fragment.HotFragment;
import gde.mut.newwallpaper.utils.ActivityUtils;

/**
 * The main screen: the home tab and the categories tab, switched by the bottom bar, and a drawer
 * with the collected and the downloaded wallpapers.
 */
public class MainActivity extends BaseActivity implements DrawerOpenListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_classify)
    TextView tabClassify;
    /**
     * Created with the activity and reused on every switch. The array index is the tab number used
     * by switchTab: 0 for home, 1 for categories.
     */
    private final Fragment[] mFragments = {new HotFragment(), new ClassifyFragment()};

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onUIReady() {
        switchTab(0);
    }

    /**
     * Shows tab index and hides the other; a tab is added the first time it is shown, so each
     * keeps its state.
     */
    private void switchTab(int index) {
        // Example: the first switch to index 1 while tab 0 is showing hides fragment 0 and adds
        // fragment 1. Nothing is ever removed, so neither fragment's views are torn down by
        // switching.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                if (mFragments[i].isAdded()) {
                    ft.show(mFragments[i]);
                } else {
                    ft.add(R.id.main_container, mFragments[i]);
                }
            } else if (mFragments[i].isAdded()) {
                ft.hide(mFragments[i]);
            }
        }
        // Allowing state loss lets a switch commit even after state is saved, but that switch may
        // then be missing if the activity is restored.
        ft.commitAllowingStateLoss();
        // Any index other than 0 or 1 leaves both tabs unselected, and the loop above shows no
        // fragment.
        tabHome.setSelected(index == 0);
        tabClassify.setSelected(index == 1);
    }

    @Override
    public void open() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick({R.id.tab_home, R.id.tab_classify, R.id.tv_collect, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                switchTab(0);
                break;
            case R.id.tab_classify:
                switchTab(1);
                break;
            case R.id.tv_collect:
                // The drawer is closed first, so it is shut when the user comes back to this
                // screen.
                drawerLayout.closeDrawers();
                ActivityUtils.startActivity(CollectActivity.class);
                break;
            case R.id.tv_download:
                drawerLayout.closeDrawers();
                ActivityUtils.startActivity(DownLoadActivity.class);
                break;
        }
    }
}

/*
 * Finds the drawer and four clickable views under the source view. The two tabs are also stored on
 * the activity's fields; the collect and download entries only get listeners. Each listener is
 * debounced and passes the tapped view on, so onViewClicked can tell the four apart by id.
 * unbind() may run once: it nulls the three fields and detaches all four listeners.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

/**
 * Binds the drawer and the tabs, and routes the tabs and the drawer entries to onViewClicked;
 * unbind() reverses both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these four holds a clicked view, so that unbind() can clear its listener.
   */
  private View tabHomeView;
  private View tabClassifyView;
  private View tvCollectView;
  private View tvDownloadView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // One lookup serves both the field and the click method, so this id must exist. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onViewClicked'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", TextView.class);
    tabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_classify, "field 'tabClassify' and method 'onViewClicked'");
    target.tabClassify = Utils.castView(view, R.id.tab_classify, "field 'tabClassify'", TextView.class);
    tabClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.tabHome = null;
    target.tabClassify = null;

    // The anonymous listeners capture target. Removing them stops these views from keeping the
    // activity reachable.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabClassifyView.setOnClickListener(null);
    tabClassifyView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}

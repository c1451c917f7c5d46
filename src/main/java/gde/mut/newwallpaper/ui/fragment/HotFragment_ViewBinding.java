/*
 * Connects HotFragment to its layout. The constructor finds the banner and indicator views in the
 * inflated root and assigns them to the fragment's fields, then routes clicks on the centre icon
 * and search area to onViewClicked. unbind reverses all of this so the fragment no longer refers
 * to the views.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import gde.mut.newwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  private View ivCenterView;

  private View layoutSearchView;

  @UiThread
  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails at binding time rather than later.
    target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_center, "method 'onViewClicked'");
    ivCenterView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // which stops a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFragment target = this.target;
    // Binding and unbinding pair one to one; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGuideContent = null;
    target.magicIndicator = null;

    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}

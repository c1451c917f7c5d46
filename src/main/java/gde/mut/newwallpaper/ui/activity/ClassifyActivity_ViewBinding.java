/*
 * Connects ClassifyActivity to its layout. The constructor finds the tab strip, pager and title by
 * id, assigns them to the activity's fields, and routes back-button taps through a debouncing
 * listener to onViewClicked. unbind nulls those fields and detaches the listener, and it can run
 * only once.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  private View view2131230980;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Held so that unbind can clear the listener set below.
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call hits the check above and throws.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.mTitle = null;

    view2131230980.setOnClickListener(null);
    view2131230980 = null;
  }
}

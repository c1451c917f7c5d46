/*
 * Binds the activity's splashContainer to the layout's splash_container FrameLayout and sets it
 * back to null on unbind; the one-argument constructor searches the window's decor view.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

public class AdvertisementViewActivity_ViewBinding implements Unbinder {
  private AdvertisementViewActivity target;

  public AdvertisementViewActivity_ViewBinding(AdvertisementViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementViewActivity_ViewBinding(AdvertisementViewActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FrameLayout, so the layout must contain it.
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdvertisementViewActivity target = this.target;
    // Unbind works only once: the target is dropped before the field is cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashContainer = null;
  }
}

/*
 * Connects HomeClassifyFragment to its layout by looking up the view with id magic_indicator as a
 * MagicIndicator and storing it in the fragment's magicIndicator field; unbind clears it.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeClassifyFragment_ViewBinding implements Unbinder {
  private HomeClassifyFragment target;

  @UiThread
  public HomeClassifyFragment_ViewBinding(HomeClassifyFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    HomeClassifyFragment target = this.target;
    // Throws when the bindings were already cleared, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
  }
}

/*
 * Connects CloseFragment to its layout: it stores the title and message text views and the no and
 * yes buttons in the fragment's fields, and routes clicks on both buttons to the fragment's
 * onViewClicked with the tapped view. unbind clears the fields and removes the click listeners.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

public class CloseFragment_ViewBinding implements Unbinder {
  private CloseFragment target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View btNoView;

  private View btYesView;

  @UiThread
  public CloseFragment_ViewBinding(final CloseFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_no, "field 'btNo' and method 'onViewClicked'");
    target.btNo = Utils.castView(view, R.id.bt_no, "field 'btNo'", TextView.class);
    btNoView = view;
    // A debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onViewClicked'");
    target.btYes = Utils.castView(view, R.id.bt_yes, "field 'btYes'", TextView.class);
    btYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvMsg = null;
    target.btNo = null;
    target.btYes = null;

    // The listeners are removed so the views no longer call into the fragment after unbinding.
    btNoView.setOnClickListener(null);
    btNoView = null;
    btYesView.setOnClickListener(null);
    btYesView = null;
  }
}

/*
 * Wires the agreement dialog's two buttons to onViewClicked with debounced listeners. It stores no
 * view fields, since the fragment declares none. Only the two-argument constructor exists; the
 * fragment's own ButterKnife.bind call passes the inflated layout as the source. unbind() may run
 * once and removes both listeners.
 */
package gde.mut.newwallpaper.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

/**
 * Routes the agree and exit buttons to onViewClicked; unbind() detaches them.
 */
public class AgreeDialogFragment_ViewBinding implements Unbinder {
  private AgreeDialogFragment target;

  private View tvAgreeView;

  private View tvExitView;

  @UiThread
  public AgreeDialogFragment_ViewBinding(final AgreeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    // Debouncing keeps a quick double tap from calling agree or exit twice, which would also
    // dismiss the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}

/*
 * Binds the title text and agreement WebView fields of WebViewActivity, and routes clicks on the
 * back view to its onViewClicked. unbind clears both fields and removes the click listener. A
 * second unbind throws IllegalStateException.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached, since there is no field on the
   * activity for this view.
   */
  private View ivBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.wvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wvAgreement'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a rapid second tap, so onViewClicked is not run twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.wvAgreement = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

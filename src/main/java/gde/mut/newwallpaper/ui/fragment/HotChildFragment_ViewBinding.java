/*
 * Fills HotChildFragment's mSwipeRefresh and mRecyclerView fields from the given root view by id;
 * Utils.findRequiredViewAsType fails when a view is absent or of another type. unbind nulls both
 * fields and drops the target.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

public class HotChildFragment_ViewBinding implements Unbinder {
  private HotChildFragment target;

  @UiThread
  public HotChildFragment_ViewBinding(HotChildFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotChildFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}

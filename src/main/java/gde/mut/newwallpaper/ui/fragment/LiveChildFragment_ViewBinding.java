/*
 * Connects LiveChildFragment to its layout. The constructor assigns the grid and pull-to-refresh
 * views from the inflated root, failing at once if either id is missing or has another type.
 * unbind clears both fields again.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

public class LiveChildFragment_ViewBinding implements Unbinder {
  private LiveChildFragment target;

  @UiThread
  public LiveChildFragment_ViewBinding(LiveChildFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChildFragment target = this.target;
    // Throws on a second unbind, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}

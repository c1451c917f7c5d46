/*
 * Connects ClassifyFragment to its layout by looking up the recycler view by id and storing it in
 * the fragment's field; unbind clears that field, and a second unbind throws.
 */
package gde.mut.newwallpaper.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

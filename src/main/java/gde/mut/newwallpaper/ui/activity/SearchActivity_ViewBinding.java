/*
 * Binds the keyword field, the hot-term list and the result list to the activity's fields. The
 * back and search buttons get debounced listeners that pass the tapped view to onViewClicked,
 * which tells them apart by id. The one-argument constructor looks under the window's decor view,
 * so the content view must be set first. unbind() works once and clears the three fields and both
 * listeners.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

/**
 * Binds the keyword field and both lists, and routes back and search to onViewClicked; unbind()
 * reverses both.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the back button, and tvSearchView holds the search button. Both are kept so that
   * unbind() can detach their listeners.
   */
  private View view2131230980;
  private View tvSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    // The result list uses the id mRecyclerView, which the start run also looks up to count rows.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvHot = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops the references that their anonymous classes hold to the
    // activity.
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}

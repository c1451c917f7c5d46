/*
 * Finds the video view and the back button under the source view. It stores the video view on the
 * activity's field and sends debounced back taps to onViewClicked, which finishes the activity.
 * The one-argument constructor searches the window's decor view. unbind() may be called once, and
 * it clears the field and the listener.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;

/**
 * Binds the video view and wires the back button; unbind() reverses both.
 */
public class LiveDetailActivity_ViewBinding implements Unbinder {
  private LiveDetailActivity target;

  /**
   * Kept so that unbind() can remove the listener installed on this view.
   */
  private View view2131230980;

  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view is not a VideoView, so a layout change fails
    // here at binding instead of later.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    view2131230980.setOnClickListener(null);
    view2131230980 = null;
  }
}

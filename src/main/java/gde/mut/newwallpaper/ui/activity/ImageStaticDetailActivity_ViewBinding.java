/*
 * Connects ImageStaticDetailActivity's annotated views to the inflated layout and sends clicks on
 * the back, collect, download and share views to its onViewClicked. The constructor must run after
 * the layout is set, since each lookup fails when its id is absent. Unbind undoes all of this,
 * once.
 */
package gde.mut.newwallpaper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.custom.viewpager.VerticalViewPager;

public class ImageStaticDetailActivity_ViewBinding implements Unbinder {
  private ImageStaticDetailActivity target;

  private View ivCollectView;
  private View ivDownloanView;
  private View ivShareView;
  private View ivBackView;

  public ImageStaticDetailActivity_ViewBinding(ImageStaticDetailActivity target) {
    // Uses the window's decor view as the root in which ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public ImageStaticDetailActivity_ViewBinding(final ImageStaticDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so a layout
    // lacking any of these views fails at binding time.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // does not toggle or download twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_downloan, "method 'onViewClicked'");
    ivDownloanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageStaticDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.layoutBg = null;
    target.viewpager = null;
    target.mExpressContainer = null;

    // Listeners are removed so the views no longer reference the activity through them.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivDownloanView.setOnClickListener(null);
    ivDownloanView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

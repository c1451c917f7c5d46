/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator), which is not
 * served: a small working replacement with only the members the app calls, written from its
 * callers. See README.md.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * One title view per adapter item in a horizontal row that scrolls, with the adapter's indicator
 * drawn under the selected title. The first title starts selected.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private final FrameLayout content;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        if (indicator != null) {
            content.removeView((View) indicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            // behind the titles
            content.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public void onPageSelected(int index) {
        int count = titleContainer.getChildCount();
        if (index < 0 || index >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(titleContainer.getChildAt(index));
        }
    }
}

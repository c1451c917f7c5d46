/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator), which is not
 * served: a small working replacement with only the members the app calls, written from its
 * callers. See README.md.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds the navigator that draws the tabs.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int index) {
        if (navigator != null) {
            navigator.onPageSelected(index);
        }
    }
}

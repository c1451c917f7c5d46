/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator), which is not
 * served: a small working replacement with only the members the app calls, written from its
 * callers. See README.md.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Drawn under the selected tab's title view.
 */
public interface IPagerIndicator {
    void onPageSelected(View titleView);
}

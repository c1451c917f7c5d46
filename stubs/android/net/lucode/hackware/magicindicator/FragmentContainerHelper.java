/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator), which is not
 * served: a small working replacement with only the members the app calls, written from its
 * callers. See README.md.
 */
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the selection of the attached indicators when a page is picked without a ViewPager.
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int index) {
        handlePageSelected(index, true);
    }

    /**
     * The selection moves at once, smooth or not.
     */
    public void handlePageSelected(int index, boolean smooth) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(index);
        }
    }
}

/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator), which is not
 * served: a small working replacement with only the members the app calls, written from its
 * callers. See README.md.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab's title view, told when it is selected or not.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

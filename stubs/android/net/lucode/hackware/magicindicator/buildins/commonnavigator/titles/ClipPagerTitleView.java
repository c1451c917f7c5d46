/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator), which is not
 * served: a small working replacement with only the members the app calls, written from its
 * callers. See README.md.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A clickable tab title drawn in the text colour, and in the clip colour while selected.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor;
    private int clipColor;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        showColor();
    }

    public void setClipColor(int color) {
        clipColor = color;
        showColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        showColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        showColor();
    }

    private void showColor() {
        super.setTextColor(selected ? clipColor : textColor);
    }
}

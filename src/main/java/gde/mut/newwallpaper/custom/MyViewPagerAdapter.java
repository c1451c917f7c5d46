/*
 * Serves a fixed fragment list to a ViewPager: page i is fragments.get(i), and the count is the
 * list's size.
 */
package gde.mut.newwallpaper.custom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in order.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the page on screen is resumed; pages kept beside it stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

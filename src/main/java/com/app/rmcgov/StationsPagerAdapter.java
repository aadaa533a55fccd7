/*
 * Adapts two parallel lists to a ViewPager: the fragments give the pages and their count, and the
 * titles give each page's tab text at the same index.
 */
package com.app.rmcgov;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages for the station tabs: the given fragments in order, each titled by the title at its index.
 */
public class StationsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public StationsPagerAdapter(FragmentManager fragmentManager, Activity_WTPStations activity,
                                List<String> titles, List<Fragment> fragments) {
        // Only the page on screen is resumed; the other pages stop at STARTED, so work tied to
        // onResume runs for the visible tab alone.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The count comes from fragments alone, so titles must be at least as long as fragments,
        // or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}

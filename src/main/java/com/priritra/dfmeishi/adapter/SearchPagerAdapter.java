/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter and pairs each
 * position with the title at the same index; both the list and the array are kept as given.
 */
package com.priritra.dfmeishi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the network-wide search, one fragment per result kind, titled by tabTitles.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] tabTitles;

    public SearchPagerAdapter(List<Fragment> fragments, String[] tabTitles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If the title array is shorter than the fragment list, the extra tabs get a null title.
        return tabTitles != null && position < tabTitles.length ? tabTitles[position] : null;
    }
}

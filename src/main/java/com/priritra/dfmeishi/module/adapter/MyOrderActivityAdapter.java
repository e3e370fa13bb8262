/*
 * Supplies a ViewPager with fragments from one list and tab titles from a parallel list, matched
 * by index.
 */
package com.priritra.dfmeishi.module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages of a screen: fragment i under title i (used with TabLayout.setupWithViewPager).
 */
public class MyOrderActivityAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public MyOrderActivityAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows only the fragment list, and a null list means no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles may be fewer than the fragments, or null. With three fragments and two
        // titles, page 2 gets an empty title instead of an index error.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}

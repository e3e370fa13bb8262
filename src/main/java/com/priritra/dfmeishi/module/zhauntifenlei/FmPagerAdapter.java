/*
 * Feeds a fixed list of fragments to a ViewPager, one page per list entry, and takes each page
 * title from the same index in the title array.
 */
package com.priritra.dfmeishi.module.zhauntifenlei;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FmPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private String[] title;

    public FmPagerAdapter(List<Fragment> fragmentList, String[] title, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
        this.title = title;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so the pager asks for no items.
        return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title array must be at least as long as the fragment list, or this index fails.
        return title[position];
    }

    /**
     * Does nothing and skips the superclass, so fragments that leave the pager's range are kept
     * rather than removed.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}

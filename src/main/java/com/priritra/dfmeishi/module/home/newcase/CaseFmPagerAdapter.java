/*
 * Supplies a fixed list of fragments to a pager, one page per list entry, with each tab title
 * taken from the same index of a parallel list. Pages are never torn down once they have been
 * created.
 */
package com.priritra.dfmeishi.module.home.newcase;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class CaseFmPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Pages in display order; may be null, which getCount treats as zero pages.
     */
    private List<Fragment> fragmentList;
    /**
     * Needs an entry for every index of fragmentList, because getPageTitle reads it by position.
     */
    private List<String> title;

    public CaseFmPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> title) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.title = title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
        // Notifying makes the pager reread its count and page titles.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (fragmentList == null || fragmentList.isEmpty()) {
            return 0;
        }
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }



    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept instead of being destroyed
    }
}

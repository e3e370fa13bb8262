package com.priritra.dfmeishi.module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.priritra.dfmeishi.bean.article.ArticleTagResult;

import java.util.List;

/**
 * Pages of the post list: one fragment per tag, titled with the tag's name. Both lists are the
 * caller's and are read live, so adding to them and calling notifyDataSetChanged adds tabs.
 */
public class ArticleFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<ArticleTagResult.DataBean> tags;

    public ArticleFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, List<ArticleTagResult.DataBean> tags) {
        super(fm);
        this.fragments = fragments;
        this.tags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tags == null || position >= tags.size()) {
            return "";
        }
        return tags.get(position).getName();
    }
}

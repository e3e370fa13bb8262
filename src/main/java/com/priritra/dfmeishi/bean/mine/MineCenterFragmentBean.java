/*
 * Pairs a user id with an Android support Fragment so both can be passed around as one object;
 * both fields are package-visible and can be replaced through the setters.
 */
package com.priritra.dfmeishi.bean.mine;

import android.support.v4.app.Fragment;

public class MineCenterFragmentBean {
    String userid;
    Fragment fragment;

    /**
     * Stores both references as given, with no null checks.
     */
    public MineCenterFragmentBean(String userid, Fragment fragment) {
        this.userid = userid;
        this.fragment = fragment;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}

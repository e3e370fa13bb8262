/*
 * Loads the restaurant's member list with one token-only post to RESTAURANT + "member_list" and
 * passes the MemberListBean to onMemberListLoaded. Any failure reaches showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MemberListBean;
import com.priritra.dfmeishi.mvp.view.MemberListView;

/**
 * The members of the user's restaurant.
 */
public class MemberListPresenter extends RequestPresenter<MemberListView> {

    public MemberListPresenter(MemberListView view) {
        super(view);
    }

    public void loadMembers() {
        post(MyRestaurantPresenter.RESTAURANT + "member_list", tokenParams(), MemberListBean.class,
                view::onMemberListLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}

package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MemberListBean;

/**
 * What MemberListPresenter hands back to its screen, MemberListActivity.
 */
public interface MemberListView extends BaseView {

    void showError(String errorMsg);

    void onMemberListLoaded(MemberListBean memberListBean);
}

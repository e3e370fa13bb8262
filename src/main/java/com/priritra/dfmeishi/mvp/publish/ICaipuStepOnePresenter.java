/*
 * Presenter for ICaipuStepOneView that loads list data for a category id.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICaipuStepOnePresenter extends MvpPresenter<ICaipuStepOneView> {
    void getRecyclerviewData(String categroyId);
}

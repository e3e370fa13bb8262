/*
 * Requests one page of contributed Caipu or case entries per call.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IContributeFragmentPresenter extends MvpPresenter<IContributeFragmentView> {
    void getCOntributeCaipuList(int page);

    void getContributeCaseList(int page);
}

/*
 * Presenter for the contribute screen that adds nothing to MvpBasePresenter, only binding it to
 * IContributeView and IContributePresenter.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.mvp.mine.IContributePresenter;
import com.priritra.dfmeishi.mvp.mine.IContributeView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class ContributePresenterImpl extends MvpBasePresenter<IContributeView>implements IContributePresenter {
}

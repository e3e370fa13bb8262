/*
 * Presenter for the rules page with no members of its own; it only binds MvpBasePresenter to the
 * rules view and presenter interfaces.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.mvp.mine.IDongmeibiUseRulePresenter;
import com.priritra.dfmeishi.mvp.mine.IDongmeibiUseRuleView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class DongmeibiUseRulePresenterImpl extends MvpBasePresenter<IDongmeibiUseRuleView>implements IDongmeibiUseRulePresenter {
}

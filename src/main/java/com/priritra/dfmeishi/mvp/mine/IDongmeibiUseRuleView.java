/*
 * Empty view contract that adds nothing beyond MvpView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpView;

public interface IDongmeibiUseRuleView extends MvpView {
}

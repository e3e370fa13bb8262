/*
 * Empty presenter for the About screen; all behavior comes from the generic base presenter.
 */
package com.priritra.dfmeishi.module.settings;

import com.priritra.dfmeishi.mvp.settings.IAboutPresenter;
import com.priritra.dfmeishi.mvp.settings.IAboutView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class AboutPresenterImpl extends MvpBasePresenter<IAboutView> implements IAboutPresenter{

}

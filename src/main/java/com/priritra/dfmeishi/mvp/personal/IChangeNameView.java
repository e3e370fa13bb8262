/*
 * View for IChangeNamePresenter whose only callback asks it to finish itself.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpView;

public interface IChangeNameView extends MvpView {
    void finishSelf();
}

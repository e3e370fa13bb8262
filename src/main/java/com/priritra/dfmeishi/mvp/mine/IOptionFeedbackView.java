/*
 * Its only callback, finishSelf, lets the presenter end the screen.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpView;

public interface IOptionFeedbackView extends MvpView{

    void finishSelf();
}

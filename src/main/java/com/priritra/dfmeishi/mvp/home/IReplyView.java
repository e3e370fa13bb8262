/*
 * View for a reply page that closes either with a result or without one.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpView;

public interface IReplyView extends MvpView {
    void closePageWithResult();

    void closePage();
}

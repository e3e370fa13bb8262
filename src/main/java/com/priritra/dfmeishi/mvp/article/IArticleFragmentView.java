/*
 * View for the article fragment, receiving raw string results from refresh and load-more, or an
 * error message.
 */
package com.priritra.dfmeishi.mvp.article;

import com.priritra.dfmeishi.support.MvpView;

public interface IArticleFragmentView extends MvpView {
    void refreshSuccess(String result);

    void loadmoreSuccess(String result);

    void showFailure(String error);
}

/*
 * View for the entrepreneur application, told of success through the raw result string.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpView;

public interface EntrepreneurApplyView extends MvpView {
    void loadSucess(String result);
}

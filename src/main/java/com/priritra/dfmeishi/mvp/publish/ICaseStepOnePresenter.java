/*
 * Presenter for ICaseStepOneView that loads case categories with a token and saves a
 * CaseAndCaipuDBClass record.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICaseStepOnePresenter extends MvpPresenter<ICaseStepOneView> {
    void getCaseCategory(String token);
    void saveData(CaseAndCaipuDBClass caseAndCaipuDBClass);
}

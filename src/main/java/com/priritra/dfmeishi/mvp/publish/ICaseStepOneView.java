/*
 * View for ICaseStepOnePresenter that receives the CaseCategory list and exposes a boolean check
 * state and its form fields, each returned as a String, including ids, area, type, name, address,
 * turnover, time and consume values.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.bean.publish.CaseCategory;
import com.priritra.dfmeishi.support.MvpView;

public interface ICaseStepOneView extends MvpView {
    boolean isCheck();

    void setCaseCategoryList(CaseCategory caseCategory);

    String getCategroyId();

    String getCaseArea();

    String getCaseType();

    String getAreaId();

    String getCaseName();

    String getCaseMeal();

    String getCaseAddress();

    String getCaseRestName();

    String getCaseTurnover();

    String getCaseTime();

    String getCaseConsume();
}

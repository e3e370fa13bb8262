/*
 * Unlike the other presenters here, it returns drafts directly to the caller as a list of
 * CaseAndCaipuDBClass.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.support.MvpPresenter;

import java.util.List;

public interface IDraftPresenter extends MvpPresenter<IDraftView> {
    List<CaseAndCaipuDBClass> getAllDraft();
}

/*
 * Presenter for the draft list that reads every stored case and caipu draft through DbManager
 * using the Context given at construction; it caches nothing, so each getAllDraft call reads
 * again.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;

import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.mvp.mine.IDraftPresenter;
import com.priritra.dfmeishi.mvp.mine.IDraftView;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.DbManager;

import java.util.List;

public class DraftPresenterImpl extends MvpBasePresenter<IDraftView> implements IDraftPresenter {
    private Context context;

    public DraftPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<CaseAndCaipuDBClass> getAllDraft() {
        List<CaseAndCaipuDBClass> data = DbManager.getAllCaipuOrCase(context);
        return data;
    }
}

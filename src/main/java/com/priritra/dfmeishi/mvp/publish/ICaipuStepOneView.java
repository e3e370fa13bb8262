/*
 * View for ICaipuStepOnePresenter that receives the CaipuCategory result for its list.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.support.MvpView;

public interface ICaipuStepOneView extends MvpView {
    void setRecyclerview(CaipuCategory caipuCategory);
}

/*
 * View for IPersonalPresenter whose only callback receives the fetched PersonData.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.bean.mine.personal.PersonData;
import com.priritra.dfmeishi.support.MvpView;

public interface IPersonalView extends MvpView {
    void setData(PersonData personData);
}

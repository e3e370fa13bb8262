/*
 * View that hands over its form fields, each as a String, and is told when the add has completed.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpView;

public interface IAddNewAddressView extends MvpView {
    String getAddress();

    String getLocationId();

    String getName();

    String getPhone();

    String getIsDefault();

    void addComplete();
}

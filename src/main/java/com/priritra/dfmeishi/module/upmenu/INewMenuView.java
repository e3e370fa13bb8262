package com.priritra.dfmeishi.module.upmenu;

import com.priritra.dfmeishi.bean.NewUpMenuBean;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.support.MvpView;

public interface INewMenuView extends MvpView {
    void setShujuDate(CaipuCategory source);

    /**
     * back holds the response body, or null when the upload fails. tag is the value
     * given to upnewImage.
     */
    void loadSucess(String back, String tag);

    void receiveCreateCaipu(NewUpMenuBean newUpMenuBean);

    void showPostSucess();
}

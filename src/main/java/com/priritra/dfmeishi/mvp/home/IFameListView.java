/*
 * View for the fame list. The limited results go to separate artiser and enterpriser lists, both
 * of the same bean type, and the paged results go to one fame list.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.Fame;
import com.priritra.dfmeishi.bean.home.FameListLimit;
import com.priritra.dfmeishi.support.MvpView;

import java.util.List;

public interface IFameListView extends MvpView {
    void setFameArtiserListView(List<FameListLimit.FameListLimitBean> artiserList);

    void setFameEnterpriserListView(List<FameListLimit.FameListLimitBean> enterpriserList);

    void setFameListView(List<Fame.FameBean> fameList);
}

/*
 * View contract: setmyreleaseListDate receives the parsed release list so the screen can show it.
 */
package com.priritra.dfmeishi.module.mine.myrelease;

import com.priritra.dfmeishi.bean.mine.MyRelecaseBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMyReleaseView extends MvpView {
    void setmyreleaseListDate(MyRelecaseBean myRelecaseBean);
}

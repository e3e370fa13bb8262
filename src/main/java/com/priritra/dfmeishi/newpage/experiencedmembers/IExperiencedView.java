package com.priritra.dfmeishi.newpage.experiencedmembers;

import com.priritra.dfmeishi.bean.mine.ExperiencedBean;
import com.priritra.dfmeishi.support.MvpView;

/**
 * @des 体验会员view接口
 */
public interface IExperiencedView extends MvpView {
    //体验信息
    void setExperienceddata(ExperiencedBean experienceddata);
}

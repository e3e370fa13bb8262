/*
 * View contract that receives the account cancellation result as a ZhuXiaoBean.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.bean.ZhuXiaoBean;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 注销账号
 */

public interface ICancellationeView extends MvpView {
    void setCancellationDate(ZhuXiaoBean zhuXiaoBean);
}

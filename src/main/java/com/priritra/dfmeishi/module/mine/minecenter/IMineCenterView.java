/*
 * Callbacks through which a view receives the user-centre data, with one setter per bean type. A
 * view may leave empty the setters for data it does not show, as MineCanYinQuanFragment does.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import com.priritra.dfmeishi.bean.CenterAnLiBean;
import com.priritra.dfmeishi.bean.CenterCaiPuBean;
import com.priritra.dfmeishi.bean.mine.MineCenterBean;
import com.priritra.dfmeishi.bean.mine.MineXInxiBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMineCenterView extends MvpView {

    public void setmincenterData(MineCenterBean mineCenterBean);

    public void setminexinxiData(MineXInxiBean mineXInxiBean);

    public void setminecaipuData(CenterCaiPuBean centerCaiPuBean);

    public void setmineanliData(CenterAnLiBean centerAnLiBean);
}

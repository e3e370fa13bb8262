/*
 * Requests that a user-centre screen can make of its presenter. Each request takes the user id,
 * and getxinxi also takes is_see_info.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMineCenterPresenter extends MvpPresenter<IMineCenterView> {

    public void getxinxi(String user_id, String is_see_info);

    public void gettiezi(String user_id);

    public void getcaipu(String user_id);

    public void getanli(String user_id);
}

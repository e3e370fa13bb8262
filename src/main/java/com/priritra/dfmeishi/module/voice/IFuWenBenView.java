/*
 * Callbacks that give the screen an upload reply as a string or as a success flag.
 */
package com.priritra.dfmeishi.module.voice;

import com.priritra.dfmeishi.support.MvpView;

public interface IFuWenBenView extends MvpView{
    public void loadSucess(String s);


    void uploadImageFinish(boolean result);
}

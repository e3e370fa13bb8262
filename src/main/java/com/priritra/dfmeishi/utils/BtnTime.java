/*
 * Debounces clicks with one timestamp shared by all callers.
 */
package com.priritra.dfmeishi.utils;

//按钮防抖动
public class BtnTime {
    private static final int MIN_CLICK_TIME = 1000;
    private static long lasClickTile;
    public static boolean isFastClick(){
        long nowTime=System.currentTimeMillis();//得到当前时间的毫秒数
        // True only if 1000 ms passed since the last call, e.g. calls at 0 and 600 ms give false;
        // rejected calls still reset the clock.
        boolean isClick=(nowTime - lasClickTile) >= MIN_CLICK_TIME;
        lasClickTile=nowTime;
        return isClick;
    }
}

/*
 * Holds the sentinel layout id -1 and rejects it with a RuntimeException before inflation.
 */
package com.priritra.dfmeishi.core;

class FireflyResource {
    public static final int INVALID_LAYOUT_ID=-1;


    public static final void checkLayoutId(int layoutId){
        if(layoutId==INVALID_LAYOUT_ID){
            throw new RuntimeException("LessFragment: No such a layout id");
        }
    }
}

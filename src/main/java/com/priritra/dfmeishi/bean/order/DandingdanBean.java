/*
 * Holds one msg string; with no setter or constructor, it stays null unless written by reflection.
 */
package com.priritra.dfmeishi.bean.order;

public class DandingdanBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds a single data string that stays null unless written by reflection, since nothing here sets
 * it.
 */
package com.priritra.dfmeishi.bean.pay;

public class AliResult {

    private String data;

    public String getData() {
        return data;
    }
}

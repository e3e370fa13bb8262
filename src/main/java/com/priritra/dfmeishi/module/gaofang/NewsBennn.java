package com.priritra.dfmeishi.module.gaofang;

/**
 * One row of the test list: the name shown.
 */
public class NewsBennn {

    private String name;

    public NewsBennn(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

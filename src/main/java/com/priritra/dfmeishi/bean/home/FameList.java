/*
 * Pairs a name with a list of Fame.FameBean; the list is stored and returned as the same
 * reference, so edits made through getFames change this object.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class FameList {

    private String name;
    private List<Fame.FameBean> fames;
    public FameList() {
        super();
    }
    public FameList(String name, List<Fame.FameBean> fames) {
        super();
        this.name = name;
        this.fames = fames;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public List<Fame.FameBean> getFames() {
        return fames;
    }
    public void setFames(List<Fame.FameBean> fames) {
        this.fames = fames;
    }
}

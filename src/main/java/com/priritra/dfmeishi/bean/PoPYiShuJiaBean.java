package com.priritra.dfmeishi.bean;

/**
 * One choice of the artist-rank filter popup: the label shown and the rank id sent with the list request
 * (empty = all artists).
 */
public class PoPYiShuJiaBean {
    private String name;
    private String id;

    public PoPYiShuJiaBean() {
    }

    public PoPYiShuJiaBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

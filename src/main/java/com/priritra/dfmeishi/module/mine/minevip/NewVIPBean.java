package com.priritra.dfmeishi.module.mine.minevip;

/** One membership offer in the VIP list: name, price text, product id and whether it is the selected row. */
public class NewVIPBean {

    private String name;
    private String price;
    private String id;
    private boolean slect;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }

    public NewVIPBean(String name, String price, String id, boolean slect) {
        this.name = name;
        this.price = price;
        this.id = id;
        this.slect = slect;
    }
}

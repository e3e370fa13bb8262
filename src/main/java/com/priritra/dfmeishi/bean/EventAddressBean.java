package com.priritra.dfmeishi.bean;

/**
 * EventBus event of the address picker: the index of the address chosen in the server's list.
 */
public class EventAddressBean {
    private int position;
    
    public EventAddressBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

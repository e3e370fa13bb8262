/*
 * Event object holding one boolean flag, set by the constructor and readable or changeable
 * afterwards.
 */
package com.priritra.dfmeishi.utils.eventbus;

public class ArtistDetailsEvent {


    private boolean isNext = false;

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public ArtistDetailsEvent(boolean next) {
        isNext = next;
    }
}

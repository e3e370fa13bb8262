/*
 * Carries one boolean, isNext, set at construction and changeable later through setNext.
 */
package com.priritra.dfmeishi.bean;

public class ArtistDetailsEvent {
    public boolean isNext;

    public ArtistDetailsEvent(boolean isNext) {
        this.isNext = isNext;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }
}

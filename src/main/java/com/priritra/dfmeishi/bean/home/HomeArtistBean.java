/*
 * Holds two strings, artistimg and artisttitle, set by the constructor and readable through
 * getters or toString.
 */
package com.priritra.dfmeishi.bean.home;

public class HomeArtistBean {
    /**
     * Package-private, so classes in this package can read and write them without the accessors.
     */
    String artistimg;
    String artisttitle;

    public HomeArtistBean(String artistimg, String artisttitle) {
        this.artistimg = artistimg;
        this.artisttitle = artisttitle;
    }

    public String getArtistimg() {
        return artistimg;
    }

    public void setArtistimg(String artistimg) {
        this.artistimg = artistimg;
    }

    public String getArtisttitle() {
        return artisttitle;
    }

    public void setArtisttitle(String artisttitle) {
        this.artisttitle = artisttitle;
    }

    @Override
    public String toString() {
        // For artistimg "a.png" and a null artisttitle this yields
        // HomeArtistBean{artistimg='a.png', artisttitle='null'}.
        return "HomeArtistBean{" +
                "artistimg='" + artistimg + '\'' +
                ", artisttitle='" + artisttitle + '\'' +
                '}';
    }
}

package com.priritra.dfmeishi.module.gaofang;

import java.util.List;

/**
 * Reply of the music chart request of the test list: the songs, each with its artist.
 */
public class SuperClass {

    private List<SongListBean> song_list;

    public List<SongListBean> getSong_list() {
        return song_list;
    }

    public static class SongListBean {

        private String artist_name;

        public String getArtist_name() {
            return artist_name;
        }
    }
}

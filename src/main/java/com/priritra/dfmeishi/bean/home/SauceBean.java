/*
 * The outer class holds no state; its nested DataBean carries two int flags, user_vip and isbuy,
 * and each reads 0 when absent.
 */
package com.priritra.dfmeishi.bean.home;

public class SauceBean {

    public static class DataBean {

        private int user_vip;
        private int isbuy;

        public int getUser_vip() {
            return user_vip;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public static class MagazineListBean {
        }
    }
}

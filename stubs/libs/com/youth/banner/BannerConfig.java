// Stand-in for Banner 1.x (youth5201314, not served): com.youth.banner.BannerConfig; only the constant the app uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}

// Stand-in for Banner (youth5201314, not served): com.youth.banner.listener.OnBannerListener. One listener for the
// 1.x and 2.x surfaces of the one Banner stand-in: a tap on a page reports the page's index in the list shown.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

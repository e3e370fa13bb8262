/*
 * Event object carrying two strings, an ads link and an image link, set by the constructor and
 * replaceable through setters; toString prints both quoted.
 */
package com.priritra.dfmeishi.utils.eventbus;

public class AdsEvent {
	
	
	String adsurl;
	String imgurl;
	public AdsEvent(String adsurl,String imgurl) {
		super();
		this.adsurl = adsurl;
		this.imgurl = imgurl;
	}
	public String getAdsurl() {
		return adsurl;
	}
	public void setAdsurl(String adsurl) {
		this.adsurl = adsurl;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	@Override
	public String toString() {
		return "AdsEvent{adsurl='" + adsurl + "', imgurl='" + imgurl + "'}";
	}
	
}

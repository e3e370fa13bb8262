/*
 * Event object wrapping a single string, set by the constructor, replaceable by its setter and
 * printed quoted by toString.
 */
package com.priritra.dfmeishi.utils.eventbus;

public class Caipueb {

	String urlbs;
	public Caipueb(String urlbs) {
		super();
		this.urlbs = urlbs;
	}
	public String getUrlbs() {
		return urlbs;
	}
	public void setUrlbs(String urlbs) {
		this.urlbs = urlbs;
	}
	@Override
	public String toString() {
		return "Caipueb{urlbs='" + urlbs + "'}";
	}

}

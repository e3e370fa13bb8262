/*
 * Contract for an activity hosting a SlidingMenu: set the view shown behind the content, reach the
 * menu, switch between content, primary and secondary menu, and toggle action bar sliding.
 */
package com.priritra.dfmeishi.widiget.slidemenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.priritra.dfmeishi.widiget.slidemenu.SlidingMenu;

public interface SlidingActivityBase {

	public void setBehindContentView(int layoutResID);

	public void setBehindContentView(View view);

	public void setBehindContentView(View view, ViewGroup.LayoutParams params);

	public SlidingMenu getSlidingMenu();

	public void toggle();

	public void showContent();

	public void showMenu();

	public void showSecondaryMenu();
	
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);

}

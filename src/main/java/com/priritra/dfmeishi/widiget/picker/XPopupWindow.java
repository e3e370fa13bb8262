/*
 * Inflates a layout into a focusable XAbstractPopupWindow, lets the caller fill it in, then shows
 * it anchored to a view of the Activity. Each inflater method builds the window, sets a
 * background, runs the optional CallbackListener, sets an animation style and calls showAtLocation
 * with a chosen gravity and offsets. The public view and pwindow fields are replaced on each call,
 * so the callback and dismiss always work on the latest popup. The inflater methods need the
 * Activity given to the constructor.
 */
package com.priritra.dfmeishi.widiget.picker;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.picker.XAbstractPopupWindow.DismissCallbackListener;

/**
 * option of inflaterLayout
 * -----------------------------------------
 * 0		bottom
 * 1		top-left
 * 2		top-right
 * 3		top-center
 * other	used as the gravity itself
 */

public class XPopupWindow {

    /**
     * Root of the most recently inflated layout; the callback runs after this is set, so it can
     * look up and fill child views here.
     */
    public View view;
    /**
     * Replaced on each inflate call, so dismiss only closes the latest popup.
     */
    public XAbstractPopupWindow pwindow;

    private Activity context;

    /**
     * Leaves context unset; the inflater methods need the Activity form.
     */
    public XPopupWindow() {

    }

    public XPopupWindow(Activity context) {
        this.context = context;
    }

    /* inflate popup -> callback -> popup show*/
    public void inflaterLayout(int layoutid, int viewId, CallbackListener callbackListener) {
        // Passes animation 0, so no animation style is applied, and option 0, so the popup sits at
        // the bottom.
        inflaterLayout(layoutid, viewId, 0, callbackListener);
    }

    /* inflate popup -> callback -> popup show*/
    public void inflaterLayout(int layoutid, int viewId, int animation, CallbackListener callbackListener) {
        // Zero offsets and no dismiss listener.
        inflaterLayout(layoutid, viewId, animation, 0, 0, 0, callbackListener, null);
    }

    public void inflaterLayout(int layoutid, int viewId, int animation, int option, int xoff, int yoff, CallbackListener callbackListener, DismissCallbackListener dismissCallbackListener) {
        // With a null parent the root's layout params are not applied; the window size comes from
        // the WRAP_CONTENT values below.
        view = context.getLayoutInflater().inflate(layoutid, null);
        pwindow = new XAbstractPopupWindow(view, //
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, dismissCallbackListener);

        pwindow.setFocusable(true);
        // A background drawable lets a focusable PopupWindow close on outside touches and the back
        // key.
        pwindow.setBackgroundDrawable(new BitmapDrawable());
        if (callbackListener != null) {
            // Runs before showing, so contents and window settings made here take effect on first
            // display.
            callbackListener.callback();
        }
        // Animation here
        pwindow.setAnimationStyle(animation);
        if (option == 0) {
            // For showAtLocation the anchor view only supplies the window; the position comes from
            // gravity and offsets.
            pwindow.showAtLocation((View) context.findViewById(viewId), Gravity.BOTTOM, xoff, yoff);
        } else if (option == 1) {//top-left
            pwindow.showAtLocation((View) context.findViewById(viewId), Gravity.TOP | Gravity.LEFT, xoff, yoff);
        } else if (option == 2) {//top-right
            pwindow.showAtLocation((View) context.findViewById(viewId), Gravity.TOP | Gravity.RIGHT, xoff, yoff);
        } else if (option == 3) {//top-center
            pwindow.showAtLocation((View) context.findViewById(viewId), Gravity.TOP | Gravity.CENTER_HORIZONTAL, xoff, yoff);
        } else {
            // Any value other than 0 to 3 is used as the gravity itself, for example
            // Gravity.CENTER (17) centres the popup.
            pwindow.showAtLocation((View) context.findViewById(viewId), option, xoff, yoff);
        }
    }

    /* popWindow
     * layoutId to view
     * viewId to Position
     * width,height to the popWindow */
    public void inflaterLayoutTop(int layoutId, int viewId, int width, int height, int yoff, CallbackListener callbackListener, DismissCallbackListener dismissCallbackListener) {
        // Caller sets width and height; x offset is fixed at 0 and only yoff moves the popup from
        // the top.
        view = context.getLayoutInflater().inflate(layoutId, null);
        pwindow = new XAbstractPopupWindow(view, //
                width, height, dismissCallbackListener);

        pwindow.setFocusable(true);// True will block the View under the popupWindow
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        if (callbackListener != null) {
            callbackListener.callback();
        }
        pwindow.setAnimationStyle(R.style.popup_menu_display_window);
        pwindow.showAtLocation((View) context.findViewById(viewId), Gravity.TOP, 0, yoff);
    }

    /* popWindow
     * layoutId to view
     * viewId to Position
     * width,height to the popWindow */
    public void inflaterLayoutBottom(int layoutId, int viewId, int width, int height, CallbackListener callbackListener, DismissCallbackListener dismissCallbackListener) {
        // Same as the full form with yoff 0, so the popup touches the bottom edge.
        inflaterLayoutBottom(layoutId, viewId, width, height, 0, callbackListener, dismissCallbackListener);
    }

    /* popWindow
     * layoutId to view
     * viewId to Position
     * width,height to the popWindow */
    public void inflaterLayoutBottom(int layoutId, int viewId, int width, int height, int yoff, CallbackListener callbackListener, DismissCallbackListener dismissCallbackListener) {
        view = context.getLayoutInflater().inflate(layoutId, null);
        pwindow = new XAbstractPopupWindow(view, //
                width, height, dismissCallbackListener);

        pwindow.setFocusable(true);
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        if (callbackListener != null) {
            callbackListener.callback();
        }
        pwindow.setAnimationStyle(R.style.popup_window_bottom_inout);
        // yoff is measured from the bottom edge under Gravity.BOTTOM.
        pwindow.showAtLocation((View) context.findViewById(viewId), Gravity.BOTTOM, 0, yoff);
    }


    /**
     * Does nothing before the first inflate call.
     */
    public void dismiss() {
        if (pwindow != null) {
            pwindow.dismiss();
        }
    }

    /*************************** Interface  *********************************************/
    public interface CallbackListener {
        /**
         * Takes no arguments; implementations reach the popup through the public view and pwindow
         * fields.
         */
        public void callback();
    }

}

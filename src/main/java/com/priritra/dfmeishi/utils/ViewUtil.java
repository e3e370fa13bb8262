package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * findViewById that returns the type the caller assigns to.
 */
public class ViewUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Looks in the fragment's view, so only from onViewCreated on.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Fragment fragment, int id) {
        return (T) fragment.getView().findViewById(id);
    }
}

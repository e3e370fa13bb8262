package com.priritra.dfmeishi.extra;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check for the older screens. needPermission calls the activity's public
 * grant(int requestCode) once every permission is held, or denied(int requestCode) when the user
 * refuses one; the request code is handed back unchanged so the screen knows which action asked.
 */
public class PermissUtil {

    private static final String TAG = "PermissUtil";
    private static final String FRAGMENT_TAG = "com.priritra.dfmeishi.extra.PermissUtil";

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack(activity, "grant", requestCode);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before runtime permissions a permission that is not held cannot be asked for.
            callBack(activity, "denied", requestCode);
            return;
        }
        // A headless fragment receives the system's answer, because the screens themselves do
        // not override onRequestPermissionsResult.
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putStringArray("permissions", missing.toArray(new String[0]));
        fragment.setArguments(args);
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG + requestCode).commitAllowingStateLoss();
    }

    static void callBack(Activity activity, String name, int requestCode) {
        try {
            Method method = activity.getClass().getMethod(name, int.class);
            method.invoke(activity, requestCode);
        } catch (NoSuchMethodException e) {
            Log.w(TAG, activity.getClass().getName() + " has no public " + name + "(int)");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class RequestFragment extends Fragment {

        private boolean asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                asked = savedInstanceState.getBoolean("asked", asked);
            }
            if (!asked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                asked = true;
                // Fragment request codes must fit in the low 16 bits.
                requestPermissions(getArguments().getStringArray("permissions"),
                        getArguments().getInt("requestCode") & 0xffff);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putBoolean("asked", asked);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            Activity activity = getActivity();
            int requestCode = getArguments().getInt("requestCode");
            if (activity != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                callBack(activity, allGranted ? "grant" : "denied", requestCode);
            }
        }
    }
}

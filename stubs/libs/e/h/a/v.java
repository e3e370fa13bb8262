// Stand-in for XXPermissions (getActivity, not served) under its obfuscated names: e.h.a.v = XXPermissions
// (i = with, d = permission, e = request, f = startPermissionActivity). Asks Android for the permissions through a
// headless fragment and reports granted and denied ones to the e_2 callback, as XXPermissions does.
package e.h.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class v {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private v(Activity activity) {
        this.activity = activity;
    }

    public static v i(Activity activity) {
        return new v(activity);
    }

    public v d(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void e(e_2 callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.b(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Opens the app's system settings page, where the user can grant what was denied for good. */
    public static void f(Context context, List<String> permissions) {
        // The permissions argument is ignored, and this always opens the app details page, unlike
        // XXPermissions, which picks a settings page to suit the permissions asked for.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isGranted(Context context, String permission) {
        // Every permission, special ones included, is checked through checkSelfPermission here,
        // unlike XXPermissions, which checks special permissions such as drawing over other apps
        // in their own way.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks Android once and hands the answer to the callback, then removes itself. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x2B1;
        List<String> all;
        e_2 callback;
        private boolean requested;

        @Override
        public void onResume() {
            super.onResume();
            if (requested || all == null) {
                return;
            }
            requested = true;
            requestPermissions(all.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : all) {
                int index = Arrays.asList(permissions).indexOf(permission);
                boolean ok = index >= 0 ? grantResults[index] == PackageManager.PERMISSION_GRANTED
                        : isGranted(getActivity(), permission);
                (ok ? granted : denied).add(permission);
            }
            e_2 cb = callback;
            callback = null;
            if (!granted.isEmpty()) {
                cb.b(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String permission : denied) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
                cb.a(denied, never);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

// Stand-in for XXPermissions (getActivity, not served) under its obfuscated names: e.h.a.e_2 = OnPermissionCallback
// (a = onDenied(permissions, never asked again), b = onGranted(permissions, all granted)).
package e.h.a;

import java.util.List;

public interface e_2 {
    void a(List<String> permissions, boolean never);

    void b(List<String> permissions, boolean all);
}

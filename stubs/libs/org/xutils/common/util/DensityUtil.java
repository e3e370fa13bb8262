// Stand-in for xUtils 3 (org.xutils): org.xutils.common.util.DensityUtil. The served one needs x.Ext.init(app), which
// the app never calls; this one reads the display density directly.
package org.xutils.common.util;

import android.content.res.Resources;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

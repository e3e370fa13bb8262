// Stand-in for JCore (jiguang, not served): cn.jiguang.api.utils.JCollectionAuth; the data-collection consent switch.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean isAuth) {
    }
}

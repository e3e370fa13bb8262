// Stand-in for BadgeView (AllenLiu, not served): com.allenliu.badgeview.BadgeFactory; makes a default red round badge.
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}

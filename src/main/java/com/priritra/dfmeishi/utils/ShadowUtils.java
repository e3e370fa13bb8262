/*
 * Decodes a drawable resource into a bitmap and returns it unchanged; no reversal or shadow is
 * applied.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ShadowUtils {

    public static Bitmap getReverseBitmapById(int resId, Context context) {
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
        return b;

    }
}

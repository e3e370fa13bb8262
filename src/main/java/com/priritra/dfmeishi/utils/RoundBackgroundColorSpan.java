/*
 * Draws an image span centred vertically on the text line rather than resting on the baseline, by
 * shifting the canvas to the computed top before drawing the drawable.
 */
package com.priritra.dfmeishi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class RoundBackgroundColorSpan extends ImageSpan {
    public RoundBackgroundColorSpan(Drawable b) {
        super(b);
    }

    public RoundBackgroundColorSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // The text centre is the midpoint of y + ascent and y + descent. For example, y 100,
        // ascent -40 and descent 10 give 85, and a drawable whose bounds bottom is 30 then gets
        // top 70.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        //图片与文字在竖直方向上居中对齐
        int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}

// Stand-in for Banner 2.x (youth5201314, not served): com.youth.banner.indicator.CircleIndicator, a row of dots
// with the current page's dot highlighted (the Banner stand-in also uses it for the 1.x built-in indicator).
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float space;
    private int count;
    private int current;

    public CircleIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 5 * density;
    }

    public void onPageChanged(int count, int current) {
        this.count = count;
        this.current = current;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * space);
        setMeasuredDimension(Math.max(width, 0), (int) (radius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(radius + i * (radius * 2 + space), radius, radius, paint);
        }
    }
}

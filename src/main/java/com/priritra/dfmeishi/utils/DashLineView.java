/*
 * Draws one dashed line along the top edge (horizontal) or left edge (vertical) of the view, using
 * the colour, dash length and gap read from layout attributes. The constructor reads the
 * attributes before configuring the paint, because the dash effect is built from the values just
 * read. The stroke thickness is set after layout to the view's measured height or width, so the
 * line's width follows the view's size.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.priritra.dfmeishi.R;

/**
 * 虚线
 *
 */


public class DashLineView extends View {
    public Context context;

    public int dashLength;
    public int gapLength;
    public Paint paint = new Paint();
    // 0 为水平方向，其他为垂直方向
    public int orientation = 0;
    public int lineColor;
    public Path path = new Path();    //创建path

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        setupPaint();
    }

    /**
     * dp转px
     */
    public int dpToPx(float dp) {
        // Scales by the screen density; for example 5dp at a density of 2 gives 10px, and the int
        // cast truncates any fraction toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    public final void setupPaint() {
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The intervals alternate drawn and empty lengths in pixels, so {10, 10} draws 10px of
        // line and then leaves 10px blank, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0));

        // Posted to the view's queue so it runs after measuring; if it ran directly in the
        // constructor, the measured size would still be zero.
        post(new Runnable() {
            @Override
            public void run() {
                if (orientation == 0) {
                    paint.setStrokeWidth(getMeasuredHeight());
                } else {
                    paint.setStrokeWidth(getMeasuredWidth());
                }
            }
        });
    }

    public final void readAttributes(AttributeSet attrs) {
        // Without attributes, orientation, colour and both lengths keep their field defaults of 0.
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        orientation = array.getInteger(R.styleable.DashLineView_dashOrientation, 0);
        lineColor = array.getInteger(R.styleable.DashLineView_dashLineColor, 0xFFFFFFFF);
        dashLength = array.getDimensionPixelOffset(R.styleable.DashLineView_dashLineLength, dpToPx(5));
        gapLength = array.getDimensionPixelOffset(R.styleable.DashLineView_dashGap, dpToPx(5));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.moveTo(0, 0);  //定位到起始位置
        if (orientation == 0) {
            path.lineTo(getWidth(), 0);
        } else {
            path.lineTo(0, getHeight());
        }
        // Until the posted runnable has run, the paint keeps its default stroke width of 0, which
        // Android draws as a one-pixel hairline.
        canvas.drawPath(path, paint);
    }
}

/*
 * Clips an ImageView's drawing to a circle. The circle path is rebuilt from the padded area on
 * every size change, and again in onDraw while it is empty; onDraw then clips the canvas, draws
 * the image and restores the canvas.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to the largest circle centred in its padded area.
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // CENTER_CROP fills the whole padded area so the circle shows no empty parts; a scaleType
        // set in XML is overridden, because this runs after the base constructor.
        if (getScaleType() != ScaleType.CENTER_CROP) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        // If the padding leaves no area, no circle is added and the path stays empty.
        if (width > 0 && height > 0) {
            // E.g. a 100 x 80 px view with 10 px padding on every side: the area is 80 x 60, the
            // centre is (50, 40) and the radius is 30.
            clipPath.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is empty before the first size change; it is rebuilt from the current size
        // here.
        if (clipPath.isEmpty()) {
            updatePath(getWidth(), getHeight());
        }
        // Restoring to the saved count undoes the clip, so it does not carry over to later drawing
        // on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

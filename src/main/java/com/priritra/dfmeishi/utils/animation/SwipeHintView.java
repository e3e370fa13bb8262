/*
 * Draws a hint string centred in the view with three triangles on each side that fade outward and
 * sway away from the text. When the view is attached, an AnimatorSet starts and keeps changing
 * leftArrowOffset and rightArrowOffset through their setters. Each setter calls invalidate, so
 * onDraw redraws the arrows at the new offset on every frame. Detaching the view cancels and drops
 * the set. hide fades the view out and then sets it to GONE.
 */
package com.priritra.dfmeishi.utils.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 带动画：
 *   ◀◀◀ 左右滑动查看更多会员类型 ▶▶▶
 */
public class SwipeHintView extends View {

    public static final int arrowColor = Color.parseColor("#C8922A");
    public static final int textColor = Color.parseColor("#999898");

    public Paint arrowPaint;
    public Paint textPaint;

    /**
     * Offsets are in pixels and are added to the x of every arrow on that side. The animator moves
     * the left offset between 0 and -5dp and the right offset between 0 and +5dp.
     */
    public float leftArrowOffset = 0f;
    public float rightArrowOffset = 0f;

    public String hintText = "左右滑动查看更多会员类型";

    private AnimatorSet arrowAnimatorSet;

    public SwipeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Multiplies by the display density, so 13dp at density 3 becomes 39px.
     */
    public final float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    public final void initPaints() {
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setColor(arrowColor);
        arrowPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(dpToPx(13));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new animator set, and detach cancels the old one, so a reattached
        // view does not run two sets at once.
        startArrowAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
        // 停止无限循环的箭头动画
        if (arrowAnimatorSet != null) {
            arrowAnimatorSet.cancel();
            arrowAnimatorSet = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float centerY = h / 2f;

        // 文字起始位置预计算（避免左右箭头打架）
        float textWidth = textPaint.measureText(hintText);
        float textCenterX = w / 2f;

        // The arrow nearest the text sits 8dp beyond each text edge. For example, with w=1080,
        // textWidth=300 and density 3, the left arrow is at 540-150-24=366 and the right arrow at
        // 714.
        float leftArrowCenterX = textCenterX - textWidth / 2 - dpToPx(8);
        float rightArrowCenterX = textCenterX + textWidth / 2 + dpToPx(8);

        float leftArrowSize = 19.8f;
        float rightArrowSize = 19.8f;

        // 绘制文字（自动垂直居中）
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent is positive, so subtracting their average centres the
        // glyph box on centerY. For example, ascent -36 and descent 10 give a baseline of
        // centerY+13.
        float baseline = centerY - (fm.ascent + fm.descent) / 2f; // 公式核心
        canvas.drawText(hintText, textCenterX, baseline, textPaint);

        // 绘制左箭头（带动画坐标偏移）
        for (int i = 0; i < 3; i++) {
            // Alpha is 255, 195 and 135 for i=0..2, so the outer arrows are fainter. Each step is
            // 19.2px, a raw pixel value that does not scale with density.
            float alpha = 255 - i * 60;
            arrowPaint.setAlpha((int) alpha);
            // The same offset goes to all three arrows, so each group moves as one.
            float x = leftArrowCenterX - i * 19.2f + leftArrowOffset;
            drawLeftArrow(canvas, x, centerY, leftArrowSize);
        }

        // 绘制右箭头（带动画坐标偏移）
        for (int i = 0; i < 3; i++) {
            float alpha = 255 - i * 60;
            arrowPaint.setAlpha((int) alpha);
            float x = rightArrowCenterX + i * 19.2f + rightArrowOffset;
            drawRightArrow(canvas, x, centerY, rightArrowSize);
        }

        // Leaves the shared paint fully opaque after the fading loops.
        arrowPaint.setAlpha(255);
    }

    public final void drawLeftArrow(Canvas canvas, float centerX, float centerY, float height) {
        // The triangle is as tall as height and 0.8×height wide, so 19.8 gives 19.8 by 15.84px.
        // Its tip points left from centerX.
        float arrowHalf = height * 0.5f;
        float arrowWidth = height * 0.4f;

        Path path = new Path();
        path.moveTo(centerX - arrowWidth, centerY);
        path.lineTo(centerX + arrowWidth, centerY - arrowHalf);
        path.lineTo(centerX + arrowWidth, centerY + arrowHalf);
        path.close();
        canvas.drawPath(path, arrowPaint);
    }

    /**
     * Mirror of drawLeftArrow with the tip at centerX+arrowWidth, pointing right.
     */
    public final void drawRightArrow(Canvas canvas, float centerX, float centerY, float height) {
        float arrowHalf = height * 0.5f;
        float arrowWidth = height * 0.4f;

        Path path = new Path();
        path.moveTo(centerX + arrowWidth, centerY);
        path.lineTo(centerX - arrowWidth, centerY - arrowHalf);
        path.lineTo(centerX - arrowWidth, centerY + arrowHalf);
        path.close();
        canvas.drawPath(path, arrowPaint);
    }

    // --------------------------
    //       核心动画逻辑
    // --------------------------
    public final void startArrowAnimation() {
        // 左箭头：向左移动 0 ~ -dpToPx(5)
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(
                this,
                "leftArrowOffset",
                0f, -dpToPx(5)
        );
        // Each pass takes 500ms. REVERSE with INFINITE plays it back and forth without end, so one
        // full sway takes 1s.
        leftAnim.setDuration(500);
        leftAnim.setRepeatCount(ValueAnimator.INFINITE);
        leftAnim.setRepeatMode(ValueAnimator.REVERSE);
        leftAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        // 右箭头：向右移动 0 ~ dpToPx(5)
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(
                this,
                "rightArrowOffset",
                0f, dpToPx(5)
        );
        rightAnim.setDuration(500);
        rightAnim.setRepeatCount(ValueAnimator.INFINITE);
        rightAnim.setRepeatMode(ValueAnimator.REVERSE);
        rightAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        // playTogether keeps both sides in phase. The set is stored so onDetachedFromWindow can
        // cancel it.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(leftAnim, rightAnim);
        set.start();
        arrowAnimatorSet = set;
    }

    // --------------------------
    //   Getter/Setter（必须！）
    // --------------------------
    public float getLeftArrowOffset() {
        return leftArrowOffset;
    }

    /**
     * ObjectAnimator finds this setter by reflection from the property name "leftArrowOffset", so
     * renaming either one breaks the animation. invalidate schedules the redraw for each frame.
     */
    public void setLeftArrowOffset(float offset) {
        this.leftArrowOffset = offset;
        invalidate();
    }

    public float getRightArrowOffset() {
        return rightArrowOffset;
    }

    public void setRightArrowOffset(float offset) {
        this.rightArrowOffset = offset;
        invalidate();
    }

    // 隐藏时执行渐出动画
    public void hide() {
        // GONE at the end of the 300ms fade removes the view from layout as well as from sight.
        animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> setVisibility(GONE))
                .start();
    }
}

/*
 * Stacks two full-size FrameLayouts: behind holds the menu and above holds the content, and
 * opening the menu only changes above's translationX. applyOffset is the one place that moves the
 * content and derives the menu's visibility and fade from that offset. smoothTo animates toward a
 * target offset, and settle then records the open state and fires the open or close listener only
 * when that state changed. Touch handling takes over horizontal drags (from the edge strip,
 * anywhere, or not at all, depending on touch mode), keeps the content between 0 and the open
 * offset, and on release snaps it to the nearer end.
 */
package com.priritra.dfmeishi.widiget.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the content: the content slides aside (by drag or showMenu) to reveal it.
 * Mode LEFT (0) puts the menu on the left, RIGHT (1) on the right.
 */
public class SlidingMenu extends FrameLayout {

    /**
     * LEFT and RIGHT are for setMode, the TOUCHMODE values for setTouchModeAbove, and the SLIDING
     * values for attachToActivity.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private static final int ANIMATION_MS = 250;

    /**
     * behind is added first, so it is drawn under above.
     */
    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of content left on screen when the menu is open; the menu width is the view width
     * minus this.
     */
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;
    /**
     * Changed only in settle, at the end of an animation, so during a drag it still holds the
     * state from before the drag.
     */
    private boolean menuShowing;
    private OnOpenedListener onOpenedListener;
    private OnClosedListener onClosedListener;

    private final int touchSlop;
    /**
     * The 48 dp edge strip where a drag may start in TOUCHMODE_MARGIN.
     */
    private final int marginWidth;
    private float downX;
    private float downY;
    /**
     * The content's translation at the press; a drag adds the finger's travel to it.
     */
    private float startOffset;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * The part of the content that stays visible while the menu is open.
     */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /**
     * How far the menu fades when closed, 0 (not at all) to 1 (fully).
     */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        // Re-applies the current offset so the new fade shows at once.
        applyOffset(above.getTranslationX());
    }

    public void setMenu(int layoutResId) {
        // Inflated with behind as the parent for layout params only; setMenu(View) then attaches
        // it.
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, behind, false));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
    }

    public void setContent(View content) {
        above.removeAllViews();
        above.addView(content);
    }

    /**
     * Moves the activity's window content (SLIDING_WINDOW) or its content view (SLIDING_CONTENT)
     * into this menu's content layer and puts the menu in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        // SLIDING_CONTENT moves only the content view under the action bar; SLIDING_WINDOW moves
        // the decor view's first child, which is the whole window layout.
        ViewGroup host = slideStyle == SLIDING_CONTENT
                ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        View content = host.getChildAt(0);
        if (content != null) {
            host.removeView(content);
            setContent(content);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        smoothTo(openOffset());
    }

    public void showContent() {
        smoothTo(0);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private int menuWidth() {
        // Before the first layout getWidth is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // e.g. a width of 1080 with a behindOffset of 200 gives a menu 880 px wide.
        return Math.max(0, width - behindOffset);
    }

    private float openOffset() {
        // In RIGHT mode the content moves left (a negative translation) to uncover a menu on the
        // right.
        return mode == RIGHT ? -menuWidth() : menuWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The menu is sized to the strip the content uncovers before the children are measured,
        // and gravity pins it to the side it opens from.
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        lp.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        lp.gravity = mode == RIGHT ? Gravity.END : Gravity.START;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout resets positions and may change the width, so the offset is re-applied, keeping
        // an open menu fully open at the new width.
        applyOffset(menuShowing ? openOffset() : 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = above.getTranslationX();
        if (shadow != null && shadowWidth > 0 && offset != 0) {
            // With a positive offset the content's left edge is at offset; with a negative one its
            // right edge is at width + offset. The shadow is drawn just outside that edge, over
            // the menu. E.g. width 1080 and offset -880 put the edge at 200, with the shadow from
            // 200 to 200 + shadowWidth.
            int edge = (int) (offset > 0 ? offset : getWidth() + offset);
            if (offset > 0) {
                shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            } else {
                shadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
            }
            shadow.draw(canvas);
        }
    }

    private void smoothTo(final float target) {
        // Cancelling lets a new target replace a running animation. A cancelled
        // ViewPropertyAnimator does not run its end action, so only the last animation reaches
        // settle.
        above.animate().cancel();
        above.animate().translationX(target).setDuration(ANIMATION_MS)
                .setUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                        // Applied on every frame, so the fade and visibility follow the moving
                        // content.
                        applyOffset(above.getTranslationX());
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        settle(target);
                    }
                }).start();
    }

    private void settle(float offset) {
        applyOffset(offset);
        // Any final offset other than 0 counts as open.
        boolean open = offset != 0;
        if (open != menuShowing) {
            menuShowing = open;
            if (open && onOpenedListener != null) {
                onOpenedListener.onOpened();
            } else if (!open && onClosedListener != null) {
                onClosedListener.onClosed();
            }
        }
    }

    private void applyOffset(float offset) {
        above.setTranslationX(offset);
        int width = menuWidth();
        // fraction runs from 0 (closed) to 1 (open); a zero menu width gives 0 instead of dividing
        // by zero. E.g. offset 440 of 880 gives 0.5, and with a fadeDegree of 0.4 the menu alpha
        // is 1 - 0.4 × 0.5 = 0.8.
        float fraction = width == 0 ? 0 : Math.abs(offset) / width;
        // The menu is hidden only when the content covers it completely.
        behind.setVisibility(fraction > 0 ? VISIBLE : INVISIBLE);
        behind.setAlpha(1f - fadeDegree * (1f - fraction));
        // Redraws so dispatchDraw moves the shadow along with the content.
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // TOUCHMODE_NONE blocks opening gestures only; an open menu can still be dragged or tapped
        // shut.
        if (touchModeAbove == TOUCHMODE_NONE && !menuShowing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = above.getTranslationX();
                // downX and startOffset are kept here because a drag taken over later in this
                // gesture reaches onTouchEvent without its ACTION_DOWN.
                dragging = false;
                // A tap on the visible strip of content closes an open menu.
                return menuShowing && isOnAbove(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The move must pass touch slop, be more horizontal than vertical, and be allowed
                // by canStartDrag; returning true hands the rest of the gesture to onTouchEvent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canStartDrag()) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isOnAbove(float x) {
        float offset = above.getTranslationX();
        // x lies on the content when it is right of the content's left edge (offset ≥ 0) or left
        // of its right edge (offset < 0).
        return offset >= 0 ? x >= offset : x <= getWidth() + offset;
    }

    private boolean canStartDrag() {
        if (menuShowing) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        // In margin mode a closed menu can only be dragged from the 48 dp strip on the side the
        // menu opens from.
        return mode == RIGHT ? downX >= getWidth() - marginWidth : downX <= marginWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN arrives here only when no child took the press; returning true
                // claims the rest of the gesture.
                if (touchModeAbove == TOUCHMODE_NONE && !menuShowing) {
                    return false;
                }
                downX = ev.getX();
                downY = ev.getY();
                startOffset = above.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && canStartDrag()) {
                    dragging = true;
                }
                if (dragging) {
                    float open = openOffset();
                    float offset = startOffset + ev.getX() - downX;
                    // The offset is clamped between 0 and the open offset, whatever its sign. E.g.
                    // with open = 880, a start of 0 and a finger travel of +1000 give 880; with
                    // open = -880, a travel of +50 from closed gives 0.
                    offset = open >= 0 ? Math.max(0, Math.min(open, offset)) : Math.min(0, Math.max(open, offset));
                    applyOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past halfway snaps open: 500 of 880 is more than 440, so the menu opens; 400
                    // would close it.
                    boolean open = Math.abs(above.getTranslationX()) > menuWidth() / 2f;
                    smoothTo(open ? openOffset() : 0);
                } else if (menuShowing) {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }
}

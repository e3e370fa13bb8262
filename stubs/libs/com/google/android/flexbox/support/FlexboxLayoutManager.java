// Stand-in for the support-library flexbox (com.google.android:flexbox 1.0.0, not served; the served 3.0.0 is for the
// AndroidX RecyclerView only): a FlexboxLayoutManager for the support RecyclerView, under its own package so both can
// be on the class path. Lays items out in rows that wrap (flexDirection ROW, flexWrap WRAP/NOWRAP), shares a row's
// leftover width by flexGrow, and stretches items to the row height (alignItems STRETCH) unless alignSelf says otherwise.
// The direction/wrap/align constants are the served library's (FlexDirection, FlexWrap, AlignItems, AlignSelf).
package com.google.android.flexbox.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which fills only the visible area and recycles, this one binds, measures and
 * places every adapter item on each layout pass. It scrolls by shifting those children, keeping
 * verticalOffset between 0 and contentHeight minus the view height. Rows always run left to right,
 * since flexDirection is stored but never read by the layout.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private static final int WRAP_NOWRAP = 0;
    private static final int ALIGN_FLEX_START = 0;
    private static final int ALIGN_FLEX_END = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int ALIGN_STRETCH = 4;
    private static final int ALIGN_SELF_AUTO = -1;

    private int flexDirection;
    private int flexWrap = 1;
    private int alignItems = ALIGN_STRETCH;
    private int verticalOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            contentHeight = 0;
            verticalOffset = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = outerWidth(child);
            // With NOWRAP every item joins one row and the row may run past width, because nothing
            // here shrinks items the way the library's flexShrink does.
            if (flexWrap != WRAP_NOWRAP && !line.isEmpty() && lineWidth + childWidth > width) {
                top += layoutLine(line, top, width);
                line.clear();
                lineWidth = 0;
            }
            line.add(child);
            lineWidth += childWidth;
        }
        top += layoutLine(line, top, width);
        contentHeight = top + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        verticalOffset = Math.min(verticalOffset, maxOffset);
        if (verticalOffset > 0) {
            offsetChildrenVertical(-verticalOffset);
        }
    }

    /** Lays out one row at the given top; returns the row's height. */
    private int layoutLine(List<View> line, int top, int width) {
        int used = 0;
        float totalGrow = 0;
        int lineHeight = 0;
        for (View child : line) {
            used += outerWidth(child);
            totalGrow += ((LayoutParams) child.getLayoutParams()).flexGrow;
            lineHeight = Math.max(lineHeight, outerHeight(child));
        }
        int leftover = Math.max(0, width - used);
        int left = getPaddingLeft();
        for (View child : line) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            int align = lp.alignSelf == ALIGN_SELF_AUTO ? alignItems : lp.alignSelf;
            int extra = totalGrow > 0 && lp.flexGrow > 0 ? (int) (leftover * lp.flexGrow / totalGrow) : 0;
            boolean stretch = align == ALIGN_STRETCH && lp.height != ViewGroup.LayoutParams.MATCH_PARENT
                    && childHeight < lineHeight - lp.topMargin - lp.bottomMargin;
            if (extra > 0 || stretch) {
                int w = child.getMeasuredWidth() + extra;
                int h = stretch ? lineHeight - lp.topMargin - lp.bottomMargin - (childHeight - child.getMeasuredHeight())
                        : child.getMeasuredHeight();
                child.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                childWidth = getDecoratedMeasuredWidth(child);
                childHeight = getDecoratedMeasuredHeight(child);
            }
            int childTop = top + lp.topMargin;
            int free = lineHeight - lp.topMargin - lp.bottomMargin - childHeight;
            // Only flex-end and center move an item down. Any other value, baseline included,
            // places the item at the row top as flex-start does, unlike the library, which aligns
            // baselines.
            if (align == ALIGN_FLEX_END) {
                childTop += free;
            } else if (align == ALIGN_CENTER) {
                childTop += free / 2;
            }
            int childLeft = left + lp.leftMargin;
            layoutDecorated(child, childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            left += childWidth + lp.leftMargin + lp.rightMargin;
        }
        return lineHeight;
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, verticalOffset + dy));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    /** Item layout parameters: flexGrow shares a row's leftover width, alignSelf overrides alignItems. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private float flexGrow;
        private int alignSelf = ALIGN_SELF_AUTO;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }

        public void setAlignSelf(int alignSelf) {
            this.alignSelf = alignSelf;
        }
    }
}

/*
 * Wraps the caller's adapter so each item view sits in a SwipeRow, a ViewGroup that lays the item
 * view out at full width and the action strip just past its right edge; opening a row only scrolls
 * it by the strip's width. The intercept and touch handlers note which row was pressed, turn a
 * horizontal drag past touch slop into a swipe that scrolls that row, and on release snap it open
 * or shut. The list remembers at most one open row and closes it when a press lands elsewhere. A
 * row's menu is made by the MySwipeMenuCreator when the row is first created, and a tap on an
 * action goes to the listener with the position that row shows now.
 */
package com.priritra.dfmeishi.widiget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * ListView whose rows slide left to reveal the actions built by a MySwipeMenuCreator; tapping an
 * action calls the OnMenuItemClickListener with the row position and the action index.
 */
public class MySwipeMenuListView extends ListView {

    private MySwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's scrollX at the press, so dragging an already open row continues from its open
     * position.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * The row under the last press; null when the press hit no position or a view that is not a
     * SwipeRow.
     */
    private SwipeRow touchedRow;
    private SwipeRow openRow;

    public MySwipeMenuListView(Context context) {
        this(context, null);
    }

    public MySwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(MySwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * The list sits in a row of the cart's list, so it is as tall as all its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes ListView measure every row and take their total height.
        // The shift is needed because the top two bits of a MeasureSpec hold its mode, which
        // leaves 30 bits for the size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The wrapping happens here, so the list holds the wrapper, not the adapter passed in.
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchedRow = rowAt((int) ev.getX(), (int) ev.getY());
                // Pressing a different row, or empty space, closes the open row at once; pressing
                // the open row keeps it open so it can be dragged shut.
                if (openRow != null && openRow != touchedRow) {
                    openRow.close();
                    openRow = null;
                }
                startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Otherwise ListView's own intercept runs, so vertical scrolling still works.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A mostly horizontal drag on a row that has a menu starts a swipe.
     */
    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // Only a measured menu width above 0 allows a swipe, so a row with no actions never
        // swipes.
        if (touchedRow != null && touchedRow.menuWidth() > 0 && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            if (getParent() != null) {
                // Stops ancestors, such as an outer scrolling list, from taking over the
                // horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            // The list itself had the gesture (no row consumed the press): stop its own scroll
            // or press handling before the row takes over.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // Without a swipe in progress, the list behaves as a normal ListView.
        if (!swiping || touchedRow == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A leftward drag (negative dx) raises scrollX and uncovers the menu; the result
                // is clamped to 0..menuWidth. E.g. from 0 with a 200 px menu, a drag of -120 gives
                // 120 and -300 gives 200.
                int x = startScroll - (int) (ev.getX() - downX);
                touchedRow.scrollTo(Math.max(0, Math.min(touchedRow.menuWidth(), x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                // More than half uncovered snaps the row open, e.g. 120 of 200 is past 100.
                if (touchedRow.getScrollX() > touchedRow.menuWidth() / 2) {
                    touchedRow.open();
                    openRow = touchedRow;
                } else {
                    touchedRow.close();
                }
                return true;
            default:
                return true;
        }
    }

    private SwipeRow rowAt(int x, int y) {
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index.
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    /**
     * position is the one the row was last bound to in getView; index counts the row's actions
     * from 0 at the left.
     */
    public interface OnMenuItemClickListener {
        /**
         * Return true to keep the row open.
         */
        boolean onMenuItemClick(int position, MySwipeMenu menu, int index);
    }

    /**
     * A row: the adapter's view, with the menu laid out just past its right edge.
     */
    private class SwipeRow extends ViewGroup {

        /**
         * The adapter's view, kept as child 0. getView always sets it before the row is returned,
         * which the row's onMeasure and onLayout rely on.
         */
        private View content;
        private final LinearLayout menuView;
        private final MySwipeMenu menu;
        /**
         * Rewritten on each getView, so a recycled row reports the item it shows now.
         */
        private int position;

        SwipeRow(Context context, MySwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<MySwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                // Each action gets its item's width and the row's full height.
                menuView.addView(createItemView(context, items.get(i), i),
                        new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        private View createItemView(Context context, MySwipeMenuItem item, final int index) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(item.getTitle());
            title.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            title.setBackground(item.getBackground());
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, or a listener that returns false, the row closes after the
                    // tap.
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        close();
                    }
                }
            });
            return title;
        }

        void setContent(View view) {
            // When the adapter hands back the same view (it reused convertView), it stays in
            // place; otherwise the old one is removed and the new one goes in at index 0, ahead of
            // the menu.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        int menuWidth() {
            // This is the measured width, so it is 0 until the row has been measured.
            return menuView.getMeasuredWidth();
        }

        void open() {
            scrollTo(menuWidth(), 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The content gets the full width and picks its own height; the menu is then measured
            // at that height and at its natural width, the sum of its item widths.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row's width leaves the menu out, so the menu stays off-screen until the row is
            // scrolled.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu starts at x = width, so it shows only while scrollX is above 0.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /**
     * Wraps the caller's adapter so that each of its views sits in a SwipeRow.
     */
    private class SwipeAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        SwipeAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // Passing the view types through lets ListView recycle rows only among items of the
            // same inner type.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        /**
         * Observers are registered on both this wrapper and the wrapped adapter, so the wrapped
         * adapter's notifyDataSetChanged reaches the list directly.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            // A recycled row is closed first so it doesn't appear open for another item. It keeps
            // its menu: the creator runs only when a new row is made, whatever item that row shows
            // later.
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                row.close();
                // The old content is passed as convertView so the wrapped adapter can reuse it.
                row.setContent(adapter.getView(position, row.content, row));
            } else {
                MySwipeMenu menu = new MySwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), menu);
                row.setContent(adapter.getView(position, null, row));
            }
            row.position = position;
            return row;
        }
    }
}

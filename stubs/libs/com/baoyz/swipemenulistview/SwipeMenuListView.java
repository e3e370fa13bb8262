// Stand-in for SwipeMenuListView (baoyz, not served): com.baoyz.swipemenulistview.SwipeMenuListView. A ListView whose
// rows slide left under a horizontal swipe to show the buttons the SwipeMenuCreator made; a tap on a button goes to
// the OnMenuItemClickListener (row position, menu, button index); returning false closes the row again.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * Swipes left only and lacks the library's extras such as setSwipeDirection, the swipe and
 * menu-state listeners and smoothOpenMenu.
 */
public class SwipeMenuListView extends ListView {

    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchState;
    private RowLayout mTouchView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_STATE_NONE;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View view = getChildAt(position - getFirstVisiblePosition());
                RowLayout target = view instanceof RowLayout ? (RowLayout) view : null;
                if (mTouchView != null && mTouchView.isOpen() && mTouchView != target) {
                    mTouchView.close();
                    mTouchView = null;
                    cancelSuper(ev);
                    return true;
                }
                mTouchView = target;
                if (mTouchView != null) {
                    mTouchView.startSwipe();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_STATE_NONE) {
                    if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_STATE_Y;
                    } else if (Math.abs(dx) > mTouchSlop && mTouchView != null && mTouchView.hasMenu()) {
                        mTouchState = TOUCH_STATE_X;
                        cancelSuper(ev);
                    }
                }
                if (mTouchState == TOUCH_STATE_X) {
                    mTouchView.swipe(dx);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_X && mTouchView != null) {
                    mTouchView.finishSwipe();
                    mTouchState = TOUCH_STATE_NONE;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void cancelSuper(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Wraps the app's adapter: every row becomes its content view over a right-aligned row of menu buttons. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                row.close();
                View content = mAdapter.getView(position, row.getContentView(), parent);
                row.setContentView(content);
            } else {
                row = new RowLayout(parent.getContext());
                row.setContentView(mAdapter.getView(position, null, parent));
            }
            row.setPosition(position);
            return row;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }

    /** One row: the menu buttons at the right edge, the content view on top of them, slid left to open. */
    private class RowLayout extends FrameLayout {
        private View mContentView;
        private LinearLayout mMenuView;
        private SwipeMenu mMenu;
        private int mPosition;
        private float mBaseOffset;

        RowLayout(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The menu is given no view type, so the creator makes the same buttons for every row;
            // the library sets each row's item view type on its SwipeMenu, so menus can differ by
            // type.
            mMenu = new SwipeMenu(context);
            if (mMenuCreator != null) {
                mMenuCreator.create(mMenu);
            }
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
                mMenuView.addView(createButton(context, mMenu.getMenuItems().get(i), i));
            }
            mMenuView.setVisibility(INVISIBLE);
            addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        private View createButton(Context context, SwipeMenuItem item, final int index) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            // Buttons show only the title; the library's buttons also show the item's icon.
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                    if (!keepOpen) {
                        close();
                    }
                }
            });
            return button;
        }

        View getContentView() {
            return mContentView;
        }

        void setContentView(View content) {
            if (content == mContentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = content;
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            ViewGroup.LayoutParams given = content.getLayoutParams();
            int height = given != null ? given.height : LayoutParams.WRAP_CONTENT;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        void setPosition(int position) {
            mPosition = position;
        }

        boolean hasMenu() {
            return !mMenu.getMenuItems().isEmpty();
        }

        boolean isOpen() {
            return mContentView != null && mContentView.getTranslationX() < 0;
        }

        void startSwipe() {
            mBaseOffset = mContentView == null ? 0 : mContentView.getTranslationX();
        }

        void swipe(float dx) {
            if (mContentView == null) {
                return;
            }
            float offset = Math.max(-mMenuView.getWidth(), Math.min(0, mBaseOffset + dx));
            mContentView.setTranslationX(offset);
            mMenuView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }

        void finishSwipe() {
            if (mContentView == null) {
                return;
            }
            // The row follows the finger with no animation and snaps open or shut on release by
            // this half-width rule alone; the library animates both moves with a scroller and also
            // opens on a fast fling.
            if (mContentView.getTranslationX() < -mMenuView.getWidth() / 2f) {
                mContentView.setTranslationX(-mMenuView.getWidth());
                mMenuView.setVisibility(VISIBLE);
            } else {
                close();
            }
        }

        void close() {
            if (mContentView != null) {
                mContentView.setTranslationX(0);
            }
            mMenuView.setVisibility(INVISIBLE);
        }
    }
}

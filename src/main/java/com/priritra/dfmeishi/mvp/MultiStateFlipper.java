/*
 * ViewFlipper that shows one of four page-entry load states by picking a child, using each state
 * constant directly as the index of the child to display.
 */
package com.priritra.dfmeishi.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Children must be laid out in state order: child 0 is loading, 1 is error, 2 is empty and 3 is
 * content. The data and error arguments passed to the show methods are not used.
 */
public class MultiStateFlipper<D, E> extends ViewFlipper
    implements PageEnterStateView<D, E> {

    public MultiStateFlipper(Context context) {
        super(context);
    }

    public MultiStateFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void showPageEnterLoading() {
        setDisplayedChild(STATE_LOADING);
    }

    @Override public void showPageEnterError(E e) {
        setDisplayedChild(STATE_LOAD_ERROR);
    }

    @Override public void showPageEnterSuccessEmpty() {
        setDisplayedChild(STATE_LOAD_SUCCESS_EMPTY);
    }

    @Override public void showPageEnterSuccessContent(D data) {
        setDisplayedChild(STATE_LOAD_SUCCESS_CONTENT);
    }

    /**
     * Maps the displayed child back to its state, so child 2 gives STATE_LOAD_SUCCESS_EMPTY. Any
     * index outside 0 to 3, such as 4, gives STATE_UNKNOWN (-1).
     */
    public int getCurrentMultiState() {
        switch (getDisplayedChild()){
            case PageEnterStateView.STATE_LOADING : return PageEnterStateView.STATE_LOADING;
            case PageEnterStateView.STATE_LOAD_ERROR : return PageEnterStateView.STATE_LOAD_ERROR;
            case PageEnterStateView.STATE_LOAD_SUCCESS_EMPTY : return PageEnterStateView.STATE_LOAD_SUCCESS_EMPTY;
            case PageEnterStateView.STATE_LOAD_SUCCESS_CONTENT : return PageEnterStateView.STATE_LOAD_SUCCESS_CONTENT;
            default: return PageEnterStateView.STATE_UNKNOWN;
        }
    }
}

/*
 * Bottom-anchored, full-width dialog for entering a comment. It keeps the owning Activity so it
 * can reach the input-method service later. It also keeps a listener that callers register to
 * receive the entered content and the replied-to uid.
 */
package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;

import com.priritra.dfmeishi.R;

//弹出框-对评论输入的弹框
public class CommentDialog extends Dialog {

    private Activity mActivity;
    HorizontalScrollView dialog_hsl;

    private AddEvaluateListener mAddEvaluateListener;


    public CommentDialog(Activity activity) {
        // The Activity is kept because showSoftInputFromWindow needs its system service.
        super(activity, R.style.ActionSheetDialogStyle);
        mActivity = activity;
        setContentView(R.layout.dialog_comment);

        this.dialog_hsl = (HorizontalScrollView) findViewById(R.id.dialog_hsl);
        // Window attributes are changed after setContentView so that the dialog sits at the bottom
        // and spans the screen width.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    public void showSoftInputFromWindow() {


        // The view must be focusable and focused before showSoftInput. SHOW_IMPLICIT is only a
        // request, so the keyboard may not appear.
        if (this.dialog_hsl != null) {
            this.dialog_hsl.setFocusable(true);
            this.dialog_hsl.setFocusableInTouchMode(true);
            this.dialog_hsl.requestFocus();
            InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(dialog_hsl, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnTypeListener(AddEvaluateListener addEvaluateListener) {
        this.mAddEvaluateListener = addEvaluateListener;
    }

    /**
     * Receives the typed text together with the uid of the user being replied to.
     */
    public interface AddEvaluateListener {
        void onInputAddEvaluate(String content,String replyUid);

    }


}

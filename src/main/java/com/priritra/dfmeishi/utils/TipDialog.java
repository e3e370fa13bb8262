/*
 * Builds a white dialog with rounded corners entirely in code: a centred title, text in a scroll
 * view of fixed height, and a row of equally weighted buttons. The listeners live in fields and
 * are read only when a button is clicked, so the setters may be called after construction.
 * adjustWindow rewrites the window attributes and needs the dialog's window to exist.
 */
package com.priritra.dfmeishi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

/**
 * Title, scrollable text and buttons. Type 1 shows the cancel and the confirm button, any other
 * type the confirm button only. A button closes the dialog and then calls its listener.
 */
public class TipDialog extends Dialog {

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Either listener may stay null; a click then only dismisses.
     */
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    public TipDialog(Context context, String title, String content, String cancelText, String confirmText, int type) {
        super(context, R.style.DialogTheme);
        // Base padding of 16 dp, halved for the bottom edge and for the content's vertical
        // padding.
        int pad = DimensUtil.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DimensUtil.dip2px(context, 8));
        root.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        ScrollView scrollView = new ScrollView(context);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(14);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        scrollView.addView(contentView);
        // The scroll area gets a fixed height, the smaller of 320 dp and half the screen height,
        // even when the text is short; e.g. if 320 dp comes to 960 px on a 1600 px high screen,
        // the area is min(960, 800) = 800 px.
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.min(DimensUtil.dip2px(context, 320), ScreenUtils.getScreenHeight(context) / 2)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Only type 1 adds cancel; with both buttons at weight 1 the row is split in halves,
        // otherwise confirm fills it alone.
        if (type == 1) {
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so a listener that opens
                    // another dialog or finishes the screen acts after this dialog is already
                    // closed.
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            // Zero width with weight 1 lets the weight, not the text length, decide the width.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The whole layout is fixed here; the shown code has no setter for title or content
        // afterwards.
        setContentView(root);
    }

    /**
     * Whether a touch outside or Back closes the dialog.
     */
    public void setOutsideCancelable(boolean cancelable) {
        // setCancelable governs Back and setCanceledOnTouchOutside governs the outside touch; both
        // get the same flag.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Makes the shown dialog 85% of the screen width, centred.
     */
    public void adjustWindow() {
        Window window = getWindow();
        // With no window there are no attributes to change.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 85% of the screen width, truncated; e.g. a 1080 px screen gives 918 px.
        params.width = (int) (DimensUtil.getScreenWidth(getContext()) * 0.85f);
        // The height follows the content, which the scroll area's fixed height keeps bounded.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}

/*
 * Builds a message dialog entirely in code, without a layout file. The chained setters only store
 * title, message, image, mode and listener in fields, and onCreate reads them once to build a
 * rounded white card of stacked views over a row of equal-width buttons. Because the views are
 * made from the fields only when the dialog is first created, values set afterwards do not appear.
 * The left button hands control to the listener when one is set and otherwise dismisses. The right
 * button, present only outside single mode, always just dismisses.
 */
package com.priritra.dfmeishi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

/**
 * Message dialog: optional title and image above the message, buttons below. In single mode one
 * button calls OnClickBottomListener.onNegtiveClick; otherwise a "取消" button calls it and a "确定"
 * button closes the dialog. Setters return the dialog for chaining; set them before show().
 */
public class CommonDialog extends Dialog {

    /**
     * Called by the left button instead of dismissing. When a listener is set, that button does
     * not close the dialog itself, so the implementation must call dismiss if it wants the dialog
     * gone.
     */
    public interface OnClickBottomListener {
        void onNegtiveClick();
    }

    private String title;
    private String message;
    /**
     * -1 means no image; any other value is passed to setImageResource as a resource id.
     */
    private int imageResId = -1;
    private boolean single;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    /**
     * Overload taking String that keeps the text for the dialog's own title view. It does not call
     * Dialog's setTitle, so the window title is left as it was.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the card leave it open, so the buttons are the way to close it.
        setCanceledOnTouchOutside(false);
        Context context = getContext();
        // 16 dp in pixels, for example 32 at density 2. Half of it (16 there) is the bottom
        // padding, the image's top margin and the message's vertical padding.
        int pad = DimensUtil.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DimensUtil.dip2px(context, 8));
        root.setBackground(background);
        root.setMinimumWidth(DimensUtil.dip2px(context, 260));

        // An empty or null title adds no view, so the card then starts with the image or the
        // message.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (imageResId != -1) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imageResId);
            int size = DimensUtil.dip2px(context, 48);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.topMargin = pad / 2;
            root.addView(imageView, lp);
        }
        // The message view is always added, even when no message was set.
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button negative = new Button(context);
        // In single mode this is the only button and reads 确定, but it still goes through the
        // listener just as 取消 does.
        negative.setText(single ? "确定" : "取消");
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                } else {
                    dismiss();
                }
            }
        });
        // Width 0 with weight 1 makes the buttons share the row equally: a single button fills it,
        // and two buttons take half each.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (!single) {
            Button positive = new Button(context);
            positive.setText("确定");
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}

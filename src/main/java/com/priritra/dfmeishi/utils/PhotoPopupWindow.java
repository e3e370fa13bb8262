/*
 * Builds its menu in code as a vertical stack of three full-width buttons on a white panel. The
 * popup spans the full width and wraps its height; the caller chooses where to show it. The album
 * and camera buttons do not close the menu themselves, so the caller's listeners must dismiss it
 * if it should close.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Bottom menu for picking a photo: album, camera and cancel. The album and camera buttons run the
 * caller's listeners; cancel closes the menu.
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Context context, View.OnClickListener albumListener, View.OnClickListener cameraListener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        Button album = new Button(context);
        album.setText("从相册选择");
        // A null listener leaves this button doing nothing when tapped.
        album.setOnClickListener(albumListener);
        root.addView(album, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button camera = new Button(context);
        camera.setText("拍照");
        camera.setOnClickListener(cameraListener);
        root.addView(camera, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the popup's own dismiss, called from inside the anonymous listener.
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup receive the back key, which closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android versions a PopupWindow without a background drawable ignores outside
        // touches and the back key. A transparent drawable enables both while keeping the white
        // panel's look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

/*
 * Creates a PopupWindow for the given content view and size and forwards its dismissal to an
 * optional callback, so the opener can react to the popup closing however it was closed.
 */
package com.priritra.dfmeishi.widiget.picker;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that tells its owner when it is dismissed (e.g. to remove a dimming layer).
 */
public class XAbstractPopupWindow extends PopupWindow {

    public XAbstractPopupWindow(View contentView, int width, int height,
                                final DismissCallbackListener dismissCallbackListener) {
        super(contentView, width, height);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // A null listener is allowed; dismissal then does nothing extra.
                if (dismissCallbackListener != null) {
                    dismissCallbackListener.dismissCallback();
                }
            }
        });
    }

    public interface DismissCallbackListener {
        void dismissCallback();
    }
}

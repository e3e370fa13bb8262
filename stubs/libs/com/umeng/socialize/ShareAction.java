// Stand-in for Umeng share (not served): com.umeng.socialize.ShareAction. open() shows the share board (a list of the
// display platforms) and reports the pick; share() cannot reach QQ/WeChat here (no client app, not signed in), so
// nothing is shared and the callback is told it failed, as the SDK reports a missing client.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener[] listenerList = new UMShareListener[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    /**
     * The contents are dropped in this stub, whereas the SDK uses them as the content for each
     * platform.
     */
    public ShareAction setContentList(ShareContent... contents) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        listenerList = listeners;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        // The board here is a plain list dialog of the display words, rather than the SDK's panel
        // of platform icons.
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA picked = displayList[which];
                        if (boardListener != null) {
                            SnsPlatform snsPlatform = new SnsPlatform();
                            snsPlatform.mPlatform = picked;
                            snsPlatform.mShowWord = picked.getShowWord();
                            snsPlatform.mKeyword = picked.name();
                            boardListener.onclick(snsPlatform, picked);
                        } else {
                            platform = picked;
                            callback = which < listenerList.length ? listenerList[which] : null;
                            share();
                        }
                    }
                })
                .show();
    }

    public void share() {
        if (callback == null || platform == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new Throwable("没有安装应用"));
    }
}

/*
 * Shows a bottom sheet that shares a web page to WeChat, either to a chat or to the timeline. The
 * constructor holds the image, title, link and description until a share button is pressed. Glide
 * then loads the image as a bitmap, BitmapUtils shrinks it, and WxShareUtils.shareWeb sends the
 * page with scene code 1 for chat or 2 for timeline. The dialog closes right after the load
 * starts, so the share itself runs later in Glide's callback.
 */
package com.priritra.dfmeishi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.priritra.dfmeishi.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ShareDialogUtils extends Dialog {
    /**
     * Kept for the Glide loads and the share call, both of which may run after the dialog has been
     * dismissed.
     */
    private Context context;
    private String img;
    private String title;
    private String url;
    private String body;

    public ShareDialogUtils(Context context, int themeResId, String img, String title, String url, String body) {
        super(context, themeResId);
        this.context = context;
        this.img = img;
        this.title = title;
        this.url = url;
        this.body = body;
    }

    private TextView share_wx_tv, share_wx_pyq_tv, finish_dialog_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        Window window = getWindow();
        // Bottom gravity and zero decor padding place the window flush against the screen's bottom
        // edge across its full width.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display display = window.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a 1920-pixel-tall display gives a 576-pixel-high window; the cast truncates
        // any fraction.
        layoutParams.height = (int) (display.getHeight() * 0.3);     //高度设置为屏幕的0.3
        layoutParams.width = display.getWidth() * 1;     //宽度设置为屏幕宽度
        window.setAttributes(layoutParams);
        initView();
    }

    private void initView() {
        share_wx_tv = findViewById(R.id.share_wx_tv);
        share_wx_pyq_tv = findViewById(R.id.share_wx_pyq_tv);
        finish_dialog_tv = findViewById(R.id.finish_dialog_tv);

        //shareWeb最后一个参数1表示分享给微信好友，2表示分享到朋友圈
        share_wx_pyq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(context)
                        .load(img)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            // Called only when the bitmap loads; if the load fails, nothing is
                            // shared.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                //该方法回调成功
                                Bitmap bb = BitmapUtils.createBitmapThumbnail(resource, false);
                                WxShareUtils.shareWeb(context, url, title, body, bb, 2);
                            }
                        });


                // Runs as soon as the load is queued, before the bitmap arrives; the share still
                // happens because the target refers to context and the share fields itself.
                ShareDialogUtils.this.dismiss();
            }
        });

        share_wx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(context)
                        .load(img)
                        .asBitmap()//必须
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                //该方法回调成功
                                Bitmap bb = BitmapUtils.createBitmapThumbnail(resource, false);
                                WxShareUtils.shareWeb(context, url, title, body, bb, 1);
                            }
                        });


                ShareDialogUtils.this.dismiss();
            }
        });
        finish_dialog_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialogUtils.this.dismiss();
            }
        });
    }

    /**
     * Re-encodes the image as JPEG at falling quality until it fits within maxkb kilobytes, then
     * decodes those bytes into a new bitmap.
     */
    private Bitmap compressBitmap(Bitmap image, long maxkb) {


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//（0-100）压缩文件


        // Size is counted in whole kilobytes by integer division, so 1500 bytes counts as 1. The
        // first pass repeats quality 100, and each later pass is 10 lower: 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > maxkb) {  //循环判断如果压缩后图片是否大于maxkb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        Log.d("XXX", bitmap.toString());
        return bitmap;
    }
}

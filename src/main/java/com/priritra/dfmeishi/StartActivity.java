/*
 * Shows a splash layout with a transparent status bar and starts loading a welcome image into it.
 * All within onCreate, it then immediately starts WelcomeActivity and finishes itself.
 */
package com.priritra.dfmeishi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class StartActivity extends AppCompatActivity {

    private ImageView image_welcome;
    private String imageurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
         image_welcome = (ImageView) findViewById(R.id.image_welcome);
        setTranslucentStatus(true);
        getAdvertising();
        // Finishing in onCreate removes this screen from the back stack at once, so Back from
        // WelcomeActivity does not return here.
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }





    /**
     * Reads "name" from the "sp_demo" preferences. An empty or absent value loads the bundled
     * welcome drawable; otherwise the stored string, such as a URL, is Glide's source.
     * DiskCacheStrategy.SOURCE caches the original data rather than resized copies.
     */
    public void getAdvertising(){
        //获取过渡页图片
        SharedPreferences sp_get = getSharedPreferences("sp_demo", MODE_PRIVATE);
        String getName = sp_get.getString("name", "");
        imageurl = sp_get.getString("imageurl", "");
        if (getName.equals("")){
            Glide.with(this).load(R.drawable.welcome).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_welcome);
        }else {
            Glide.with(this).load(getName).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_welcome);
        }
    }

    /**
     * On Lollipop and above, the layout flags let content draw under the status bar, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to apply. KitKat gets only
     * the translucent flag, and older versions are left unchanged. Passing true also requests dark
     * status-bar icons.
     */
    protected void setTranslucentStatus(boolean on) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


}

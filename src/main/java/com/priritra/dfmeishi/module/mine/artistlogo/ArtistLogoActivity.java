/*
 * Shows five artist-level images and highlights the one that matches the "isyishujia" intent
 * extra. It also lays the page out under a transparent status bar and offers a dial shortcut.
 * onCreate binds the views first, then picks the image to highlight, then makes the window draw
 * behind the status bar and pads the header container by the status bar height so the bar does not
 * cover it. A tap on the back area finishes the activity, and a tap on any of the first four level
 * images opens the dialer.
 */
package com.priritra.dfmeishi.module.mine.artistlogo;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;

public class ArtistLogoActivity extends AppCompatActivity {


    /**
     * Filled by ArtistLogoActivity_ViewBinding when ButterKnife.bind runs in onCreate; every view
     * field below must exist in activity_artist_logo or binding throws.
     */
    @BindView(R.id.back_icon)
    RelativeLayout backIcon;
    @BindView(R.id.magazine_homeback)
    TextView magazineHomeback;
    @BindView(R.id.header_name_title)
    TextView headerNameTitle;
    @BindView(R.id.newpost_fl)
    FrameLayout newpostFl;
    @BindView(R.id.yishujia_one_pic)
    ImageView yishujiaOnePic;
    @BindView(R.id.yishujia_two_pic)
    ImageView yishujiaTwoPic;
    @BindView(R.id.yishujia_three_pic)
    ImageView yishujiaThreePic;
    @BindView(R.id.yishujia_four_pic)
    ImageView yishujiaFourPic;
    @BindView(R.id.yishujia_five_pic)
    ImageView yishujiaFivePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_logo);
        ButterKnife.bind(this);

        // The extra is compared as text from "1" to "5", and only the matching image gets its
        // highlighted drawable. Any other value leaves all five images as the layout defines them.
        String type = getIntent().getStringExtra("isyishujia");
        if (type.equals("1")) {
            //一级艺术家
            yishujiaOnePic.setImageDrawable(getResources().getDrawable(R.mipmap.pic_vone_dianliang));
        } else if (type.equals("2")) {
            //二级艺术家
            yishujiaTwoPic.setImageDrawable(getResources().getDrawable(R.mipmap.pic_vtwo_dianliang));
        } else if (type.equals("3")) {
            //三级艺术家
            yishujiaThreePic.setImageDrawable(getResources().getDrawable(R.mipmap.pic_vthree_dianliang));
        } else if (type.equals("4")) {
            //四级艺术家
            yishujiaFourPic.setImageDrawable(getResources().getDrawable(R.mipmap.pic_vfour_dianliang));
        } else if (type.equals("5")) {
            // 五级艺术家
            yishujiaFivePic.setImageDrawable(getResources().getDrawable(R.mipmap.pic_vfive_dianliang));
        }

        // This call and the padding on the next line belong together: the window's layout now
        // extends under the status bar, so newpostFl is pushed down by the bar's height, for
        // example 72 px on a 24 dp bar at 3x density.
        setTranslucentStatus(true);
        newpostFl.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the id is not found (0), it
     * returns 0 and the padding then has no effect.
     */
    protected int getStatusBarHeight() {
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resourceId > 0 ? this.getResources().getDimensionPixelSize(resourceId) : 0;
        return height;
    }

    /**
     * On API 21 and later, it drops the translucent flag and instead requests a stable fullscreen
     * layout with a transparent status bar that the window draws itself. The `on` argument only
     * decides whether the light-status-bar flag is added. On API 19 and 20 it falls back to the
     * translucent flag, and below 19 nothing changes.
     */
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window win = getWindow();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.clearFlags(bits);
            if (on) {
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            win.addFlags(Integer.MIN_VALUE);
            // A transparent colour lets the page's own header show through where the bar is drawn.
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Only the back area and the first four level images are listed here. The fifth image has no
     * click handler.
     */
    @OnClick({R.id.back_icon, R.id.yishujia_one_pic, R.id.yishujia_two_pic, R.id.yishujia_three_pic, R.id.yishujia_four_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.yishujia_one_pic:
                callPhone();
                break;
            case R.id.yishujia_two_pic:
                callPhone();
                break;
            case R.id.yishujia_three_pic:
                callPhone();
                break;
            case R.id.yishujia_four_pic:
                callPhone();
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with a fixed number filled in and needs no call permission. The
     * user still has to press call.
     */
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "5550100");
        intent.setData(data);
        startActivity(intent);
    }

}

/*
 * Shows the magazine member screen. After inflating activity_magazine_member and binding
 * headportraitImg with ButterKnife, it loads one fixed remote image into that circular view
 * through ImageUtil, with R.mipmap.default_potrait as the fallback. The screen holds no other
 * state and no other logic.
 */
package com.priritra.dfmeishi.newpage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.widiget.CircleImageView;

/**
 * 杂志会员
 */
public class MagazineMemberActivity extends AppCompatActivity {


    @BindView(R.id.headportrait_img)
    CircleImageView headportraitImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_member);
        // Must run after setContentView, because binding looks the image view up in the inflated
        // layout; headportraitImg is null before this call.
        ButterKnife.bind(this);
        ImageUtil.loadCircleImageView(this, "https://img-blog.csdn.net/20171102194732334?watermark/2/"
                + "text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvcXFfMzk0OTM3Nzc=/font/5a6L5L2T/fontsize/400/fill/"
                + "I0JBQkFCMA==/dissolve/70/gravity/SouthEast", headportraitImg,R.mipmap.default_potrait);
    }
}

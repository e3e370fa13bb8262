/*
 * Shows the magazine centre screen. It inflates activity_magazinecenter, finds headportrait_img by
 * hand instead of through ButterKnife, and loads the same fixed remote image into it with the
 * default_potrait fallback. It has no other state or behaviour.
 */
package com.priritra.dfmeishi.newpage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.widiget.CircleImageView;

/**
 * 杂志中心
 */
public class MagazinecenterActivity extends AppCompatActivity {
    CircleImageView headportrait_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazinecenter);
        // The cast assumes R.id.headportrait_img in this layout is a CircleImageView, or it throws
        // ClassCastException.
        headportrait_img = (CircleImageView) findViewById(R.id.headportrait_img);
        ImageUtil.loadCircleImageView(this, "https://img-blog.csdn.net/20171102194732334?watermark/2/"
                + "text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvcXFfMzk0OTM3Nzc=/font/5a6L5L2T/fontsize/400/fill/"
                + "I0JBQkFCMA==/dissolve/70/gravity/SouthEast", headportrait_img,R.mipmap.default_potrait);
    }
}

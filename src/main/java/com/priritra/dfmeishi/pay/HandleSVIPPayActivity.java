/*
 * Screen for choosing an Alipay or WeChat payment for SVIP. ButterKnife binds its click handler
 * after the layout is set.
 */
package com.priritra.dfmeishi.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;

public class HandleSVIPPayActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_svippay);
        ButterKnife.bind(this);

    }


    /**
     * One handler serves both payment options and the back button. Each case body is empty, so
     * these clicks do nothing yet.
     */
    @OnClick({R.id.rb_ali, R.id.rb_wach, R.id.ivbtn_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rb_ali:

                break;
            case R.id.rb_wach:

                break;
            case R.id.ivbtn_back:
                break;
        }
    }


}

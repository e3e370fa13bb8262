/*
 * Shows a fixed page from its layout with the action bar hidden, and closes itself when the
 * on-screen back area is tapped or the back key is pressed.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.BaseActivity;

public class Home_caigongchengcheng extends BaseActivity{
    private LinearLayout back_left;//返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_caigongchengcheng);

        back_left = (LinearLayout) findViewById(R.id.back_left);
        back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity here and returns false, which reports the event as
        // not consumed; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Reads the JPush extra string from the launching Intent, logs it, parses it into a TuiSongBean
 * with Gson and logs the type.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;

public class TestActivity extends AppCompatActivity {
String extra;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
         // The Intent must carry extras, since a null bundle throws here. The extra must also be
         // JSON, since a null or empty string gives a null bean and getType then throws.
         extra = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("meishoudao",""+extra);
        TuiSongBean tuiSongBean = new Gson().fromJson(extra, TuiSongBean.class);
        String type = tuiSongBean.getType();
        tuiSongBean.getId();
        Log.d("AIYA", type+"");
    }
}

/*
 * Activity that only inflates the activity_buju layout when created; it holds no state and handles
 * no input.
 */
package com.priritra.dfmeishi.module;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.priritra.dfmeishi.R;

public class BujuActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buju);
    }
}

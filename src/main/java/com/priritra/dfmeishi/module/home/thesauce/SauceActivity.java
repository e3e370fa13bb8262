/*
 * Screen that only inflates its layout, with no logic of its own.
 */
package com.priritra.dfmeishi.module.home.thesauce;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.priritra.dfmeishi.R;

public class SauceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sauce);
    }
}

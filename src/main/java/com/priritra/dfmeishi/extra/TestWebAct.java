/*
 * Shows the act_text layout, setting the content view before the base onCreate runs.
 */
package com.priritra.dfmeishi.extra;

import android.os.Bundle;

import com.priritra.dfmeishi.R;

public class TestWebAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_text);
        super.onCreate(savedInstanceState);

    }
}

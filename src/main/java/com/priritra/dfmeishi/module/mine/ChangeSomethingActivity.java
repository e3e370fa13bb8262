/*
 * Lets the user edit one text value and hands it back to the screen that launched it. onCreate
 * reads the header title from the "title" extra and makes the status bar transparent, with content
 * drawn beneath it. initViews then binds the header and field, wires the three buttons to onClick
 * and opens the soft keyboard shortly after. Saving returns the trimmed text as the "data" extra;
 * closing returns nothing.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.SystemUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

public class ChangeSomethingActivity extends Activity implements View.OnClickListener {

    private FrameLayout heard_fl;
    private ImageView close, deleteAll;
    private TextView save;
    private EditText et;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);

        // Must be read before initViews, which shows it in the header.
        title = getIntent().getStringExtra("title");

        /*
        沉浸式状态栏
         */
        setTranslucentStatus(true);

        initViews();
    }

    private void initViews() {
        heard_fl = (FrameLayout) ViewUtil.findById(this, R.id.heard_fl);
        // The status bar is drawn over the content (see setTranslucentStatus), so the header is
        // pushed down by its height to keep its controls out from under it.
        heard_fl.setPadding(0,getStatusBarHeight(),0,0);
        close = (ImageView) ViewUtil.findById(this, R.id.iv_common_title_left);
        ((TextView) ViewUtil.findById(this, R.id.tv_common_title_content)).setText(title);
        save = (TextView) ViewUtil.findById(this, R.id.tv_common_title_right);
        et = (EditText) ViewUtil.findById(this, R.id.et_activity_change_name);
        deleteAll = (ImageView) ViewUtil.findById(this, R.id.iv_activity_delete_all);

        close.setOnClickListener(this);
        save.setOnClickListener(this);
        deleteAll.setOnClickListener(this);

        // Deferred by 200 ms so the keyboard is requested after onCreate has returned rather than
        // while the layout is still being set up.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.popSoftKeyboard(et);
            }
        }, 200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_title_left:
                finish();
                break;

            case R.id.tv_common_title_right:
                Intent intent = getIntent();

                // Whitespace-only input counts as empty: "  Tom " comes back as "Tom", while "   "
                // finishes without setting any result or "data" extra.
                if (!TextUtils.isEmpty(et.getText().toString().trim())){
                    intent.putExtra("data",et.getText().toString().trim());
                    // The launching intent is reused as the result carrier, so its own extras such
                    // as "title" go back alongside "data".
                    setResult(0,intent);
                }
                finish();
                break;

            case R.id.iv_activity_delete_all:
                et.setText("");
                break;
        }
    }
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status bar dimension by name; if the lookup yields 0, the
        // height stays 0 and no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    protected void setTranslucentStatus(boolean on) {
        // On Lollipop and later the window draws its own transparent status bar and the layout
        // flags let content extend under it; on KitKat the older translucent flag gives the same
        // overlap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // on adds the light status bar flag, which asks for dark status bar icons over a light
            // header; off keeps only the layout flags.
            if (on) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
                // setStatusBarColor only takes effect with this flag set and the translucent flag
                // cleared, which is why both steps come before the color.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

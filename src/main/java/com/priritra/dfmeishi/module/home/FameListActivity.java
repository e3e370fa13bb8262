/*
 * Hall screen whose two radio tabs switch a ViewFlipper between its first and second child.
 * initView builds the title bar with a back icon and a back label, then wires the RadioGroup.
 * Because the listener is set before btnArtist is checked, that check runs onCheckedChanged and
 * shows the first page. Only the back icon closes the screen.
 */
package com.priritra.dfmeishi.module.home;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 名人堂主界面
 */
public class FameListActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private ImageView ivLeft;
    private TextView tvTitle;
    private RadioGroup groupMenu;
    private ViewFlipper vPages;
    private RadioButton btnArtist;
    private RadioButton btnEnterpriser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fame_list);
        initView();
    }

    private void initView() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(R.string.home_backhome);
        // The cast needs tvLeft's parent to be a RelativeLayout; a negative margin of 10 dp pulls
        // the label toward the back icon.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLeft.getLayoutParams();
        layoutParams.leftMargin = DimensUtil.dip2px(this, -10);
        tvLeft.setLayoutParams(layoutParams);
        tvLeft.setTextColor(getResources().getColor(R.color.colorRed));
        // The label size is given in dp instead of sp, so it does not follow the user's font
        // scale.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.home_fame);
        getSupportFragmentManager();
        groupMenu = (RadioGroup) ViewUtil.findById(this, R.id.btn_group);
        groupMenu.setOnCheckedChangeListener(this);
        vPages = (ViewFlipper) ViewUtil.findById(this, R.id.fame_pages);
        btnArtist = (RadioButton) ViewUtil.findById(this, R.id.btn_artister);
        btnEnterpriser = (RadioButton) ViewUtil.findById(this, R.id.btn_enterprier);
        // The listener is already registered, so this call runs onCheckedChanged and displays
        // child 0.
        btnArtist.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Ids other than the two tab buttons are ignored and the current page stays.
        switch (i) {
            case R.id.btn_artister:
                vPages.setDisplayedChild(0);
                break;
            case R.id.btn_enterprier:
                vPages.setDisplayedChild(1);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The back label has no click listener; only the icon finishes the activity.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}

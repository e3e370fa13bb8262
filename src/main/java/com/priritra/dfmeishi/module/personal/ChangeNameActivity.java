/*
 * Screen for editing the user's display name, with an edit box, a clear button, a close icon and a
 * save action. Save hands the trimmed text and the token read from shared preferences to the
 * presenter. The presenter validates the name, sends the change and calls finishSelf once the
 * server accepts it.
 */
package com.priritra.dfmeishi.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.personal.IChangeNamePresenter;
import com.priritra.dfmeishi.mvp.personal.IChangeNameView;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SystemUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

public class ChangeNameActivity extends FireflyMvpActivity<IChangeNamePresenter> implements View.OnClickListener, IChangeNameView {

    private ImageView close;
    private TextView save;
    private ImageView deleteAll;
    private EditText et;
    private String token;
    private FrameLayout heard_fl;

    @Override
    protected IChangeNamePresenter createPresenter() {
        return new ChangeNamePresenterImpl(this);
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        initViews();
    }

    private void initViews() {
        // Read while the views are set up, so the token present when the screen opens is the one
        // save sends.
        token = SPUtil.getString(this, "token", "");
        heard_fl = (FrameLayout) ViewUtil.findById(this, R.id.heard_fl);
        // With a translucent status bar the content draws underneath it, so the header is padded
        // down by the status bar height to keep the title clear.
        setTranslucentStatus(true);
        heard_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        close = (ImageView) ViewUtil.findById(this, R.id.iv_common_title_left);
        save = (TextView) ViewUtil.findById(this, R.id.tv_common_title_right);
        et = (EditText) ViewUtil.findById(this, R.id.et_activity_change_name);
        deleteAll = (ImageView) ViewUtil.findById(this, R.id.iv_activity_delete_all);
        close.setOnClickListener(this);
        save.setOnClickListener(this);
        deleteAll.setOnClickListener(this);
        // The keyboard request waits 200 ms so it runs after onCreate has finished setting up the
        // screen.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.popSoftKeyboard(et);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // Compares view references rather than ids; clicks from any other view do nothing.
        if (v == close) {
            finish();
        } else if (v == save) {
            presenter.changeName(token,et.getText().toString().trim());
        }else if(v == deleteAll){
            // Clearing only empties the box; nothing is sent until save is tapped.
            et.setText("");
        }
    }
}

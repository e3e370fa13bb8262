/*
 * Second step of a password reset: it collects a new password twice and passes it to the
 * presenter, along with the username and verification code from the launching Intent. Two text
 * watchers each keep a non-empty flag for their field, and the save button turns red only while
 * both flags are set. Clicks on the back and save buttons go to the presenter. The presenter gets
 * this activity as its view and reports messages back through showTips.
 */
package com.priritra.dfmeishi.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.ResetPassTwoPresenter;
import com.priritra.dfmeishi.mvp.login.ResetPassTwoView;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

public class ReSetPassTwoActivity extends FireflyMvpActivity<ResetPassTwoPresenter> implements ResetPassTwoView, View.OnClickListener {

    private ImageButton ib_back;
    private EditText edit_password;
    private EditText edit_repassword;
    private Button btn_saveAndLogin;
    /**
     * Both are read from the launching Intent's extras in initView. getStringExtra yields null
     * when an extra is absent, and that null is passed on to the presenter as is.
     */
    private String username;
    private String verfyCode;
    /**
     * Each flag is true while its field holds at least one character, with spaces counted and
     * nothing trimmed. Together the two flags decide the save button's background.
     */
    private boolean ispsw = false;
    private boolean istwopsd = false;
    private FrameLayout head_fl;

    @Override
    protected ResetPassTwoPresenter createPresenter() {
        return new ResetPassTwoPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpasstwo);
        initView();
        initViewListener();
    }

    private void initView() {

        head_fl = (FrameLayout) ViewUtil.findById(this, R.id.head_fl);
        this.setTranslucentStatus(true);
        // Top padding equal to the status bar height keeps the header below the translucent status
        // bar.
        head_fl.setPadding(0, this.getStatusBarHeight(), 0, 0);
        ib_back = (ImageButton) ViewUtil.findById(this, R.id.ib_back);
        edit_password = (EditText) ViewUtil.findById(this, R.id.edit_password);
        edit_repassword = (EditText) ViewUtil.findById(this, R.id.edit_repassword);
        btn_saveAndLogin = (Button) ViewUtil.findById(this, R.id.btn_saveAndLogin);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        verfyCode = intent.getStringExtra("verfyCode");
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is recomputed from the field's whole current text on every change, so
                // deleting the last character sets it back to false. Example: password "a" with an
                // empty confirmation gives true & false, so the grey drawable is applied.
                if (s.length() != 0) {
                    ispsw = true;
                } else {
                    ispsw = false;
                }
                if (ispsw & istwopsd) {
                    btn_saveAndLogin.setBackgroundResource(R.drawable.forget_red_btn_drawable);
                } else {
                    btn_saveAndLogin.setBackgroundResource(R.drawable.forget_btn_drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_repassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    istwopsd = true;
                } else {
                    istwopsd = false;
                }
                // This is the same rule as the first watcher, run after the confirmation field
                // changes, so whichever field is edited last sets the button's look.
                if (ispsw & istwopsd) {
                    btn_saveAndLogin.setBackgroundResource(R.drawable.forget_red_btn_drawable);
                } else {
                    btn_saveAndLogin.setBackgroundResource(R.drawable.forget_btn_drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initViewListener() {
        ib_back.setOnClickListener(this);
        btn_saveAndLogin.setOnClickListener(this);

    }

    @Override
    public void showSaveAndLoginClickble() {
    }

    @Override
    public void showSaveAndLoginUnClickble() {
    }

    @Override
    public void showTips(String tip) {
        Tip.showTip(this, tip);
    }

    @Override
    public void onClick(View view) {
        // The background only changes the look, so the save click reaches the presenter even when
        // either field is empty. Both passwords are trimmed of surrounding whitespace before they
        // are passed on.
        switch (view.getId()) {
            case R.id.btn_saveAndLogin:
                presenter.saveAndLogin(username, verfyCode, edit_password.getText().toString().trim(), edit_repassword.getText().toString().trim());
                break;
            case R.id.ib_back:
                presenter.closeResetPassTwo();
                break;
        }
    }
}

/*
 * Handles account cancellation. initView wires two taps: one opens the cancellation agreement in
 * WebActivity with type 2, and the other sends presenter.cancelAccount only while the agreement
 * checkbox is ticked. onCancelResult clears locally stored values and closes the screen on code 1;
 * any other code shows the server message.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CancelBean;
import com.priritra.dfmeishi.ui.agreement.WebActivity;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CancellationPresenter;
import com.priritra.dfmeishi.mvp.view.CancellationView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class CancellationActivity extends BaseActivity<CancellationPresenter> implements CancellationView, View.OnClickListener {

    public TextView agreementText,cancelText;
    public CheckBox agreeCheckBox;

    @Override
    public void onCancelResult(CancelBean result) {
        // A null result produces no feedback at all.
        if (result != null) {
            // Code 1 is the only success value. Stored values are cleared before the toast and
            // finish.
            if (result.getCode() == 1) {
                SpUtils.getInstance().clear();
                SpUtils.getInstance().clear();
                SpUtils.getInstance().clear();
                SpUtils.getInstance().clear();
                getContext();
                ToastUtils2.show(this,"注销成功");
                finish();
            } else {
                ToastUtils2.show(this,result.getMsg());
            }
        }
    }

    @Override
    public void showMessage(String s) {
        ToastUtils2.show(this,s);
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    @Override
    public void getNewsData() {

    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        agreementText = findViewById(R.id.tv_agreement);
        agreeCheckBox = findViewById(R.id.cancel_checkBox);
        cancelText = findViewById(R.id.tv_input);
        agreementText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement: //注销协议
                Bundle bundle = new Bundle();
                bundle.putString("title","注销协议");
                bundle.putInt("type",2);
                Navigator.Companion.startActivity(context,WebActivity.class,false,bundle);
                break;
            case R.id.tv_input: // 注销确定
                // An unticked checkbox blocks the request and only shows a hint.
                if (agreeCheckBox.isChecked()) {
                    presenter.cancelAccount();
                } else {
                    ToastUtils2.show(this,"您需要同意注销协议");
                }
                break;
        }
    }

    @Override
    public CancellationPresenter createPresenter() {
        return new CancellationPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_cancellation,null);
    }
}

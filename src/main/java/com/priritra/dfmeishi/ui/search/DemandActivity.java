/*
 * Collects a free-text request and an optional phone number, checks them when submit is clicked,
 * and hands both to the presenter. The presenter's answer comes back through onDemandSubmitted,
 * which either closes the screen or shows the server's message.
 */
package com.priritra.dfmeishi.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.DemandPresenter;
import com.priritra.dfmeishi.mvp.view.DemandView;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.AppUtils;

public class DemandActivity extends BaseActivity<DemandPresenter> implements DemandView {

    public EditText contentEdit;
    public EditText phoneEdit;
    public TextView submitButton;

    @Override
    public void getNewsData() {
        // The listener reads the fields assigned in initView, so those views must be bound before
        // this method runs.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty content stops the submit with a toast. Content is sent untrimmed, so
                // whitespace-only text passes this check.
                if(TextUtils.isEmpty(contentEdit.getText().toString())){
                    ToastUtils2.show(DemandActivity.this,"内容不能为空");
                    return;
                }
                // The phone number is optional, and only a non-empty value is validated. It is
                // validated after trimming, and the trimmed text is what gets submitted.
                if(!TextUtils.isEmpty(phoneEdit.getText().toString())){
                    if(!AppUtils.isPhone(phoneEdit.getText().toString().trim())){
                        ToastUtils2.show(DemandActivity.this,"手机号码不正确,请核对！");
                        return;
                    }
                }
                presenter.submitDemand(contentEdit.getText().toString(),phoneEdit.getText().toString().trim());
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this,msg);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        contentEdit = findViewById(R.id.demand_content);
        phoneEdit = findViewById(R.id.demand_phone);
        submitButton = findViewById(R.id.demand_Submit);

    }

    @Override
    public DemandPresenter createPresenter() {
        return new DemandPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_demand, null);
    }

    @Override
    public void onDemandSubmitted(AlipayBean bean) {
        // A null bean is ignored silently. Code 1 counts as success: it shows a confirmation toast
        // and closes the screen. Any other code shows the bean's message and keeps the input for
        // another try.
        if(bean!=null){
            if(bean.getCode()==1){
                ToastUtils2.show(this,"我们已收到您的需求，客服会及时跟进！");
                finish();
            }else {
                ToastUtils2.show(this,bean.getMsg());
            }
        }
    }
}

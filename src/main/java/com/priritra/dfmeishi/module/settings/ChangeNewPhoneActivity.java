/*
 * A screen for entering a replacement phone number (type 1) or email address (type 2), chosen by
 * an intent extra read before initViews configures the icon, hint, input type and tip text.
 * Tapping the right title view runs getNext, which rejects empty input or the current value, asks
 * the presenter to check the new one and shows a progress dialog. The presenter answers through
 * refreshByPhone or refreshByEmail with the raw JSON response. Depending on its code, the callback
 * opens SafeCertificationActivity, reports a taken value, sends the user to LoginActivity or shows
 * a failure.
 */
package com.priritra.dfmeishi.module.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.mvp.settings.IChangeNewPhonePresenter;
import com.priritra.dfmeishi.mvp.settings.IChangeNewPhoneView;
import com.priritra.dfmeishi.utils.MD5Utils;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNewPhoneActivity extends FireflyMvpActivity<IChangeNewPhonePresenter> implements IChangeNewPhoneView,View.OnClickListener{

    private TextView tvTitle,tvRight,tvTips;
    private ImageView ivBack,ivType;
    private EditText etNum;

    //类型1,手机2,邮箱
    private int type;
    /**
     * Current values come from the intent and are compared with the input; new values are stored
     * once a request is sent, so the callbacks can pass them on.
     */
    private String phoneNum,newPhone;
    private String emailAddress,newMail;
    /**
     * Not cancellable, so it stays up until a refresh callback dismisses it.
     */
    private ProgressDialog dialog;

    @Override
    protected IChangeNewPhonePresenter createPresenter() {
        return new ChangeNewPhonePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_new_phone);

        // Defaults to 0 when the extra is missing; then no branch in initViews or getNext runs,
        // and the next button does nothing.
        type=getIntent().getIntExtra("type",0);
        initViews();
    }

    private void initViews()
    {
        tvTitle=ViewUtil.findById(this,R.id.tv_common_title_content);
        tvRight=ViewUtil.findById(this,R.id.tv_common_title_right);
        ivBack=ViewUtil.findById(this,R.id.iv_common_title_left);
        ivType=ViewUtil.findById(this,R.id.iv_activity_change_new_type);
        tvTips=ViewUtil.findById(this,R.id.tv_change_new_tips);
        etNum=ViewUtil.findById(this,R.id.et_activity_change_new_password);
        // The phone tip adds a second line from change_phone_title; the email tip passes an empty
        // string in that slot.
        if (type==1)
        {
            phoneNum=getIntent().getStringExtra("phone");
            ivType.setImageResource(R.mipmap.home_mobile);
            tvTitle.setText("更换手机号码");
            etNum.setHint("您的手机号");
            etNum.setInputType(InputType.TYPE_CLASS_PHONE);
            tvTips.setText(getString(R.string.safe_certification_tips1,"手机号码","手机号码","手机号码",phoneNum,"\n"+getString(R.string.change_phone_title)));
        }else if (type==2)
        {
            emailAddress=getIntent().getStringExtra("email");
            ivType.setImageResource(R.mipmap.email_address);
            tvTitle.setText("更换邮箱地址");
            etNum.setHint("您的邮箱地址");
            etNum.setInputType(InputType.TYPE_CLASS_TEXT);
            tvTips.setText(getString(R.string.safe_certification_tips1,"邮箱地址","邮箱地址","邮箱地址", emailAddress,""));
        }
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("正在加载数据...");
        dialog.setTitle("提示");
    }

    @Override
    public void onClick(View v)
    {
        // Compares view instances, since this listener is set only on ivBack and tvRight.
        if (v==ivBack)
        {
            finish();
        }else if (v==tvRight)
        {
            getNext();
        }
    }

    private void getNext()
    {
        // Trimmed, so input of spaces alone counts as empty.
        String num=etNum.getText().toString().trim();

        Intent intent=new Intent(this,SafeCertificationActivity.class);
        if (type==1)
        {
            if (TextUtils.isEmpty(num))
            {
                Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            if (num.equals(phoneNum))
            {
                Toast.makeText(this,"手机号码不能与之前相同",Toast.LENGTH_SHORT).show();
                return;
            }
            // The digest of a fixed prefix followed by the number is sent along with the number.
            String token = MD5Utils.parseStrToMd5L32("sign_salt_placeholder_" + num);
            presenter.getCurrentPhone(num,token);
            // Saved because the callback receives only the server message and needs the number for
            // the next screen.
            newPhone=num;
            dialog.show();
        }else if (type==2)
        {
            if (TextUtils.isEmpty(num))
            {
                Toast.makeText(this,"邮箱地址不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            // A case-sensitive comparison, so the same address in different letter case passes.
            if (num.equals(emailAddress))
            {
                Toast.makeText(this,"邮箱地址不能与之前相同",Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.getCurrentMail(num);
            newMail=num;
            dialog.show();
        }
    }

    @Override
    public void refreshByPhone(String message) {

        dialog.dismiss();

        dialog.dismiss();
        try {

            JSONObject object=new JSONObject(message);
            // getInt throws JSONException if code is missing or not numeric, which leads to the
            // catch below.
            int code=object.getInt("code");

            if (code==1)
            {
                Intent intent=new Intent(this,SafeCertificationActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("phone",newPhone);
                startActivity(intent);
            }else if(code== -2)
            {
                Toast.makeText(this,"该手机号码已被注册，请重新输入",Toast.LENGTH_SHORT).show();
            }else if(message.contains("need token")) {
                Tip.showTip(ChangeNewPhoneActivity.this, "请先登录");
                startActivity(new Intent(ChangeNewPhoneActivity.this, LoginActivity.class));
                // Finishing after starting login removes this screen from the back stack.
                finish();
            } else {
                Toast.makeText(this,"发送验证码失败",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A response that is not valid JSON gets a generic failure toast; the dialog is
            // already dismissed by then.
            e.printStackTrace();
            Toast.makeText(this,"请求失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void refreshByEmail(String message)
    {
        dialog.dismiss();

        try {

            JSONObject object=new JSONObject(message);
            int code=object.getInt("code");

            if (code==1)
            {
                Intent intent=new Intent(this,SafeCertificationActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("mail",newMail);
                startActivity(intent);
            }else if(code== -2)
            {
                Toast.makeText(this,"该邮箱已被注册，请重新输入",Toast.LENGTH_SHORT).show();
            }else if(message.contains("need token")) {
                Tip.showTip(ChangeNewPhoneActivity.this, "请先登录");
                startActivity(new Intent(ChangeNewPhoneActivity.this, LoginActivity.class));
                finish();
            } else {
                Toast.makeText(this,"发送验证码失败",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this,"请求失败",Toast.LENGTH_SHORT).show();
        }

    }

}

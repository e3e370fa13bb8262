/*
 * Screen for binding a phone number or an email address to the current user, chosen by the integer
 * "type" intent extra (1 phone, 2 email). On open it asks the presenter whether the account has a
 * password, and the later reply sets hasPwd in showHasPwdResult. Asking for a code checks the
 * input, disables the code button, starts a Handler countdown and then has the presenter send the
 * request; the next-step action submits the entered address and code. Server replies return
 * through the show*Result callbacks, and a successful bind passes the saved address and hasPwd to
 * SettingLoginPwdActivity and closes this screen.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.accountsafe.AddPhoneResult;
import com.priritra.dfmeishi.bean.accountsafe.HasPwdResult;
import com.priritra.dfmeishi.bean.accountsafe.SendCodeResult;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.settings.IChangePhonePresenter;
import com.priritra.dfmeishi.mvp.settings.IChangePhoneView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.DES3;
import com.priritra.dfmeishi.utils.MD5Utils;
import com.priritra.dfmeishi.utils.StringUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号码
 */

public class ChangePhoneActivity extends FireflyMvpActivity<IChangePhonePresenter> implements IChangePhoneView,View.OnClickListener {
    /**
     * Seconds already spent in the resend countdown. It starts at 1 and goes back to 1 when the
     * countdown ends, so each new countdown shows 59 first.
     */
    int count = 1;
    private ImageView iv_type;
    private EditText et_phoneNum, et_identify;
    private Button tv_identify_time;
    private TextView tv_nextStep,tv_change_phone_title,tv_tips;
    /**
     * Runs the code-button countdown on the main thread: message 1 is one tick per second and
     * message 2 restores the button. Trace: the first tick has count 1, shows "再次发送59" and moves
     * count to 2. The tick with count 60 shows "再次发送0" and schedules message 2 one second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (tv_identify_time != null) {
                        tv_identify_time.setText("再次发送" + (60 - count));
                        // Keeps ticking while time remains; once remaining reaches 0 it hands off
                        // to message 2 instead of scheduling another tick.
                        if (60 - count > 0) {
                            count++;
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            handler.sendEmptyMessageDelayed(2,1000);
                        }
                    }
                    break;
                case 2:
                    if (tv_identify_time!=null){
                        // Reset happens before the button is enabled again, so the next click
                        // starts cleanly from 59.
                        count = 1;
                        tv_identify_time.setText("获取验证码");
                        tv_identify_time.setEnabled(true);
                    }
                break;
            }
        }
    };
    /**
     * Filled from the server's success reply, not from the input field, and then passed to the
     * password screen.
     */
    private String phoneNum, email;
    private boolean ishasPwd;
    /**
     * Values of the "type" extra. Any other value, including 0 when the extra is missing, leaves
     * the screen unconfigured, and the next-step and code buttons then do nothing.
     */
    private static final int PHONE=1;
    private static final int EMAIL=2;
    private int type;
    private FrameLayout head_fl;
    private ImageView iv_back;

    @Override
    protected IChangePhonePresenter createPresenter() {
        return new ChangePhonePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Read before initViews because it picks the title, hint, icon and input type.
        type = getIntent().getIntExtra("type",0);
        initViews();
        //加密当前时间戳
        long longTime = System.currentTimeMillis();
        // The current time is formatted by TimeUtil and then DES3-encoded with KEY_APP_SECURITY.
        String time = TimeUtil.stampToDate(longTime);
        try {
            encode = DES3.encode(time, KEY_APP_SECURITY);
            encode = encode.replaceAll(" ", "");
            encode = encode.replaceAll(" ", "");
            // '+' becomes the "#jia#" marker before URL-encoding, so the result carries the marker
            // instead of an escaped plus.
            encode = encode.replaceAll("[+]", "#jia#");
            encode = URLEncoder.encode(encode, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // The password check is asynchronous, so hasPwd stays false until showHasPwdResult
        // receives a usable reply.
        presenter.checkHasPwd();
        head_fl = ViewUtil.findById(this, R.id.head_fl);
        setTranslucentStatus(true);
        // The header is padded by the status bar height so that, with a translucent status bar,
        // the title bar sits below it.
        head_fl.setPadding(0,getStatusBarHeight(),0,0);
        tv_change_phone_title = ViewUtil.findById(this, R.id.tv_common_title_content);
        iv_back = ViewUtil.findById(this,R.id.iv_common_title_left);
        // The right-hand title text acts as the next-step button.
        tv_nextStep = ViewUtil.findById(this, R.id.tv_common_title_right);
        tv_nextStep.setText("下一步");
        et_phoneNum = ViewUtil.findById(this, R.id.et_activity_change_phone);
        et_identify = ViewUtil.findById(this, R.id.et_activity_change_phone_identify);
        tv_identify_time = ViewUtil.findById(this, R.id.tv_activity_change_phone_time);
        iv_type=ViewUtil.findById(this,R.id.iv_activity_change_type);
        tv_tips=ViewUtil.findById(this,R.id.tv_change_phone_tips);
        //事件监听
        tv_nextStep.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_identify_time.setOnClickListener(this);
        // One EditText serves both modes. Only its hint, input type, title, icon and tips change.
        if (type==PHONE){
            tv_tips.setText(getString(R.string.safe_certification_tips3));
            tv_change_phone_title.setText("添加手机号码");
            iv_type.setImageResource(R.mipmap.home_mobile);
            et_phoneNum.setHint("请输入手机号码");
            et_phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);

        }else if (type==EMAIL){
            tv_tips.setText(getString(R.string.change_email_title));
            tv_change_phone_title.setText("添加邮箱地址");
            iv_type.setImageResource(R.mipmap.email_address);
            et_phoneNum.setHint("请输入邮箱地址");
            et_phoneNum.setInputType(InputType.TYPE_CLASS_TEXT);

        }

    }

    @Override
    public void onClick(View v) {
        // Back counts as skipping the binding. It shows a reminder of where to bind later and
        // closes the screen.
        if (v==iv_back){
            if (type==PHONE){
                Toast.makeText(this, "你已选择跳过绑定手机号码，如需绑定，可前往我的-设置-账户与安全进行绑定", Toast.LENGTH_LONG).show();
            }else if (type==EMAIL){
                Toast.makeText(this, "你已选择跳过绑定邮箱地址，如需绑定，可前往我的-设置-账户与安全进行绑定", Toast.LENGTH_LONG).show();
            }
            finish();
        }else if (v == tv_nextStep) {
            // Only non-emptiness after trim is checked here, and the phone check runs before the
            // code check. Format is checked only when a code is requested.
            if (type==PHONE){
                String phone = et_phoneNum.getText().toString().trim();
                String validCode = et_identify.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(validCode)){
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    presenter.goNextStepByPhone(phone,validCode);
                }
            }else if (type==EMAIL){
                String email = et_phoneNum.getText().toString().trim();
                String validCode = et_identify.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(this, "邮箱地址不能为空", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(validCode)){
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    presenter.goNextStepByEmail(email,validCode);
                }
            }

        } else if (v == tv_identify_time) {
            // A valid address disables the button and starts the countdown before the request goes
            // out. The countdown therefore runs whatever the server answers.
            if (type==PHONE){
                String phone = et_phoneNum.getText().toString().trim();
                if (StringUtil.isMobile(phone)) {
                    tv_identify_time.setEnabled(false);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    // The phone number is joined to a fixed prefix and hashed with MD5Utils. The
                    // presenter sends this hash with the number, together with the device model.
                    String key = "SALT_PLACEHOLDER_" + phone;
                    String phoneKey = MD5Utils.parseStrToMd5L32(key);
                    presenter.getIdentifyNumByPhone(phone,phoneKey,android.os.Build.MODEL);
                    Log.d("XXXXXXXX","手机型号"+android.os.Build.MODEL);
                } else {
                    Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                }
            }else if (type==EMAIL){
                String email = et_phoneNum.getText().toString().trim();
                if (StringUtil.isEmail(email)){
                    tv_identify_time.setEnabled(false);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    presenter.getIdentifyNumByEmail(email);
                }else {
                    Toast.makeText(this, "请输入正确邮箱地址", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not touch views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showPhoneCodeResult(String json) {
        // Code 1 means the code was sent. Any other code is reported as the number already being
        // added.
        SendCodeResult sendResult = GsonUtil.getInstance().json2Bean(json, SendCodeResult.class);
        int code = sendResult.getCode();
        if (code==1){
            Tip.showTip(this, "验证码已发送");
        }else {
            Toast.makeText(this, "手机号已添加", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void showEmailCodeResult(String json) {
        // Only a non-1 code gives visible feedback.
        SendCodeResult sendResult = GsonUtil.getInstance().json2Bean(json, SendCodeResult.class);
        int code = sendResult.getCode();
        if (code==1){
        }else {
            Toast.makeText(this, "邮件地址已添加", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set by showHasPwdResult and forwarded as the "haspwd" extra. It is false until that reply
     * arrives.
     */
    private boolean hasPwd = false;

    @Override
    public void showAddPhoneResult(String json) {
        try {
            // The code is read with JSONObject first, so malformed JSON or a missing "code" goes
            // to the catch. Only on success is the body parsed again by Gson to read its data.
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // Server codes: 0 wrong code, 1 bound, 2 code expired, 3 account already has a phone,
            // 4 number already registered. Other codes are ignored silently.
            switch (code) {
                case 0:
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(this, "添加手机成功", Toast.LENGTH_SHORT).show();
                    AddPhoneResult addPhoneResult = GsonUtil.getInstance().json2Bean(json, AddPhoneResult.class);
                    // If the data is null, the success toast still shows but the screen stays
                    // open.
                    if (addPhoneResult.getData() != null){
                        //绑定手机成功跳转修改密码界面
                        if (!hasPwd){
                            phoneNum = addPhoneResult.getData().getMobile();
                            Intent intent = new Intent(this,SettingLoginPwdActivity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("phone",phoneNum);
                            intent.putExtra("haspwd",hasPwd);
                            startActivity(intent);
                            finish();
                        }else {
                            phoneNum = addPhoneResult.getData().getMobile();
                            Intent intent = new Intent(this,SettingLoginPwdActivity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("phone",phoneNum);
                            intent.putExtra("haspwd",hasPwd);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(this, "验证码已失效", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, "该账户已经绑定手机号", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, "该手机号已注册，请使用手机号登录", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAddEmailResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Same code mapping as the phone flow, except that code 3 means the email was already
            // added.
            int code = jsonObject.getInt("code");
            switch (code) {
                case 0:
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(this, "添加邮箱地址成功", Toast.LENGTH_SHORT).show();
                    AddPhoneResult addPhoneResult = GsonUtil.getInstance().json2Bean(json, AddPhoneResult.class);
                    // Both branches below open SettingLoginPwdActivity with type 2, the returned
                    // email and hasPwd. A null data block leaves the screen open.
                    if (addPhoneResult.getData() != null){
                        //绑定邮箱成功跳转修改密码界面
                        if (!hasPwd){
                            email = addPhoneResult.getData().getEmail();
                            Intent intent = new Intent(this,SettingLoginPwdActivity.class);
                            intent.putExtra("type",2);
                            intent.putExtra("email",email);
                            intent.putExtra("haspwd",hasPwd);
                            startActivity(intent);
                        finish();
                        }else {
                            email = addPhoneResult.getData().getEmail();
                            Intent intent = new Intent(this,SettingLoginPwdActivity.class);
                            intent.putExtra("type",2);
                            intent.putExtra("email",email);
                            intent.putExtra("haspwd",hasPwd);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(this, "验证码已失效", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, "邮箱地址已添加", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, "该邮箱已经注册，请使用邮箱登录", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "验证码失败", Toast.LENGTH_SHORT).show();
        }
    }
private String encode = null;
    /**
     * Key used to DES3-encode the timestamp in onCreate.
     */
    public String KEY_APP_SECURITY = "APP_SECURITY_KEY_PLACEHOLDER";
    @Override
    public void showHasPwdResult(String json) {
        HasPwdResult hasPwdResult = GsonUtil.getInstance().json2Bean(json, HasPwdResult.class);
        // A null result or null data leaves hasPwd unchanged.
        if (hasPwdResult!=null && hasPwdResult.getData()!=null){
        hasPwd = hasPwdResult.getData().isPassword_info();
    }
    }
}

/*
 * A submit tap runs through onViewClicked into submit, which checks in a fixed order: login first,
 * then that all five trimmed fields are filled, then that both phone fields have the mobile form.
 * Only when all three checks pass does it post the form to UPGRADE_URL. The submit button is
 * disabled before the request starts and is re-enabled in both the success and the error callback,
 * so further taps do nothing until the request ends. A reply counts as accepted only when its JSON
 * code is 1. Any other code shows the server's msg, and a body that is not JSON shows a generic
 * failure tip.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.callback.StringCallback;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 升级 (from the mine page): a restaurant applies for the business account. The form takes the
 * owner's name and phone, a contact's name and phone and the address, and is sent with the
 * user's token; the screen closes when the server accepts it.
 */
public class UpgradeActivity extends AppCompatActivity {

    /**
     * The endpoint path is appended to the configured server root, and the same address is used
     * for every submission.
     */
    static final String UPGRADE_URL = EasteatConfig.SERVERURL + "home/my/upgrade";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_message_common_title_back)
    TextView tvMessageCommonTitleBack;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.nextone_btn)
    TextView nextoneBtn;
    @BindView(R.id.bossname_et)
    EditText bossnameEt;
    @BindView(R.id.bossnumber_et)
    EditText bossnumberEt;
    @BindView(R.id.personname_et)
    EditText personnameEt;
    @BindView(R.id.contactnumber_et)
    EditText contactnumberEt;
    @BindView(R.id.companyaddress_et)
    EditText companyaddressEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);
        // The layout brings its own title row with a back control (ll_back), so the support action
        // bar is hidden to avoid showing two headers.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @OnClick({R.id.ll_back, R.id.nextone_btn})
    public void onViewClicked(View view) {
        // Only the back row and the submit button are registered in @OnClick, so no other id
        // reaches this switch.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.nextone_btn:
                submit();
                break;
        }
    }

    private void submit() {
        // Login is checked before the form is read, so a guest gets the login page without field
        // errors and no request is sent.
        if (!SPUtil.isUerLogin(this)) {
            Tip.showTip(this, "请先登录");
            EasteatRouter.routeToLoginPage(this);
            return;
        }
        // Every value is trimmed, so a field holding only spaces counts as empty in the check
        // below and is sent without its outer spaces.
        String bossName = text(bossnameEt);
        String bossPhone = text(bossnumberEt);
        String contactName = text(personnameEt);
        String contactPhone = text(contactnumberEt);
        String address = text(companyaddressEt);
        if (TextUtils.isEmpty(bossName) || TextUtils.isEmpty(bossPhone) || TextUtils.isEmpty(contactName)
                || TextUtils.isEmpty(contactPhone) || TextUtils.isEmpty(address)) {
            Tip.showTip(this, "请填写完整信息");
            return;
        }
        // Both numbers must pass; if either fails, one shared tip is shown without saying which
        // field is wrong.
        if (!isPhone(bossPhone) || !isPhone(contactPhone)) {
            Tip.showTip(this, "请输入正确的手机号");
            return;
        }
        // The button is disabled here, before the request, so a second tap during the request does
        // not fire onViewClicked again.
        nextoneBtn.setEnabled(false);
        OkGo.post(UPGRADE_URL)
                .tag(this)
                .params("token", SPUtil.getString(this, "token", ""), new boolean[0])
                .params("boss_name", bossName, new boolean[0])
                .params("boss_phone", bossPhone, new boolean[0])
                .params("contact_name", contactName, new boolean[0])
                .params("contact_phone", contactPhone, new boolean[0])
                .params("address", address, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The button is re-enabled first, so it is usable again on every branch
                        // below, including the parse failure.
                        nextoneBtn.setEnabled(true);
                        try {
                            JSONObject json = new JSONObject(s);
                            // optInt gives 0 when "code" is missing or not a number, so such a
                            // reply takes the failure branch.
                            if (json.optInt("code") == 1) {
                                Tip.showTip(UpgradeActivity.this, "提交成功，请等待审核");
                                // The screen closes only on code 1; on the other branches the form
                                // stays filled so the user can correct it and resend.
                                finish();
                            } else {
                                // When the reply has no "msg", the fixed failure text is shown
                                // instead.
                                Tip.showTip(UpgradeActivity.this, json.optString("msg", "提交失败"));
                            }
                        } catch (JSONException e) {
                            Tip.showTip(UpgradeActivity.this, "提交失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed call or an error status also leaves the form as entered and
                        // re-enables the button.
                        super.onError(call, response, e);
                        nextoneBtn.setEnabled(true);
                        Tip.showTip(UpgradeActivity.this, "网络错误，请稍后再试");
                    }
                });
    }

    /**
     * Shared trimming helper for the five fields, so validation and the sent values see the same
     * text.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private static boolean isPhone(String phone) {
        // The pattern must match the whole string: a 1 followed by exactly ten digits. For
        // example, "12345678901" passes, while "02345678901" and the ten-character "1234567890"
        // fail.
        return phone.matches("1\\d{10}");
    }
}

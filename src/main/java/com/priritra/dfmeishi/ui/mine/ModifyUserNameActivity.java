/*
 * Edits the user's display name, starting with the value stored under "name" in SpUtils. saveName
 * rejects an empty field and then sends the text with the stored token through the presenter. A
 * result with code 1 saves the new name locally and closes the screen; any other outcome shows a
 * toast.
 */
package com.priritra.dfmeishi.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ModifyUserNamePresenter;
import com.priritra.dfmeishi.mvp.view.ModifyUserNameView;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class ModifyUserNameActivity extends BaseActivity<ModifyUserNamePresenter> implements ModifyUserNameView {

    public EditText editName;
    public TextView tvPreservation;
    public String name = "";

    @Override
    public ModifyUserNamePresenter createPresenter() {
        return new ModifyUserNamePresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_modify_user_name, null);
    }

    @Override
    public void getNewsData() {
        // The save listener is attached here rather than in initView, so tvPreservation must
        // already be assigned by initView when this runs.
        tvPreservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
    }

    //保存用户名
    public final void saveName() {
        // The check uses the raw text without trimming, so only a truly empty field is rejected.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtils2.show(ModifyUserNameActivity.this, "名字不能为空！");
            return;
        }
        String modify_name = editName.getText().toString();
        // The token comes from SpUtils under "token", with an empty string as the default when
        // none is stored.
        String token = SpUtils.getInstance().get("token", "").toString();
        presenter.saveUserName(token, modify_name);
    }

    @Override
    public void showSaveResult(AlipayBean result) {
        // A null result and any code other than 1 both go to the else branch, which shows the
        // duplicate-name message.
        if (result != null && result.getCode() == 1) {
            ToastUtils2.show(this, "修改成功！");
            // The name saved locally is the text in the field when the response arrives, so later
            // screens read it from "name".
            SpUtils.getInstance().put("name", editName.getText().toString());
            finish();
        } else {
            ToastUtils2.show(this, "用户名重复，请重新输入！");
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        editName = (EditText) findViewById(R.id.edit_name);
        tvPreservation = (TextView) findViewById(R.id.tv_preservation);

        // 获取用户名
        name = SpUtils.getInstance().get("name", "").toString();
        editName.setText(name);
    }
}

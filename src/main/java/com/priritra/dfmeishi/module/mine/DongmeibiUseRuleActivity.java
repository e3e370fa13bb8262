/*
 * Shows the static rules page for 东美币, with the title and back label set in code, and closes
 * itself when either back control is tapped.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.mine.IDongmeibiUseRulePresenter;
import com.priritra.dfmeishi.utils.ViewUtil;

public class DongmeibiUseRuleActivity extends FireflyMvpActivity<IDongmeibiUseRulePresenter> implements View.OnClickListener {

    /**
     * Kept as fields so onClick can tell the two back controls apart from other views by identity.
     */
    private TextView back;
    private ImageView ivBack;

    @Override
    protected IDongmeibiUseRulePresenter createPresenter() {
        return new DongmeibiUseRulePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongmeibi_use_rule);
        initViews();
    }

    private void initViews() {
        TextView tvContent = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        back = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack=ViewUtil.findById(this,R.id.iv_back);
        tvContent.setText("东美币使用规则");
        back.setText("余额");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other clicked view is ignored; only these two controls close the page.
        if (view==back||view==ivBack){
            finish();
        }
    }
}

/*
 * Screen showing the cash balance passed in by the caller. Its two back views close it, and its
 * links open the balance detail and top-up screens.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.mine.IRemainingMoneyPresenter;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 剩余现金Activity
 */

public class RemainingMoneyActivity extends FireflyMvpActivity<IRemainingMoneyPresenter>
        implements View.OnClickListener {

    private TextView tvBack;
    private ImageView ivBack;
    private TextView tvDetail;
    private TextView tvRecharge;
    String name;

    @Override
    protected IRemainingMoneyPresenter createPresenter() {
        return new RemainingMoneyPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remaining_money);
        initViews();
    }

    private void initViews() {
        // The balance is shown exactly as the caller's money extra string; no formatting or lookup
        // is done here.
        String money = getIntent().getStringExtra("money");
        name = getIntent().getStringExtra("name");
        TextView textView = ViewUtil.findById(this, R.id.tv_activity_remaining_money_count);
        textView.setText(money);
        ivBack = ViewUtil.findById(this, R.id.iv_activity_remaining_money_back);
        tvBack = ViewUtil.findById(this, R.id.tv_activity_remaining_back);
        tvDetail = ViewUtil.findById(this, R.id.tv_activity_remaining_money_detail);
        tvRecharge = ViewUtil.findById(this, R.id.tv_activity_remaining_recharge);

        ivBack.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the back text do the same thing: finish this activity.
        if (v == ivBack || v == tvBack) {
            finish();
        } else if (v == tvDetail) {
            // Routing goes through EasteatRouter with the target class only, so no extras reach
            // the detail or top-up screen.
            EasteatRouter.routeToOtherActivity(this, RemainingMoneyDetailActivity.class);
        } else if (v == tvRecharge) {
            //充值
            EasteatRouter.routeToOtherActivity(this, RechargeActivity.class);
        }
    }
}

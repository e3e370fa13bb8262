/*
 * Shows the user's profile of name, skill, entry time, company and asking price, lets each be
 * edited, and lets the user cancel it. On start it asks the presenter for the current values and
 * shows them in five TextViews. Tapping a row opens ChangeSomethingActivity for a result, with
 * that field's constant as the request code. When a result returns, the activity reads all five
 * shown values, swaps in the edited one and sends the full set to the presenter, whose reply
 * refills the views. The cancel button asks the presenter to cancel, and on success the activity
 * returns DAOSHI_CANCEL_OK.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiBean;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiCancelBean;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiSettingBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.mine.IDaoshiSettingsView;
import com.priritra.dfmeishi.mvp.mine.IDaoshiSetttingsPresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

public class DaoshiSettingsActivity extends FireflyMvpActivity<IDaoshiSetttingsPresenter> implements IDaoshiSettingsView,View.OnClickListener {

    private String userId;
    private TextView tvName, tvGoodAt, tvTime, tvPrice, tvUnit;

    /**
     * Request codes for ChangeSomethingActivity; onActivityResult uses them to know which of the
     * five fields was edited.
     */
    private static final int NAME = 0;
    private static final int GOODAT = 1;
    private static final int YEAR = 2;
    private static final int UNIT = 3;
    private static final int PRICE = 4;

    @Override
    protected IDaoshiSetttingsPresenter createPresenter() {
        return new DaoshiSettingsPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daoshi_setting);
        userId = SPUtil.getString(this, "user_id", "");
        initViews();
    }

    @Override
    public void showDaoshiDetail(DaoshiBean daoshiBean) {
        // Fills the views from the detail reply. setDaoshiInfo does the same from the save reply,
        // so the screen ends up showing what the server returned.
        tvName.setText(daoshiBean.getData().getName());
        tvGoodAt.setText(daoshiBean.getData().getSkill());
        tvPrice.setText(daoshiBean.getData().getAsk_price());
        tvUnit.setText(daoshiBean.getData().getCompany());
        tvTime.setText(daoshiBean.getData().getEnter_time());
    }

    @Override
    public void cancelDaoshi(DaoshiCancelBean daoshiCancelBean) {
        Tip.showTip(DaoshiSettingsActivity.this, "导师身份取消成功！");
        // This result code lets the activity that started this screen for a result see the
        // cancellation.
        setResult(WendaDaoshiActivity.DAOSHI_CANCEL_OK);
        finish();
    }

    @Override
    public void setDaoshiInfo(DaoshiSettingBean daoshiSettingBean) {
        tvName.setText(daoshiSettingBean.getData().getName());
        tvGoodAt.setText(daoshiSettingBean.getData().getSkill());
        tvPrice.setText(daoshiSettingBean.getData().getAsk_price());
        tvUnit.setText(daoshiSettingBean.getData().getCompany());
        tvTime.setText(daoshiSettingBean.getData().getEnter_time());
    }

    private void initViews() {
        FrameLayout stateBarLayout = (FrameLayout) findViewById(R.id.heard_fl);
        // Top padding equal to the status bar height keeps the header below the translucent status
        // bar that is turned on next.
        stateBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);
        ImageView imBack = (ImageView) findViewById(R.id.finish_img);
        imBack.setOnClickListener(this);
        TextView back = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        TextView tvNoDaoshi = ViewUtil.findById(this, R.id.tv_activity_daoshi_settings_nodaoshi);
        tvName = ViewUtil.findById(this, R.id.tv_activity_daoshi_settings_name);
        tvGoodAt = ViewUtil.findById(this, R.id.tv_activity_daoshi_settings_good_at);
        tvTime = ViewUtil.findById(this, R.id.tv_activity_daoshi_settings_time);
        tvPrice = ViewUtil.findById(this, R.id.tv_activity_daoshi_settings_price);
        tvUnit = ViewUtil.findById(this, R.id.tv_activity_daoshi_settings_unit);

        LinearLayout llName = ViewUtil.findById(this, R.id.ll_activity_daoshi_settings_name);
        LinearLayout llGoodAt = ViewUtil.findById(this, R.id.ll_activity_daoshi_settings_good_at);
        LinearLayout llYear = ViewUtil.findById(this, R.id.ll_activity_daoshi_settings_year);
        LinearLayout llUnit = ViewUtil.findById(this, R.id.ll_activity_daoshi_settings_unit);
        LinearLayout llPrice = ViewUtil.findById(this, R.id.ll_activity_daoshi_settings_price);

        // Details are requested once, here. With an empty stored user id the presenter sends
        // nothing and the views keep whatever text they started with.
        presenter.getDaoShiDetail(userId);

        llName.setOnClickListener(this);
        llGoodAt.setOnClickListener(this);
        llYear.setOnClickListener(this);
        llUnit.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        tvNoDaoshi.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_activity_daoshi_settings_nodaoshi:
                presenter.cancelDaoshi(userId);
                break;

            // Both back controls just close the screen without setting a result.
            case R.id.finish_img:
            case R.id.tv_message_common_title_back:
                finish();
                break;

            case R.id.ll_activity_daoshi_settings_name:
                gotoChangeSomething(NAME, "姓名");
                break;

            case R.id.ll_activity_daoshi_settings_good_at:
                gotoChangeSomething(GOODAT, "擅长课题/专长");
                break;

            case R.id.ll_activity_daoshi_settings_year:
                gotoChangeSomething(YEAR, "入行年份");
                break;

            case R.id.ll_activity_daoshi_settings_unit:
                gotoChangeSomething(UNIT, "所属单位/企业");
                break;

            case R.id.ll_activity_daoshi_settings_price:
                gotoChangeSomething(PRICE, "提问费用");
                break;
        }

    }

    /**
     * The title goes in the "title" extra. The request code comes back in onActivityResult to pick
     * the field.
     */
    private void gotoChangeSomething(int requestCode,String title) {
        Intent intent = new Intent(DaoshiSettingsActivity.this,ChangeSomethingActivity.class);
        intent.putExtra("title",title);
        startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || resultCode != RESULT_CANCELED) return;

        // All five values are read before any setText, so the request carries the four unedited
        // fields as shown plus the edited one from the "data" extra. Example: editing the price to
        // "50" sends the shown name, skill, year and company, with "50" as ask_price.
        String goodAt = tvGoodAt.getText().toString();
        String newGoodAt = data.getStringExtra("data");
        String time = tvTime.getText().toString();
        String unit = tvUnit.getText().toString();
        String price = tvPrice.getText().toString();
        String name = tvName.getText().toString();

        // Each case updates its TextView at once, before the save reply arrives. If the save
        // succeeds, setDaoshiInfo overwrites the views with the server's values.
        switch (requestCode){
            case NAME:
                tvName.setText(newGoodAt);
                presenter.setDaoshiDetail(userId,newGoodAt,goodAt,time,unit,price);
                break;

            case GOODAT:
                presenter.setDaoshiDetail(userId,name,newGoodAt,time,unit,price);
                tvGoodAt.setText(newGoodAt);
                break;

            case YEAR:
                presenter.setDaoshiDetail(userId,name,goodAt,newGoodAt,unit,price);
                tvTime.setText(newGoodAt);
                break;

            case UNIT:
                presenter.setDaoshiDetail(userId,name,goodAt,time,newGoodAt,price);
                tvUnit.setText(newGoodAt);
                break;

            case PRICE:
                presenter.setDaoshiDetail(userId,name,goodAt,time,unit,newGoodAt);
                tvPrice.setText(newGoodAt);
                break;
        }

    }


}

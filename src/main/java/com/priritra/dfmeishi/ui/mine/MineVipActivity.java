/*
 * Shows the signed-in user's avatar, name and the state of two memberships, and lets the user
 * renew or open either one. getNewsData asks the presenter to load the profile, and the presenter
 * answers through showMineInfo with the data or showError with a message. Each membership has a
 * status label and a time label. Both status labels open OpenMembershipActivity, and the back
 * image closes the screen.
 */
package com.priritra.dfmeishi.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MineBean;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MineVipPresenter;
import com.priritra.dfmeishi.mvp.view.MineVipView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class MineVipActivity extends BaseActivity<MineVipPresenter> implements MineVipView, View.OnClickListener {

    public ImageView imgMineBack;
    public ImageView imgMyLogo;
    public TextView tvMyName;
    public TextView tvMineTime;
    public TextView tvVipStatus;
    public TextView tvPengTime;
    public TextView tvPengStatus;


    @Override
    public MineVipPresenter createPresenter() {
        return new MineVipPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_mine_vip,null);
    }

    @Override
    public void showMineInfo(MineBean result) {
        // Nothing is drawn unless both the result and its data are present, so a failed or empty
        // load leaves the layout as it was.
        if(result != null && result.getData() != null) {
            // The avatar is loaded only when a URL is present; otherwise the image keeps whatever
            // the layout set.
            if (result.getData().getUserinfo().getAvatar_image() != null){
                ImageLoader.Companion.loadImage(MineVipActivity.this, result.getData().getUserinfo().getAvatar_image(),imgMyLogo);
            }
            tvMyName.setText("" + result.getData().getUserinfo().getUsername());
            // 0 means the membership is not active; an end date of 0 means it was never opened
            if(result.getData().getIsvipmember()==0){
                // Only the first entry of the end-time list is read. A non-zero end date is turned
                // into a string and passed to AppUtils.formatDate, and the suffix then tells an
                // expired membership apart from an active one.
                if(result.getData().getEndtime_vip().get(0).getEnd_date() == 0){
                    tvVipStatus.setText("立即开通");
                    tvMineTime.setText("未开通此会员");
                }else{
                    tvVipStatus.setText("去续费");
                    // Inactive with a stored end date means the membership has lapsed, so the
                    // formatted date gets the expired suffix and the button offers renewal.
                    tvMineTime.setText(""+AppUtils.formatDate(String.valueOf(result.getData().getEndtime_vip().get(0).getEnd_date())) + " 已到期");
                }
            }else{
                // An active membership always offers renewal and shows its upcoming end date.
                tvVipStatus.setText("去续费");
                tvMineTime.setText(""+AppUtils.formatDate(String.valueOf(result.getData().getEndtime_vip().get(0).getEnd_date())) + " 到期");
            }
            // The second membership follows the same three cases, read from getRedvip and the
            // first entry of getEndtime_red. Example: redvip 0 with end date 0 shows the open-now
            // label and the not-opened text.
            if(result.getData().getRedvip()==0){
                if(result.getData().getEndtime_red().get(0).getEnd_date() == 0){
                    tvPengStatus.setText("立即开通");
                    tvPengTime.setText("未开通此会员");
                }else{
                    tvPengTime.setText(""+AppUtils.formatDate(String.valueOf(result.getData().getEndtime_red().get(0).getEnd_date())) + " 已到期");
                    tvPengStatus.setText("去续费");
                }
            }else{
                tvPengStatus.setText("去续费");
                tvPengTime.setText(""+AppUtils.formatDate(String.valueOf(result.getData().getEndtime_red().get(0).getEnd_date())) + " 到期");
            }
            // The status labels are made visible only after their text has been set from a loaded
            // result.
            tvVipStatus.setVisibility(View.VISIBLE);
            tvPengStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.show(this,msg);
    }

    @Override
    public void getNewsData() {
        presenter.loadMineInfo();
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        imgMineBack = (ImageView) findViewById(R.id.img_mine_back);
        imgMyLogo = (ImageView) findViewById(R.id.img_my_logo);
        tvMyName = (TextView) findViewById(R.id.tv_my_name);
        tvMineTime = (TextView) findViewById(R.id.tv_mine_time);
        tvVipStatus = (TextView) findViewById(R.id.tv_vip_status);
        tvPengTime = (TextView) findViewById(R.id.tv_peng_time);
        tvPengStatus = (TextView) findViewById(R.id.tv_peng_status);
        tvPengStatus.setOnClickListener(this);
        tvVipStatus.setOnClickListener(this);
        imgMineBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both status labels open the same membership page without extras, and the false argument
        // is passed through to Navigator unchanged.
        switch (view.getId()) {
            case R.id.img_mine_back:
                this.finish();
                break;
            case R.id.tv_vip_status:
                Navigator.Companion.startActivity(MineVipActivity.this,OpenMembershipActivity.class,false,null);
                break;
            case R.id.tv_peng_status:
                Navigator.Companion.startActivity(MineVipActivity.this,OpenMembershipActivity.class,false,null);
                break;
        }
    }
}

/*
 * Shows the user's avatar, name and five membership states (VIP, year card, red, yellow and
 * subscription) using the shared IMinePresenter and MinePresenterImpl. onCreate binds the views
 * with ButterKnife and requests the data. Pulling to refresh requests it again. The presenter
 * answers through setData, which stops the refresh spinner and, for each membership flag, either
 * shows its open button with "暂未开通" or hides the button and shows an end date. Every open button
 * leads to the same EasteatRouter.handvip call.
 */
package com.priritra.dfmeishi.module.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.FamousBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.mine.IMinePresenter;
import com.priritra.dfmeishi.mvp.mine.IMineView;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

/**
 * 会员中心
 */

public class MemberCenterActivity extends FireflyMvpActivity<IMinePresenter> implements IMineView {


    /**
     * Required by IMineView; this screen does nothing on it.
     */
    @Override
    public void reLogin() {

    }

    /**
     * ButterKnife fields; they are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.member_center_img)
    ImageView memberCenterImg;
    @BindView(R.id.member_center_name)
    TextView memberCenterName;
    @BindView(R.id.member_center_zhongji)
    ImageView memberCenterZhongji;
    @BindView(R.id.member_center_zhongjiendtime)
    TextView memberCenterZhongjiendtime;
    @BindView(R.id.minevip_openyear)
    ImageView minevipOpenyear;
    @BindView(R.id.minevip_openmonth)
    ImageView minevipOpenmonth;
    @BindView(R.id.mine_vip_zhongji)
    ImageView mineVipZhongji;
    @BindView(R.id.member_center_niankaendtime)
    TextView memberCenterNiankaendtime;
    @BindView(R.id.minevip_openfive)
    ImageView minevipOpenfive;
    @BindView(R.id.member_center_huangkan)
    ImageView memberCenterHuangkan;
    @BindView(R.id.member_center_huangkanendtime)
    TextView memberCenterHuangkanendtime;
    @BindView(R.id.minevip_openyellow)
    ImageView minevipOpenyellow;
    @BindView(R.id.member_center_hongkan)
    ImageView memberCenterHongkan;
    @BindView(R.id.member_center_hongkanendtime)
    TextView memberCenterHongkanendtime;
    @BindView(R.id.minevip_openred)
    ImageView minevipOpenred;
    @BindView(R.id.mine_vip_hongkan)
    ImageView mineVipHongkan;
    @BindView(R.id.member_center_zhengding)
    ImageView memberCenterZhengding;
    @BindView(R.id.member_center_zhengdingendtime)
    TextView memberCenterZhengdingendtime;
    @BindView(R.id.member_center_srl)
    SwipeRefreshLayout memberCenterSrl;
    @BindView(R.id.minevip_openzhengding)
    ImageView minevipOpenzhengding;
    @BindView(R.id.member_center_ninaka)
    ImageView memberCenterNinaka;
    @BindView(R.id.member_center_yueka)
    ImageView memberCenterYueka;
    @BindView(R.id.member_center_yuekaendtime)
    TextView memberCenterYuekaendtime;
    @BindView(R.id.member_center_finish)
    ImageView memberCenterFinish;

    @Override
    protected IMinePresenter createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        // Binding must come before getData and the refresh setup, because both the callback and
        // the listener use the bound views.
        ButterKnife.bind(this);
        presenter.getData();

        setStatusBarFullTransparent();

        //设置下拉刷新监听
        memberCenterSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the same data; setData ends the spinner when the answer arrives.
                presenter.getData();
            }
        });
        //设置下拉刷新颜色
        memberCenterSrl.setColorSchemeColors(Color.BLUE);


    }

    /**
     * On API 21 and above, the translucent flag is cleared, the layout extends under the status
     * bar and the bar is drawn fully transparent. On 19 and 20, only the translucent flag is set.
     * Below 19, nothing changes.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void setData(FamousBean userVisits) {
        // Runs first so the spinner stops for both the first load and each pull refresh.
        memberCenterSrl.setRefreshing(false);

        Log.d("MemberCenter", "" + userVisits.getData().getUser_type());

        ImageUtil.loadCircleImageView(getSelfActivity(),userVisits.getData().getUserinfo().getAvatar_image(),memberCenterImg,R.mipmap.default_potrait);
        // String concatenation turns a null username into the text "null" rather than throwing.
        memberCenterName.setText(""+userVisits.getData().getUserinfo().getUsername());


        // Flag 0 means not opened; any other value counts as opened and reads element 0 of
        // endtime_vip, so that list must have at least one entry.
        if(userVisits.getData().getIsvipmember()==0){//未开通
            minevipOpenyear.setVisibility(View.VISIBLE);
            memberCenterZhongjiendtime.setText("暂未开通");
            mineVipZhongji.setVisibility(View.GONE);
        }else {
            minevipOpenyear.setVisibility(View.GONE);

            mineVipZhongji.setVisibility(View.VISIBLE);
            // end_date is turned into a string by concatenation before TimeUtil.formatDate formats
            // it.
            memberCenterZhongjiendtime.setText("截止到"+
                    TimeUtil.formatDate(userVisits.getData().getEndtime_vip().get(0).getEnd_date()+"")+"日VIP会员失效");
        }
        // The year card has no separate badge; only its open button and end text change.
        if(userVisits.getData().getIsmember()==0){
            minevipOpenfive.setVisibility(View.VISIBLE);

            memberCenterNiankaendtime.setText("暂未开通");
        }else {
            minevipOpenfive.setVisibility(View.GONE);

            memberCenterNiankaendtime.setText("截止到"+
                    TimeUtil.formatDate(userVisits.getData().getEndtime_year().get(0).getEnd_date()+"")+"日年卡会员失效");
        }
        // Red, like VIP, toggles both the open button and the badge, in opposite directions.
        if(userVisits.getData().getRedvip()==0){
            minevipOpenred.setVisibility(View.VISIBLE);

            memberCenterHongkanendtime.setText("暂未开通");
            mineVipHongkan.setVisibility(View.GONE);
        }else {
            minevipOpenred.setVisibility(View.GONE);

            memberCenterHongkanendtime.setText("截止到"+
                    TimeUtil.formatDate(userVisits.getData().getEndtime_red().get(0).getEnd_date()+"")+"日红刊会员失效");
            mineVipHongkan.setVisibility(View.VISIBLE);
        }

        // Yellow changes only its open button and end text; the memberCenterHuangkan icon is left
        // as it is.
        if(userVisits.getData().getYelvip()==0){
            memberCenterHuangkanendtime.setText("暂未开通");
            minevipOpenyellow.setVisibility(View.VISIBLE);

        }else {
            minevipOpenyellow.setVisibility(View.GONE);

            memberCenterHuangkanendtime.setText("截止到"+
                    TimeUtil.formatDate(userVisits.getData().getEndtime_yellow().get(0).getEnd_date()+"")+"日黄刊会员失效");

        }

        // When opened, the subscription end text is a fixed string, not a value from the response.
        if(userVisits.getData().getSubscribe()==0){
            minevipOpenzhengding.setVisibility(View.VISIBLE);

            memberCenterZhengdingendtime.setText("暂未开通");
        }else {
            minevipOpenzhengding.setVisibility(View.GONE);

            memberCenterZhengdingendtime.setText("截止到2020.12.31日征订会员失效");
        }
    }





    /**
     * The monthly button is handled here but setData never changes its visibility. All open
     * buttons go to the same handvip route, and member_center_finish closes the screen.
     */
    @OnClick({R.id.minevip_openyear, R.id.minevip_openmonth, R.id.minevip_openfive, R.id.minevip_openred, R.id.minevip_openyellow, R.id.minevip_openzhengding,R.id.member_center_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_center_finish:
                finish();break;
            case R.id.minevip_openyear:
                EasteatRouter.handvip(this);
                break;
            case R.id.minevip_openmonth:
                EasteatRouter.handvip(this);
                break;
            case R.id.minevip_openfive:
                EasteatRouter.handvip(this);
                break;
            case R.id.minevip_openred:
                EasteatRouter.handvip(this);

                break;
            case R.id.minevip_openyellow:
                EasteatRouter.handvip(this);


                break;
            case R.id.minevip_openzhengding:
                EasteatRouter.handvip(this);

                break;
        }
    }


}

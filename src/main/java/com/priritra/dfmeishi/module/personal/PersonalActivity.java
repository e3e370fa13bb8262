/*
 * Shows the user's name and avatar, and links to the avatar picture, the name change and the
 * delivery address screens. The user id is read with SPUtil while the views are set up in
 * onCreate. onStart asks the presenter for the profile each time the screen becomes visible, so
 * edits made on the linked screens show on return. The presenter's reply comes into setData, which
 * fills the views only when the message reports success.
 */
package com.priritra.dfmeishi.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.personal.PersonData;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.personal.IPersonalPresenter;
import com.priritra.dfmeishi.mvp.personal.IPersonalView;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 个人资料界面
 * <p>
 * PersonalActivity类，继承自FireflyMvpActivity
 *
 * @see FireflyMvpActivity
 */
public class PersonalActivity extends FireflyMvpActivity<IPersonalPresenter> implements View.OnClickListener,IPersonalView {
    private TextView back;
    private ImageView ivBack;
    private RelativeLayout self_name;
    private LinearLayout self_portrait;
    private TextView user_name;
    private TextView address;
    private String user_id;
    private FrameLayout fl_activity_self_portrait;
    private ImageView portrait;
    private String imgUrl;
    Button btnshua;
    @Override
    protected IPersonalPresenter createPresenter() {
        return new PersonalPersenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfdata);
        initViews();
    }


    @Override
    public void setData(PersonData personData) {
       // A reply whose message lacks "success" leaves the name and avatar as they were.
       if (personData.getMsg().contains("success")){
           user_name.setText(personData.getData().getUsername());
           imgUrl = personData.getData().getHeadpic();
           ImageUtil.loadImagView(this,imgUrl,portrait);
       }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // user_id is set by initViews in onCreate, which runs before onStart, so it is filled by
        // this point; it is empty if none was stored.
        presenter.getPersonData(user_id);
    }

    private void initViews() {
        fl_activity_self_portrait = (FrameLayout) ViewUtil.findById(this,R.id.fl_activity_self_portrait);
        setTranslucentStatus(true);
        // The translucent status bar lets the layout draw beneath it, so the header is padded down
        // by the bar's height.
        fl_activity_self_portrait.setPadding(0,getStatusBarHeight(),0,0);
        user_id = SPUtil.getString(this,"user_id","");
        back = (TextView)ViewUtil.findById(this,R.id.tv_message_common_title_back);
        ivBack = (ImageView) ViewUtil.findById(this,R.id.iv_back);
        TextView titleContent = (TextView) ViewUtil.findById(this,R.id.tv_message_common_title_content);
        user_name = (TextView) ViewUtil.findById(this,R.id.tv_activity_settings_item_user_name);
        address = (TextView) ViewUtil.findById(this,R.id.tv_activity_settings_item_address);
        self_name = (RelativeLayout) ViewUtil.findById(this,R.id.ll_activity_self_name);
        self_portrait = (LinearLayout) ViewUtil.findById(this,R.id.ll_activity_self_portrait);
        portrait = (ImageView) ViewUtil.findById(this,R.id.iv_activity_settings_selfdata_portrait);
        back.setText("返回");
        titleContent.setText("个人资料");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        self_name.setOnClickListener(this);
        self_portrait.setOnClickListener(this);
        address.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if(view == self_portrait) { //跳到图片
            Intent intent = new Intent(PersonalActivity.this, PictureActivity.class);
            // Passes the URL from the last successful load, or null if none has arrived yet.
            intent.putExtra("imgUrl",imgUrl);
            startActivity(intent);
        } else if (view == back || view == ivBack) { //返回
            this.finish();
        } else if (view == address) { //地址
            // Opens the delivery address list without asking for a result, so choosing an address
            // there just closes that screen.
            startActivity(new Intent(this,DeliveryAddressActivity.class));
        } else if (view == self_name) {  //名字
            startActivity(new Intent(this,ChangeNameActivity.class));
        }
    }
}

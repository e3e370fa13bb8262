/*
 * Shows the privilege page with a translucent status bar. ButterKnife binds the open button and
 * the back icon, and their taps go to onViewClicked: the open button hands off to
 * EasteatRouter.HandleYearVip and the back icon closes the screen.
 */
package com.priritra.dfmeishi.extra;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyActivity;

public class PrivilegeActivity extends FireflyActivity {


    @BindView(R.id.privilege_open_btn)
    ImageView privilegeOpenBtn;
    @BindView(R.id.back_icon)
    RelativeLayout backIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
        // Binding must come after setContentView, because it looks the views up in that layout.
        ButterKnife.bind(this);
            setTranslucentStatus(true);
    }

    @OnClick({R.id.back_icon, R.id.privilege_open_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privilege_open_btn:
                EasteatRouter.HandleYearVip(this);
                break;
            case R.id.back_icon:
                finish();
                break;
        }
    }
}

/*
 * Screen that lists the user's releases. onCreate binds the views, reads the stored user id and
 * asks the presenter to load. The presenter later calls setmyreleaseListDate, which fills the
 * adapter. Tapping a row opens the course screen for that row's id if the user is logged in, and
 * tapping the back area closes the screen.
 */
package com.priritra.dfmeishi.module.mine.myrelease;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MyRelecaseBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.phoneticcourse.PhoneticCourseActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

public class MyRelraseListActivity extends FireflyMvpActivity<IMyReleasePerester> implements IMyReleaseView {

    @BindView(R.id.my_release_rv)
    RecyclerView myReleaseRv;
    @BindView(R.id.finish)
    RelativeLayout finish;
    private MyReleaseListAdapter myReleaseListAdapter;
    @Override
    protected IMyReleasePerester createPresenter() {
        return new MyReleasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_relrase_list);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // A missing id reads as the empty default, and the presenter then sends no request, so the
        // list stays empty.
        String user_id = SPUtil.getString(MyRelraseListActivity.this, "user_id", "");
        presenter.setcanshu(user_id);
        myReleaseListAdapter = new MyReleaseListAdapter();
        myReleaseRv.setLayoutManager(new LinearLayoutManager(MyRelraseListActivity.this));
        myReleaseRv.setAdapter(myReleaseListAdapter);
        myReleaseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked at tap time, so a user who has logged out since opening the
                // screen gets the tip instead of the new screen.
                if (SPUtil.isUerLogin(MyRelraseListActivity.this)) {
                    Intent intent = new Intent(MyRelraseListActivity.this, PhoneticCourseActivity.class);
                    // The row's id is read from the adapter's current data by position and passed
                    // under the extra key id.
                    intent.putExtra("id",myReleaseListAdapter.getData().get(position).getId());
                    startActivity(intent);
                }else {
                    Tip.showTip(MyRelraseListActivity.this,"请先登录");
                }
            }
        });
    }

    @Override
    public void setmyreleaseListDate(MyRelecaseBean myRelecaseBean) {
        // setNewData replaces the whole list rather than appending, so each response shows only
        // its own entries.
        myReleaseListAdapter.setNewData(myRelecaseBean.getData());
        // The guard keeps get(0) from running on a null or empty list; only the first entry's id
        // is logged.
        if (myRelecaseBean.getData() != null && !myRelecaseBean.getData().isEmpty()) {
            Log.d("Dans,ajdasmdaamdb",myRelecaseBean.getData().get(0).getId());
        }
    }
    /**
     * Lays the content behind the status bar. On Lollipop and later the translucent flag is
     * cleared, and the window draws the bar itself in transparent; on=true adds the
     * light-status-bar flag. On KitKat only the translucent flag is available, so that flag is
     * used instead.
     */
    @Override
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                win.clearFlags(bits);
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            } else {
                win.clearFlags(bits);

                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * ButterKnife wires this handler to the back area bound as finish.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Screen that lets the user apply to cancel the account. The "next" button opens a confirmation
 * dialog only after the agreement box is ticked. Confirming sends the stored token to the
 * presenter, and the answer arrives in setCancellationDate. On code 1 that method clears every
 * saved preference and closes the dialog and the screen; otherwise it shows the server's message
 * and leaves the dialog open. The layout draws under a transparent status bar, and the header is
 * padded by the status bar's height.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ZhuXiaoBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

public class ApplyCancellationActivity extends FireflyMvpActivity<ICancellationPresenter> implements ICancellationeView {

    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.agreement_img)
    ImageView agreementImg;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.apply_agreement_tv)
    TextView applyAgreementTv;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.next_tv)
    TextView nextTv;
    /**
     * Mirrors which image the agreement box shows. onCreate resets it to false together with the
     * unchecked image.
     */
    private boolean ischeck;
    /**
     * Assigned only in showNormalDialog. setCancellationDate dismisses it on success, so that
     * callback expects the dialog to have been shown first.
     */
    private Dialog dialog;

    @Override
    protected ICancellationPresenter createPresenter() {
        return new UserCancellationPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cancellation);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // setTranslucentStatus lets the layout extend under the status bar, so this top padding
        // keeps the header below it.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        ischeck = false;
        agreementImg.setImageResource(R.mipmap.image_uncheck);
    }

    @OnClick({R.id.finish_img, R.id.agreement_img, R.id.apply_agreement_tv,R.id.next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                finish();
                break;
            case R.id.agreement_img:
                if (ischeck) {
                    agreementImg.setImageResource(R.mipmap.image_uncheck);
                    ischeck = false;
                } else {
                    agreementImg.setImageResource(R.mipmap.image_check);
                    ischeck = true;
                }
                break;
            case R.id.apply_agreement_tv:
                // 注销协议
                Intent intent = new Intent(this, YinSiQuanXianActivity.class);
                intent.putExtra("user_agreement", "2");
                startActivity(intent);
                break;
            case R.id.next_tv:
                // Without the tick, only a tip is shown and no dialog opens.
                if (ischeck) {
                    showNormalDialog();
                } else {
                    Tip.showTip(ApplyCancellationActivity.this, "您需要同意注销协议");
                }
                break;
        }
    }

    private void showNormalDialog() {
        dialog = new Dialog(ApplyCancellationActivity.this,R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.cancellation_diaog);
        dialog.setCanceledOnTouchOutside(true);
        // This call comes after setCanceledOnTouchOutside, and a non-cancelable Dialog ignores
        // outside touches. The back key and outside taps therefore leave it open, and only its
        // buttons or a successful result act on it.
        dialog.setCancelable(false);
        TextView tongyiBtn = (TextView) dialog.findViewById(R.id.tongyi_btn);
        TextView butongyiBtn = (TextView) dialog.findViewById(R.id.butongyi_btn);
        tongyiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token defaults to an empty string when none is saved. The dialog stays open
                // while the request runs.
                String token = SPUtil.getString(ApplyCancellationActivity.this, "token", "");
                presenter.getData(token);

            }
        });
        butongyiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes both the dialog and this screen.
                dialog.dismiss();
                finish();
            }
        });
        // 设置宽度为屏幕的0.8
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is 80% of the display width, so a 1080-pixel-wide display gives 864 pixels.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    //获取状态栏高度
    @Override
    protected int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    //设置沉浸式状态栏
    @Override
    protected void setTranslucentStatus(boolean on) {
        // On Lollipop and later, the translucent flag is cleared and a transparent, app-drawn
        // status bar is used with fullscreen layout. When on is true, the light-status-bar flag is
        // added as well. On KitKat only the translucent flag is set, and older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setCancellationDate(ZhuXiaoBean bean) {
        // Clearing the preferences also removes the saved token.
        if (bean.getCode() == 1) {
            //删除缓存
            SPUtil.clear(this);
            dialog.dismiss();
            finish();
        } else {
            Tip.showTip(this, bean.getMsg());
        }
    }

}

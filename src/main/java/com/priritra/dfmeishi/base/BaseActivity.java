package com.priritra.dfmeishi.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the newer screens. The screen's own view (setContentLayoutView) goes below a shared
 * title bar (back, title, and optional collect / share / search / right-hand actions, all hidden
 * until a screen shows them).
 * <p>
 * onCreate: initPresenter (createPresenter), the content view, initView, getNewsData, then the
 * EventBus registration of a screen that subscribes. onDestroy unregisters it and detaches the
 * presenter.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;
    protected Context context;

    protected View rootView;
    protected View titleBar;
    protected ImageView backButton;
    protected TextView titleText;
    protected ImageView collectButton;
    protected ImageView shareButton;
    protected ImageView searchIcon;
    protected TextView rightTitleText;
    protected TextView rightButton;
    protected TextView rightView;

    private Dialog loadingDialog;

    public abstract P createPresenter();

    public abstract View setContentLayoutView();

    public abstract void initView();

    public abstract void getNewsData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initPresenter();
        setContentView(R.layout.activity_base);
        rootView = findViewById(R.id.base_root);
        titleBar = findViewById(R.id.titleBar);
        backButton = (ImageView) findViewById(R.id.base_back);
        titleText = (TextView) findViewById(R.id.tvTitle);
        collectButton = (ImageView) findViewById(R.id.base_show);
        shareButton = (ImageView) findViewById(R.id.image_catalog_share);
        searchIcon = (ImageView) findViewById(R.id.base_search);
        rightTitleText = (TextView) findViewById(R.id.btnRightText);
        rightButton = (TextView) findViewById(R.id.tv_delete);
        rightView = (TextView) findViewById(R.id.tv_Magazine_feedback);
        // The optional actions stay hidden until a screen shows the ones it uses.
        View[] actions = {collectButton, shareButton, searchIcon, rightTitleText, rightButton, rightView};
        for (View action : actions) {
            action.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View content = setContentLayoutView();
        if (content != null) {
            FrameLayout container = (FrameLayout) findViewById(R.id.base_content);
            container.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        initView();
        getNewsData();
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * True when the screen has public @Subscribe methods that take an event (e.g. the WeChat pay
     * result); those screens receive EventBus events while they live.
     */
    private boolean subscribes() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the presenter once; screens that need it before their own setup call it first.
     */
    public void initPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * For screens that draw their own header.
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 1: title without back button, 2: back button without title, 3: back button and title.
     */
    public void setTitleBarMode(int mode) {
        titleBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        titleText.setVisibility(mode == 2 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns true when a user is signed in; otherwise opens the login screen (ui.mine
     * .LoginActivity, named rather than imported so that the base does not depend on a screen).
     */
    public boolean checkLogin() {
        if (SpUtils.isLogin()) {
            return true;
        }
        startActivity(new Intent().setClassName(this, getPackageName() + ".ui.mine.LoginActivity"));
        return false;
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * On Lollipop and above the layout is drawn behind a transparent status bar (the title bar is
     * moved below it); on asks for dark status bar icons as well.
     */
    public void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (on) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (titleBar != null) {
                titleBar.setPadding(titleBar.getPaddingLeft(), getStatusBarHeight(),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}

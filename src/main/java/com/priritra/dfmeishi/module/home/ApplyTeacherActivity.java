/*
 * Collects a tutor application (name, mobile, specialty, starting year and employer), checks each
 * field in turn, then passes the values to ApplyTeacherPresenterImpl. That presenter calls
 * closePage back once the server reports success. The first three fields each get a
 * JumpTextWatcher paired with the field after them. A global layout listener on the decor view
 * pads the content view's bottom by the keyboard height so the form stays visible while typing.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.home.IApplyTeacherPresenter;
import com.priritra.dfmeishi.mvp.home.IApplyTeacherView;
import com.priritra.dfmeishi.utils.JumpTextWatcher;
import com.priritra.dfmeishi.utils.StringUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.Calendar;

public class ApplyTeacherActivity extends FireflyMvpActivity<IApplyTeacherPresenter> implements IApplyTeacherView, View.OnClickListener {
    private RelativeLayout menuvideolist_back; //关闭界面
    private FrameLayout new_daoshi_head; //head区域
    private ImageView new_daoshishenqing; //申请导师
    /**
     * Form inputs, in the order checkParam validates them and apply receives them.
     */
    private EditText nameET;
    private EditText mobileET;
    private EditText goodatET;
    private EditText starttimeET;
    private EditText companyET;

    private String TAG = "ApplyTeacherActivity";

    @Override
    protected IApplyTeacherPresenter createPresenter() {

        // The activity is handed over as the presenter's Context, which it uses to read the stored
        // token and to show tips.
        return new ApplyTeacherPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_teacher);
        setTranslucentStatus(true);
        initView();
        // With a translucent status bar the layout draws under it, so the header is pushed down by
        // the status bar height; this needs initView to have run first, since that is where
        // new_daoshi_head is assigned.
        new_daoshi_head.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    private void initView() {
        menuvideolist_back = findViewById(R.id.menuvideolist_back);
        new_daoshi_head = findViewById(R.id.new_daoshi_head);

        new_daoshishenqing = findViewById(R.id.new_daoshishenqing);

        nameET = findViewById(R.id.et_name);


        mobileET = findViewById(R.id.et_mobile);

        goodatET = findViewById(R.id.et_goodat);

        starttimeET = findViewById(R.id.et_starttime);

        companyET = findViewById(R.id.et_company);

        new_daoshishenqing.setOnClickListener(this);
        menuvideolist_back.setOnClickListener(this);

        // Only name, mobile and specialty get a watcher, each linked to the next field; the
        // start-year and company fields get none.
        nameET.addTextChangedListener(new JumpTextWatcher(nameET, mobileET));
        mobileET.addTextChangedListener(new JumpTextWatcher(mobileET, goodatET));
        goodatET.addTextChangedListener(new JumpTextWatcher(goodatET, starttimeET));
        // Returning false leaves the key event unconsumed, so the field still handles the key
        // after the tip is shown.
        companyET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    Tip.showTip(ApplyTeacherActivity.this, "sssss ");
                }
                return false;
            }
        });

        // The decor view is measured for its visible frame, while the content view is the one
        // whose bottom padding changes; the listener keeps both.
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_daoshishenqing:// 申请导师
                checkParam();
                break;
            case R.id.menuvideolist_back: //关闭界面
                closePage();
                break;
        }
    }

    /**
     * 检测参数的合法性
     */
    private void checkParam(){
        // Fields are checked top to bottom, and the first one that fails shows its tip and
        // returns, so one tap shows at most one message and sends nothing.
        String name=nameET.getText().toString();
        if (TextUtils.isEmpty(name)){
            Tip.showTip(this,"请输入姓名");
            return;
        }

        String mobile=mobileET.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            Tip.showTip(this,"请输入手机号");
            return;
        }

        // The exact mobile format is whatever StringUtil.isMobile accepts; the empty check above
        // gives a separate message for a blank field.
        if (!StringUtil.isMobile(mobile)){
            Tip.showTip(this,"请输入正确的手机号");
            return;
        }
        String goodat=goodatET.getText().toString();
        if (TextUtils.isEmpty(goodat)){
            Tip.showTip(this,"请输入擅长课题/专长");
            return;
        }
        String startTime=starttimeET.getText().toString();
        if (TextUtils.isEmpty(startTime)){
            Tip.showTip(this,"请输入入行年份");
            return;
        }
        if (TextUtils.isEmpty(startTime)){
            Tip.showTip(this,"请输入入行年份");
            return;
        }
        int year=Calendar.getInstance().get(Calendar.YEAR);
        // Integer.valueOf runs only after isYear returns true, because of the short-circuit. A
        // year equal to the current calendar year passes, and any later year is rejected.
        if(!StringUtil.isYear(startTime)||Integer.valueOf(startTime)>year){
            Tip.showTip(this,"请输入正确入行年份");
            return;
        }
        String company=companyET.getText().toString();
        if (TextUtils.isEmpty(company)){
            Tip.showTip(this,"请输入所属单位/企业");
            return;
        }
        // The keyboard is hidden with the decor view's window token, so it closes no matter which
        // field has focus.
        InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr!= null) {
            inputMgr.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        // Nothing is shown here on success; the presenter shows the result tip and closes the page
        // when the reply arrives.
        presenter.apply(name,mobile,goodat,startTime,company);

    }

    @Override
    public void closePage() {
        this.finish();

    }
    /**
     * Keyboard height is the screen height minus the bottom of the visible frame. For example, a
     * 1920-pixel screen whose frame ends at 1100 gives 820, which becomes the bottom padding. A
     * difference of 0 puts the padding back to 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return ((ViewTreeObserver.OnGlobalLayoutListener) new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                // 获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // 此处就是用来获取键盘的高度的，在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference != 0) {
                    // 如果之前布局中的键盘以及 显示出 就不必重新布局一次了 否则会形成死循环
                    if (contentView.getPaddingBottom() != heightDifference) {
                        // 当键盘弹出的时候，设置显示区域的底部内边距为键盘高度
                        contentView.setPadding(0, 0, 0, heightDifference);
                    }
                } else if ((contentView.getPaddingBottom() != 0)) {
                    // 恢复原始高度
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

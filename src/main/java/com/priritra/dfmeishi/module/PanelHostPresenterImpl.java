/*
 * Drives the host screen's presenter logic: it requests the signed-in user's profile, receives
 * results as EventBus messages, and builds two bottom-anchored dialogs. getUserInfo sends a
 * request tagged with the number 5012, the same event type that receiveUserInfo matches before
 * parsing the JSON into a Mine and handing it to the view. Event type 3004 instead asks the view
 * to show its sliding menu. createDialog stores its dialog in a field and makes this presenter the
 * click listener for six image buttons, so onClick relies on createDialog having run first to find
 * that dialog.
 */
package com.priritra.dfmeishi.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.Mine;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.publish.CaipuStepOneActivity;
import com.priritra.dfmeishi.module.publish.CaseStepOneActivity;
import com.priritra.dfmeishi.mvp.IPanelHostPresenter;
import com.priritra.dfmeishi.mvp.IPanelHostView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelHostPresenterImpl extends MvpBasePresenter<IPanelHostView> implements IPanelHostPresenter, View.OnClickListener {

    /**
     * The Activity given to the constructor, used for reading the token, inflating both dialogs
     * and starting other screens.
     */
    private Context mContext;
    /**
     * Holds the dialog from getNewDialog; each call builds and shows a new one and replaces this
     * reference.
     */
    private Dialog newdialog;
    /**
     * Holds the publish dialog built by createDialog, which onClick dismisses after every tap.
     */
    private Dialog dialog;


    PanelHostPresenterImpl(Activity context) {
        this.mContext = context;
    }


    @Override
    public void getUserInfo() {
        // Nothing is requested while no view is attached, since the result is meant for that view.
        if (isViewAttached()) {
            // A missing token falls back to an empty string and the request is still sent.
            String token = SPUtil.getString(mContext, "token","");
            HttpParams params = new HttpParams();
            params.put("token", token);
            // The last argument, 5012, is the event type that receiveUserInfo checks for.
            addSubscribe(RequestUtils.stringRequest( "https://api.recipes.example/home/my/index",null, params, 5012));
        }
    }

    public void showPopupWindow(View view) {

    }

    @Override
    public void getNewDialog() {
        newdialog=new Dialog(mContext,R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(mContext, R.layout.show_release_dialog, null);
        //将布局设置给Dialog
        newdialog.setContentView(inflate);

        //获取对话框所在的窗体
        Window dialogWindow =newdialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The attributes set below override this size: the height becomes 30% of the display
        // height, for example 576 px on a 1920 px tall screen, and the width becomes the full
        // display width.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获得窗体的属性
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight()*0.3) ; // 高度设置为屏幕的0.3
        lp.width = d.getWidth()*1; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        newdialog.show();
    }

    @Override
    public void getNewPopwindow(View view) {
        showPopupWindow(view);
    }

    /**
     * 发布对话框
     */
    @Override
    public void createDialog() {
        dialog=new Dialog(mContext,R.style.CustomDialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_publish, null);
        // The window feature must be requested before setContentView, because Android throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.setContentView(inflate);

        // Tapping outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        //获取对话框所在的窗体
        Window dialogWindow =dialog.getWindow();
        // Full width, content height and bottom gravity together make the dialog a sheet along the
        // bottom edge.
        android.view.WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
        //初始化控件
        ImageView par=(ImageView) ViewUtil.findById(inflate, R.id.iv_dialog_publish_case);
        ImageView pcp=(ImageView) ViewUtil.findById(inflate, R.id.iv_dialog_publish_caipu);
        ImageView pctp=(ImageView) ViewUtil.findById(inflate, R.id.iv_dialog_publish_ctp);
        ImageView pktp=(ImageView) ViewUtil.findById(inflate, R.id.iv_dialog_publish_ktp);
        ImageView pjtp=(ImageView) ViewUtil.findById(inflate, R.id.iv_dialog_publish_jtp);
        ImageView pt=(ImageView) ViewUtil.findById(inflate, R.id.iv_dialog_publish_close);


        // All six buttons share this presenter as their listener, and onClick tells them apart by
        // view id.
        par.setOnClickListener(this);
        pcp.setOnClickListener(this);
        pctp.setOnClickListener(this);
        pktp.setOnClickListener(this);
        pjtp.setOnClickListener(this);
        pt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every branch falls through to the dismiss after the switch, so the dialog closes
        // whichever button is tapped; the dismiss calls inside the case and recipe branches run
        // before that one.
        switch (v.getId()) {
            case R.id.iv_dialog_publish_case:
                EasteatRouter.routeToOtherActivity(mContext, CaseStepOneActivity.class);
                dialog.dismiss();
                break;
            case R.id.iv_dialog_publish_caipu:
                EasteatRouter.routeToOtherActivity(mContext, CaipuStepOneActivity.class);
                dialog.dismiss();
                break;
            case R.id.iv_dialog_publish_ctp:
                // The three article-list buttons pass 1, 2 and 3 respectively to the same route.
                EasteatRouter.routeToArticleListActivity(mContext, 1);
                break;
            case R.id.iv_dialog_publish_ktp:
                EasteatRouter.routeToArticleListActivity(mContext, 2);
                break;
            case R.id.iv_dialog_publish_jtp:
                EasteatRouter.routeToArticleListActivity(mContext, 3);
                break;
            case R.id.iv_dialog_publish_close:
                dialog.dismiss();
                break;
        }
        dialog.dismiss();
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserInfo(MessageEvent messageEvent) {
        // Other event types are ignored; for 5012 the event message carries the profile JSON.
        if (messageEvent.getEventType() == 5012) {
            Mine user = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), Mine.class);
            getView().setUserInfo(user);
        }else if (messageEvent.getEventType()==3004){
            getView().showSlidingMenu();
        }
    }

}

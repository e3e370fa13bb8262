/*
 * Backs the settings screen's confirmation dialog and its logout request. createDialog builds a
 * full-width dialog at the bottom of the window and records whether it confirms cache clearing or
 * logout. onClick reads that recorded type to decide what the confirm and cancel buttons do.
 * Confirming logout sends the request with the token captured at construction, posts a sticky
 * UserOut event, clears shared preferences and finishes the view. The server reply arrives through
 * an EventBus subscriber, which passes the parsed bean to the view and posts a further
 * MessageEvent.
 */
package com.priritra.dfmeishi.module.settings;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.login.LogoutBean;
import com.priritra.dfmeishi.mvp.settings.ISettingPresenter;
import com.priritra.dfmeishi.mvp.settings.ISettingView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.DataCleanManager;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.utils.eventbus.UserOut;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */

public class SettingPresenterImpl extends MvpBasePresenter<ISettingView> implements ISettingPresenter, View.OnClickListener {

    private TextView sureDelete;
    private TextView cancelDelete;
    private int dialogType;// 0：清除缓存  1：退出登录
    private static final int TYPE_CLEAR_CACHE = 0;
    private static final int TYPE_LOG_OUT = 1;
    /**
     * Read once in the constructor, so logout still has it after onClick clears shared
     * preferences.
     */
    private String token;
    private Dialog dialog;
    private Context context;

    public SettingPresenterImpl(Context context) {
        this.context = context;
        token = SPUtil.getString(context, "token", "");
    }

    @Override
    public void createDialog(int type) {
        // Each call builds a new dialog and replaces the dialog, button and type fields, so
        // onClick acts on the most recent dialog.
        dialog = new Dialog(context, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_setting_clear_cache_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width with bottom gravity makes the dialog sit as a sheet along the lower edge of
        // the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView tv_dialog = ViewUtil.findById(view, R.id.tv_activity_about_dialog_title);
        sureDelete = ViewUtil.findById(view, R.id.tv_activity_about_clear_cache_sure);
        cancelDelete = ViewUtil.findById(view, R.id.tv_activity_about_clear_cache_cancel);
        // A type other than 0 or 1 leaves dialogType at its previous value (0 on first use) and
        // the title text unchanged.
        switch (type) {
            case TYPE_CLEAR_CACHE:
                dialogType = TYPE_CLEAR_CACHE;
                tv_dialog.setText("清除缓存？");
                break;
            case TYPE_LOG_OUT:
                dialogType = TYPE_LOG_OUT;
                tv_dialog.setText("退出登录？");
                break;
        }
        sureDelete.setOnClickListener(this);
        cancelDelete.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The buttons are matched by identity against the fields set in the latest createDialog.
        if (v == sureDelete) {
            switch (dialogType) {
                case TYPE_CLEAR_CACHE:
                    DataCleanManager.clearAllCache(context);
                    // The cache is cleared first so the view's recomputed size reflects the
                    // cleared state.
                    getView().setCacheSize();
                    Toast.makeText(context, "清除缓存", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                case TYPE_LOG_OUT:
                    // logout is called before preferences are cleared. It reads the token field,
                    // not preferences, so the clear does not affect the request.
                    logout();
                    // Sticky, so subscribers that register later still receive the logged-out
                    // signal.
                    EventBus.getDefault().postSticky(new UserOut("ok"));
                    SPUtil.clear(context);
                    getView().Finish();
                    dialog.dismiss();
                    break;
            }
        } else if (v == cancelDelete) {
            switch (dialogType) {
                case TYPE_CLEAR_CACHE:
                    Toast.makeText(context, "取消清除", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                case TYPE_LOG_OUT:
                    dialog.dismiss();
                    break;
            }
        }
    }

    // 退出登录
    private void logout() {
        // Nothing is sent if the token was empty at construction.
        if (isViewAttached() && !TextUtils.isEmpty(token)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", token);
            String url = "https://api.app.example/home/user/logout";
            addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 1064));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // Only replies with tag 1064 whose raw text contains "success" are parsed. Any other reply
        // is ignored without notifying the view.
        if (event.getEventType() == 1064) {
            if (event.getEventMsg().contains("success")) {
                LogoutBean logoutBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), LogoutBean.class);
                getView().setLogout(logoutBean);
                // A MessageEvent with tag 1090 is posted after the view has handled the logout
                // result.
                EventBus.getDefault().post(new MessageEvent(1090));
            }
        }
    }
}

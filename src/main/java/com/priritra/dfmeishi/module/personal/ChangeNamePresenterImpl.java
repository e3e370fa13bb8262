/*
 * Presenter for the name change. changeName validates the name, then posts it with the token as a
 * string request tagged 1027. receiveShopCarBean handles main-thread MessageEvent replies carrying
 * that tag by parsing them into a BaseBean. Code 1 closes the screen through finishSelf, and code
 * 0 reports a duplicate name.
 */
package com.priritra.dfmeishi.module.personal;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.BaseBean;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.mvp.personal.IChangeNamePresenter;
import com.priritra.dfmeishi.mvp.personal.IChangeNameView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeNamePresenterImpl extends MvpBasePresenter<IChangeNameView> implements IChangeNamePresenter {

    private Context mContext;

    public ChangeNamePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void changeName(String token, String name) {
        // Empty names are rejected, and so are names longer than five chars counted by
        // String.length: a five-character name passes, a six-character one shows the length tip
        // and sends nothing.
        if (!TextUtils.isEmpty(name)) {
            if(name.length() > 5){
                Tip.showTip(mContext,"名字不能超过5个字！");
            }else {
                // If the view is detached the request is skipped with no tip.
                if (isViewAttached()) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", token);
                    httpParams.put("username", name);
                    addSubscribe(RequestUtils.stringRequest("https://app.mall.example//home/setperson/editname", null, httpParams, 1027));
                }
            }
        } else {
            Tip.showTip(mContext, "名字不能为空！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1027) {
            BaseBean baseBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BaseBean.class);
            // Any code other than 1 or 0 shows no tip and leaves the screen open.
            if (baseBean.getCode() == 1) {
                Tip.showTip(mContext, "修改成功！");
                getView().finishSelf();
            } else if(baseBean.getCode() == 0){
                Tip.showTip(mContext, "用户名重复，请重新输入！");
            }
        }
    }
}

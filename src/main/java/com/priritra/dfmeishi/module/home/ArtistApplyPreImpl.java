/*
 * Validates and submits the artist application from ArtistApplyActivity and handles its reply.
 * apply requires an attached view and a stored token, and sends the user to the login page when
 * the token is missing. It then checks each field for emptiness in form order and posts them with
 * the stored user id. receiveData picks out the reply by its event type, parses it into
 * SimpleResponse, and either closes the screen or shows the server's message.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.home.ArtistApplyPresenter;
import com.priritra.dfmeishi.mvp.home.ArtistApplyView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistApplyPreImpl extends MvpBasePresenter<ArtistApplyView> implements ArtistApplyPresenter {
    private Context mContext;

    public ArtistApplyPreImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void closeView() {
        ((FireflyMvpActivity) mContext).finish();
    }

    @Override
    public void apply(String username, String userDesc, String relation, String honner, String works) {
        if (!isViewAttached()) {
            return;
        }
        // The login check runs before any field check, so a logged-out user is sent to login even
        // when the form is blank.
        if (TextUtils.isEmpty(SPUtil.getString(mContext, EasteatKey.USER_TOKEN, ""))) {
            EasteatRouter.routeToLoginPage(mContext);
            return;
        }

        // Each empty field stops at its own tip, checked in the order the form lists them, so only
        // the first missing field is reported.
        if (TextUtils.isEmpty(username)) {
            Tip.showTip(mContext, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(userDesc)) {
            Tip.showTip(mContext, "用户简介不能为空");
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            Tip.showTip(mContext, "师承关系不能为空");
            return;
        }
        if (TextUtils.isEmpty(honner)) {
            Tip.showTip(mContext, "获奖信息不能为空");
            return;
        }
        if (TextUtils.isEmpty(works)) {
            Tip.showTip(mContext, "主要作品不能为空");
            return;
        }
        HttpParams httpParams = new HttpParams();
        // The user id comes from stored preferences and defaults to an empty string; the token
        // itself is not sent with this request.
        httpParams.put("user_id", SPUtil.getString(mContext, EasteatKey.USER_ID, ""));
        httpParams.put("label", 1);
        httpParams.put("name", username);
        httpParams.put("summary", userDesc);
        httpParams.put("teacher", relation);
        httpParams.put("achievement", honner);
        httpParams.put("works", works);
        // The trailing number tags the reply so that receiveData can tell it apart from other
        // events.
        RequestUtils.stringRequest("https://api.example/home/fame/create?", null, httpParams, 1833);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent messageEvent) {
        if (1833 == messageEvent.getEventType()) {
            SimpleResponse simpleResponse = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), SimpleResponse.class);
            // Success is judged by the msg text containing "success" rather than by a code. Any
            // other msg is shown to the user exactly as received, and the screen stays open.
            if (simpleResponse.msg.contains("success")) {
                Logger.d("dev----", messageEvent.getEventMsg());
                Tip.showTip(mContext, "申请成功");
                closeView();
            } else {
                Tip.showTip(mContext, simpleResponse.msg);
            }
        }
    }
}

/*
 * Presenter that uploads one image and submits applications, then turns the server's answer into
 * tips. upnewImage posts the file as a multipart upload and hands the raw response text to the
 * view's loadSucess on the main thread. apply and newapply both send form fields through
 * RequestUtils.stringRequest tagged with event type 1833. The reply returns later as a
 * MessageEvent to receiveData, which parses it and either finishes the host activity or shows a
 * tip. mContext serves for tips and preferences and is also the activity that closeView finishes.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.home.EntrepreneurApplyView;
import com.priritra.dfmeishi.mvp.home.EntrepreneurPresenter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.model.HttpParams;
import com.priritra.lib_net.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class EntrepreneurApplyPreImpl extends MvpBasePresenter<EntrepreneurApplyView> implements EntrepreneurPresenter {

    /**
     * closeView casts this to FireflyMvpActivity, so the Context given at construction must be
     * that activity or closeView throws ClassCastException.
     */
    private Context mContext;

    public EntrepreneurApplyPreImpl(Context context) {
        mContext = context;
    }

    @Override
    public void upnewImage(String filePath) {
        // The uploader field "photo[]" takes a list; here it holds exactly one file built from the
        // given path.
        List<File> files = new ArrayList<>();
        files.add(new File(filePath));
        PostRequest request = (PostRequest) OkGo.post("https://api.app.example/home/uploader/image_uploader")
                .addFileParams("photo[]", files);
        // The body is converted to a plain String and delivered as an Rx observable; observeOn
        // moves both callbacks to the main thread so they can touch the view.
        request.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The response text is passed on unparsed; reading it is left to the view.
                        getView().loadSucess(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are shown as a tip and never reach the view's success callback.
                        Tip.showTip(mContext, "图片上传失败，请稍后再试");
                    }
                });


    }

    @Override
    public void closeView() {
        ((FireflyMvpActivity) mContext).finish();
    }

    /**
     * Checks run in a fixed order (login, then name, des, avat) and stop at the first failure with
     * a single tip, so nothing is sent unless all pass.
     */
    @Override
    public void apply(String name, String des, String avat) {
        // With no view attached the call does nothing, not even the login redirect.
        if (isViewAttached()) {
            //1.判断是否登录
            if (TextUtils.isEmpty(SPUtil.getString(mContext, EasteatKey.USER_TOKEN, ""))) {
                EasteatRouter.routeToLoginPage(mContext);
                return;
            }
            //2.校验信息
            if (TextUtils.isEmpty(name)) {
                Tip.showTip(mContext, "用户名不能为空");
                return;
            }
            if (TextUtils.isEmpty(des)) {
                Tip.showTip(mContext, "用户简介不能为空");
                return;
            }
            if (TextUtils.isEmpty(avat)) {
                Tip.showTip(mContext, "个人简介不能为空");
                return;
            }
            //3.申请
            HttpParams params = new HttpParams();
            params.put("user_id", SPUtil.getString(mContext, EasteatKey.USER_ID, ""));
            // apply sends label 2 while newapply sends label 1; both use the same endpoint and the
            // same event type, so receiveData handles both replies alike.
            params.put("label", 2);
            params.put("name", name);
            params.put("summary", des);
            params.put("achievement", avat);
            // Nothing is returned here; the reply arrives as a MessageEvent of type 1833 and is
            // handled in receiveData.
            RequestUtils.stringRequest("https://api.app.example/home/fame/create?", null, params, 1833);
        }
    }

    /**
     * Unlike apply, there is no attached-view, login or empty-field check; every value is sent as
     * given. avat goes out as avatar_image_id, xueli as achievement and rewards as prize.
     */
    @Override
    public void newapply(String name, String tel, String avat, String des, String teacher, String rewards, String xueli) {
        //3.申请
        HttpParams params = new HttpParams();
        params.put("user_id", SPUtil.getString(mContext, EasteatKey.USER_ID, ""));
        params.put("label", 1);
        params.put("name", name);
        params.put("summary", des);
        params.put("teacher", teacher);
        params.put("prize", rewards);
        params.put("achievement", xueli);
        params.put("telphone", tel);
        params.put("avatar_image_id", avat);
        RequestUtils.stringRequest("https://api.app.example/home/fame/create?", null, params, 1833);
    }

    /**
     * EventBus calls this on the main thread; events of any type other than 1833 are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
        if (1833 == event.getEventType()) {
            SimpleResponse simpleResponse = GsonUtil.getInstance().json2Bean(event.getEventMsg(), SimpleResponse.class);
            // A msg containing "success" wins over the code, so such a reply closes the screen
            // even if code is 201. Otherwise codes 201, 202 and 203 each map to a fixed tip, and
            // any other reply shows the server's msg as is.
            if (simpleResponse.msg.contains("success")) {
                Tip.showTip(mContext, "申请成功，保持电话畅通，等待工作人员审核！");
                // The tip is shown first, then the host activity is finished.
                closeView();
            } else if (simpleResponse.code == 201) {
                Tip.showTip(mContext, "已经提交过申请");
            } else if (simpleResponse.code == 202) {
                Tip.showTip(mContext, "您当前已经是名人");
            } else if (simpleResponse.code == 203) {
                Tip.showTip(mContext, "提交失败，请稍后再试");
            } else {
                Tip.showTip(mContext, simpleResponse.msg);
            }
        }
    }

}

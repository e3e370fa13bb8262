/*
 * Presenter for the ask-a-question screen. User info and question creation go out through
 * RequestUtils tagged with event codes 1836 and 1837. Their replies come back as MessageEvents in
 * receiveData on the main thread, which routes them to the parsers. A user-info success stores the
 * balance and tells the view to show the pay dialog; a question success closes the view with
 * RESULT_OK. Photo picking and upload call the picture library and OkGo directly, and every upload
 * outcome is passed to the view's loadSucess.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.mvp.home.IAddQuestionPresenter;
import com.priritra.dfmeishi.mvp.home.IAddQuestionView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.model.HttpParams;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class AddQuestionPresenterImpl extends MvpBasePresenter<IAddQuestionView> implements IAddQuestionPresenter {
    private Context context;
    private UserBean teachser;
    private AddQuestionActivity activity;

    public AddQuestionPresenterImpl(Context context) {
        this.context = context;
        // The context must be an AddQuestionActivity; any other context fails this cast. pickPhoto
        // needs the activity.
        activity = (AddQuestionActivity) context;
    }

    @Override
    public void setTeacher(UserBean teacher) {
        this.teachser = teacher;
    }

    /**
     * Stays 0 until a successful user-info reply carrying balance arrives; the pay dialog reads it
     * through getUserBalance.
     */
    private double userBalance = 0;   // 当前用户的余额

    @Override
    public double getUserBalance() {
        return userBalance;
    }

    @Override
    public void getUserInfo() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            // 1836 is the tag receiveData matches to route the reply to onGetUserInfo.
            RequestUtils.stringRequest("https://api.example/home/user/info", null, params, 1836);
        }
    }

    @Override
    public void pay(String problem,String imgId) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // Needs setTeacher to have been called; imageid may be null when no photo was
            // attached.
            params.put("masterid", teachser.getTeacherId());
            params.put("imageid", imgId);
            params.put("comment", problem);
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            RequestUtils.stringRequest("https://api.example/home/ask/create", null, params, 1837);
        }
    }


    @Override
    public void routerToChongzhiPage() {
        if (isViewAttached()) {
            EasteatRouter.routeToRechargeActivity(context);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent eventBus) {
        // Other event types are ignored, so these tags must match the ones used in getUserInfo and
        // pay.
        if (1836 == eventBus.getEventType()) {
            onGetUserInfo(eventBus.getEventMsg());
        } else if (1837 == eventBus.getEventType()) {
            onQuestionResp(eventBus.getEventMsg());
        }
    }

    private void onQuestionResp(String msg) {
        JSONObject result = JsonUtil.transStringToJsonobject(msg);
        String code = JsonUtil.getStringFromJson(result, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            Tip.showTip(context, "提问成功");
            // Any other code shows only the failure tip and leaves the screen open.
            getView().closePageWithResultOK();
        } else {

            Tip.showTip(context, "提问失败");
        }
    }


    /**
     * 获取到当前用户的信息，提取当前用户的余额
     */
    private void onGetUserInfo(String msg) {
        JSONObject result = JsonUtil.transStringToJsonobject(msg);
        String code = JsonUtil.getStringFromJson(result, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            JSONObject resultData = JsonUtil.getJsonObjFromJsonObj(result, "data");
            // A missing balance keeps the previous value and an empty one counts as 0.00; the
            // dialog is shown either way. A non-success code shows nothing.
            if (resultData.has("balance")) {
                String balanceStr = JsonUtil.getStringFromJson(resultData, "balance");
                userBalance = Double.valueOf(TextUtils.isEmpty(balanceStr) ? "0.00" : balanceStr);
            }
            getView().showPayDialog();
        }
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback callback) {
        if (isViewAttached()) {
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1)
                    .setCompress(true)
                    .setEnablePixelCompress(true)
                    .setEnableQualityCompress(true)
                    .setMaxB(20 * 2512)
                    .setGrade(4)
                    .setCheckNumMode(false)
                    .setCompressQuality(100)
                    .setSelectMode(2)
                    .setShowCamera(true)
                    .setEnablePreview(true)
                    .setCompressFlag(1)
                    .create();
            // The callback, which is the activity here, receives the chosen media in
            // onSelectSuccess.
            PictureConfig.getInstance().init(options)
                    .openPhoto(activity, callback);
        }
    }


    @Override
    public void upImage(String path) {
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(path));
        // Sends the single file under field photo[] and delivers on the main thread. The error
        // path forwards the throwable's message instead of a body, so loadSucess tells the two
        // apart only by whether the text parses to image data.
        OkGo.<String>post("https://api.example/home/uploader/image_uploader")
                .addFileParams("photo[]", fileList)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        getView().loadSucess(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().loadSucess(throwable.getMessage());
                    }
                });
    }
}

/*
 * Drives the new-question screen, which moves through photo picking, upload, a balance check and
 * submission. Photos are picked with PictureConfig, and the results go straight to the caller's
 * callback. upImage compresses each image and posts all of them in one multipart request through
 * OkGo's Rx adapter. It hands the raw response string to loadSucess on the main thread.
 * getUserInfo and getUpQuesyion go through RequestUtils instead; their replies return as EventBus
 * events 1836 and 1837 and are routed by receiveData. The user-info reply stores userBalance
 * before showPayDialog is called, and a successful question reply closes the page.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.module.consultingservice.NewPutQuestionActivity;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.model.HttpParams;
import com.priritra.lib_net.request.PostRequest;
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

public class NewUpQuestionPresenterImpl extends MvpBasePresenter<INewUpQuestionView> implements INewUpQuestionPresenter {

    private Context mContext;
    /**
     * Stays 0 until a successful user-info reply contains a balance field.
     */
    private double userBalance = 0d;//用户余额
    private NewPutQuestionActivity activity;


    public NewUpQuestionPresenterImpl(Context mContext) {
        this.mContext = mContext;
        // The context must be a NewPutQuestionActivity, or this cast throws ClassCastException;
        // pickPhoto needs the activity to open the picker.
        activity = (NewPutQuestionActivity) mContext;
    }

    @Override
    public void upImage(List<String> list) {
        // Unlike the other methods, upImage does not check isViewAttached, so the dialog opens and
        // the upload starts even when no view is attached.
        ProgressDialogUtil.showDialog(mContext, "正在上传...");
        List<File> files = new ArrayList<>();
        for (String path : list) {
            // Each path is replaced by the path ImageUtil.compressImage returns, and that
            // compressed file is the one uploaded; an empty list still sends a request, with no
            // files.
            path = ImageUtil.compressImage(path);//把图片压缩一下
            files.add(new File(path));
        }
        ((PostRequest) OkGo.<String>post("https://app.example/home/uploader/image_uploader")
                .addFileParams("photo[]", files))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String data) {
                // The progress dialog is cancelled on both success and error, so it never stays
                // open once the request ends.
                ProgressDialogUtil.cancelDialog();
                // The response is passed on unparsed; the view must extract the image id from it
                // before calling getUpQuesyion.
                getView().loadSucess(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressDialogUtil.cancelDialog();
                Tip.showTip(mContext, "上传失败");
            }
        });
    }

    @Override
    public void getUserInfo() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(mContext, EasteatKey.USER_TOKEN, ""));
            RequestUtils.stringRequest("https://app.example/home/user/info", null, params, 1836);
        }
    }

    @Override
    public double getUserBalance() {
        return userBalance;
    }

    @Override
    public void getUpQuesyion(String comment,String imageId,String masterId) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // The masterId, imageId and comment are sent exactly as given, and a null or empty
            // imageId is not checked here.
            params.put("masterid", masterId);
            params.put("imageid", imageId);
            params.put("comment", comment);
            params.put("token", SPUtil.getString(mContext, EasteatKey.USER_TOKEN, ""));

            Log.d("TTT","master_id="+masterId+"image_id="+imageId+"comment="+comment);
            RequestUtils.stringRequest("https://app.example/home/ask/create", null, params, 1837);
        }
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback resultCallback) {
        if (isViewAttached()) {
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1) // 图片or视频
                    .setCompress(true)//是否压缩
                    .setEnablePixelCompress(true) //是否压缩
                    .setEnableQualityCompress(true) //是否质量压缩
                    .setMaxB(50240)
                    .setGrade(4)
                    .setCheckNumMode(false)  //是否显示数字
                    .setCompressQuality(100) // 压缩质量
                    .setSelectMode(2) // 单选or多选
                    .setShowCamera(true)//显示拍照键
                    .setEnablePreview(true)//是否开启预览
                    .setCompressFlag(1)
                    .create();
            // The options are set on the shared PictureConfig instance before the picker opens, so
            // they apply to this picker and to any later use of that instance.
            PictureConfig.getInstance().init(options).openPhoto(activity, resultCallback);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent messageEvent) {
        // The event types 1836 and 1837 must match the numbers used in getUserInfo and
        // getUpQuesyion; they differ from the detail presenter's 1811, so the two presenters do
        // not handle each other's replies.
        if (1836 == messageEvent.getEventType()) { //获取用户信息
            onGetUserInfo(messageEvent.getEventMsg());
        } else if (1837 == messageEvent.getEventType()) { //提问
            onQuestionResp(messageEvent.getEventMsg());
        }
    }


    /**
     * 提问
     *
     * @param result
     */
    private void onQuestionResp(String result) {
        JSONObject json = JsonUtil.transStringToJsonobject(result);
        String code = JsonUtil.getStringFromJson(json, "code");
        // Only RESULT_SUCCESS closes the page with an OK result; any other code shows a failure
        // tip and leaves the page open.
        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            Tip.showTip(mContext, "提问成功");
            getView().closePageWithResultOK();
        } else {
            Tip.showTip(mContext, "提问失败");
        }
    }

    /**
     * 获取用户信息
     *
     * @param result
     */
    private void onGetUserInfo(String result) {
        JSONObject userJson = JsonUtil.transStringToJsonobject(result);
        String code = JsonUtil.getStringFromJson(userJson, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            String balance;
            JSONObject jsonObj = JsonUtil.getJsonObjFromJsonObj(userJson, "data");
            if (jsonObj.has("balance")) {
                balance = JsonUtil.getStringFromJson(jsonObj, "balance");
                // An empty balance becomes "0.00", which parses to 0.0; a missing balance key
                // leaves userBalance as it was, yet showPayDialog still runs.
                if (TextUtils.isEmpty(balance)) {
                    balance = "0.00";
                }
                userBalance = Double.valueOf(balance);
            }
            getView().showPayDialog();
        }
    }


}

/*
 * Lets the user take or pick a portrait through the shared PictureConfig picker, uploads a file at
 * a given path, and reports the result. takePhoto and pickPhoto build the same picker options,
 * differing only in whether the camera tile is shown, and pass the caller's callback to the
 * picker. uploadPic posts the file with the stored token and, on an HTTP answer, puts the raw
 * reply on the EventBus as MSG_UPLOAD_PIC. receiveShopCarBean picks that event up on the main
 * thread, shows the outcome, and closes the activity only on success. All requests and tips go
 * through the one activity given to the constructor.
 */
package com.priritra.dfmeishi.module.personal;

import android.app.Activity;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EventBusMsgType;
import com.priritra.dfmeishi.mvp.personal.IPicturePresenter;
import com.priritra.dfmeishi.mvp.personal.IPictureView;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Portrait screen: takes or picks one square, compressed picture and uploads it as the user's
 * new portrait (home/setperson/headpic). The upload reply comes back as MSG_UPLOAD_PIC.
 */
public class PicturePresenterImpl extends MvpBasePresenter<IPictureView> implements IPicturePresenter {

    /**
     * Used to open the picker, tag the upload, read the token, show tips and finish on success;
     * the upload callbacks use it after the request returns.
     */
    private final Activity activity;

    public PicturePresenterImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both entry points share every setting except showCamera, and the options are rebuilt and
     * passed to init on each call.
     */
    private FunctionOptions options(boolean showCamera) {
        return new FunctionOptions.Builder()
                .setType(1)
                .setCompress(true)
                .setEnablePixelCompress(true)
                .setEnableQualityCompress(true)
                .setMaxB(50240)
                .setGrade(4)
                .setCheckNumMode(false)
                .setCompressQuality(100)
                .setSelectMode(2)
                .setShowCamera(showCamera)
                .setEnablePreview(true)
                .setCompressFlag(1)
                .setCropMode(11)
                .create();
    }

    @Override
    public void takePhoto(PictureConfig.OnSelectResultCallback callback) {
        // When no view is attached, nothing opens and the callback is not called.
        if (isViewAttached()) {
            PictureConfig.getInstance().init(options(true)).startOpenCamera(activity, callback);
        }
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback callback) {
        if (isViewAttached()) {
            PictureConfig.getInstance().init(options(false)).openPhoto(activity, callback);
        }
    }

    @Override
    public void uploadPic(String path) {
        // A detached view or a null path drops the upload without any tip.
        if (!isViewAttached() || path == null) {
            return;
        }
        // The upload takes a list of files under the field "photo[]", so a one-element list keeps
        // that shape.
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        OkGo.post(EasteatConfig.UPLOAD_IMAGE)
                .tag(activity)
                .params("token", SPUtil.getString(activity, "token", ""), new boolean[0])
                .addFileParams("photo[]", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Success here only means an HTTP answer arrived; the reply is forwarded
                        // unread, and its code is checked in receiveShopCarBean.
                        EventBus.getDefault().post(new MessageEvent(EventBusMsgType.MSG_UPLOAD_PIC, s));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport failure shows the tip here, while a reply with a failure
                        // code shows the same tip from receiveShopCarBean.
                        Tip.showTip(activity, "上传失败！");
                    }
                });
    }

    /**
     * Runs on the main thread so it can show tips and finish the activity; it reacts to any
     * MSG_UPLOAD_PIC event on the bus and ignores other types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != EventBusMsgType.MSG_UPLOAD_PIC) {
            return;
        }
        boolean ok = false;
        try {
            // optInt gives 0 when "code" is missing, so only a code of 1 counts as success; a null
            // or malformed reply throws, is caught, and leaves ok false.
            ok = new JSONObject(messageEvent.getEventMsg()).optInt("code") == 1;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        if (ok) {
            Tip.showTip(activity, "头像修改成功！");
            activity.finish();
        } else {
            Tip.showTip(activity, "上传失败！");
        }
    }
}

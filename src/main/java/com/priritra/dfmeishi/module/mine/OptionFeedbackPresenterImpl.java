/*
 * Presenter behind the feedback screen. It opens the picture picker, uploads a scaled copy of the
 * chosen picture, validates and submits the feedback, and closes the screen when the server
 * reports success. The id returned by an upload is kept in imgId and sent with the next submit if
 * set, so the upload must finish before submitting for the picture to be attached. The submit
 * request is tagged 1074, and its response comes back as a MessageEvent matched by that tag.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.picture.UpLoadBean;
import com.priritra.dfmeishi.mvp.mine.IOptionFeedbackPresenter;
import com.priritra.dfmeishi.mvp.mine.IOptionFeedbackView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.ImageFactory;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.UploadUtils;
import com.priritra.lib_net.model.HttpParams;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;

import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见与反馈的内容的处理类
 */
public class OptionFeedbackPresenterImpl extends MvpBasePresenter<IOptionFeedbackView> implements IOptionFeedbackPresenter {

    /**
     * Empty until an upload succeeds; each later successful upload replaces it.
     */
    private String imgId = "";
    private OptionFeedBackActivity activity;
    private Context context;

    public OptionFeedbackPresenterImpl(Context context, OptionFeedBackActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback callback) {
        if (isViewAttached()) {
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1) // 图片or视频
                    .setCropMode(11) // 裁剪模式
                    .setCompress(true) // 是否压缩
                    .setEnablePixelCompress(false) // 是否启用像素压缩
                    .setEnableQualityCompress(true) // 是否启用质量压缩
                    .setSelectMode(2) // 选择模式
                    .setShowCamera(true) // 是否显示拍照按钮
                    .setEnablePreview(true) // 是否打开预览选项
                    .create();

            // The activity hosts the picker, and the given callback, which here is the activity
            // itself, receives the selection.
            PictureConfig.getInstance().init(options).openPhoto(activity, callback);
        }
    }

    @Override
    public void submitFeedback(String content, String phone, String device, String userId, String token) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // Optional fields are added only when non-empty, while content and token are always
            // put, even when empty.
            if (!TextUtils.isEmpty(imgId)) {
                params.put("image_id", imgId);
            }
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
            if (!TextUtils.isEmpty(device)) {
                params.put("device", device);
            }
            if (!TextUtils.isEmpty(userId)) {
                params.put("user_id", userId);
            }
            params.put("content", content);
            params.put("token", token);
            // Checked after the params are built, and neither failure path sends anything; an
            // empty phone or empty content stops here before the format check runs.
            if (phone.toString().equals("") || content.toString().equals("")) {
                Tip.showTip(context, "反馈内容或联系方式为空");
            } else {
                // Only a phone that passes isChinaPhoneLegal lets the request go out.
                if (isChinaPhoneLegal(phone)) {
                    addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/feedback/create", null, params, 1074));
                } else {
                    Tip.showTip(context, "手机号格式有误");
                }
            }
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // Needs exactly 11 characters. They are a prefix of 13x, 15 followed by anything but 4,
        // 18x, 170 to 178, 147 or 145, then 8 digits. For example 13812345678 matches, while
        // 15412345678 and the 10-digit 1381234567 do not.
        String regExp = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";

        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    @Override
    public void uploadPic(String picPath) {
        ImageFactory imageFactory = new ImageFactory();
        try {
            // The picture goes through ratio with 480 by 480 and is written to temp.jpg in the
            // cache directory, the same path on every call, before that file is uploaded under the
            // field name photo[].
            Bitmap bitmap = imageFactory.ratio(picPath, 480, 480);
            imageFactory.storeImage(bitmap, context.getCacheDir().getPath() + "/temp.jpg");
            //上传图片
            UploadUtils.getInstance().uploadFile(context.getCacheDir().getPath() + "/temp.jpg",
                    "photo[]", "https://api.app.example/home/uploader/image_uploader", null);
            UploadUtils.getInstance().setOnUploadProcessListener(new UploadUtils.OnUploadProcessListener() {
                @Override
                public void uploadProcess(int uploadSize) {

                }

                @Override
                public void uploadInit(long totalSize) {

                }

                @Override
                public void uploadSuccess(String json) {
                    UpLoadBean upLoadBean = GsonUtil.getInstance().json2Bean(json, UpLoadBean.class);
                    // Takes the id of the first entry in the response data; submitFeedback later
                    // sends it as image_id.
                    imgId = upLoadBean.getData().get(0).getImage_id();
                }

                @Override
                public void uploadFail(String result) {
                    // On failure imgId keeps its earlier value, which is empty if nothing was
                    // uploaded before.
                    Tip.showTip(context, "上传失败！");
                }
            });
        } catch (FileNotFoundException e) {
            // A missing file only logs the stack trace; no upload starts and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // A 1074 response containing "success" shows a tip and closes the screen through
        // finishSelf; any other response leaves it open with no message.
        if (event.getEventType() == 1074) {
            if (event.getEventMsg().contains("success")) {
                Tip.showTip(context, "提交成功！");
                getView().finishSelf();
            }
        }
    }
}

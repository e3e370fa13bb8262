/*
 * Backs the second publish step. It opens the picture-selector library for a video or a photo,
 * posts a picked photo to the image uploader, and requests a Qiniu upload token and case creation
 * through RequestUtils tagged 2025 and 2026. The two @Subscribe methods accept MessageEvents
 * carrying those same codes and pass the payload to the view on the main thread. The image upload
 * instead uses an Rx subscription that calls loadSucess directly, and every request is registered
 * through addSubscribe.
 */
package com.priritra.dfmeishi.module.publish;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.PublishCaseBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.mvp.publish.ICaseStepTwoPresenter;
import com.priritra.dfmeishi.mvp.publish.ICaseStepTwoView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CaseStepTwoPresenterImpl extends MvpBasePresenter<ICaseStepTwoView> implements ICaseStepTwoPresenter {
    private CaseStepTwoActivity activity;
    private Context mContext;

    public CaseStepTwoPresenterImpl(Context context) {
        this.mContext = context;
        // The context must be a CaseStepTwoActivity; any other context makes this cast throw
        // ClassCastException. The activity is the picker's host.
        activity = (CaseStepTwoActivity) context;
    }


    @Override
    public void pickVedio(PictureConfig.OnSelectResultCallback callback) {
        // With no view attached, the picker is not opened and no request is sent.
        if (!isViewAttached()) {
            return;
        }
        // Video settings differ from pickPhoto's only in type 2 and in enabling pixel compression.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(2) // 视频
                .setCropMode(11)// 裁剪模式
                .setCompress(true)// 是否压缩
                .setEnablePixelCompress(true) //是否开启像素压缩
                .setEnableQualityCompress(true) //是否启质量压缩
                .setSelectMode(2)// 单选or多选
                .setShowCamera(true)
                .setEnablePreview(true)// 是否打开预览选项
                .create();
        // The chosen item is delivered to the callback's onSelectSuccess.
        PictureConfig.getInstance().init(options).openPhoto(activity, callback);


    }

    @Override
    public void getQiniuToken() {
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams();
        // Sends the stored login token, or "" when none is saved, and asks for a token for video
        // uploads.
        params.put("token", SPUtil.getString(mContext, "token", ""));
        params.put("type", "video");
        // Tag 2025 is the code receiveQiniuToken filters on.
        addSubscribe(RequestUtils.stringRequest("https://api.casehub.example/home/uploader/getUploadToken?", null, params, 2025));
    }

    @Override
    public void createCase(PublishCaseBean bean) {
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", SPUtil.getString(mContext, "token", ""));
        // Fields are sent as stored. image holds "1|" plus an id, or "" when no photo was
        // uploaded.
        params.put("category_id", bean.getCategory_id());
        params.put("title", bean.getTitle());
        params.put("detail", bean.getDetail());
        params.put("location_id", bean.getLocation_id());
        params.put("address", bean.getAddress());
        params.put("restaurant_name", bean.getRestaurant_name());
        params.put("seat_number", bean.getSeat_number());
        params.put("per_consume", bean.getPer_consume());
        params.put("turnvoer_day", bean.getTurnvoer_day());
        params.put("image", bean.getImage());
        // Video params are sent only when both hash and title are set, so a case without a video
        // omits them.
        if (!TextUtils.isEmpty(bean.getVideo_hash()) && !TextUtils.isEmpty(bean.getVideo_title())) {
            params.put("video_title", bean.getVideo_title());
            params.put("video_hash", bean.getVideo_hash());
        }

        // The reply returns as an event tagged 2026.
        addSubscribe(RequestUtils.stringRequest("https://api.casehub.example/home/case/create?", null, params, 2026));
        Log.d("RRR","https://api.casehub.example/home/case/create?");
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback callback) {
        // Opens the same picker as pickVedio, but for images with pixel compression off.
        if (isViewAttached()) {

            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1) // 图片
                    .setCropMode(11)// 裁剪模式
                    .setCompress(true)// 是否压缩
                    .setEnablePixelCompress(false) //是否开启像素压缩
                    .setEnableQualityCompress(true) //是否启质量压缩
                    .setSelectMode(2)// 单选or多选
                    .setShowCamera(true)
                    .setEnablePreview(true)// 是否打开预览选项
                    .create();
            PictureConfig.getInstance().init(options).openPhoto(activity, callback);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveQiniuToken(MessageEvent messageEvent) {
        // Both subscribers can receive any MessageEvent, so each one checks its own code before
        // parsing.
        if (messageEvent.getEventType() == 2025) {
            QiNiuToken qiNiuToken = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), QiNiuToken.class);
            getView().receiveQiniuToken(qiNiuToken);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCaseResult(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2026) {
            getView().receiveCaseResult(messageEvent.getEventMsg());
        }
    }

    @Override
    public void upImage(String imgSrc) {
        // 以list集合的形式通过addFileParams("photo[]",list)上传图片
        List<File> files = new ArrayList<>();
        // The single file is wrapped in a list and sent under the field name "photo[]".
        files.add(new File(imgSrc));
        PostRequest registerRequest = (PostRequest) OkGo.post("https://api.casehub.example/home/uploader/image_uploader").addFileParams("photo[]", files);
        addSubscribe(registerRequest.getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String result) {

                                   getView().loadSucess(result);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any failure passes null, which loadSucess reports as a failed
                                // upload.
                                getView().loadSucess(null);
                            }
                        }));

    }


}

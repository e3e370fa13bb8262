/*
 * Handles the network side of answering a question or publishing a new voice post: picking and
 * uploading an image, fetching an upload token, and posting the text. An image can be uploaded
 * through the UploadUtils listener, which stores the returned image id for publishAnswer. It can
 * also go through upImage, whose raw reply goes straight to the view. Token and publish requests
 * are sent through RequestUtils tagged 5014 and 5015, and recevieNewsData routes incoming
 * MessageEvents by those tags to the view. The context must be an UploadVoiceActivity, which the
 * photo picker opens from.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.question.AnswerPublish;
import com.priritra.dfmeishi.bean.picture.UpLoadBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.module.voice.UploadVoiceActivity;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.UploadUtils;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ReleaseVoicePresenterImpl extends MvpBasePresenter<IAnswerQuestionView> implements IAnswerQuestionPresenter {
    private Context context;
    /**
     * Holds the same object as context, cast once in the constructor. The cast throws
     * ClassCastException if the presenter is built with any other kind of Context.
     */
    private UploadVoiceActivity activity;
    /**
     * Image id from the last successful uploadImage call. publishAnswer sends it, so it is null
     * until an upload has succeeded.
     */
    private String imgId;

    public ReleaseVoicePresenterImpl(Context context) {
        this.context = context;
        this.activity = (UploadVoiceActivity) context;
    }

    @Override
    public void uploadImage(String pickPhoto) {
        UploadUtils.getInstance().uploadFile(pickPhoto, "photo[]", "https://api.meals.example/home/uploader/image_uploader", null);
        // The listener is set on the shared UploadUtils instance. Only uploadSuccess with code 1
        // updates imgId; uploadFail shows a toast without calling uploadImageFinish.
        UploadUtils.getInstance().setOnUploadProcessListener(new UploadUtils.OnUploadProcessListener() {
            @Override
            public void uploadInit(long fileSize) {
                // The init and progress callbacks only log the sizes.
                Log.d("TEST", "fileSize:" + fileSize);
            }

            @Override
            public void uploadProcess(int uploadSize) {
                Log.d("TEST", "uploadSize:" + uploadSize);
            }

            @Override
            public void uploadSuccess(String result) {
                Log.d("TEST", "result:" + result);
                UpLoadBean upLoadBean = GsonUtil.getInstance().json2Bean(result, UpLoadBean.class);
                if (upLoadBean.getCode() == 1) {
                    // The image id is read from the first data entry once the code says success.
                    imgId = upLoadBean.getData().get(0).getImage_id();
                    Tip.showTip(context, "图片上传成功！");
                    getView().uploadImageFinish(true);
                } else {
                    Tip.showTip(context, "图片上传失败！");
                    getView().uploadImageFinish(false);
                }


            }

            @Override
            public void uploadFail(String info) {
                Tip.showTip(context, "上传失败！");
            }
        });

    }

    @Override
    public void getQiniuToken(String type, String token) {
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("type", type);
            map.put("token", token);
            Log.d("wahdsjkdadhak", "Type==" + type);
            // Tagged 5014, so recevieNewsData parses the reply as QiNiuToken and gives its data to
            // setQiniuToken.
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/uploader/getUploadToken?", null, map, 5014));
        }
    }

    /**
     * Posts an answer to question askid, adding the id stored by uploadImage and the video and
     * voice titles and hashes. The reply is tagged 5015 and reaches publishAnswerResult as an
     * AnswerPublish.
     */
    @Override
    public void publishAnswer(String askid, String user_id,  String title, String answer,String description,String videoTitle,String videoHash,String voiceTitle,String voiceHash) {
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("id", askid);
            map.put("user_id", user_id);
            map.put("answer", answer);
            map.put("image_id", imgId);
            map.put("video_title",videoTitle);
            map.put("video_hash",videoHash);
            map.put("voice_title",voiceTitle);
            map.put("voice_hash",voiceHash);

            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/myaskanswer/answer", null, map, 5015));
        }
    }

    /**
     * Publishes a new post rather than an answer. The caller passes the image id instead of it
     * being taken from imgId, and a price is sent. It shares type 5015 with publishAnswer, so both
     * replies go through the same handler.
     */
    @Override
    public void publishAnswernew(String user_id, String title, String answer, String imageId, String voiceTitle, String voiceHash,String price) {
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("user_id", user_id);
            map.put("answer", answer);
            map.put("image_id",imageId);
            map.put("title",title);
            map.put("voice_title",voiceTitle);
            map.put("voice_hash",voiceHash);
            map.put("price",price);


            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/myaskanswer/publish", null, map, 5015));
        }
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback resultCallback) {
        if (isViewAttached()) {
            // Picker options: compression is on with the listed limits, the camera entry and
            // preview are shown, and the number tick mode is off.
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1)
                    .setCompress(true)// 是否压缩
                    .setEnablePixelCompress(true)// 是否开启像素压缩
                    .setEnableQualityCompress(true)//是否开启质量压缩
                    .setMaxB(50240)// 压缩最大值kb
                    .setGrade(4)// 压缩比例
                    .setCheckNumMode(false)//是否显示数字勾选框
                    .setCompressQuality(100)// 压缩质量 1-100
                    .setSelectMode(2)
                    .setShowCamera(true)
                    .setEnablePreview(true)
                    .setCompressFlag(1) //1自动 2系统 3第三方
                    .create();
            // The picker is opened from the activity cast in the constructor, and the chosen files
            // come back through resultCallback.
            PictureConfig.getInstance().init(options).openPhoto(activity, resultCallback);
        }
    }

    @Override
    public void upImage(final String picPath, final String qufen) {
        List<File> files = new ArrayList<>();
        files.add(new File(picPath));
        Log.d("TEST", "picPath:111" + files);
        // Posts the one file at picPath as photo[] through OkGo and RxJava instead of
        // RequestUtils, so its reply does not come through the event bus. observeOn moves both
        // callbacks to the main thread.
        OkGo.<String>post("https://api.meals.example/home/uploader/image_uploader")
                .addFileParams("photo[]", files)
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
                        // qufen is handed back unchanged, so the view receives the same tag it
                        // passed in.
                        getView().loadSucess(s, qufen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors also reach loadSucess, carrying the exception message in place of
                        // the response body.
                        getView().loadSucess(throwable.getMessage(), qufen);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 5013: {
                String result = messageEvent.getEventMsg();
                // Success is judged by the raw reply containing the substring success, not by
                // parsing a code.
                if (result.contains("success")) {
                    Tip.showTip(context, "图片上传成功！");
                    getView().uploadImageFinish(true);
                } else {
                    Tip.showTip(context, "图片上传失败！");
                    getView().uploadImageFinish(false);
                }
                break;
            }
            case 5014: {
                String result = messageEvent.getEventMsg();
                QiNiuToken qiNiuToken = GsonUtil.getInstance().json2Bean(result, QiNiuToken.class);
                getView().setQiniuToken(qiNiuToken.getData());
                break;
            }

            case 5015: {
                String result = messageEvent.getEventMsg();
                AnswerPublish answerPublish = GsonUtil.getInstance().json2Bean(result, AnswerPublish.class);
                getView().publishAnswerResult(answerPublish);
                break;
            }

            // Any other event type is ignored.
            default:
                break;
        }
    }

}

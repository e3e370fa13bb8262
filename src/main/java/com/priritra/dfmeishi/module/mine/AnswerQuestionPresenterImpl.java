/*
 * Presenter for the answer screen: it uploads an image, requests an upload token, and posts
 * answers. The image upload reports through a listener on UploadUtils and stores the returned
 * image id in imgId for publishAnswer to send. The token and answer requests are issued only while
 * a view is attached and are handed to addSubscribe with a numeric code. Their responses come back
 * as MessageEvents on the main thread, and recevieNewsData routes them to the view by that code.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.question.AnswerPublish;
import com.priritra.dfmeishi.bean.picture.UpLoadBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.UploadUtils;
import com.priritra.lib_net.model.HttpParams;
import com.luck.picture.lib.model.PictureConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerQuestionPresenterImpl extends MvpBasePresenter<IAnswerQuestionView> implements IAnswerQuestionPresenter {
    private Context context;
    /**
     * Image id from the last successful upload response; publishAnswer sends it as image_id, so it
     * stays null until an upload has succeeded.
     */
    private String imgId;

    public AnswerQuestionPresenterImpl(Context context){
        this.context=context;
    }
    @Override
    public void uploadImage(String image) {
        // The file is posted under the form field "photo[]". Progress, success and failure are
        // then reported through the listener set on the same UploadUtils instance.
        UploadUtils.getInstance().uploadFile(image,"photo[]","https://app-api.example/home/uploader/image_uploader",null);
        UploadUtils.getInstance().setOnUploadProcessListener(new UploadUtils.OnUploadProcessListener() {
            @Override
            public void uploadProcess(int uploadSize) {
                Log.d("TEST","uploadSize:"+uploadSize);
            }

            @Override
            public void uploadInit(long fileSize) {
                Log.d("TEST","fileSize:"+fileSize);
            }

            @Override
            public void uploadSuccess(String response) {
                Log.d("TEST","result:"+response);
                UpLoadBean bean = GsonUtil.getInstance().json2Bean(response,UpLoadBean.class);
                // A code of 1 is treated as success. Any other code shows the failure tip and
                // leaves any earlier imgId in place.
                if (bean.getCode() == 1){
                    // The image id is read from the first data entry once the code says success.
                    imgId = bean.getData().get(0).getImage_id();
                    Tip.showTip(context,"图片上传成功！");
                    getView().uploadImageFinish(true);
                }else {
                    Tip.showTip(context,"图片上传失败！");
                    getView().uploadImageFinish(false);
                }
            }

            @Override
            public void uploadFail(String errorMsg) {
                // A transport failure shows a tip and tells the view through uploadImageFinish.
                Tip.showTip(context,"上传失败！");
                getView().uploadImageFinish(false);
            }
        });
    }

    @Override
    public void upImage(String token,String imagePath) {

    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback callback) {

    }

    @Override
    public void getQiniuToken(String token,String msg) {
        if (isViewAttached()){
            HttpParams params = new HttpParams();
            // The first argument is sent as "type" and the second as "token".
            params.put("type",token,new boolean[0]);
            params.put("token",msg,new boolean[0]);
            // Code 5014 is the event type the response carries back, and recevieNewsData turns it
            // into setQiniuToken.
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/uploader/getUploadToken?", null, params, 5014));
        }
    }

    @Override
    public void publishAnswer(String user_id,String issue_id,String role,String content,String type,String videoTitle,String videoHash,String voiceTitle,String voiceHash) {
        if (isViewAttached()){
            HttpParams params = new HttpParams();
            params.put("id",user_id,new boolean[0]);
            params.put("user_id",issue_id,new boolean[0]);
            params.put("answer",content,new boolean[0]);
            params.put("image_id",imgId,new boolean[0]);
            params.put("video_title",videoTitle,new boolean[0]);
            params.put("video_hash",videoHash,new boolean[0]);
            params.put("voice_title",voiceTitle,new boolean[0]);
            params.put("voice_hash",voiceHash,new boolean[0]);
            // The role and type arguments are not sent. The response comes back under event type
            // 5015.
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/myaskanswer/answer", null, params, 5015));
        }
    }

    @Override
    public void publishAnswernew(String user_id,String issue_id,String role,String content,String type,String voiceTitle,String voiceHash) {
        if (isViewAttached()){
            HttpParams params = new HttpParams();
            params.put("user_id",user_id,new boolean[0]);
            params.put("answer",role,new boolean[0]);
            params.put("title",issue_id,new boolean[0]);
            params.put("voice_hash",voiceTitle,new boolean[0]);
            // This shares code 5015 with publishAnswer, so both responses are parsed as
            // AnswerPublish and reach publishAnswerResult.
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/myaskanswer/publish", null, params, 5015));
        }
    }

    /**
     * Runs on the main thread, so the tips and view calls happen on the UI thread. Event types
     * other than the three cases below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent msg){
        switch (msg.getEventType()){
            case 5013:
                // This judges the upload only by whether the message text contains "success".
                // Unlike uploadSuccess, it never sets imgId.
                if (msg.getEventMsg().contains("success")){
                    Tip.showTip(context,"图片上传成功！");
                    getView().uploadImageFinish(true);
                }else {
                    Tip.showTip(context,"图片上传失败！");
                    getView().uploadImageFinish(false);
                }
                break;
            case 5014:
                QiNiuToken qiNiuToken = GsonUtil.getInstance().json2Bean(msg.getEventMsg(),QiNiuToken.class);
                getView().setQiniuToken(qiNiuToken.getData());
                break;
            case 5015:
                AnswerPublish answerPublish = GsonUtil.getInstance().json2Bean(msg.getEventMsg(),AnswerPublish.class);
                getView().publishAnswerResult(answerPublish);
                break;
        }
    }
}

/*
 * Presenter for the FuWenBen screen that opens the picture picker on its host activity and uploads
 * a chosen image file by one of two routes. The upImage route posts the file with OkGo and sends
 * the returned text to the view's loadSucess on the main thread. The uploadImage route uses
 * UploadUtils with a listener that parses the JSON reply into UpLoadBean, keeps the first image id
 * and reports the outcome through a toast and uploadImageFinish. A main-thread EventBus handler
 * reports the same outcome for events of type 5013.
 */
package com.priritra.dfmeishi.module.voice;

import android.content.Context;
import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.picture.UpLoadBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.UploadUtils;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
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

public class FuWenBenPresenterImpl extends MvpBasePresenter<IFuWenBenView> implements IFuWenBenPresenter{
    /**
     * Used for the toasts shown on each upload outcome.
     */
    private  Context context;
    /**
     * The same object as context, cast so the picker can be opened on the activity.
     */
    private FuWenBenActivity releaseVoiceActivity;
    private String imgId;

    /**
     * The cast throws ClassCastException unless the context passed in is a FuWenBenActivity.
     */
    public FuWenBenPresenterImpl(Context context) {
        this.context = context;
        releaseVoiceActivity = (FuWenBenActivity) context;
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback requestCode) {
        // With no view attached the call does nothing and no picker opens.
        if(isViewAttached()){
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1) // 图片or视频
                    .setCompress(true)  // 是否压缩
                    .setEnablePixelCompress(true)//是否启用像素压缩
                    .setEnableQualityCompress(true)//是否启动质量压缩
                    .setMaxB(50240) //压缩最大值kb
                    .setGrade(4)// 压缩档次
                    .setCheckNumMode(false)
                    .setCompressQuality(100)// 图片压缩质量
                    .setSelectMode(2)// 选择模式--多选or单选
                    .setShowCamera(true)// 是否显示拍照按钮
                    .setEnablePreview(true)// 是否打开预览选项
                    .setCompressFlag(1)
                    .create();
            // init applies the options and returns the config that openPhoto runs on, so the
            // options take effect for this pick; the callback passed in receives the selection.
            PictureConfig.getInstance().init(options).openPhoto(releaseVoiceActivity,requestCode);
        }
    }

    @Override
    public void upImage(String picPath) {
        // The single path is wrapped in a list because addFileParams takes a list of files, all
        // sent under the key photo[].
        List<File> list = new ArrayList<>();
        list.add(new File(picPath));
        Log.d("TEST","picPath:"+111+list);
        PostRequest request = OkGo.post("https://app.example/home/uploader/image_uploader")
                .addFileParams("photo[]", list);
        // StringConvert yields the response body as a String and RxAdapter turns the call into an
        // Observable.
        request.getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Runs on the main thread because of observeOn above, so the view can
                        // update its widgets directly.
                        getView().loadSucess(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error's message goes to the same view method as a success body.
                        getView().loadSucess(throwable.getMessage());
                    }
                });

    }




    @Override
    public void uploadImage(String picPath) {
        /*
        * 图片上传
        * */
        UploadUtils.getInstance().uploadFile(picPath,
                "photo[]",
                "https://app.example/home/uploader/image_uploader",
                null);
        // The listener is set on the UploadUtils instance returned by getInstance, and its
        // callbacks use this presenter's context and view.
        UploadUtils.getInstance().setOnUploadProcessListener(new UploadUtils.OnUploadProcessListener() {
            @Override
            public void uploadProcess(int uploadSize) {
                // Progress is only logged and is not passed on to the view.
                Log.d("TEST", "uploadSize:" + uploadSize);
            }

            @Override
            public void uploadSuccess(String result) {
                Log.d("TEST", "result:" + result);
                // The reply text is parsed into UpLoadBean; code and data are read from it below.
                UpLoadBean upLoadBean = GsonUtil.getInstance().json2Bean(result, UpLoadBean.class);
                // Code 1 counts as success and any other code counts as failure, for example code
                // 0 gives the failure toast and uploadImageFinish(false).
                if(upLoadBean.getCode()==1){
                    // imgId is taken from the first data entry once the result code says success.
                    imgId = upLoadBean.getData().get(0).getImage_id();
                    Tip.showTip(context,"图片上传成功！");
                    // Reports success to the view only after imgId has been stored.
                    getView().uploadImageFinish(true);
                }else{
                    Tip.showTip(context,"图片上传失败！");
                    getView().uploadImageFinish(false);
                }
            }

            @Override
            public void uploadFail(String result) {
                // This path shows a toast only and does not call uploadImageFinish.
                Tip.showTip(context,"上传失败！");
            }

            @Override
            public void uploadInit(long fileSize) {
                // The file size is only logged.
                Log.d("TEST", "fileSize:" + fileSize);
            }
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the toast and view calls need no
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent event) {
        // Events of any other type are ignored.
        if(event.getEventType()==5013){
            // A substring test, so a message such as "upload success" reports true and any message
            // without "success" reports false.
            if(event.getEventMsg().contains("success")){
                Tip.showTip(context,"图片上传成功！");
                getView().uploadImageFinish(true);
            }else{
                Tip.showTip(context,"图片上传失败！");
                getView().uploadImageFinish(false);
            }
        }
    }
}

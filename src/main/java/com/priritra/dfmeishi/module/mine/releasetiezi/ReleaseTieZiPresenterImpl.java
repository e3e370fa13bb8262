/*
 * Handles the work behind the screen that creates a post: picking photos, uploading an image and
 * sending the finished post. The constructor casts its Context to ReleaseTieZiActivity, so
 * creating the presenter with any other Context throws ClassCastException. pickPhoto and upImage
 * act only through the attached view; upImage passes the server reply to the view's loadSucess
 * together with the caller's qufen value. postTopic reads the saved token, builds a query URL and
 * closes the activity when the reply's code is 1. Network replies are observed on the main thread.
 */
package com.priritra.dfmeishi.module.mine.releasetiezi;

import android.content.Context;
import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.request.GetRequest;
import com.priritra.lib_net.request.PostRequest;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ReleaseTieZiPresenterImpl extends MvpBasePresenter<IReleaseTieZiView> implements IReleaseTieZiPerester {
    /**
     * The same object as activity, kept as a Context for SPUtil, Tip and the login route.
     */
    private Context mContextcontext;
    private  ReleaseTieZiActivity activity;
    public ReleaseTieZiPresenterImpl(Context context) {
        this.mContextcontext = context;
        activity= (ReleaseTieZiActivity) context;
    }

    @Override
    public void pickPhoto(final PictureConfig.OnSelectResultCallback callback) {
        // When no view is attached nothing opens, so a call after detach is ignored.
        if (isViewAttached()){
            // The builder values go to the picker as they are; compression is switched on, so the
            // picker compresses the chosen images before they reach callback.
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1)
                    .setCompress(true)
                    .setEnablePixelCompress(true)
                    .setEnableQualityCompress(true)
                    .setMaxB(50240)
                    .setGrade(4)
                    .setCheckNumMode(false)
                    .setCompressQuality(100)
                    .setSelectMode(2)
                    .setShowCamera(true)
                    .setEnablePreview(true)
                    .setCompressFlag(1)
                    .create();
            // PictureConfig is one shared instance, so init replaces any options set earlier
            // before openPhoto uses them. The result goes to callback, not to the view.
            PictureConfig.getInstance().init(options).openPhoto(activity, callback);

        }
    }

    @Override
    public void upImage(String picPath, final String qufen) {
        // Only one file is sent per call, although the photo[] field takes a list.
        List<File> files = new ArrayList<>();
        File picfFile=new File(picPath);
        files.add(picfFile);
        Log.d("TEST","picPath:111"+files);
        PostRequest postRequest = OkGo.post("https://api.app.example/home/uploader/image_uploader")
                .addFileParams("photo[]", files) ;
        // The request is made when the subscribe call below runs.
        Observable<String> stringCall = postRequest.getCall(StringConvert.create(),
                RxAdapter.<String>create());
        stringCall.doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // The view may detach while the upload is running; in that case the reply
                        // is dropped.
                        if (isViewAttached()) {
                            getView().loadSucess(result,qufen);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().loadSucess(throwable.getMessage(),qufen);
                        }
                    }
                });
    }

    /**
     * Needs a saved login token: if the token is empty, the user is sent to the login page and no
     * request is made. When imageID is given it is sent as image=1|imageID; for example, "42"
     * becomes "&image=1|42". When imageID is null the image parameter is left out.
     */
    public void postTopic(String title, String detail, String label, String imageID) {

        String token = SPUtil.getString(mContextcontext, EasteatKey.USER_TOKEN, "");
        if ("".equals(token)){
            EasteatRouter.routeToLoginPage(mContextcontext);
            return;
        }
        // Title, detail and label go through encodeParam, so text like "a&b" is sent as "a%26b"
        // and stays inside its own parameter. The token and imageID are appended unchanged.
        GetRequest getRequest = OkGo.get("https://api.app.example/home/post/create?"+
                "token="+token+"&title="+encodeParam(title)+"&detail="+ encodeParam(detail)+"&label="+encodeParam(label)+(imageID==null?"":"&image="+1+"|"+imageID));
        Observable<String> stringCall = getRequest.getCall(new StringConvert(),
                RxAdapter.<String>create());
        stringCall.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Shown when the request starts, before any reply arrives.
                Tip.showTip( mContextcontext,"正在发布");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A code of 1 means success, and the activity closes. Any other code
                            // shows the server's msg. A reply that is not JSON, or that lacks
                            // these keys, ends in the catch and shows nothing.
                            if (jsonObject.getInt("code")==1){
                                Tip.showTip( mContextcontext,"发布成功");
                                activity.finish();
                            }else {
                                Tip.showTip(mContextcontext,jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logs the raw reply in every case, after any tip.
                        Log.d("自定义标签", "call() called with: resultPostTotal = [" + result + "]");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures only print the stack trace; no tip is shown and the
                        // activity stays open.
                        throwable.printStackTrace();
                    }
                });

    }

    // Percent-encodes a query value so user text cannot add or alter parameters
    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null value into the text "null" instead of failing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not run in practice; it
            // would return the text unencoded.
            return String.valueOf(value);
        }
    }
}

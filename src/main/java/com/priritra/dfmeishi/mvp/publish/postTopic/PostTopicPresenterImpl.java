/*
 * Talks to the post API for the topic screen: it requests tag lists, uploads pictures as multipart
 * form data, and creates the post with a GET request whose query string carries the fields. Tag
 * results come back as a MessageEvent with id 2013, the same id getListTags passes with the
 * request, and receiveListTag parses them for the view. Upload and post responses arrive through
 * Rx subscriptions observed on the main thread. mContext, the activity given at construction,
 * supplies tips, the progress dialog, the stored token and the screen to finish.
 */
package com.priritra.dfmeishi.mvp.publish.postTopic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.model.HttpParams;
import com.priritra.lib_net.request.PostRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class PostTopicPresenterImpl extends MvpBasePresenter<PostTopicView> {

    /**
     * Must be an Activity, because postTopic casts it to finish the screen after a successful
     * post.
     */
    private Context mContext;

    public PostTopicPresenterImpl(Context postTopicActivity) {
        mContext = postTopicActivity;
    }

    /**
     * 获取话题标签
     */

    public void getListTags(String label, String name) {
    // Nothing is requested while no view is attached, so initTags is never called in that case.
    if (isViewAttached()) {

        HttpParams params = new HttpParams();
        params.put("label", label);
        params.put("name", name);
        // The id 2013 tags the response event so receiveListTag can pick it out.
        addSubscribe(
                RequestUtils.stringRequest("https://app-api.example/home/post/tag", null, params, 2013));
    }
}
    //  单个信息字段监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveListTag(MessageEvent event) {
        // Events with any other type are ignored.
        if (event.getEventType() == 2013) {
            getView().initTags(GsonUtil.getInstance().json2Bean(event.getEventMsg(), ArticleTagResult.class));
        }
    }

    // 上传图片
    public  void upnewImage(String path, final String type){
        List<File> list = new ArrayList<File>();
        list.add(new File(path));
        Log.d("TEST", "picPath:111" + list);
        PostRequest postRequest = (PostRequest)OkGo.post("https://app-api.example/home/uploader/image_uploader");
        addSubscribe(((PostRequest)postRequest.addFileParams("photo[]", list)).getCall(StringConvert.create(), RxAdapter.create()).doOnSubscribe(new Action0() {
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public void call(String s) {
                PostTopicPresenterImpl.this.getView().loadSucess(s, type);
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
                Tip.showTip(PostTopicPresenterImpl.this.mContext,"上传失败");
            }
        }));
    }

    // 上传操作帖图片
    public void upImage(List<String> list) {
        ProgressDialogUtil.showDialog(mContext,"正在上传...");
        List<File> fileList = new ArrayList<File>();
        for (String path : list) {
            // 压缩图片
            File file = new File(ImageUtil.compressImage(path));
            fileList.add(file);
        }
        PostRequest postRequest = (PostRequest)OkGo.post("https://app-api.example/home/uploader/image_uploader");
        addSubscribe(((PostRequest)postRequest.addFileParams("photo[]", fileList)).getCall(StringConvert.create(), RxAdapter.create()).doOnSubscribe(new Action0() {
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public void call(String s) {
                ProgressDialogUtil.cancelDialog();
                PostTopicPresenterImpl.this.getView().loadSucess(s, "");
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
                ProgressDialogUtil.cancelDialog();
            }
        }));
    }

    // 用户输入放进查询串前先编码
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback returns the raw text only
            // if that ever fails.
            return value;
        }
    }

    /**
     * s is the tag id and iv_ulr the joined image string. Only title and detail are encoded;
     * token, label, tag id and image go in as given.
     */
    public void postTopic(String mTitle, String content, String type, String s, String iv_ulr) {
        // A missing stored token reads as the empty string, which the check below treats as logged
        // out.
        String token =  SPUtil.getString(mContext, EasteatKey.USER_TOKEN, "");
        // Without a token the user is routed to the login page and no request is sent.
        if("".equals(token)){
            EasteatRouter.routeToLoginPage(mContext);
            return;
        }
        // The image value gets a trailing "|": "1|11_2|12" is sent as "1|11_2|12|"; a null image
        // string leaves the parameter out.
        String url = "https://app-api.example/home/post/create" + "?token=" + token + "&title=" + encodeParam(mTitle) + (
                "&detail=" + encodeParam(content)) + ("&label=" + type) + ("&tag_id=" + s) + (iv_ulr != null ? "&image=" + iv_ulr + "|" : "");
        // 日志中隐藏 token
        Log.d("ceshijieku", TextUtils.isEmpty(token) ? url : url.replace(token, "***"));
        addSubscribe(OkGo.get(url).getCall(new StringConvert(), RxAdapter.create()).doOnSubscribe(new Action0() {
            public void call() {
                // Runs when the request is subscribed to, before any response.
                Tip.showTip(PostTopicPresenterImpl.this.mContext,"正在发布");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public void call(String resultPostTotal) {
                try {
                    JSONObject jsonObject = new JSONObject(resultPostTotal);
                    final int code = jsonObject.getInt("code");
                    // Code 1 finishes the screen; any other code shows the server's msg text, and
                    // a response that is not valid JSON only prints the stack trace.
                    if(code==1){
                        Tip.showTip(PostTopicPresenterImpl.this.mContext,"发布成功，审核通过即可显示");
                        ((Activity)PostTopicPresenterImpl.this.mContext).finish();
                    }else {
                        Tip.showTip(PostTopicPresenterImpl.this.mContext,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("自定义标签", "call() called with: resultPostTotal = [" + resultPostTotal + "]");
            }
        }, new Action1<Throwable>() {
            // Network or conversion errors end here with a failure tip.
            public void call(Throwable throwable) {
                Tip.showTip(PostTopicPresenterImpl.this.mContext,"发布失败");
            }
        }));
    }
}

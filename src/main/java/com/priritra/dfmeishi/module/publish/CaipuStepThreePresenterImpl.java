/*
 * Presenter for step three: it opens the picture selector for photos or videos, fetches the Qiniu
 * upload token, uploads the finish photo and posts the recipe form. The token and create requests
 * go through RequestUtils.stringRequest with tags 2025 and 2027, and two @Subscribe methods pick
 * MessageEvents with those same types off EventBus and forward their text to the view. The photo
 * upload is an OkGo call adapted to Rx whose reply goes straight to the view's loadSucess on the
 * main thread. The Context given to the constructor must be a CaipuStepThreeActivity, because the
 * constructor casts it.
 */
package com.priritra.dfmeishi.module.publish;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepThreePresenter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepThreeView;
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

public class CaipuStepThreePresenterImpl extends MvpBasePresenter<ICaipuStepThreeView> implements ICaipuStepThreePresenter {

    private Context mContext;
    private CaipuStepThreeActivity activity;


    public CaipuStepThreePresenterImpl(Context mContext) {
        this.mContext = mContext;
        // The cast throws ClassCastException for any other Context; activity is used as the host
        // that opens the picker.
        activity = (CaipuStepThreeActivity)mContext;
    }

    @Override
    public void pickVedio(PictureConfig.OnSelectResultCallback callback) {
        if(isViewAttached()){
            // The only difference from pickPhoto is setType(2), which the activity's
            // onSelectSuccess checks to tell videos from photos.
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(2)
                    .setCropMode(11)
                    .setCompress(true)
                    .setEnablePixelCompress(true)//是否压缩
                    .setEnableQualityCompress(true)//是否质量压缩
                    .setSelectMode(2)
                    .setShowCamera(true)
                    .setEnablePreview(true)
                    .create();
            PictureConfig.getInstance().init(options).openPhoto(activity, callback);
        }
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback callback) {
        if(isViewAttached()){
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1)
                    .setCropMode(11)
                    .setCompress(true)
                    .setEnablePixelCompress(true)
                    .setEnableQualityCompress(true)
                    .setSelectMode(2)
                    .setShowCamera(true)
                    .setEnablePreview(true)
                    .create();
            PictureConfig.getInstance().init(options).openPhoto(activity, callback);
        }
    }

    @Override
    public void getQiniuToken() {
        if(isViewAttached()){
            HttpParams params = new HttpParams();
            // The user token is read from SPUtil under "token", with an empty string when it is
            // absent.
            params.put("token", SPUtil.getString(mContext, "token", ""));
            params.put("type", "video");
            // The tag 2025 is the event type that receiveQiniuToken below filters on.
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/uploader/getUploadToken?",null,params,2025));
        }
    }

    /**
     *receive收到服务器下发的七牛token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveQiniuToken(MessageEvent messageEvent){
        // Events with other types on the same bus are ignored here.
        if(messageEvent.getEventType() == 2025){
            getView().receiveQiniuToken(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),QiNiuToken.class));
        }
    }

    /**
     * 三.发送图片
     */
    @Override
    public void upImage(String path) {
        // The single file is sent as the array field "photo[]". A failure only shows a toast, so
        // the view's finish_image_id stays as it was.
        List<File> files = new ArrayList<File>();
        files.add(new File(path));
        ((PostRequest) OkGo.post("https://app.example/home/uploader/image_uploader") .addFileParams("photo[]", files)).getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String mResult) {
                        if (isViewAttached()) {
                            // Replies that arrive after the view has detached are dropped.
                            getView().loadSucess(mResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 四.发送菜谱创建信息
     */
    @Override
    public void createCaipu(PublishCaipuBean caipuBean) {
        if(isViewAttached()){
            HttpParams params = new HttpParams();
            // Optional fields are added only when non-empty, and list fields are repeated entries
            // of the same array name.
            params.put("token", SPUtil.getString(mContext, "token", ""));
            //一.基本信息
            params.put("name",caipuBean.getName());
            params.put("category_id", caipuBean.getCategory_id());
            params.put("style_id", caipuBean.getStyle_id());
            params.put("main_food_type", caipuBean.getMain_food_type());
            params.put("actual_price", caipuBean.getPrice());
            //二.材料准备
            for(PublishCaipuBean.ParamsContent content : caipuBean.getMasterFoods()){
                // Each ingredient is sent as "left|right".
                params.put("master_food[]", content.getLeft()+"|"+content.getRight());
            }
            for(PublishCaipuBean.ParamsContent content : caipuBean.getBackUpFoods()){
                params.put("backup_food[]", content.getLeft()+"|"+content.getRight());
            }
            for(PublishCaipuBean.ParamsContent content : caipuBean.getCondiments()){
                params.put("condiment[]", content.getLeft()+"|"+content.getRight());
            }
            for(int index = 0;index<caipuBean.getParams().size();index++){
                // Steps are numbered from 1, so a second step with description "stir" and image id
                // "a1" is sent as "2|stir|a1".
                params.put("step[]",index+1+"|"+caipuBean.getParams().get(index).getImgDesc()+"|"+caipuBean.getParams().get(index).getImgID());
            }
            //三.上传完成
            if(!TextUtils.isEmpty(caipuBean.getFinish_image_id())){
                params.put("finish_image_id", caipuBean.getFinish_image_id());
            }
            //四.视频
            if(!TextUtils.isEmpty(caipuBean.getVideo_hash()) && !TextUtils.isEmpty(caipuBean.getVideo_title())){
                // The video is sent only when both hash and title are set; the activity stores the
                // Qiniu key as the title.
                params.put("video_title", caipuBean.getVideo_title());
                params.put("video_hash", caipuBean.getVideo_hash());
            }
            //其他
            if(!TextUtils.isEmpty(caipuBean.getBackground())){
                params.put("background", caipuBean.getBackground());
            }
            if(!TextUtils.isEmpty(caipuBean.getComment())){
                params.put("comment", caipuBean.getComment());
            }
            // The tag 2027 is the event type that receiveCreateCaipu below filters on.
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/cookbook/create?",null,params,2027));
        }
    }



    /**
     *receive收到服务器下发的创建菜谱信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCreateCaipu(MessageEvent messageEvent){
        if(messageEvent.getEventType() == 2027){
            // The raw reply text is passed on, and the activity parses its code itself.
            getView().receiveCreateCaipu(messageEvent.getEventMsg());
        }
    }


}

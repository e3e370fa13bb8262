/*
 * Presenter for the recipe-publishing screen. It fetches recipe categories, uploads images, and
 * posts a new recipe built from a PublishCaipuBean. Categories travel through
 * RequestUtils.stringRequest with event type 1006 and return by EventBus to receiveList, which
 * parses them into CaipuCategory. Image uploads and recipe creation subscribe to their requests
 * directly and report to the attached INewMenuView on the main thread. The Context given to the
 * constructor is used only to read the saved token.
 */
package com.priritra.dfmeishi.module.upmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.google.gson.Gson;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.NewUpMenuBean;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.model.HttpParams;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class NewUpMenuPresenterImpl extends MvpBasePresenter<INewMenuView> implements INewMenuPresenter {

    Context context;

    public NewUpMenuPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getData() {
        if (isViewAttached()) {
            // 1006 is the key that receiveList checks, so the two numbers must change together.
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/cookbook/category", null, null, 1006));
        }
    }

    @Override
    public void upnewImage(List<File> list, final String tag) {
        // tag is captured by both callbacks and returned unchanged, so the view can tell which of
        // several concurrent uploads a result belongs to. A failure reports null with the same
        // tag.
        OkGo.<String>post("https://app-api.example/home/uploader/image_uploader")
                .addFileParams("photo[]", list)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                getView().loadSucess(s, tag);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getView().loadSucess(null, tag);
            }
        });

    }


    @Override
    public void createCaipu(PublishCaipuBean content) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // The token is read from saved preferences through SPUtil, and an empty string is sent
            // when none is stored.
            params.put("token", SPUtil.getString(context, "token", ""));
            params.put("name", content.getName());
            params.put("category_id", content.getCategory_id());
            params.put("style_id", content.getStyle_id());
            params.put("main_food_type", content.getMain_food_type());
            params.put("actual_price", content.getPrice());
            // Each ingredient list becomes indexed fields whose value joins left and right with a
            // pipe. For example, a master food with left pork and right 200g becomes
            // master_food[0]=pork|200g, and backup_food and condiment follow the same pattern.
            for (int i = 0; i < content.getMasterFoods().size(); i++) {
                PublishCaipuBean.ParamsContent paramsContent = content.getMasterFoods().get(i);
                params.put("master_food[" + i + "]", paramsContent.getLeft() + "|" + paramsContent.getRight());
            }
            for (int i = 0; i < content.getBackUpFoods().size(); i++) {
                PublishCaipuBean.ParamsContent paramsContent = content.getBackUpFoods().get(i);
                params.put("backup_food[" + i + "]", paramsContent.getLeft() + "|" + paramsContent.getRight());
            }
            for (int i = 0; i < content.getCondiments().size(); i++) {
                PublishCaipuBean.ParamsContent paramsContent = content.getCondiments().get(i);
                params.put("condiment[" + i + "]", paramsContent.getLeft() + "|" + paramsContent.getRight());
            }
            for (int i = 0; i < content.getParams().size(); i++) {
                // Steps are numbered from 1 while the field index starts at 0. The first step with
                // description Chop and image id 12 is sent as step[0]=1|Chop|12.
                params.put("step[" + i + "]", (i + 1) + "|" + content.getParams().get(i).getImgDesc() + "|" + content.getParams().get(i).getImgID());
            }
            // finish_image_id is sent only when it is set, because TextUtils.isEmpty treats both
            // null and an empty string as absent.
            if (!TextUtils.isEmpty(content.getFinish_image_id())) {
                params.put("finish_image_id", content.getFinish_image_id());
            }
            // These fields are always sent empty, alongside the user's comment.
            params.put("video_title","");
            params.put("video_hash","");
            params.put("CookbookComment[]","");
            params.put("content_key","");
            params.put("background","");
            params.put("comment", content.getComment());
            // The response JSON is parsed by a fresh Gson into NewUpMenuBean and delivered to the
            // view on the main thread. On error only the stack trace is printed, and the view is
            // not told.
            ServerApi.getString("https://app-api.example/home/cookbook/create?", null, params).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    NewUpMenuBean newUpMenuBean = new Gson().fromJson(s, NewUpMenuBean.class);
                    Log.d("CCC", newUpMenuBean.getData().getCookbook_id());
                    getView().receiveCreateCaipu(newUpMenuBean);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(MessageEvent msg) {
        // Only type 1006 is handled: its JSON becomes a CaipuCategory for setShujuDate. Other
        // event types go no further than this method.
        if (msg.getEventType() == 1006) {
            CaipuCategory caseCategory = GsonUtil.getInstance().json2Bean(msg.getEventMsg(), CaipuCategory.class);
            getView().setShujuDate(caseCategory);
        } else {
            msg.getEventType();
        }
    }


}

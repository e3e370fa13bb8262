/*
 * Loads and parses the cook-home screen's content and handles its taps, working as the presenter
 * between an IHomeChushiView and the network layer. The constructor requests the post tags (event
 * type 1045). That reply sets the shared CTP tag in EasteatConfig and then triggers the main home
 * request (event type 1046), so the tag is in place before the home data is fetched. The home
 * reply is split into banner, cookbook, question, famous-user, subject and post sections, each
 * parsed into this presenter's lists. The ad list, famous-user list and bean list are then pushed
 * to the view. Requests and replies are matched only by the integer event type carried on each
 * MessageEvent, and the router methods start detail or list activities from the held Context.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.CaipuBean;
import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.bean.home.PostTagBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.bean.home.TieziBean;
import com.priritra.dfmeishi.bean.home.ZhuangtiBean;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.FamousDetailActivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.updata.GiftsActivity;
import com.priritra.dfmeishi.mvp.home.IHomeChushiPresenter;
import com.priritra.dfmeishi.mvp.home.IHomeChushiView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.lib_net.model.HttpParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the parsed home sections as fields, and the same list objects are handed to the view on
 * every load. Each parse method refills its list in place with clear-then-add rather than creating
 * a new list, so the view sees the newest contents in the objects it already has.
 */
public class HomeChushiPresenterImpl extends MvpBasePresenter<IHomeChushiView> implements IHomeChushiPresenter {

    /**
     * Context used both to start activities and to read the stored user token. It is kept for the
     * presenter's whole life.
     */
    private Context mContext;

    /**
     * Banner ads from the "banner" section, cleared and rebuilt by parseBanner on every successful
     * home reply.
     */
    private ArrayList<HomeAdBean> ads = new ArrayList<>();
    private ArrayList<CaipuBean> caipus = new ArrayList<>();
    private ArrayList<QuestionBean> questions = new ArrayList<>();
    private ArrayList<UserBean> minrens = new ArrayList<>();
    private ArrayList<TieziBean> ctps = new ArrayList<>();
    /**
     * Only the first entry of the "subject" array is kept here. It is replaced only when that
     * array is non-empty, so an empty array leaves the previous value in place.
     */
    private ZhuangtiBean zhuangtiBean;
    /**
     * Passed to the view's inieBean on each successful home reply. No parse method in this class
     * adds to it.
     */
    private ArrayList<Bean> beans = new ArrayList<>();

    /**
     * Sending the tag request here starts the load chain: the tag reply calls getData. If no view
     * is attached at construction time, getPostTag sends nothing and the chain does not start from
     * here.
     */
    public HomeChushiPresenterImpl(Context context) {
        mContext = context;
        getPostTag();
    }

    @Override
    public void getData() {
        if (isViewAttached()) {
            //网络
            HttpParams params = new HttpParams();
            // The request values are sent as strings. Their replies come back as event type 1046,
            // which receiveData routes to onGetDataResp.
            params.put("label_banner", "6");
            params.put("label", "1");
            params.put("num", "3");
            params.put("num_fame", "3");
            params.put("post_num", "4");
            RequestUtils.stringRequest("https://app.example/home/index/cook", null, params, 1046);
        }
    }

    /**
     * Sends the user id and type. The reply arrives as event type 3017 and is handled by
     * receiveShopCarBean, not by receiveData.
     */
    @Override
    public void getchoise(String userId, String usertype) {
        if (isViewAttached()) {
            //网络
            HttpParams params = new HttpParams();
            params.put("userid", userId);
            params.put("usertype", usertype);
            RequestUtils.stringRequest("https://app.example/home/index/usertype", null, params, 3017);

        }
    }

    /**
     * Every MessageEvent reaches this subscriber, and all but type 3017 are ignored here. The
     * reply JSON is mapped with Gson straight into a ChoiseSFBean and handed to the view on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        if (event.getEventType() == 3017) {
            String json = event.getEventMsg();
            ChoiseSFBean bean = GsonUtil.getInstance().json2Bean(json,
                    ChoiseSFBean.class);
            getView().choiseBean(bean);
        }
    }

    /**
     * Takes no parameters. The reply is tagged 1045 so that receiveData can send it to
     * onGetPostTagResp, which then continues with getData.
     */
    @Override
    public void getPostTag() {
        if (isViewAttached()) {
            //网络
            RequestUtils.stringRequest("https://app.example/home/post/tag", null, null, 1045);
        }
    }

    @Override
    public void deleteTiezi(String postId) {
        if (isViewAttached()) {
            //网络
            HttpParams params = new HttpParams();
            params.put("post_id", postId);
            // The saved login token is read at call time and falls back to an empty string when
            // none is stored. The reply is tagged 1830, a type that neither subscriber in this
            // class handles.
            params.put("token", SPUtil.getString(mContext, EasteatKey.USER_TOKEN, ""));
            RequestUtils.stringRequest("https://app.example/home/post/del", null, params, 1830);
        }
    }

    @Override
    public void routerPeixunListPage() {
        if (isViewAttached()) {
            EasteatRouter.routeToArticleActivity(mContext, 3);
        }
    }

    /**
     * Unlike the other router methods, this one starts WebActivity without checking that a view is
     * attached. It passes the subject page address under the "url" extra.
     */
    @Override
    public void routerDMZTDetailPage(String url) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public void routerDMZTListPage() {
        if (isViewAttached()) {
            EasteatRouter.routeToSubjectListActivity(mContext);
        }
    }

    @Override
    public void routerMingrenListPage() {
        if (isViewAttached()) {
            EasteatRouter.routeToFameListActivity(mContext, 0);
        }
    }

    @Override
    public void routerQuestionListPage() {
        if (isViewAttached()) {
            EasteatRouter.routeToQuestionListPage(mContext);
        }
    }

    @Override
    public void routerCaupuListPage() {
        isViewAttached();
    }

    /**
     * Chooses the detail screen from the ad's type string and needs a non-empty id for every type.
     * Type "0" and any type not listed, such as "8", start nothing. For example, type "3" with id
     * "42" opens QuestionDetailActivity with QUESTION_ID set to "42", and type "5" hands "42" to
     * CookMenuDetailAcitivity.launch.
     */
    @Override
    public void routerAdDetailPage(String id, String type) {

        if (!type.equals("0")) {

            if (type.equals("1")) {

                if (!TextUtils.isEmpty(id))
                    EasteatRouter.routeToMerchantDetailActivity(mContext, id);
            } else if (type.equals("2")) {
                if (!TextUtils.isEmpty(id))
                    EasteatRouter.routeToGoodsDetailActivity(mContext, id);
            } else if (type.equals("3")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra(EasteatKey.QUESTION_ID, id);
                    mContext.startActivity(intent);
                }
            } else if (type.equals("4")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, CaseDetailActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            } else if (type.equals("5")) {
                if (!TextUtils.isEmpty(id))
                    CookMenuDetailAcitivity.launch(mContext, id);
            } else if (type.equals("6")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, NewsDetActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            } else if (type.equals("7")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, FamousDetailActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            } else if (type.equals("10")) {
                // For type "10" the id must be non-empty, but it is not put on the GiftsActivity
                // intent.
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, GiftsActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void routerQuestionDetailPage(QuestionBean questionBean) {
        EasteatRouter.routeToQuestionDetailPage(mContext, questionBean);
    }

    @Override
    public void onMvpDestroy() {
        super.onMvpDestroy();

    }

    /**
     * Sends the two load replies to their handlers by event type: 1045 is the tag list and 1046 is
     * the home data. Other types fall through untouched, so several request kinds can share the
     * one MessageEvent channel.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
        if (1045 == event.getEventType()) {
            String json = event.getEventMsg();
            onGetPostTagResp(json);
        } else if (1046 == event.getEventType()) {
            String json = event.getEventMsg();
            onGetDataResp(json);
        }
    }

    /**
     * Looks for the tag named "CTP标签" and copies its fields into the static EasteatConfig.ctpTag.
     * The static field makes the tag visible to other screens. Each field is set only when its key
     * is present, so missing keys leave the bean's defaults.
     */
    private void onGetPostTagResp(String json) {
        JSONObject object = JsonUtil.transStringToJsonobject(json);
        String code = JsonUtil.getStringFromJson(object, "code");

        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            JSONArray array = JsonUtil.getJsonArrayObjFromJsonObj(object, "data");
            for (int i = 0; i < array.length(); i++) {
                // Only indices 0 to 2 are examined, even though the loop walks the whole array. A
                // CTP tag at index 3 or later is ignored.
                if (i < 3) {
                    JSONObject dataObj = JsonUtil.getJsonObjFromJsonArray(array, i);

                    if (dataObj.has("name")) {
                        // A new bean replaces any earlier tag only when the name matches. If two
                        // of the first three entries match, the later one wins.
                        if ("CTP标签".equals(JsonUtil.getStringFromJson(dataObj, "name"))) {
                            EasteatConfig.ctpTag = new PostTagBean();

                            EasteatConfig.ctpTag.setName(JsonUtil.getStringFromJson(dataObj, "name"));
                            if (dataObj.has("id")) {
                                EasteatConfig.ctpTag.setId(JsonUtil.getStringFromJson(dataObj, "id"));
                            }

                            if (dataObj.has("label")) {
                                EasteatConfig.ctpTag.setLabel(JsonUtil.getStringFromJson(dataObj, "label"));
                            }

                            if (dataObj.has("order_no")) {
                                EasteatConfig.ctpTag.setOrder_no(JsonUtil.getStringFromJson(dataObj, "order_no"));
                            }

                            if (dataObj.has("status")) {
                                EasteatConfig.ctpTag.setStatus(JsonUtil.getStringFromJson(dataObj, "status"));
                            }
                        }
                    }
                }
            }
        }

        // Fall back to a default CTP tag when none was delivered
        if (EasteatConfig.ctpTag == null) {
            EasteatConfig.ctpTag = new PostTagBean();
            EasteatConfig.ctpTag.setId("1");
            EasteatConfig.ctpTag.setLabel("1");
        }

        // The home request goes out on every tag reply, even when the code was not a success. The
        // fallback above guarantees a non-null ctpTag before the home data is loaded.
        getData();
    }

    /**
     * On a success code, each section present in "data" is parsed into its field. Sections missing
     * from the reply are skipped, so their lists keep the contents of the previous load. The view
     * is updated only on success.
     */
    private void onGetDataResp(String json) {
        LoggerUtils.showEventBusLog(json);

        JSONObject object = JsonUtil.transStringToJsonobject(json);
        String code = JsonUtil.getStringFromJson(object, "code");

        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            JSONObject dataObj = JsonUtil.getJsonObjFromJsonObj(object, "data");

            if (dataObj.has("banner")) {
                JSONArray bannerArray = JsonUtil.getJsonArrayObjFromJsonObj(dataObj, "banner");
                parseBanner(bannerArray);
            }

            if (dataObj.has("cookbook")) {
                JSONArray cookbookArray = JsonUtil.getJsonArrayObjFromJsonObj(dataObj, "cookbook");
                parseCookbook(cookbookArray);
            }

            // Questions are nested one level deeper than the other sections: the array sits under
            // "ask" and then "data".
            if (dataObj.has("ask")) {
                JSONObject quesObj = JsonUtil.getJsonObjFromJsonObj(dataObj, "ask");
                JSONArray quesArray = JsonUtil.getJsonArrayObjFromJsonObj(quesObj, "data");
                parseQuestion(quesArray);
            }

            if (dataObj.has("fame")) {
                JSONArray mingrenArray = JsonUtil.getJsonArrayObjFromJsonObj(dataObj, "fame");
                parseMingren(mingrenArray);
            }

            if (dataObj.has("subject")) {
                JSONArray zhuantiArray = JsonUtil.getJsonArrayObjFromJsonObj(dataObj, "subject");
                parseZhuanti(zhuantiArray);
            }

            if (dataObj.has("post")) {
                JSONArray tieziArray = JsonUtil.getJsonArrayObjFromJsonObj(dataObj, "post");
                parseTiezi(tieziArray);
            }

            // Only ads, famous users and the bean list go to the view here. Cookbooks, questions,
            // the subject and posts are kept in fields.
            getView().initAdPager(ads);//广告
            getView().initMingrenList(minrens);
            getView().inieBean(beans);
        }
    }

    /**
     * Builds up to three TieziBean posts. Author fields are nested flat in the post object as
     * user_name, user_id and user_avatar_image rather than in a sub-object.
     */
    private void parseTiezi(JSONArray tieziArray) {
        ctps.clear();

        for (int i = 0; i < tieziArray.length(); i++) {
            // Entries past index 2 are skipped, so ctps holds at most three posts. For example, a
            // five-item array yields indices 0, 1 and 2.
            if (i < 3) {
                JSONObject object = JsonUtil.getJsonObjFromJsonArray(tieziArray, i);

                TieziBean bean = new TieziBean();

                if (object.has("id")) {
                    bean.setId(JsonUtil.getStringFromJson(object, "id"));
                }

                if (object.has("detail")) {
                    bean.setSecondText(JsonUtil.getStringFromJson(object, "detail"));
                }

                if (object.has("title")) {
                    bean.setTitle(JsonUtil.getStringFromJson(object, "title"));
                }

                if (object.has("label")) {
                    bean.setLabel(JsonUtil.getStringFromJson(object, "label"));
                }

                if (object.has("tag_id")) {
                    bean.setTag_id(JsonUtil.getStringFromJson(object, "tag_id"));
                }

                if (object.has("view_number")) {
                    bean.setBrowseCount(JsonUtil.getIntFromJson(object, "view_number"));
                }

                // An author is attached only when user_name exists. A post with user_id but no
                // user_name gets no author.
                if (object.has("user_name")) {
                    UserBean userBean = new UserBean();

                    userBean.setName(JsonUtil.getStringFromJson(object, "user_name"));

                    if (object.has("user_id")) {
                        userBean.setUserId(JsonUtil.getStringFromJson(object, "user_id"));
                    }

                    if (object.has("user_avatar_image")) {
                        userBean.setPotraitUrl(JsonUtil.getStringFromJson(object, "user_avatar_image"));
                    }

                    bean.setAuthor(userBean);
                }

                // Images without an "image" key are dropped, so the URL list can be shorter than
                // image_list. A present but empty image_list still sets an empty list.
                if (object.has("image_list")) {
                    JSONArray pic = JsonUtil.getJsonArrayObjFromJsonObj(object, "image_list");

                    ArrayList<String> picUrls = new ArrayList<>();

                    for (int j = 0; j < pic.length(); j++) {
                        JSONObject picObj = JsonUtil.getJsonObjFromJsonArray(pic, j);
                        if (picObj.has("image")) {
                            picUrls.add(JsonUtil.getStringFromJson(picObj, "image"));
                        }
                    }

                    bean.setPicUrls(picUrls);
                }

                if (object.has("discuss_num")) {
                    bean.setCommentCount(JsonUtil.getIntFromJson(object, "discuss_num"));
                }

                if (object.has("time_dif")) {
                    bean.setTime(JsonUtil.getStringFromJson(object, "time_dif"));
                }

                ctps.add(bean);
            }
        }
    }

    /**
     * Reads only index 0. The cover comes from the "image_id" key, and "click" is kept as a
     * string, not parsed to a number.
     */
    private void parseZhuanti(JSONArray zhuantiArray) {
        if (zhuantiArray.length() > 0) {
            JSONObject object = JsonUtil.getJsonObjFromJsonArray(zhuantiArray, 0);

            zhuangtiBean = new ZhuangtiBean();
            if (object.has("id"))
                zhuangtiBean.setId(JsonUtil.getStringFromJson(object, "id"));

            if (object.has("title"))
                zhuangtiBean.setName(JsonUtil.getStringFromJson(object, "title"));

            if (object.has("image_id"))
                zhuangtiBean.setPicUrl(JsonUtil.getStringFromJson(object, "image_id"));

            if (object.has("url"))
                zhuangtiBean.setUrl(JsonUtil.getStringFromJson(object, "url"));

            if (object.has("click")) {
                zhuangtiBean.setClick(JsonUtil.getStringFromJson(object, "click"));
            }
        }
    }

    /**
     * Caps the famous users at three, like the posts. Counts under "likes" are read as int, and
     * every other field is stored as a string.
     */
    private void parseMingren(JSONArray mingrenArray) {
        minrens.clear();

        for (int i = 0; i < mingrenArray.length(); i++) {
            if (i < 3) {
                JSONObject object = JsonUtil.getJsonObjFromJsonArray(mingrenArray, i);

                UserBean bean = new UserBean();

                if (object.has("id")) {
                    bean.setId(JsonUtil.getStringFromJson(object, "id"));
                }

                if (object.has("user_id")) {
                    bean.setUserId(JsonUtil.getStringFromJson(object, "user_id"));
                }

                if (object.has("label")) {
                    bean.setLabel(JsonUtil.getStringFromJson(object, "label"));
                }

                if (object.has("grade")) {
                    bean.setLevel(JsonUtil.getStringFromJson(object, "grade"));
                }

                if (object.has("summary")) {
                    bean.setJianjie(JsonUtil.getStringFromJson(object, "summary"));
                }

                if (object.has("teacher")) {
                    bean.setTeachers(JsonUtil.getStringFromJson(object, "teacher"));
                }

                if (object.has("prize")) {
                    bean.setHuojiang(JsonUtil.getStringFromJson(object, "prize"));
                }

                if (object.has("works")) {
                    bean.setZuoping(JsonUtil.getStringFromJson(object, "works"));
                }

                if (object.has("status")) {
                    bean.setStatus(JsonUtil.getStringFromJson(object, "status"));
                }

                if (object.has("name")) {
                    bean.setName(JsonUtil.getStringFromJson(object, "name"));
                }

                if (object.has("likes")) {
                    bean.setZanCount(JsonUtil.getIntFromJson(object, "likes"));
                }

                if (object.has("headpic")) {
                    bean.setPotraitUrl(JsonUtil.getStringFromJson(object, "headpic"));
                }

                minrens.add(bean);
            }
        }
    }

    /**
     * Builds at most three QuestionBean items. The asker comes from "user" and the answerer from
     * "master", each as a nested object.
     */
    private void parseQuestion(JSONArray quesArray) {
        questions.clear();

        for (int i = 0; i < quesArray.length(); i++) {
            if (i < 3) {
                JSONObject object = JsonUtil.getJsonObjFromJsonArray(quesArray, i);

                QuestionBean bean = new QuestionBean();

                if (object.has("id")) {
                    bean.setId(JsonUtil.getStringFromJson(object, "id"));
                }

                if (object.has("create_time")) {
                    // create_time must be a numeric string for Long.valueOf. The stamp is then
                    // rendered as a date in yyyy-MM-dd form.
                    bean.setTime(TimeUtil.stampToStr(Long.valueOf(JsonUtil.getStringFromJson(object, "create_time")), "yyyy-MM-dd"));
                }

                if (object.has("comment")) {
                    bean.setDesc(JsonUtil.getStringFromJson(object, "comment"));
                }

                if (object.has("price")) {
                    bean.setValue(JsonUtil.getStringFromJson(object, "price"));
                }

                // Only the exact value "2" marks the question as answered. Any other value, such
                // as "1" or "0", gives false.
                if (object.has("is_answer")) {
                    bean.setAnswer(JsonUtil.getStringFromJson(object, "is_answer").equals("2"));
                }


                // The key is first read as a string so that an empty value skips the asker. Only a
                // non-empty value is then read as a nested object.
                if (object.has("user") && !TextUtils.isEmpty(JsonUtil.getStringFromJson(object, "user"))) {
                    JSONObject quser = JsonUtil.getJsonObjFromJsonObj(object, "user");
                    UserBean quserBean = new UserBean();

                    if (quser.has("id")) {
                        quserBean.setUserId(JsonUtil.getStringFromJson(quser, "id"));
                    }

                    if (quser.has("username")) {
                        quserBean.setName(JsonUtil.getStringFromJson(quser, "username"));
                    }

                    if (quser.has("avatar_image")) {
                        quserBean.setPotraitUrl(JsonUtil.getStringFromJson(quser, "avatar_image"));
                    }

                    bean.setQuestioner(quserBean);
                }

                // Besides the empty-string check, the nested object itself is null-checked before
                // use. The answerer's id goes into teacherId, not userId.
                if (object.has("master") && !TextUtils.isEmpty(JsonUtil.getStringFromJson(object, "master"))) {
                    JSONObject auser = JsonUtil.getJsonObjFromJsonObj(object, "master");

                    if (auser != null) {
                        UserBean auserBean = new UserBean();

                        if (auser.has("id")) {
                            auserBean.setTeacherId(JsonUtil.getStringFromJson(auser, "id"));
                        }

                        if (auser.has("name")) {
                            auserBean.setName(JsonUtil.getStringFromJson(auser, "name"));
                        }

                        bean.setAnser(auserBean);
                    }
                }

                if (object.has("circusee_num")) {
                    bean.setLookCount(JsonUtil.getStringFromJson(object, "circusee_num"));
                }

                questions.add(bean);
            }
        }
    }

    /**
     * Unlike the capped sections, every cookbook entry is kept. The video field is read from
     * "video_id" and stored as the video path.
     */
    private void parseCookbook(JSONArray cookbookArray) {
        caipus.clear();

        for (int i = 0; i < cookbookArray.length(); i++) {
            JSONObject object = JsonUtil.getJsonObjFromJsonArray(cookbookArray, i);

            CaipuBean bean = new CaipuBean();

            if (object.has("id")) {
                bean.setId(JsonUtil.getStringFromJson(object, "id"));
            }

            if (object.has("name")) {
                bean.setName(JsonUtil.getStringFromJson(object, "name"));
            }

            if (object.has("comment")) {
                bean.setDesc(JsonUtil.getStringFromJson(object, "comment"));
            }

            if (object.has("video_id")) {
                bean.setVideoPath(JsonUtil.getStringFromJson(object, "video_id"));
            }

            if (object.has("image")) {
                bean.setMainPicUrl(JsonUtil.getStringFromJson(object, "image"));
            }


            caipus.add(bean);
        }
    }

    private void aparseCookbook(JSONArray cookbookArray) {
        beans.clear();
    }

    /**
     * Keeps every banner entry, in reply order. The type and type_id strings stored here are the
     * kind of values routerAdDetailPage switches on.
     */
    private void parseBanner(JSONArray bannerArray) {
        ads.clear();

        for (int i = 0; i < bannerArray.length(); i++) {
            JSONObject object = JsonUtil.getJsonObjFromJsonArray(bannerArray, i);

            HomeAdBean bean = new HomeAdBean();

            if (object.has("id")) {
                bean.setId(JsonUtil.getStringFromJson(object, "id"));
            }

            if (object.has("image")) {
                bean.setPicUrl(JsonUtil.getStringFromJson(object, "image"));
            }

            if (object.has("status")) {
                bean.setStatus(JsonUtil.getStringFromJson(object, "status"));
            }

            if (object.has("order_no")) {
                bean.setOrder_no(JsonUtil.getStringFromJson(object, "order_no"));
            }

            // Only "1" marks the main banner. Any other value, such as "0", sets false, while a
            // missing key leaves the bean's default.
            if (object.has("is_main")) {
                bean.setIs_main(JsonUtil.getStringFromJson(object, "is_main").equals("1"));
            }

            if (object.has("label")) {
                bean.setLabel(JsonUtil.getStringFromJson(object, "label"));
            }

            if (object.has("type")) {
                bean.setType(JsonUtil.getStringFromJson(object, "type"));
            }

            if (object.has("type_id")) {
                bean.setType_id(JsonUtil.getStringFromJson(object, "type_id"));
            }

            if (object.has("link")) {
                bean.setLink(JsonUtil.getStringFromJson(object, "link"));
            }

            ads.add(bean);
        }
    }
}

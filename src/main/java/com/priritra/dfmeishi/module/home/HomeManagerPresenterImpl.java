/*
 * Drives a home screen: it requests one combined payload, receives the reply as an event, turns
 * each JSON section into beans, hands them to the attached view, and opens list or detail screens
 * when the view reports a tap. getData sends the request tagged with event type 1047. receiveData
 * runs on the main thread through its EventBus subscription, picks out that type and passes the
 * raw text to onGetDataResp. The parse helpers refill the seven data fields in place, so those
 * fields keep the last successful data between requests, and onGetDataResp then pushes all of them
 * to the view. Navigation goes through EasteatRouter or through explicit Intents built on the
 * stored Context.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.AnliBean;
import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.bean.home.NewsBean;
import com.priritra.dfmeishi.bean.home.TieziBean;
import com.priritra.dfmeishi.bean.home.ZhuangtiBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.FamousDetailActivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.mvp.home.IHomeManagerPresenter;
import com.priritra.dfmeishi.mvp.home.IHomeManagerView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.lib_net.model.HttpParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeManagerPresenterImpl extends MvpBasePresenter<IHomeManagerView> implements IHomeManagerPresenter {
    private String TAG = "HomeManagerPresenterImpl";
    /**
     * Held for the presenter's whole life and used as the source of every Intent and router call
     * in this class.
     */
    private Context mContext;

    /**
     * These caches are filled by the parse helpers and handed to the view. Each list is cleared
     * only when its own section appears in a successful reply, so a section missing from a reply
     * keeps its earlier entries.
     */
    private ArrayList<HomeAdBean> ads = new ArrayList<>();
    private ArrayList<AnliBean> anlis = new ArrayList<>();
    private ArrayList<UserBean> minrens = new ArrayList<>();
    /**
     * Stays null until a reply carries a non-empty subject array. An empty array leaves the
     * previous bean in place instead of clearing it.
     */
    private ZhuangtiBean zhuangtiBean;
    /**
     * ktps is filled from post_ktp and shown through initYouxueList. jtps is filled from post_ctp
     * and shown through initJuejiList.
     */
    private ArrayList<TieziBean> ktps = new ArrayList<>();
    private ArrayList<TieziBean> jtps = new ArrayList<>();
    private ArrayList<NewsBean> news = new ArrayList<>();

    /**
     * Fires the home request at once, but getData only sends it when isViewAttached reports true
     * at that moment. Otherwise nothing is requested until getData is called again.
     */
    public HomeManagerPresenterImpl(Context context){
        this.mContext = context;
        getData();
    }

    @Override
    public void routerNewsListPage() {
        // Like most routing methods here, it does nothing when no view is attached, so a tap that
        // arrives after detach is dropped.
        if(isViewAttached()) EasteatRouter.routeToNewsListActivity(mContext);
    }

    @Override
    public void routerNewsDetailPage(NewsBean newsBean) {
        if(isViewAttached()) EasteatRouter.routeToNewsDetailPage(mContext, newsBean);
    }

    @Override
    public void routerJingyinganliListPage() {
        if(isViewAttached()) EasteatRouter.routeToCaseListActivity(mContext);
    }

    @Override
    public void routerJingyinganliDetailPage(AnliBean anliBean) {
        if(isViewAttached()) EasteatRouter.routeToAnliDetailPage(mContext, anliBean);
    }

    @Override
    public void routerQiyejiaListPage() {
        if(isViewAttached()) EasteatRouter.routeToFameListActivity(mContext, 1);
    }

    @Override
    public void routerZhuangTiListPage() {
        if(isViewAttached()) EasteatRouter.routeToSubjectListActivity(mContext);
    }

    @Override
    public void routerZhuangtiDetailPage(String url) {
        // Unlike the router methods around it, this starts WebActivity without checking
        // isViewAttached. It passes the url under the extra key "url" with no check for null or
        // empty.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public void deleteYouxue(String id) {

    }

    @Override
    public void routerYouxueListPage() {
        // The Youxue and Jueji lists share routeToArticleActivity and differ only in the number
        // passed: 2 here, and 1 in routerJuejiListPage.
        if(isViewAttached()) EasteatRouter.routeToArticleActivity(mContext, 2);
    }

    @Override
    public void deleteJueji(String id) {

    }

    @Override
    public void routerJuejiListPage() {
        if(isViewAttached()) EasteatRouter.routeToArticleActivity(mContext, 1);
    }



    /**
     * Adds nothing to the base teardown, so the cached lists and the Context stay referenced until
     * the presenter itself is released.
     */
    @Override
    public void onMvpDestroy() {
        super.onMvpDestroy();
    }

    /**
     * Dispatches a banner tap by its type string. 1 goes to the merchant router, 2 to the goods
     * router, 3 to QuestionDetailActivity, 4 to CaseDetailActivity, 5 to
     * CookMenuDetailAcitivity.launch, 6 to NewsDetActivity and 7 to FamousDetailActivity. 0 and
     * any other value do nothing, and for types 1 to 7 an empty or null id does nothing. No
     * isViewAttached check is made. Example: type "4" with id "12" starts CaseDetailActivity with
     * extra "id" set to "12".
     */
    @Override
    public void routerAdDetailPage(String type, String id) {
        // type must not be null, because equals is called on it directly before any branch is
        // chosen.
        if (type.equals("0")) {
            // type "0" has no detail page
        } else if (type.equals("1")) {
            if (!TextUtils.isEmpty(id)) {
                EasteatRouter.routeToMerchantDetailActivity(mContext, id);
            }
        } else if (type.equals("2")) {
            if (!TextUtils.isEmpty(id)) {
                EasteatRouter.routeToGoodsDetailActivity(mContext, id);
            }
        } else if (type.equals("3")) {
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                // The question screen gets its id under EasteatKey.QUESTION_ID, while the case,
                // news and famous screens below get it under the plain key "id".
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
            if (!TextUtils.isEmpty(id)) {
                // The cook menu screen is opened through its own launch helper instead of a
                // hand-built Intent.
                CookMenuDetailAcitivity.launch(mContext, id);
            }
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
        }
    }

    @Override
    public void getData() {
        // Sends nothing when no view is attached, so no reply event of type 1047 follows in that
        // case.
        if(isViewAttached()){
            HttpParams params = new HttpParams();
            // All parameters go as strings. Whatever counts are requested here, the parse helpers
            // keep at most three news, case, fame and post entries and only one subject.
            params.put("num_news", "3");
            params.put("label_banner", "7");
            params.put("num_fame", "3");
            params.put("label", "2");
            params.put("num_subject", "1");
            // 1047 is the event type the reply carries back. receiveData uses the same number to
            // recognise it, so the two values must match.
            RequestUtils.stringRequest("https://api.example/home/index/manager", null, params, 1047);
        }
    }
    /**
     * Delivered on the main thread, so parsing and the view updates in onGetDataResp run there.
     * Events with any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent messageEvent) {
        if(1047 == messageEvent.getEventType()){
            // Logs the full raw reply at error level under TAG before parsing it.
            LoggerUtils.e(TAG, "MSG_HOME_MANAGER:" + messageEvent.getEventMsg());
            onGetDataResp(messageEvent.getEventMsg());
        }
    }

    /**
     * Only a reply whose code equals EasteatKey.RESULT_SUCCESS is parsed, and within it only the
     * sections present under data. Absent sections keep their earlier contents.
     */
    private void onGetDataResp(String messageEvent) {
        JSONObject jsonObject = JsonUtil.transStringToJsonobject(messageEvent);
        String status = JsonUtil.getStringFromJson(jsonObject, "code");
        if(EasteatKey.RESULT_SUCCESS.equals(status)){

            JSONObject resultObj = JsonUtil.getJsonObjFromJsonObj(jsonObject, "data");
            if (resultObj.has("banner")) {
                parseBanner(JsonUtil.getJsonArrayObjFromJsonObj(resultObj, "banner"));
            }
            if (resultObj.has("case")) {
                parseAnli(JsonUtil.getJsonArrayObjFromJsonObj(resultObj, "case"));
            }
            if (resultObj.has("fame")) {
                parseMingren(JsonUtil.getJsonArrayObjFromJsonObj(resultObj, "fame"));
            }
            if (resultObj.has("subject")) {
                parseZhuanti(JsonUtil.getJsonArrayObjFromJsonObj(resultObj, "subject"));
            }
            if (resultObj.has("post_ktp")) {
                parseKtpTiezi(JsonUtil.getJsonArrayObjFromJsonObj(resultObj, "post_ktp"));
            }
            if (resultObj.has("post_ctp")) {
                parseJtpTiezi(JsonUtil.getJsonArrayObjFromJsonObj(resultObj, "post_ctp"));
            }
            if (resultObj.has("news")) {
                parseNews(JsonUtil.getJsonArrayObjFromJsonObj(resultObj, "news"));
            }
        }
        // These pushes run whatever the status. On a failed reply the view gets the cached data
        // from the last success, or empty lists and a null subject bean if no success has arrived
        // yet.
        getView().initAdPager(ads);
        getView().initAnliPager(anlis);
        getView().initMingren(minrens);
        getView().initDMZt(zhuangtiBean);
        getView().initYouxueList(ktps);
        getView().initJuejiList(jtps);
        getView().initNewsList(news);
    }

    private void parseNews(JSONArray newsArray) {
        // Clearing first means a successful reply replaces the previous news instead of appending
        // to it.
        news.clear();
        for (int i = 0; i < newsArray.length(); i++) {
            // Keeps at most the first three items. With five news entries, indexes 0 to 2 are
            // added and the loop breaks at index 3.
            if (i < 3) {
                JSONObject newsObj = JsonUtil.getJsonObjFromJsonArray(newsArray, i);
                NewsBean news1 = new NewsBean();
                if (newsObj.has("id")) {
                    news1.setId(JsonUtil.getStringFromJson(newsObj, "id"));
                }
                // update_time is read as text and converted with Long.valueOf, which throws
                // NumberFormatException if the text is not a whole number. TimeUtil then formats
                // the stamp as a yyyy-MM-dd date.
                if (newsObj.has("update_time")) {
                    news1.setTime(TimeUtil.stampToStr(Long.valueOf(JsonUtil.getStringFromJson(newsObj, "update_time")), "yyyy-MM-dd"));
                }
                if (newsObj.has("title")) {
                    news1.setTitle(JsonUtil.getStringFromJson(newsObj, "title"));
                }
                if (newsObj.has("detail")) {
                    news1.setContent(JsonUtil.getStringFromJson(newsObj, "detail"));
                }
                if (newsObj.has("image")) {
                    news1.setPicUrl(JsonUtil.getStringFromJson(newsObj, "image"));
                }
                // Here view_number is kept as a string, whereas the post parsers read it as an
                // int.
                if (newsObj.has("view_number")) {
                    news1.setBrowseCount(JsonUtil.getStringFromJson(newsObj, "view_number"));
                }
                if (newsObj.has("summary")) {
                    news1.setDes(JsonUtil.getStringFromJson(newsObj, "summary"));
                }
                news.add(news1);
            } else {
                break;
            }
        }
    }

    /**
     * Uses the same mapping as parseKtpTiezi, but clears and fills jtps from the post_ctp section
     * and keeps at most three posts.
     */
    private void parseJtpTiezi(JSONArray jtpArray) {
        jtps.clear();
        for (int i = 0; i < jtpArray.length(); i++) {
            if (i < 3) {
                JSONObject ktpObj = JsonUtil.getJsonObjFromJsonArray(jtpArray, i);
                TieziBean tiezi = new TieziBean();
                if (ktpObj.has("id")) {
                    tiezi.setId(JsonUtil.getStringFromJson(ktpObj, "id"));
                }
                if (ktpObj.has("detail")) {
                    tiezi.setSecondText(JsonUtil.getStringFromJson(ktpObj, "detail"));
                }
                if (ktpObj.has("title")) {
                    tiezi.setTitle(JsonUtil.getStringFromJson(ktpObj, "title"));
                }
                if (ktpObj.has("label")) {
                    tiezi.setLabel(JsonUtil.getStringFromJson(ktpObj, "label"));
                }

                if (ktpObj.has("tag_id")) {
                    tiezi.setTag_id(JsonUtil.getStringFromJson(ktpObj, "tag_id"));
                }
                if (ktpObj.has("view_number")) {
                    tiezi.setBrowseCount(JsonUtil.getIntFromJson(ktpObj, "view_number"));
                }
                // An author is attached only when user_name is present. Without it, user_id and
                // user_avatar_image are ignored and no author is set on the post.
                if (ktpObj.has("user_name")) {
                    UserBean user = new UserBean();
                    user.setName(JsonUtil.getStringFromJson(ktpObj, "user_name"));
                    if (ktpObj.has("user_id")) {
                        user.setUserId(JsonUtil.getStringFromJson(ktpObj, "user_id"));
                    }
                    if (ktpObj.has("user_avatar_image")) {
                        user.setPotraitUrl(JsonUtil.getStringFromJson(ktpObj, "user_avatar_image"));
                    }
                    tiezi.setAuthor(user);
                }

                // Each image_list entry is an object whose image field is collected in array
                // order. Entries lacking image are skipped, so three objects with one missing
                // image give two URLs.
                if (ktpObj.has("image_list")) {
                    JSONArray picArray = JsonUtil.getJsonArrayObjFromJsonObj(ktpObj, "image_list");
                    ArrayList<String> urls = new ArrayList<>();
                    for (int j = 0; j < picArray.length(); j++) {
                        JSONObject picObj = JsonUtil.getJsonObjFromJsonArray(picArray, j);
                        if (picObj.has("image")) {
                            String url = JsonUtil.getStringFromJson(picObj, "image");
                            urls.add(url);
                        }
                    }
                    tiezi.setPicUrls(urls);
                }

                if (ktpObj.has("discuss_num")) {
                    tiezi.setCommentCount(JsonUtil.getIntFromJson(ktpObj, "discuss_num"));
                }
                if (ktpObj.has("time_dif")) {
                    tiezi.setTime(JsonUtil.getStringFromJson(ktpObj, "time_dif"));
                }
                jtps.add(tiezi);
            } else {
                break;
            }
        }
    }

    /**
     * Builds up to three TieziBean posts from post_ktp into ktps. For each post it copies id,
     * detail, title, label, tag_id, view and comment counts, time_dif, the author and the picture
     * URLs, each only when its key is present.
     */
    private void parseKtpTiezi(JSONArray ktpArray) {
        ktps.clear();
        for (int i = 0; i < ktpArray.length(); i++) {
            if (i < 3) {
                JSONObject ktpObj = JsonUtil.getJsonObjFromJsonArray(ktpArray, i);
                TieziBean tiezi = new TieziBean();
                if (ktpObj.has("id")) {
                    tiezi.setId(JsonUtil.getStringFromJson(ktpObj, "id"));
                }
                if (ktpObj.has("detail")) {
                    tiezi.setSecondText(JsonUtil.getStringFromJson(ktpObj, "detail"));
                }
                if (ktpObj.has("title")) {
                    tiezi.setTitle(JsonUtil.getStringFromJson(ktpObj, "title"));
                }
                if (ktpObj.has("label")) {
                    tiezi.setLabel(JsonUtil.getStringFromJson(ktpObj, "label"));
                }

                if (ktpObj.has("tag_id")) {
                    tiezi.setTag_id(JsonUtil.getStringFromJson(ktpObj, "tag_id"));
                }
                if (ktpObj.has("view_number")) {
                    // view_number and discuss_num are read as ints here, while the rest of the
                    // post fields are read as strings.
                    tiezi.setBrowseCount(JsonUtil.getIntFromJson(ktpObj, "view_number"));
                }
                if (ktpObj.has("user_name")) {
                    UserBean user = new UserBean();
                    user.setName(JsonUtil.getStringFromJson(ktpObj, "user_name"));
                    if (ktpObj.has("user_id")) {
                        user.setUserId(JsonUtil.getStringFromJson(ktpObj, "user_id"));
                    }
                    if (ktpObj.has("user_avatar_image")) {
                        user.setPotraitUrl(JsonUtil.getStringFromJson(ktpObj, "user_avatar_image"));
                    }
                    tiezi.setAuthor(user);
                }

                if (ktpObj.has("image_list")) {
                    JSONArray picArray = JsonUtil.getJsonArrayObjFromJsonObj(ktpObj, "image_list");
                    ArrayList<String> urls = new ArrayList<>();
                    for (int j = 0; j < picArray.length(); j++) {
                        JSONObject picObj = JsonUtil.getJsonObjFromJsonArray(picArray, j);
                        if (picObj.has("image")) {
                            String url = JsonUtil.getStringFromJson(picObj, "image");
                            urls.add(url);
                        }
                    }
                    tiezi.setPicUrls(urls);
                }

                if (ktpObj.has("discuss_num")) {
                    tiezi.setCommentCount(JsonUtil.getIntFromJson(ktpObj, "discuss_num"));
                }
                if (ktpObj.has("time_dif")) {
                    tiezi.setTime(JsonUtil.getStringFromJson(ktpObj, "time_dif"));
                }
                ktps.add(tiezi);
            } else {
                break;
            }
        }
    }

    /**
     * Reads only the first subject and replaces zhuangtiBean with a fresh bean. Extra subjects are
     * ignored, and an empty array changes nothing.
     */
    private void parseZhuanti(JSONArray ztArray) {
        if (ztArray.length() > 0) {
            JSONObject ztObj = JsonUtil.getJsonObjFromJsonArray(ztArray, 0);
            zhuangtiBean = new ZhuangtiBean();
            if (ztObj.has("id")) {
                zhuangtiBean.setId(JsonUtil.getStringFromJson(ztObj, "id"));
            }
            if (ztObj.has("title")) {
                zhuangtiBean.setName(JsonUtil.getStringFromJson(ztObj, "title"));
            }
            if (ztObj.has("image_id")) {
                // The subject's picture URL comes from the image_id key, not from an image key as
                // in the other sections.
                zhuangtiBean.setPicUrl(JsonUtil.getStringFromJson(ztObj, "image_id"));
            }
            if (ztObj.has("url")) {
                zhuangtiBean.setUrl(JsonUtil.getStringFromJson(ztObj, "url"));
            }
            if (ztObj.has("click")) {
                zhuangtiBean.setClick(JsonUtil.getStringFromJson(ztObj, "click"));
            }
        }
    }

    /**
     * Maps up to three fame entries into UserBean objects, clearing minrens first. likes is read
     * as an int and every other field as a string.
     */
    private void parseMingren(JSONArray minrenArray) {
        minrens.clear();
        for (int i = 0; i < minrenArray.length(); i++) {
            if (i < 3) {
                JSONObject minrenObj = JsonUtil.getJsonObjFromJsonArray(minrenArray, i);
                UserBean minren = new UserBean();
                if (minrenObj.has("id")) {
                    minren.setId(JsonUtil.getStringFromJson(minrenObj, "id"));
                }
                if (minrenObj.has("user_id")) {
                    minren.setUserId(JsonUtil.getStringFromJson(minrenObj, "user_id"));
                }
                if (minrenObj.has("label")) {
                    minren.setLabel(JsonUtil.getStringFromJson(minrenObj, "label"));
                }

                if (minrenObj.has("grade")) {
                    minren.setLevel(JsonUtil.getStringFromJson(minrenObj, "grade"));
                }
                if (minrenObj.has("summary")) {
                    minren.setJianjie(JsonUtil.getStringFromJson(minrenObj, "summary"));
                }
                if (minrenObj.has("teacher")) {
                    minren.setTeachers(JsonUtil.getStringFromJson(minrenObj, "teacher"));
                }
                if (minrenObj.has("achievement")) {
                    minren.setHuojiang(JsonUtil.getStringFromJson(minrenObj, "achievement"));
                }
                if (minrenObj.has("works")) {
                    minren.setZuoping(JsonUtil.getStringFromJson(minrenObj, "works"));
                }
                if (minrenObj.has("status")) {
                    minren.setStatus(JsonUtil.getStringFromJson(minrenObj, "status"));
                }
                if (minrenObj.has("name")) {
                    minren.setName(JsonUtil.getStringFromJson(minrenObj, "name"));
                }
                if (minrenObj.has("likes")) {
                    minren.setZanCount(JsonUtil.getIntFromJson(minrenObj, "likes"));
                }
                if (minrenObj.has("headpic")) {
                    minren.setPotraitUrl(JsonUtil.getStringFromJson(minrenObj, "headpic"));
                }
                minrens.add(minren);
            } else {
                break;
            }
        }

    }

    /**
     * Maps up to three case entries into AnliBean, clearing anlis first. title becomes the name,
     * detail the first text and image the main picture.
     */
    private void parseAnli(JSONArray anliArray) {
        anlis.clear();
        for (int i = 0; i < anliArray.length(); i++) {
            if (i < 3) {
                JSONObject anliObj = JsonUtil.getJsonObjFromJsonArray(anliArray, i);
                AnliBean anli = new AnliBean();
                if (anliObj.has("id")) {
                    anli.setId(JsonUtil.getStringFromJson(anliObj, "id"));
                }
                if (anliObj.has("title")) {
                    anli.setName(JsonUtil.getStringFromJson(anliObj, "title"));
                }
                if (anliObj.has("detail")) {
                    anli.setFirstText(JsonUtil.getStringFromJson(anliObj, "detail"));
                }
                if (anliObj.has("image")) {
                    anli.setMainPicUrl(JsonUtil.getStringFromJson(anliObj, "image"));
                }
                anlis.add(anli);
            } else {
                break;
            }
        }
    }

    /**
     * Unlike the other list parsers, banners are not capped: every array entry becomes a
     * HomeAdBean, in array order.
     */
    private void parseBanner(JSONArray bannerArray) {
        ads.clear();
        for (int i = 0; i < bannerArray.length(); i++) {
            JSONObject adObj = JsonUtil.getJsonObjFromJsonArray(bannerArray, i);
            HomeAdBean adBean = new HomeAdBean();
            if (adObj.has("id")) {
                adBean.setId(JsonUtil.getStringFromJson(adObj, "id"));
            }
            if (adObj.has("image")) {
                adBean.setPicUrl(JsonUtil.getStringFromJson(adObj, "image"));
            }
            if (adObj.has("status")) {
                adBean.setStatus(JsonUtil.getStringFromJson(adObj, "status"));
            }
            if (adObj.has("order_no")) {
                adBean.setOrder_no(JsonUtil.getStringFromJson(adObj, "order_no"));
            }
            if (adObj.has("is_main")) {
                // is_main becomes true only for the exact string "1". Any other text, such as "0"
                // or "true", gives false.
                adBean.setIs_main(JsonUtil.getStringFromJson(adObj, "is_main").equals("1"));
            }
            if (adObj.has("label")) {
                adBean.setLabel(JsonUtil.getStringFromJson(adObj, "label"));
            }

            if (adObj.has("type")) {
                // type and type_id are stored as raw strings, without checking them against the
                // type values routerAdDetailPage handles.
                adBean.setType(JsonUtil.getStringFromJson(adObj, "type"));
            }

            if (adObj.has("type_id")) {
                adBean.setType_id(JsonUtil.getStringFromJson(adObj, "type_id"));
            }

            if (adObj.has("link")) {
                adBean.setLink(JsonUtil.getStringFromJson(adObj, "link"));
            }
            ads.add(adBean);
        }
    }

}

/*
 * Loads question pages, parses them into QuestionBean objects and routes to the pages linked from
 * the question list. The questions list is the single store: its size is the start offset of each
 * request, replies are appended to it, and the same list instance is handed to the view after each
 * reply. Requests are tagged 1834, and their replies arrive through the event bus on the main
 * thread in receiveData. The router methods pass the activity and any request code to
 * EasteatRouter.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.mvp.home.IQuestionListPresenter;
import com.priritra.dfmeishi.mvp.home.IQuestionListView;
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

public class QuestionListPresenterImpl extends MvpBasePresenter<IQuestionListView> implements IQuestionListPresenter {
    private String TAG = "QuestionListPresenterImpl";
    private Activity context;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;
    private ArrayList<QuestionBean> questions = new ArrayList<>();

    public QuestionListPresenterImpl(Activity context){
        this.context = context;
    }


    @Override
    public void routerApplyTeacherPage() {
        EasteatRouter.routeToApplyTeacherlPage(context);
    }

    @Override
    public void routerTeacherListPage(int requestCode) {
        EasteatRouter.routeToTeacherListPage(context, requestCode);
    }

    @Override
    public void routerAddQuestionPage(UserBean teacher, int requestCode) {
        EasteatRouter.routeToAddQuestionPage(context, teacher, requestCode);
    }

    @Override
    public void routerQuestionDetailPage(QuestionBean question) {
        EasteatRouter.routeToQuestionDetailPage(context, question);
    }

    @Override
    public void routeToLoginPage() {
        EasteatRouter.routeToLoginPage(context);
    }

    @Override
    public void getQuestionList(boolean isRefresh) {
        // Clearing happens before the attach check, so a refresh always empties the list and the
        // offset below becomes 0.
        if(isRefresh){
            questions.clear();
        }
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // The offset follows how many questions are held: after 20 rows are loaded, the next
            // start is "20".
            params.put("start", ""+questions.size());
            params.put("num", ""+pageSize);
            // 1834 is the event type that the reply carries back to receiveData.
            RequestUtils.stringRequest("https://app-api.example/home/ask/list_list", null, params, 1834);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 1834:// 提问列表
                LoggerUtils.e(TAG, "MSG_QUESTION_LIST,resp:"+messageEvent.getEventMsg());
                onGetQuestionListResp(messageEvent.getEventMsg());
                // The view gets the whole accumulated list, not only the new page.
                getView().initQuestionList(questions);
                break;
        }
    }

    private void onGetQuestionListResp(String resp) {
        JSONObject jsonLogin = JsonUtil.transStringToJsonobject(resp);
        String code = JsonUtil.getStringFromJson(jsonLogin, "code");
        // A reply whose code is not RESULT_SUCCESS adds nothing, though receiveData still passes
        // the unchanged list to the view.
        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            JSONArray dataJsonArray = JsonUtil.getJsonArrayObjFromJsonObj(jsonLogin, "data");
            for(int i=0; i<dataJsonArray.length(); i++){
                JSONObject obj_object = JsonUtil.getJsonObjFromJsonArray(dataJsonArray, i);
                QuestionBean questionBean = new QuestionBean();
                // Each field is set only when its key is present, which leaves the bean's default
                // value otherwise.
                if (obj_object.has("id")) {
                    questionBean.setId(JsonUtil.getStringFromJson(obj_object, "id"));
                }
                if (obj_object.has("create_time")) {
                    questionBean.setTime(TimeUtil.formatDate(JsonUtil.getStringFromJson(obj_object, "create_time")));
                }
                if (obj_object.has("comment")) {
                    questionBean.setDesc(JsonUtil.getStringFromJson(obj_object, "comment"));
                }
                if (obj_object.has("price")) {
                    questionBean.setValue(JsonUtil.getStringFromJson(obj_object, "price"));
                }
                if (obj_object.has("is_answer")) {
                    // Only the string "2" marks a question as answered; any other value, such as
                    // "1", gives false.
                    questionBean.setAnswer("2".equals(JsonUtil.getStringFromJson(obj_object, "is_answer"))?true:false);
                }
                // The user object is parsed only when the key holds a non-empty value; its id
                // becomes userId, while the master's id below becomes teacherId.
                if(obj_object.has("user")&&!TextUtils.isEmpty(JsonUtil.getStringFromJson(obj_object, "user"))) {
                    JSONObject user_object = JsonUtil.getJsonObjFromJsonObj(obj_object, "user");
                    UserBean user = new UserBean();
                    user.setUserId(JsonUtil.getStringFromJson(user_object, "id"));
                    user.setName(JsonUtil.getStringFromJson(user_object, "username"));
                    user.setPotraitUrl(JsonUtil.getStringFromJson(user_object, "avatar_image"));
                    questionBean.setQuestioner(user);
                }
                // The master is stored through setAnser, and a null lookup result is skipped.
                if(obj_object.has("master")&&!TextUtils.isEmpty(JsonUtil.getStringFromJson(obj_object, "master"))){
                    JSONObject master_object = JsonUtil.getJsonObjFromJsonObj(obj_object, "master");
                    if(null!=master_object){
                        UserBean teacher = new UserBean();
                        if(master_object.has("id")){
                            teacher.setTeacherId(JsonUtil.getStringFromJson(master_object, "id"));
                        }
                        if(master_object.has("username")){
                            teacher.setName(JsonUtil.getStringFromJson(master_object, "username"));
                        }
                        if(master_object.has("avatar_image")){
                            teacher.setPotraitUrl(JsonUtil.getStringFromJson(master_object, "avatar_image"));
                        }
                        if(master_object.has("skill")){
                            teacher.setJianjie(JsonUtil.getStringFromJson(master_object, "skill"));
                        }
                        questionBean.setAnser(teacher);
                    }
                }
                // circusee_num is kept as a string in lookCount.
                if(obj_object.has("circusee_num")){
                    questionBean.setLookCount(JsonUtil.getStringFromJson(obj_object, "circusee_num"));
                }
                // Rows are appended in server order after any rows already held.
                questions.add(questionBean);
            }
        }
    }
}

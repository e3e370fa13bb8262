/*
 * Loads a teacher's questions page by page and turns each JSON reply into QuestionBean objects
 * kept in one growing list. getQuestionList posts a request tagged 1838, and the reply comes back
 * through the event bus to receiveData on the main thread. receiveData parses the reply, appends
 * the results to the list and hands the whole list to the view. The list's size serves as the
 * paging cursor, and setTeacher must be called before the first request because the teacher's id
 * is read there.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.mvp.home.ITeacherAnswerListView;
import com.priritra.dfmeishi.mvp.home.IteacherAnswerListPresenter;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.lib_net.model.HttpParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherAnswerListPresenterImpl extends MvpBasePresenter<ITeacherAnswerListView> implements IteacherAnswerListPresenter {
    /**
     * Used only as the context for starting the add-question page.
     */
    private Activity activity;
    /**
     * Shared with the view: the same list object is passed to initQuestionList on every reply.
     */
    private ArrayList<QuestionBean> questions = new ArrayList<>();
    /**
     * Page length, sent as "num".
     */
    private int pageSize = 10;
    private UserBean teacher;


    public TeacherAnswerListPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setTeacher(UserBean teacher) {
        this.teacher = teacher;
    }


    @Override
    public void routerToAddQuestionPage(UserBean teacher, int requestCode) {
        EasteatRouter.routeToAddQuestionPage(activity, teacher, requestCode);
    }

    @Override
    public void getQuestionList(boolean clearList) {
        // true drops the questions already held, so the next request starts at offset 0.
        if (clearList) {
            questions.clear();
        }

        // No request is made without an attached view, since the reply is handed to that view.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // The offset equals the number of items held. After one full page of 10, start is "10"
            // and num is "10", asking for the next ten.
            params.put("start", questions.size() + "", new boolean[0]);
            params.put("num", pageSize + "", new boolean[0]);
            params.put("masterid", teacher.getTeacherId(), new boolean[0]);

            // The tag 1838 lets receiveData tell this reply apart from other bus events.
            RequestUtils.stringRequest("https://api.app.example/home/ask/list_list", null, params, 1838);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent eventBus) {
        int eventType = eventBus.getEventType();
        // The view is refreshed even when the reply was not a success; in that case the list is
        // unchanged.
        if (1838 == eventType) {//获取问答列表
            onGetQuestionListResp(eventBus.getEventMsg());
            getView().initQuestionList(questions);
        }
    }


    /**
     * Appends one QuestionBean per entry of "data", but only when "code" equals the success key.
     * Fields missing from an entry stay unset on the bean.
     */
    private void onGetQuestionListResp(String eventMsg) {
        JSONObject jobj = JsonUtil.transStringToJsonobject(eventMsg);
        String resultCode = JsonUtil.getStringFromJson(jobj, "code");

        if (EasteatKey.RESULT_SUCCESS.equals(resultCode)) {
            JSONArray students = JsonUtil.getJsonArrayObjFromJsonObj(jobj, "data");
            for (int index = 0; index < students.length(); index++) {
                JSONObject student = JsonUtil.getJsonObjFromJsonArray(students, index);
                QuestionBean question = new QuestionBean();
                if (student.has("id")) {
                    question.setId(JsonUtil.getStringFromJson(student, "id"));
                }
                if (student.has("create_time")) {
                    // create_time is in seconds and must be a numeric string. The value is shown as
                    // yyyy-MM-dd.
                    question.setTime(TimeUtil.formatDate(JsonUtil.getStringFromJson(student, "create_time")));
                }
                if (student.has("comment")) {
                    question.setDesc(JsonUtil.getStringFromJson(student, "comment"));
                }
                if (student.has("price")) {
                    question.setValue(JsonUtil.getStringFromJson(student, "price"));
                }
                if (student.has("is_answer")) {
                    // A question counts as answered only when is_answer is exactly "2"; any other
                    // value gives false.
                    question.setAnswer(JsonUtil.getStringFromJson(student, "is_answer").equals("2"));
                }

                // The nested user is read only when the field is present and its string form is
                // non-empty, and it becomes the questioner.
                if (student.has("user") && !TextUtils.isEmpty(JsonUtil.getStringFromJson(student, "user"))) {
                    JSONObject questionerJ = JsonUtil.getJsonObjFromJsonObj(student, "user");
                    UserBean bean = new UserBean();
                    if (questionerJ.has("id")) {
                        bean.setUserId(JsonUtil.getStringFromJson(questionerJ, "id"));
                    }
                    if (questionerJ.has("username")) {
                        bean.setName(JsonUtil.getStringFromJson(questionerJ, "username"));
                    }
                    if (questionerJ.has("avatar_image")) {
                        bean.setPotraitUrl(JsonUtil.getStringFromJson(questionerJ, "avatar_image"));
                    }
                    question.setQuestioner(bean);
                }
                // The master object becomes the answerer, and its id is stored as the teacher id,
                // not the user id.
                if (student.has("master") && !TextUtils.isEmpty(JsonUtil.getStringFromJson(student, "master"))) {
                    JSONObject teacherJ = JsonUtil.getJsonObjFromJsonObj(student, "master");
                    if (teacherJ != null) {
                        UserBean bean = new UserBean();
                        if (teacherJ.has("id")) {
                            bean.setTeacherId(JsonUtil.getStringFromJson(teacherJ, "id"));
                        }
                        if (teacherJ.has("name")) {
                            bean.setName(JsonUtil.getStringFromJson(teacherJ, "name"));
                        }
                        question.setAnser(bean);
                    }
                }
                if (student.has("circusee_num")) {
                    question.setLookCount(JsonUtil.getStringFromJson(student, "circusee_num"));
                }
                // Entries are appended in reply order, after those already held.
                questions.add(question);
            }
        }
    }

}

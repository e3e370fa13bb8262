/*
 * Fetches teachers with status "2" for the teacher list view and parses the replies.
 * getTeacherList pages by the number of teachers already held, while getTutor pages by an offset
 * the caller gives. Both post to the same list endpoint, and their replies come back through the
 * event bus, told apart by the tags 1835 and 1843. Replies tagged 1835 are parsed by hand into
 * UserBean objects appended to a shared list; replies tagged 1843 go through Gson into a
 * TutorListBen.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.TutorListBen;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.home.ITeacherListPresenter;
import com.priritra.dfmeishi.mvp.home.ITeacherListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.lib_net.model.HttpParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherListPresenterImpl extends MvpBasePresenter<ITeacherListView> implements ITeacherListPresenter {
    private Context context;
    private ArrayList<UserBean> teachers = new ArrayList<>();
    /**
     * Page length for getTeacherList; getTutor sends a fixed "10" instead.
     */
    private int pageSize=10;

    public TeacherListPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * The caller chooses the offset; status "2" and 10 items are fixed. The answer arrives as
     * event 1843, and this method sends the request even when no view is attached.
     */
    @Override
    public void getTutor(int postion) {
            HttpParams params = new HttpParams();
            params.put("status", "2", new boolean[0]);
            params.put("start", postion, new boolean[0]);
            params.put("num", "10", new boolean[0]);
            RequestUtils.stringRequest("https://api.app.example/home/master/list_list", null, params, 1843);
    }
    @Override
    public void getTeacherList() {
        // Skips the request when no view is attached, because the reply is delivered to the view.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("status", "2", new boolean[0]);
            // start is the number of teachers held, so with 20 loaded the next request starts at
            // 20.
            params.put("start", teachers.size() + "", new boolean[0]);
            params.put("num", pageSize, new boolean[0]);
            RequestUtils.stringRequest("https://api.app.example/home/master/list_list", null, params, 1835);
        }
    }

    /**
     * Runs on the main thread, so the view can be updated directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent eventBus) {
        int eventType = eventBus.getEventType();
        if (1835 == eventType) {//获取导师列表
            // The view gets the whole accumulated list, not just the new page, as the same list
            // object each time.
            onGetTeacherListResp(eventBus.getEventMsg());
            getView().initTeacherList(teachers);
        }else if(1843==eventType){
            // Event 1843 answers getTutor and is mapped with Gson into TutorListBen rather than
            // parsed by hand.
            TutorListBen ben=GsonUtil.getInstance().json2Bean(eventBus.getEventMsg(),TutorListBen.class);
            getView().initNewTutorList(ben);
    }
    }

    /**
     * Appends one UserBean per "data" entry, but only when "code" equals the success key;
     * otherwise the list is left as it is.
     */
    private void onGetTeacherListResp(String eventMsg) {
        JSONObject jobj = JsonUtil.transStringToJsonobject(eventMsg);
        String resultCode = JsonUtil.getStringFromJson(jobj, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(resultCode)) {
            JSONArray students = JsonUtil.getJsonArrayObjFromJsonObj(jobj, "data");
            for (int index = 0; index < students.length(); index++) {
                JSONObject student = JsonUtil.getJsonObjFromJsonArray(students, index);
                UserBean user = new UserBean();
                if (student.has("id")) {
                    // The entry's id becomes the teacher id, while the linked account id comes
                    // from user_id.
                    user.setTeacherId(JsonUtil.getStringFromJson(student, "id"));
                }
                if (student.has("user_id")) {
                    user.setUserId(JsonUtil.getStringFromJson(student, "user_id"));
                }
                if (student.has("name")) {
                    user.setName(JsonUtil.getStringFromJson(student, "name"));
                }
                if (student.has("ask_price")) {
                    user.setQuestionPrice(JsonUtil.getStringFromJson(student, "ask_price"));
                }
                if (student.has("skill")) {
                    user.setGoodAt(JsonUtil.getStringFromJson(student, "skill"));
                }
                if (student.has("avatar_image")) {
                    user.setPotraitUrl(JsonUtil.getStringFromJson(student, "avatar_image"));
                }
                teachers.add(user);
            }
        }
    }
}

/*
 * Collects the reply target ids set by ReplyActivity and posts the reply as a form request tagged
 * with event type 1807. The response comes back as a MessageEvent delivered on the main thread. A
 * success code shows a tip and closes the view with a result, and any other code only shows a
 * failure tip.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.CommentBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.home.IReplyPresenter;
import com.priritra.dfmeishi.mvp.home.IReplyView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyPresenterImpl extends MvpBasePresenter<IReplyView> implements IReplyPresenter {
    private String TAG = ReplyPresenterImpl.class.getSimpleName();
    /**
     * replyId starts as "0", the value for replying to the main comment, so it stays "0" when the
     * activity passes no reply id.
     */
    private String label, typeId, commentId, replyId = "0";//主评论回复时传0
    private CommentBean commentBean;
    private Activity activity;

    public ReplyPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    @Override
    public void reply(String content) {
        // With no view attached, nothing is sent and no tip is shown.
        if (isViewAttached()) {
            //提交回复请求
            HttpParams params = new HttpParams();
            params.put("label", label);
            params.put("type_id", typeId);
            params.put("comment", content);
            params.put("discuss_id", commentId);
            params.put("reply_id", replyId);
            // The token comes from shared preferences and falls back to "" when none is stored.
            params.put("token", SPUtil.getString(activity, EasteatKey.USER_TOKEN, ""));
            // The number 1807 is the tag that receiveData uses to pick this request's response out
            // of every MessageEvent on the bus.
            RequestUtils.stringRequest("https://app.example/home/reply/create", null, params, 1807);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
        // Events with other types belong to other requests and are ignored.
        if (1807 == event.getEventType()) {
            onReplyResp(event.getEventMsg());
        }
    }

    private void onReplyResp(String json) {
        // Only the "code" field is read. If it is missing or differs from RESULT_SUCCESS, the
        // reply is reported as failed.
        String result = JsonUtil.getStringFromJson(JsonUtil.transStringToJsonobject(json), "code");
        if (EasteatKey.RESULT_SUCCESS.equals(result)) {
            Tip.showTip(activity, "回复成功");
            getView().closePageWithResult();
        } else {
            Tip.showTip(activity, "回复失败");
        }
    }
}

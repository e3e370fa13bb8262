/*
 * Presenter for a question detail screen that loads a question, its comments and the user's
 * balance, and handles like, collect, comment, pay, audio playback and video download. Each
 * request is sent through RequestUtils.stringRequest with an integer tag, and its reply arrives
 * later in receiveData as a MessageEvent whose type equals that tag. The matching handler parses
 * the JSON into the shared questionBean or the comments list and then refreshes the view.
 * setQuestionBean must be called before any request, because every request reads the question id
 * from it. initAudioPlayer must run before playAudio, and it needs the audio path that the detail
 * response fills in.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.CommentBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.bean.home.ReversionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.mvp.home.IQuestionDetailPresenter;
import com.priritra.dfmeishi.mvp.home.IQuestionDetailView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.HttpAudioPlayer;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Holds the playback flags, the question being shown and the comment page, all of which the
 * response handlers read and change on the main thread.
 */
public class QuestionDetailImpl extends MvpBasePresenter<IQuestionDetailView> implements IQuestionDetailPresenter {

    private Activity context;
    /**
     * True while audio is playing; playAudio flips it, and it is set back to false on pause, on
     * completion and on error.
     */
    private boolean isAudioPlay = false;
    private boolean isVideoPlay = false;
    /**
     * Exists only while a downloaded video is being measured for its duration; it is released and
     * set to null once the length is read or preparing fails.
     */
    private MediaPlayer mediaPlayer;
    private HttpAudioPlayer audioPlayer;
    /**
     * Stays 0 until a successful user info reply carries a balance field; after that it keeps the
     * last parsed value.
     */
    private double userBalance = 0;
    /**
     * Supplies the id for every request, and the detail, like, collect and pay handlers change it
     * in place.
     */
    private QuestionBean questionBean;
    /**
     * Sent as "start"; nothing in this class changes it, so every comment request asks for start
     * 0.
     */
    private int currentPage = 0;
    /**
     * Sent as "num", so each comment request asks for at most 50 items.
     */
    private int pageSize = 50;
    /**
     * The same list instance is cleared and refilled on each comment reply and then passed to the
     * view.
     */
    private ArrayList<CommentBean> comments = new ArrayList<>();

    /**
     * The Activity is used to read the stored token, show tips, route to other pages and prepare
     * the audio player.
     */
    public QuestionDetailImpl(Activity context) {
        this.context = context;
    }

    @Override
    public void setQuestionBean(QuestionBean questionBean) {
        this.questionBean = questionBean;
    }

    @Override
    public double getUserBalance() {
        return userBalance;
    }

    @Override
    public void sharwToWXFriend(String sharedContent) {

    }

    @Override
    public void sharwToWXCircle(String sharedContent) {

    }

    @Override
    public void sharwToAliFriend(String sharedContent) {

    }

    @Override
    public void sharwToLifeCircle(String sharedContent) {

    }

    /**
     * Toggles between play and pause based on isAudioPlay and keeps the view animation in step, so
     * initAudioPlayer must have created audioPlayer first.
     */
    @Override
    public void playAudio() {
        if (isAudioPlay) {
            audioPlayer.pause();
            getView().stopPlayAudioAnimate();
            isAudioPlay = false;
        } else {
            audioPlayer.play();
            getView().startPlayAudioAnimate();
            isAudioPlay = true;

        }
    }


    /**
     * Pausing when the screen pauses also clears isAudioPlay, so the next playAudio call resumes
     * with play() instead of pausing again.
     */
    @Override
    public void onMvpPause() {
        super.onMvpPause();
        if (audioPlayer != null) {
            audioPlayer.pause();
            getView().stopPlayAudioAnimate();
            isAudioPlay = false;
        }
    }

    /**
     * Releases the audio player when the presenter is destroyed; the field is not set to null
     * afterwards.
     */
    @Override
    public void onMvpDestroy() {
        super.onMvpDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }

    }

    /**
     * Reads the audio path from questionBean, so it belongs after onGetDetailResp has stored the
     * "voice" value.
     */
    @Override
    public void initAudioPlayer() {
        audioPlayer = new HttpAudioPlayer();
        audioPlayer.prepare(context, questionBean.getAudioPath());
        audioPlayer.addOnPlayListener(new HttpAudioPlayer.OnPlayListener() {
            @Override
            public void onPrepared(HttpAudioPlayer player) {
                // The duration is treated as milliseconds, and computeLength turns it into the
                // label the view shows.
                long length = audioPlayer.getDuration();
                getView().setAudionLength(computeLength(length));
            }

            @Override
            public void onComplete(HttpAudioPlayer player) {
                // Seeking back to 0 after completion makes the next playAudio start from the
                // beginning, and clearing the flag keeps the toggle in step.
                audioPlayer.pause();
                audioPlayer.seekTo(0);
                getView().stopPlayAudioAnimate();
                isAudioPlay = false;
            }

            @Override
            public void onError(HttpAudioPlayer player, Throwable e) {
                // The failed player is kept until destroy releases it; playback state is reset.
                getView().stopPlayAudioAnimate();
                isAudioPlay = false;
            }
        });
    }

    /**
     * Converts milliseconds to whole seconds and then to minutes and seconds without zero padding;
     * for example 125400 gives 125 s, m=2, s=5 and the label 2'5", while 45000 gives only 45". Any
     * value under 1000 gives 0".
     */
    private String computeLength(long d) {
        long l = d / 1000;
        long m = l / 60;
        long s = l % 60;
        String result = "";
        if (m > 0) {
            result = "" + m + "'" + s + '"';
        } else {
            result = "" + s + '"';
        }
        return result;
    }

    /**
     * videoPath stays empty until downLoadViedo finishes, so calling this earlier only shows a
     * tip.
     */
    @Override
    public void playVideo() {

        if (!TextUtils.isEmpty(videoPath)) {
            getView().displayVideo(videoPath);
        } else {
            Tip.showTip(context, "视频未下载成功");
        }
    }

    /**
     * Set only by a successful download; an empty value tells playVideo that no local file exists
     * yet.
     */
    private String videoPath = "";

    /**
     * Downloads the video to a file, then on the main thread opens a throwaway MediaPlayer only to
     * read its duration for the view. The subscription is registered with addSubscribe from the
     * base presenter.
     */
    @Override
    public void downLoadViedo(String url) {
        addSubscribe(ServerApi.downLoadFile(url.replace("\\", ""), null, null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoggerUtils.e("Caipu", "videoDownLoad");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The path is stored before the player is prepared, so playVideo can use
                        // the file even if reading the duration fails.
                        videoPath = file.getAbsolutePath();
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(videoPath);
                            // The listener is attached before prepare() so it is in place when
                            // preparation finishes.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    String length = computeLength(mediaPlayer.getDuration());
                                    getView().setVideoLength(length);
                                    // The player is used only to measure the file, so it is
                                    // released as soon as the length has been handed to the view.
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                            });
                            mediaPlayer.prepare();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Download errors are only logged; videoPath stays empty, so playVideo
                        // keeps showing its tip.
                        LoggerUtils.e("Caipu", "videoDownLoad--Error");
                    }
                }));
    }

    @Override
    public void routerToAddQuestionPage(UserBean anser) {
        EasteatRouter.routeToAddQuestionPage(context, anser, 9);
    }

    @Override
    public void routerToTeacherAnserListPage(UserBean anser, int color) {
        EasteatRouter.routeToTeacherAnswerListPage(context, anser, color);
    }

    /**
     * Sends a like toggle for this question; the reply comes back under tag 1809 and is handled by
     * onZanResp. The token falls back to an empty string when none is stored.
     */
    @Override
    public void zan() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            params.put("type_id", questionBean.getId());
            params.put("label", EasteatKey.LABEL_QUESTION);
            RequestUtils.stringRequest("https://app.example/home/public/like", null, params, 1809);
        }
    }

    /**
     * Posts a new comment; the reply comes back under tag 1813, and onCommentResp clears the input
     * and reloads the list.
     */
    @Override
    public void comment(String content) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            params.put("type_id", questionBean.getId());
            params.put("label", EasteatKey.LABEL_QUESTION);
            params.put("comment", content);
            RequestUtils.stringRequest("https://app.example/home/discuss/create", null, params, 1813);
        }
    }

    /**
     * Sends a collect toggle; the reply under tag 1810 goes to onCollectResp.
     */
    @Override
    public void collect() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            params.put("type_id", questionBean.getId());
            params.put("label", EasteatKey.LABEL_QUESTION);
            RequestUtils.stringRequest("https://app.example/home/public/Collect", null, params, 1810);
        }
    }

    /**
     * Buys access to the question, sending the id as "id" instead of "type_id"; the reply under
     * tag 1812 goes to onBuyQuestionResp.
     */
    @Override
    public void pay() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            params.put("id", questionBean.getId());
            RequestUtils.stringRequest("https://app.example/home/ask/buy", null, params, 1812);
        }
    }


    @Override
    public void routerToChongzhiPage() {
        if (isViewAttached()) {
            EasteatRouter.routeToRechargeActivity(context);
        }
    }

    @Override
    public void routeToLoginPage() {
        EasteatRouter.routeToLoginPage(context);
    }

    /**
     * Passes the question label and id along with the reply target, so the reply page knows which
     * question's comment thread it belongs to.
     */
    @Override
    public void routerToReplyPage(String replyId, String commenterName, String commenterId, int label) {
        EasteatRouter.routeToReplyActivity(context, EasteatKey.LABEL_QUESTION, questionBean.getId(), replyId, commenterName, commenterId, label);
    }

    /**
     * Requests the full question. The token is added only when one is stored, so a signed-out user
     * can still load the page. The reply under tag 1808 fills the bean and then triggers the
     * comment list.
     */
    @Override
    public void getQuestionInfo() {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", questionBean.getId());
            Log.d("questionDetail", questionBean.getId());
            if (!TextUtils.isEmpty(SPUtil.getString(context, EasteatKey.USER_TOKEN, ""))) {
                httpParams.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            }
            RequestUtils.stringRequest("https://app.example/home/ask/detail", null, httpParams, 1808);
        }
    }

    /**
     * Fetches the user's profile under tag 1811, and onGetUserInfo stores the balance and then
     * opens the pay dialog.
     */
    @Override
    public void getUserInfo() {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            RequestUtils.stringRequest("https://app.example/home/user/info", null, httpParams, 1811);
        }
    }

    /**
     * Requests one page of comments under tag 1814 using the fixed start and page size fields.
     */
    @Override
    public void getCommentList() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("type_id", questionBean.getId());
            params.put("label", EasteatKey.LABEL_QUESTION);
            params.put("start", currentPage + "");
            params.put("num", pageSize + "");
            RequestUtils.stringRequest("https://app.example/home/discuss/getDiscussData", null, params, 1814);
        }
    }

    /**
     * Routes each reply by its tag on the main thread so the view calls are made on the UI thread.
     * For 1808 the bean must be filled before initquestion reads it, and comments are fetched only
     * after the detail arrives. For 1814 initComment runs even when the reply failed, and then
     * receives the cleared, empty list.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent msg) {
        if (1808 == msg.getEventType()) {
            onGetDetailResp(msg.getEventMsg());
            getView().initquestion();
            getCommentList();
        } else if (1809 == msg.getEventType()) {
            onZanResp(msg.getEventMsg());

        } else if (1810 == msg.getEventType()) {
            onCollectResp(msg.getEventMsg());

        } else if (1811 == msg.getEventType()) {
            onGetUserInfo(msg.getEventMsg());
        } else if (1812 == msg.getEventType()) {
            onBuyQuestionResp(msg.getEventMsg());
        } else if (1813 == msg.getEventType()) {
            onCommentResp(msg.getEventMsg());
        } else if (1814 == msg.getEventType()) {
            onGetCommentListResp(msg.getEventMsg());
            getView().initComment(comments);
        }
    }

    /**
     * A reply counts as successful only when its "code" string equals RESULT_SUCCESS; on success
     * the input is cleared and the whole first page of comments is fetched again, so the new
     * comment appears.
     */
    private void onCommentResp(String msg) {
        JSONObject object = JsonUtil.transStringToJsonobject(msg);
        String result = JsonUtil.getStringFromJson(object, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(result)) {
            Tip.showTip(context, "评论成功");
            getView().clearCommentInput();
            getCommentList();
        } else {
            Tip.showTip(context, "评论失败");
        }
    }

    /**
     * On success the bean is marked as paid at once, and then the detail is fetched again; the
     * refreshed "user_buy_status" from the server overwrites this local flag if the reply contains
     * it.
     */
    private void onBuyQuestionResp(String msg) {
        JSONObject object = JsonUtil.transStringToJsonobject(msg);
        String result = JsonUtil.getStringFromJson(object, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(result)) {
            Tip.showTip(context, "围观支付成功");
            questionBean.setPayed(true);
            getQuestionInfo();
        } else {
            Tip.showTip(context, "围观支付失败");
        }
    }


    /**
     * Only a successful reply updates the balance and opens the pay dialog; on failure nothing is
     * shown.
     */
    private void onGetUserInfo(String msg) {
        JSONObject object = JsonUtil.transStringToJsonobject(msg);
        String result = JsonUtil.getStringFromJson(object, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(result)) {
            JSONObject data = JsonUtil.getJsonObjFromJsonObj(object, "data");
            // A missing balance key keeps the previous value; an empty one becomes "0.00" and
            // parses to 0.0, and "12.50" parses to 12.5.
            if (data.has("balance")) {
                String balance = JsonUtil.getStringFromJson(data, "balance");
                balance = TextUtils.isEmpty(balance) ? "0.00" : balance;
                userBalance = Double.valueOf(balance);
            }
            getView().showPayDialog();
        }
    }

    /**
     * The reply carries no new state, so success is applied by flipping the local collected flag
     * and moving the count string by one, for example "7" to "8" when collecting or "7" to "6"
     * when removing.
     */
    private void onCollectResp(String msg) {
        JSONObject object = JsonUtil.transStringToJsonobject(msg);
        String result = JsonUtil.getStringFromJson(object, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(result)) {
            questionBean.setCollected(!questionBean.isCollected());
            getView().setZanState();
            if (questionBean.isCollected()) {
                Tip.showTip(context, "收藏成功");
                questionBean.setCollectCount("" + (Integer.valueOf(questionBean.getCollectCount()) + 1));
            } else {
                Tip.showTip(context, "取消收藏成功");
                questionBean.setCollectCount("" + (Integer.valueOf(questionBean.getCollectCount()) - 1));
            }
            getView().setCollectCount();

        } else {
            // On failure the flag has not been flipped, so a currently collected question means
            // the failed action was the removal, and the tip is chosen to match.
            if (questionBean.isCollected()) {
                Tip.showTip(context, "取消收藏失败");
            } else {
                Tip.showTip(context, "收藏失败");
            }
        }
    }

    /**
     * Mirrors the collect handler for likes: success flips isZaned and moves the like count string
     * by one, and a failure picks its tip from the unchanged flag.
     */
    private void onZanResp(String msg) {
        JSONObject object = JsonUtil.transStringToJsonobject(msg);
        String result = JsonUtil.getStringFromJson(object, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(result)) {
            questionBean.setZaned(!questionBean.isZaned());
            getView().setZanState();
            if (questionBean.isZaned()) {
                Tip.showTip(context, "点赞成功");
                questionBean.setZanCount("" + (Integer.valueOf(questionBean.getZanCount()) + 1));
            } else {
                Tip.showTip(context, "取消点赞成功");
                questionBean.setZanCount("" + (Integer.valueOf(questionBean.getZanCount()) - 1));
            }
            getView().setZanCount();
        } else {
            if (questionBean.isZaned()) {
                Tip.showTip(context, "取消点赞失败");
            } else {
                Tip.showTip(context, "点赞失败");
            }
        }
    }

    /**
     * Clearing first means a failed or empty reply leaves the list empty instead of showing stale
     * comments.
     */
    private void onGetCommentListResp(String msg) {
        comments.clear();
        JSONObject object = JsonUtil.transStringToJsonobject(msg);
        String resultCode = JsonUtil.getStringFromJson(object, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(resultCode)) {
            JSONArray array = JsonUtil.getJsonArrayObjFromJsonObj(object, "data");
            // Every field is optional; a missing key leaves that bean property at its default.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = JsonUtil.getJsonObjFromJsonArray(array, i);
                CommentBean comment = new CommentBean();
                if (obj.has("id")) {
                    comment.setId(JsonUtil.getStringFromJson(obj, "id"));
                }
                if (obj.has("comment")) {
                    comment.setContent(JsonUtil.getStringFromJson(obj, "comment"));
                }
                if (obj.has("update_time")) {
                    comment.setTime(TimeUtil.formatDate(JsonUtil.getStringFromJson(obj, "update_time")));
                }
                // A commenter is attached only when "user_id" is present; name and avatar are read
                // only inside that case.
                if (obj.has("user_id")) {
                    UserBean commenter = new UserBean();
                    commenter.setUserId(JsonUtil.getStringFromJson(obj, "user_id"));
                    if (obj.has("user_name")) {
                        commenter.setName(JsonUtil.getStringFromJson(obj, "user_name"));
                    }
                    if (obj.has("user_avatar_image")) {
                        commenter.setPotraitUrl(JsonUtil.getStringFromJson(obj, "user_avatar_image"));
                    }
                    comment.setCommenter(commenter);
                }
                // Each reply entry maps "user_id" and "user_name" to the sender and
                // "reply_user_id" and "reply_user_name" to the receiver, keeping the entries in
                // server order.
                if (obj.has("reply_list")) {
                    ArrayList<ReversionBean> reversions = new ArrayList<>();
                    JSONArray array1 = JsonUtil.getJsonArrayObjFromJsonObj(obj, "reply_list");
                    for (int i1 = 0; i1 < array1.length(); i1++) {
                        JSONObject obj1 = JsonUtil.getJsonObjFromJsonArray(array1, i1);
                        ReversionBean reversion = new ReversionBean();
                        if (obj1.has("id")) {
                            reversion.setId(JsonUtil.getStringFromJson(obj1, "id"));
                        }
                        if (obj1.has("comment")) {
                            reversion.setContent(JsonUtil.getStringFromJson(obj1, "comment"));
                        }
                        if (obj1.has("user_id")) {
                            reversion.setSenderId(JsonUtil.getStringFromJson(obj1, "user_id"));
                        }
                        if (obj1.has("user_name")) {
                            reversion.setSenderName(JsonUtil.getStringFromJson(obj1, "user_name"));
                        }
                        if (obj1.has("reply_user_id")) {
                            reversion.setReceiverId(JsonUtil.getStringFromJson(obj1, "reply_user_id"));
                        }
                        if (obj1.has("reply_user_name")) {
                            reversion.setReceiverName(JsonUtil.getStringFromJson(obj1, "reply_user_name"));
                        }
                        if (obj1.has("reply_id")) {
                            reversion.setReplyId(JsonUtil.getStringFromJson(obj1, "reply_id"));
                        }
                        reversions.add(reversion);
                    }
                    comment.setReveisions(reversions);
                }

                comments.add(comment);
            }
        }
    }

    /**
     * On success, only the keys present in "data" overwrite the bean, so any field the reply omits
     * keeps the value it had before.
     */
    private void onGetDetailResp(String msg) {
        JSONObject object = JsonUtil.transStringToJsonobject(msg);
        String resultCode = JsonUtil.getStringFromJson(object, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(resultCode)) {
            JSONObject data = JsonUtil.getJsonObjFromJsonObj(object, "data");
            if (data.has("comment")) {
                questionBean.setDesc(JsonUtil.getStringFromJson(data, "comment"));
            }
            if (data.has("view_number")) {
                questionBean.setBrowserCount(JsonUtil.getStringFromJson(data, "view_number"));
            }
            if (data.has("image")) {
                questionBean.setQuestionPic(JsonUtil.getStringFromJson(data, "image"));
            }
            if (data.has("collect_number")) {
                questionBean.setCollectCount(JsonUtil.getStringFromJson(data, "collect_number"));
            }
            if (data.has("user_collect_status")) {
                // Collect and like flags are true only when the string is exactly "1"; any other
                // value sets them to false.
                questionBean.setCollected(JsonUtil.getStringFromJson(data, "user_collect_status").equals("1"));
            }
            if (data.has("like_number")) {
                questionBean.setZanCount(JsonUtil.getStringFromJson(data, "like_number"));
            }
            if (data.has("user_like_status")) {
                questionBean.setZaned(JsonUtil.getStringFromJson(data, "user_like_status").equals("1"));
            }
            if (data.has("user_buy_status")) {
                // "user_buy_status" is parsed as a number, and only 1 marks the question as paid.
                if (Integer.parseInt(JsonUtil.getStringFromJson(data, "user_buy_status")) == 1) {
                    questionBean.setPayed(true);
                } else {
                    questionBean.setPayed(false);
                }

            }
            if (data.has("discuss_num")) {
                questionBean.setCommentCount(JsonUtil.getStringFromJson(data, "discuss_num"));
            }
            if (data.has("is_answer")) {
                // The answer flag is true only for the value "2" and false for anything else.
                questionBean.setAnswer(JsonUtil.getStringFromJson(data, "is_answer").equals("2"));
            }
            if (data.has("create_time")) {
                questionBean.setTime(TimeUtil.formatDate(JsonUtil.getStringFromJson(data, "create_time")));
            }
            if (data.has("answer_time")) {
                // An answer time of "0" is stored as an empty string instead of being passed to
                // the date formatter.
                if (JsonUtil.getStringFromJson(data, "answer_time").equals("0")) {
                    questionBean.setAnserTime("");
                } else {
                    questionBean.setAnserTime(TimeUtil.formatDate(JsonUtil.getStringFromJson(data, "answer_time")));
                }
            }
            if (data.has("circusee_num")) {
                questionBean.setLookCount(JsonUtil.getStringFromJson(data, "circusee_num"));
            }
            if (data.has("answer")) {
                questionBean.setAnserText(JsonUtil.getStringFromJson(data, "answer"));
            }
            if (data.has("video")) {
                questionBean.setVideoPath(JsonUtil.getStringFromJson(data, "video"));
            }
            if (data.has("voice")) {
                questionBean.setAudioPath(JsonUtil.getStringFromJson(data, "voice"));
            }
            if (data.has("answer_image")) {
                questionBean.setAnwserPic(JsonUtil.getStringFromJson(data, "answer_image"));
            }
            // The questioner is read only when the "user" value is present and non-empty as a
            // string.
            if (data.has("user") && (!TextUtils.isEmpty(JsonUtil.getStringFromJson(data, "user")))) {
                JSONObject user = JsonUtil.getJsonObjFromJsonObj(data, "user");
                UserBean questioner = new UserBean();
                if (user.has("id")) {
                    questioner.setUserId(JsonUtil.getStringFromJson(user, "id"));
                }
                if (user.has("username")) {
                    questioner.setName(JsonUtil.getStringFromJson(user, "username"));
                }
                if (user.has("avatar_image")) {
                    questioner.setPotraitUrl(JsonUtil.getStringFromJson(user, "avatar_image"));
                }

                questionBean.setQuestioner(questioner);
            }
            if (data.has("master") && (!TextUtils.isEmpty(JsonUtil.getStringFromJson(data, "master")))) {
                JSONObject answerer = JsonUtil.getJsonObjFromJsonObj(data, "master");
                // A null check guards the answerer object before its fields are read.
                if (answerer != null) {
                    UserBean anser = new UserBean();
                    if (answerer.has("id")) {
                        anser.setTeacherId(JsonUtil.getStringFromJson(answerer, "id"));
                    }
                    if (answerer.has("user_id")) {
                        anser.setUserId(JsonUtil.getStringFromJson(answerer, "user_id"));
                    }
                    if (answerer.has("name")) {
                        anser.setName(JsonUtil.getStringFromJson(answerer, "name"));
                    }
                    if (answerer.has("avatar_image")) {
                        anser.setPotraitUrl(JsonUtil.getStringFromJson(answerer, "avatar_image"));
                    }
                    if (answerer.has("skill")) {
                        anser.setGoodAt(JsonUtil.getStringFromJson(answerer, "skill"));
                    }
                    if (answerer.has("ask_price")) {
                        anser.setQuestionPrice(JsonUtil.getStringFromJson(answerer, "ask_price"));
                    }

                    // "user_ask_price" comes from the answerer object but is stored on the
                    // question as its look price.
                    if (answerer.has("user_ask_price")) {
                        questionBean.setLookPrice(JsonUtil.getStringFromJson(answerer, "user_ask_price"));
                    }
                    questionBean.setAnser(anser);
                }
            }
            // Builds the text of viewer names: the names at indexes 0 and 1 get a "、" appended,
            // and the name at index 2 is added without one before the loop stops. For example, A,
            // B, C and D give "A、B、C". The index counts every entry, including those without a
            // username.
            if (data.has("circusee")) {
                JSONArray array = JsonUtil.getJsonArrayObjFromJsonObj(data, "circusee");
                String resutl = "";
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o1 = JsonUtil.getJsonObjFromJsonArray(array, i);
                    if (o1.has("username")) {
                        if (i >= 2) {
                            resutl += JsonUtil.getStringFromJson(o1, "username");
                            break;
                        } else {
                            resutl += JsonUtil.getStringFromJson(o1, "username") + "、";
                        }
                    }
                }
                questionBean.setLookersName(resutl);
            }
        }
    }
}

/*
 * Tests for the Q&A screens, each checking rows through ConsultingServiceTest's helpers.
 * openFromMineTab logs in, opens the host on its mine tab, taps the Q&A entry and opens the
 * WendaDaoshiActivity that the tap started. page switches that screen's pager and returns the list
 * of the matching fragment. hold places a bare fragment into an empty FragmentActivity, and
 * pageTwice pages it by a slow drag. The tutor's answer is built up from text, a picked picture
 * and a simulated recording, then sent. The test checks the store, and then the question detail as
 * the asker sees it.
 */
package com.priritra.dfmeishi.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceDetailActivity;
import com.priritra.dfmeishi.module.home.QuestionDetailActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionPresenter;
import com.priritra.dfmeishi.server.Reply;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.layout;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.picture;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.row;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.size;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.text;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's Q&A from the mine tab (WendaDaoshiActivity: asked, listened to, to answer) and a
 * tutor's answer (AnswerQuestionActivity) with a picture and a recording; the older WendaActivity
 * and the question lists MyQuestionFragment, MyAnwserFragment and QuestionFragment, which nothing
 * opens or holds (each here in an activity of its own).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WendaTest extends ScreenTest {

    private WendaDaoshiActivity openFromMineTab(int user) throws Exception {
        loginOld(user);
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        // Tapping the entry starts the screen; openStarted then builds it from that intent.
        click(host, R.id.mine_tiwen);
        return openStarted(WendaDaoshiActivity.class);
    }

    private static RecyclerView page(WendaDaoshiActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.vp_activity_wenda_daoshi);
        // The fragment index is taken to match the pager position: 0 is asked, 1 listened to and 2
        // to answer.
        pager.setCurrentItem(tab);
        // Idling creates the page's fragment and view before they are looked up.
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.new_anwser_rv);
    }

    @Test
    public void theMineTabOpensTheUsersQuestionsPageByPage() throws Exception {
        WendaDaoshiActivity wenda = openFromMineTab(1002);
        RecyclerView asked = page(wenda, 0);
        // The adapter stays null until the first answer arrives.
        waitFor("questions", () -> asked.getAdapter() != null && size(asked) == 10);
        assertEquals("向 王师傅 发起提问", field(row(wenda, asked, 0), R.id.tv_fragment_question_item_name));
        assertEquals("导师暂未回答", field(row(wenda, asked, 0), R.id.tv_fragment_question_item_status));
        assertEquals("樟茶鸭要熏多久？", field(row(wenda, asked, 0), R.id.tv_fragment_question_item_content));
        waitFor("second page", () -> {
            // Laying out at the list's end asks for the second page, which holds one more
            // question.
            layout(wenda);
            return size(asked) == 11;
        });
        assertEquals("导师已回答", field(row(wenda, asked, 10), R.id.tv_fragment_question_item_status));
        assertEquals("鱼片怎样上浆才嫩？", field(row(wenda, asked, 10), R.id.tv_fragment_question_item_content));
        // Row 10 opens its consulting detail with id 801.
        row(wenda, asked, 10).performClick();
        assertEquals("801", started(ConsultingServiceDetailActivity.class).getStringExtra("id"));

        click(wenda, R.id.tv_message_common_title_right);
        // User 1002 is not a tutor, so the right title button only shows a toast.
        waitFor("not a tutor", () -> "您还不是导师".equals(toast()));
    }

    @Test
    public void theAnswersListenedToShowTheEmptyPageUntilOneIsBought() throws Exception {
        // User 1001 has bought no answer yet.
        WendaDaoshiActivity wenda = openFromMineTab(1001);
        RecyclerView watched = page(wenda, 1);
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers(); // the empty page shows before the list's own answer is in too
        waitFor("empty page", () -> watched.getAdapter() != null && size(watched) == 0
                && watched.getAdapter().getItemCount() == 1);
        // The empty page must not carry the listened-to text that a real row shows.
        assertTrue(texts(row(wenda, watched, 0)), !texts(row(wenda, watched, 0)).contains("围观"));

        // A purchase of kind "ask" for question 801 gives user 1001 one answer to list after the
        // refresh.
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", 1);
        purchase.addProperty("user_id", "1001");
        purchase.addProperty("kind", "ask");
        purchase.addProperty("item_id", "801");
        store.insert("purchases", purchase);
        refresh(watched);
        waitFor("bought answer", () -> size(watched) == 1);
        assertEquals("围观 王师傅 的回答", field(row(wenda, watched, 0), R.id.tv_fragment_question_item_name));
    }

    @Test
    public void theOlderQandAScreenListsTheUsersQuestionsPageByPage() throws Exception {
        loginOld(1002);
        WendaActivity wenda = open(WendaActivity.class);
        RecyclerView asked = wenda.findViewById(R.id.recycler_activity_mine_wenda);
        // a layout pass at the list's end asks for the next page at once
        waitFor("questions", () -> asked.getAdapter() != null && asked.getAdapter().getItemCount() >= 10);
        // The older screen puts the tutor's name and the answer state into one status field, with
        // two spaces between them.
        assertEquals("王师傅  未回答|樟茶鸭要熏多久？", field(row(wenda, asked, 0), R.id.tv_fragment_question_item_status)
                + "|" + field(row(wenda, asked, 0), R.id.tv_fragment_question_item_content));
        waitFor("second page", () -> {
            layout(wenda);
            return asked.getAdapter().getItemCount() == 11;
        });
        assertEquals("王师傅已回答", field(row(wenda, asked, 10), R.id.tv_fragment_question_item_status));
        row(wenda, asked, 10).performClick();
        // The older screen passes the question id under "question_id".
        assertEquals("801", started(QuestionDetailActivity.class).getStringExtra("question_id"));
    }

    /** The fragment in an activity of its own, as nothing in the app holds it. */
    private <F extends Fragment> F hold(F fragment) {
        FragmentActivity a = open(FragmentActivity.class);
        // commitNow adds the fragment at once, so its view exists before this returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs what the fragment posted when it started, such as its first request.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** A slow drag on the list that stops there: its scroll state goes back to idle. */
    private static void drag(View list) {
        long t = SystemClock.uptimeMillis();
        // Touch down at y 400, move to 300 a second later and lift a second after that: a
        // 100-pixel upward drag, slow enough to stop without a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 300, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Waits for ten rows, drags at the end of the list and waits for the next page's. */
    private static void pageTwice(Fragment f, View list, Callable<Integer> rows) throws Exception {
        // rows lets each caller count its own list, whether a RecyclerView or a ListView with an
        // extra entry.
        waitFor("first page", () -> rows.call() == 10);
        // Layout before the drag, so the list has child views to take the touch events.
        layout(f.getActivity());
        drag(list);
        waitFor("second page", () -> rows.call() > 10);
        layout(f.getActivity());
    }

    @Test
    public void theAskedTabPagesTheUsersQuestions() throws Exception {
        loginOld(1002);
        MyQuestionFragment tab = hold(new MyQuestionFragment());
        RecyclerView asked = tab.getView().findViewById(R.id.recycler_fragment_my_answer);
        // A null adapter counts as 0 rows, which keeps the wait polling.
        pageTwice(tab, asked, () -> asked.getAdapter() == null ? 0 : asked.getAdapter().getItemCount());
        assertEquals("王师傅已回答|鱼片怎样上浆才嫩？", field(row(tab.getActivity(), asked, 10), R.id.tv_fragment_question_item_status)
                + "|" + field(row(tab.getActivity(), asked, 10), R.id.tv_fragment_question_item_content));
    }

    @Test
    public void theAnswerTabPagesTheQuestionsPutToTheTutor() throws Exception {
        loginOld(1003);
        MyAnwserFragment tab = hold(new MyAnwserFragment());
        RecyclerView toAnswer = tab.getView().findViewById(R.id.recycler_fragment_my_answer);
        pageTwice(tab, toAnswer, () -> toAnswer.getAdapter() == null ? 0 : toAnswer.getAdapter().getItemCount());
        // The first question awaiting this tutor shows the asker's name and the unanswered state.
        assertEquals("小厨娘|未回答", field(row(tab.getActivity(), toAnswer, 0), R.id.tv_fragment_question_item_name)
                + "|" + field(row(tab.getActivity(), toAnswer, 0), R.id.tv_fragment_question_item_status));
        row(tab.getActivity(), toAnswer, 0).performClick();
        started(AnswerQuestionActivity.class);
    }

    @Test
    public void theCollectedTabPagesTheCollectedQuestionsAndOpensOne() throws Exception {
        loginOld(1002);
        QuestionFragment tab = hold(new QuestionFragment());
        ListView collected = tab.getView().findViewById(R.id.list_fragment_question);
        // Subtracting 1 drops the extra entry, so ten rows read as 10.
        pageTwice(tab, collected, () -> collected.getAdapter().getCount() - 1);
        assertTrue(texts(collected.getChildAt(0)), texts(collected.getChildAt(0)).contains("水煮牛肉的牛肉怎样腌？"));
        assertTrue(texts(collected.getChildAt(10)), texts(collected.getChildAt(10)).contains("虾饺皮总是破怎么办？"));
        // Position 10, the first row of the second page, opens question 802.
        collected.performItemClick(collected.getChildAt(10), 10, 0);
        assertEquals("802", started(QuestionDetailActivity.class).getStringExtra("question_id"));
    }

    private static String field(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a pull on the list's refresh layout does. */
    private static void refresh(RecyclerView list) throws Exception {
        // The list's direct parent must be the SwipeRefreshLayout, or the cast throws.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) does not call the listener, so the private listener is read and
        // called by hand, as a pull would call it.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
    }

    @Test
    public void aTutorAnswersWithTextPictureAndRecording() throws Exception {
        WendaDaoshiActivity wenda = openFromMineTab(1003);
        RecyclerView toAnswer = page(wenda, 2);
        waitFor("questions to answer", () -> toAnswer.getAdapter() != null && size(toAnswer) == 10);
        MyAnswerBean.DataBean first = (MyAnswerBean.DataBean) ((BaseQuickAdapter<?, ?>) toAnswer.getAdapter()).getData().get(0);
        // The first question awaiting tutor 1003 is 814.
        assertEquals("814", first.getId());
        assertEquals("未回答", field(row(wenda, toAnswer, 0), R.id.tv_fragment_question_item_status));
        assertEquals("小厨娘", field(row(wenda, toAnswer, 0), R.id.tv_fragment_question_item_name));
        row(wenda, toAnswer, 0).performClick();
        Intent intent = started(AnswerQuestionActivity.class);

        // Permissions are granted before the screen opens, so its recording and picture steps are
        // not stopped by a request.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnswerQuestionActivity answer = open(AnswerQuestionActivity.class, intent);
        assertEquals("樟茶鸭要熏多久？", text(answer, R.id.tv_content));
        assertEquals("小厨娘", text(answer, R.id.tv_name));
        type(answer, R.id.et_content, "樟木屑和茶叶熏二十分钟，再蒸后炸。");
        click(answer, R.id.iv_image);
        // The picture click starts a picker; handing back RESULT_OK with the picture file's URI
        // completes it the way a picker would.
        shadowOf(answer).receiveResult(shadowOf(answer).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(picture()))));
        String recording = record(answer);

        click(answer, R.id.btn_right);
        // The screen finishes once the answer was posted.
        waitFor("answered", answer::isFinishing);
        assertEquals("发表成功", toast());
        JsonObject question = store.find("questions", "id", "814");
        // After the answer is posted, is_answer reads "2"; question 813 keeps "1" while
        // unanswered.
        assertEquals("2", Store.text(question, "is_answer"));
        JsonObject voice = store.find("files", "url", Store.text(question, "voice"));
        // The stored voice file's size must equal the recorded file's length exactly, with a delta
        // of 0.
        assertEquals(new File(recording).length(), Store.number(voice, "size"), 0);
        assertTrue(Store.text(question, "answer_image").startsWith("http://img.appserver.example/upload/"));

        loginOld(1002);
        // Registering 7000 ms for the voice URL makes the shadow player report that duration,
        // which the detail shows as 7 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Store.text(question, "voice")), new ShadowMediaPlayer.MediaInfo(7000, 0));
        ConsultingServiceDetailActivity detail = open(ConsultingServiceDetailActivity.class,
                new Intent(app(), ConsultingServiceDetailActivity.class).putExtra("id", "814"));
        // The asker, user 1002, sees the tutor's text on the detail screen.
        waitFor("answer shown", () -> "樟木屑和茶叶熏二十分钟，再蒸后炸。".equals(text(detail, R.id.tiwen_master_question_tv)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_back_ll).getVisibility());
        assertEquals("7\"", text(detail, R.id.record_txt));
    }

    /** Holds the speak button down and lets go; the recording is the file the device would have written. */
    private static String record(AnswerQuestionActivity answer) throws Exception {
        click(answer, R.id.iv_speak);
        View speak = answer.findViewById(R.id.speak_container);
        assertEquals(View.VISIBLE, speak.getVisibility());
        long t = SystemClock.uptimeMillis();
        // Down, then up two seconds later at the same point: holding the speak button and letting
        // go.
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(toast(), toast().startsWith("录音保存在："));
        // The path comes from the toast shown after recording.
        String path = toast().substring("录音保存在：".length());
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The shadow recorder writes nothing, so an AMR header and 320 zero bytes are written
            // to the path to give the upload real content.
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(new byte[320]);
        }
        // The finished recording shows its own container.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.record_container).getVisibility());
        return path;
    }

    @Test
    public void anEmptyOrLoggedOutAnswerIsNotSent() throws Exception {
        loginOld(1003);
        AnswerQuestionActivity answer = answeringQuestion813();
        click(answer, R.id.btn_right);
        // With no text, picture or recording, the send is refused.
        assertEquals("你还没有回答问题", toast());

        // Clearing the preferences logs the user out while the screen stays open.
        SPUtil.clear(app());
        type(answer, R.id.et_content, "用小苏打和蛋清腌十分钟。");
        click(answer, R.id.btn_right);
        assertEquals("请先登录", toast());
        started(LoginActivity.class);
        // Neither refused send changed question 813, which stays at is_answer "1".
        assertEquals("1", Store.text(store.find("questions", "id", "813"), "is_answer"));
    }

    @Test
    public void aRefusedPictureUploadIsReportedAsFailed() throws Exception {
        // The upload route answers with a failure reply.
        server.route("/home/uploader/image_uploader", ex -> Reply.fail(0, "上传失败"));
        // The presenter's uploadImage is called directly, without going through the picker.
        ScreenTest.<IAnswerQuestionPresenter>presenter(answeringQuestion813()).uploadImage(picture());
        waitForToast("图片上传失败！");
    }

    /** The answer screen for question 813, opened as the question list opens it. */
    private AnswerQuestionActivity answeringQuestion813() {
        // The question bean is built from JSON and passed as the "question" extra, the way the
        // question list opens the screen.
        MyAnswerBean.DataBean question = new com.google.gson.Gson().fromJson(
                "{\"id\":\"813\",\"askuser\":\"小厨娘\",\"comment\":\"水煮牛肉的牛肉怎样腌？\",\"create_time\":\"1701300000\",\"master_id\":\"701\",\"is_answer\":\"1\"}",
                MyAnswerBean.DataBean.class);
        return open(AnswerQuestionActivity.class, new Intent(app(), AnswerQuestionActivity.class).putExtra("question", question));
    }

    @Test
    public void backWhileTheSpeakButtonIsHeldDropsTheRecording() throws Exception {
        loginOld(1003);
        MyAnswerBean.DataBean question = new com.google.gson.Gson().fromJson(
                "{\"id\":\"813\",\"askuser\":\"小厨娘\",\"create_time\":\"1701300000\",\"master_id\":\"701\"}",
                MyAnswerBean.DataBean.class);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AnswerQuestionActivity answer = open(AnswerQuestionActivity.class,
                new Intent(app(), AnswerQuestionActivity.class).putExtra("question", question));
        click(answer, R.id.iv_speak);
        long t = SystemClock.uptimeMillis();
        answer.findViewById(R.id.speak_container).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Back is pressed while the button is still held, with no up event.
        answer.onBackPressed();
        click(answer, R.id.btn_right);
        // Sending afterwards finds no answer, so the dropped recording does not count as one.
        assertEquals("你还没有回答问题", toast());
    }
}

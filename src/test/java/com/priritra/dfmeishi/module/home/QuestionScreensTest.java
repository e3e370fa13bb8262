/*
 * Runs the older question screens against the test server's store, using the layout, row, text,
 * texts and picture helpers shared from the consulting tests. Tutors and subjects are reached
 * through the panel host's sliding menu, and the tapped row's started intent is then opened to
 * follow the flow. Payment runs through the newest dialog holding a pay button. Its outcome
 * depends on the balance string set on the user's store row, and the test checks the balance left
 * afterwards. Results between screens are handed back with receiveResult, so the detail reacts as
 * it would when a started screen returns.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity;
import com.priritra.dfmeishi.server.Store;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.layout;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.picture;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.row;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.text;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older question screens: tutors and subjects from the sliding menu, asking a tutor, applying
 * to be one, and a question's detail with its locked answer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuestionScreensTest extends ScreenTest {

    /**
     * Returns the started intent without opening it, so the caller opens the screen with exactly
     * the extras the menu put in.
     */
    private Intent fromSlidingMenu(int item, Class<? extends Activity> screen) throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        host.getWindow().getDecorView().findViewById(item).performClick();
        return started(screen);
    }

    /**
     * The newest dialog counts only once it is showing and holds the pay button, so an earlier or
     * different dialog is not taken.
     */
    private static Dialog payDialog() throws Exception {
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Writes the balance straight into the store's user row, where the screens read it from the
     * server.
     */
    private void balance(int user, String beans) {
        user(user).addProperty("balance", beans);
    }

    @Test
    public void theSlidingMenuOpensTheTutorsPageByPageAndOneOpensTheAskPage() throws Exception {
        loginOld(1002);
        // Both pages come to 11 tutors. Each poll lays out again, because binding the last rows is
        // what asks for page two.
        TeacherListActivity tutors = open(TeacherListActivity.class, fromSlidingMenu(R.id.tv_daoshi, TeacherListActivity.class));
        RecyclerView list = tutors.findViewById(R.id.rv_techers);
        waitFor("both pages", () -> {
            layout(tutors);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 11;
        });
        assertEquals("王师傅|川菜热菜、刀工|", texts(row(tutors, list, 0)));
        assertEquals("卫师傅|烧腊|", texts(row(tutors, list, 10)));
        // The tapped tutor goes to the ask page as a UserBean with id and price, and the list
        // finishes itself.
        row(tutors, list, 0).performClick();
        Intent ask = started(AddQuestionActivity.class);
        UserBean tutor = (UserBean) ask.getSerializableExtra(EasteatKey.TEACHER_OBJ);
        assertEquals("701", tutor.getTeacherId());
        assertEquals("5.00", tutor.getQuestionPrice());
        assertTrue(tutors.isFinishing());
    }

    /**
     * Builds the tutor extra that the list would pass: tutor 701, user 1003, price 5.00.
     */
    private Intent askPage() {
        UserBean tutor = new UserBean();
        tutor.setTeacherId("701");
        tutor.setUserId("1003");
        tutor.setName("王师傅");
        tutor.setQuestionPrice("5.00");
        return new Intent(app(), AddQuestionActivity.class).putExtra(EasteatKey.TEACHER_OBJ, tutor);
    }

    @Test
    public void askingWithAPicturePaysTheTutorsPriceAndCreatesTheQuestion() throws Exception {
        loginOld(1002);
        // A balance of 6.00 covers the 5.00 price, so the pay dialog shows its pay button.
        balance(1002, "6.00");
        AddQuestionActivity page = open(AddQuestionActivity.class, askPage());
        assertEquals("王师傅", text(page, R.id.tv_name));
        assertEquals("提问需要支付5.00红豆", text(page, R.id.tv_price));
        click(page, R.id.tv_pick_photo);
        // Completing the pending picker selection uploads the picture. The success toast marks the
        // upload's end.
        PictureConfig.getInstance().finishSelect(Collections.singletonList(new LocalMedia(picture(), 1)));
        waitFor("uploaded", () -> "图片上传成功".equals(toast()));
        type(page, R.id.et_content, "毛血旺的底料怎么炒？");
        click(page, R.id.ll_right);
        Dialog pay = payDialog();
        // The dialog shows the balance as a parsed number, so "6.00" reads "6.0".
        assertEquals("您当前共有:  6.0红豆", ((TextView) pay.findViewById(R.id.tv_money_count)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor("asked", page::isFinishing);
        assertEquals("提问成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject question = store.find("questions", "comment", "毛血旺的底料怎么炒？");
        assertEquals("701", Store.text(question, "master_id"));
        assertTrue(Store.text(question, "image").startsWith("http://img.appserver.example/upload/"));
        // 6.00 less the 5.00 price leaves 1.00.
        assertEquals("1.00", Store.text(user(1002), "balance"));
    }

    @Test
    public void tooFewBeansLeadToTheRechargeWithTheQuestionAndAnEmptyOneIsRefused() throws Exception {
        loginOld(1002);
        balance(1002, "2.00");
        AddQuestionActivity page = open(AddQuestionActivity.class, askPage());
        // Empty content is refused before any dialog, so no dialog exists yet.
        click(page, R.id.ll_right);
        assertEquals("请输入问题的内容", toast());
        assertNull(ShadowDialog.getLatestDialog());

        type(page, R.id.et_content, "毛血旺的底料怎么炒？");
        click(page, R.id.ll_right);
        Dialog pay = payDialog();
        // A 2.00 balance is below the 5.00 price, so the pay button is hidden and only recharge is
        // offered. The recharge intent carries the tutor id and the typed question, the ask page
        // finishes, and no question is held.
        assertEquals(View.GONE, pay.findViewById(R.id.tv_pay).getVisibility());
        pay.findViewById(R.id.tv_chongzhi).performClick();
        Intent recharge = started(ShoppingCookBookActivity.class);
        assertEquals("3", recharge.getStringExtra("distinction"));
        assertEquals("3", recharge.getStringExtra("priceses"));
        assertEquals("701", recharge.getStringExtra("TeacherId"));
        assertEquals("毛血旺的底料怎么炒？", recharge.getStringExtra("questionContent"));
        assertTrue(page.isFinishing());
        assertNull(store.find("questions", "comment", "毛血旺的底料怎么炒？"));
    }

    @Test
    public void theSlidingMenuOpensTheSubjectsPageByPage() throws Exception {
        SubjectListActivity subjects = open(SubjectListActivity.class, fromSlidingMenu(R.id.tv_dongmei, SubjectListActivity.class));
        ListView list = subjects.findViewById(R.id.lv_subject);
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        assertEquals("东美专题", text(subjects, R.id.tv_title));
        layout(subjects);
        assertTrue(texts(list.getChildAt(0)).contains("川味小吃专题|"));
        // The item click listener is called directly with position 1, and that subject's page
        // opens in the web screen.
        list.getOnItemClickListener().onItemClick(list, list.getChildAt(1), 1, 1);
        assertEquals("http://m.appserver.example/subject/402.html", started(WebActivity.class).getStringExtra("url"));
        // Only the idle state is reported here, with no onScroll. The next page comes from the
        // screen's idle handling alone.
        scrolledToTheEnd(list);
        waitFor("second page", () -> list.getAdapter().getCount() == 12);
        layout(subjects);
        assertTrue(texts(list.getChildAt(10)).contains("闽南海鲜专题|"));
    }

    /** A fling that comes to rest at the end of the list (its scroll listener sees the idle state). */
    private static void scrolledToTheEnd(ListView list) throws Exception {
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void applyingToBeATutorChecksTheFormInOrderAndIsHeldOnce() throws Exception {
        loginOld(1002);
        TeacherListActivity tutors = open(TeacherListActivity.class);
        click(tutors, R.id.ll_right);
        // The tutor list's right button starts the apply form, which is opened with that intent.
        ApplyTeacherActivity form = open(ApplyTeacherActivity.class, started(ApplyTeacherActivity.class));
        // Fields keep earlier text, so each row adds one value and expects the toast for the next
        // check. The order is: empty name, empty phone, a seven-digit phone, empty skill, empty
        // start year, a year of 2999, and empty company.
        String[][] steps = {{"et_name", "", "请输入姓名"}, {"et_name", "李雷", "请输入手机号"},
                {"et_mobile", "1380000", "请输入正确的手机号"}, {"et_mobile", "13900000009", "请输入擅长课题/专长"},
                {"et_goodat", "面点", "请输入入行年份"}, {"et_starttime", "2999", "请输入正确入行年份"},
                {"et_starttime", "2008", "请输入所属单位/企业"}};
        for (String[] step : steps) {
            // The field is looked up by resource name at runtime, so the table can hold plain
            // names.
            type(form, form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
            click(form, R.id.new_daoshishenqing);
            assertEquals(step[2], toast());
        }
        // Failing checks send nothing, so no application is held yet.
        assertNull(store.find("master_applies", "user_id", "1002"));
        type(form, R.id.et_company, "东方面点坊");
        click(form, R.id.new_daoshishenqing);
        waitFor("applied", form::isFinishing);
        assertEquals("申请发送成功", toast());
        JsonObject apply = store.find("master_applies", "user_id", "1002");
        assertEquals("面点", Store.text(apply, "skill"));
        assertEquals("2008", Store.text(apply, "entertime"));

        // A second, fully filled form for the same user is refused by the server with the
        // already-applied toast.
        ApplyTeacherActivity again = open(ApplyTeacherActivity.class);
        for (String[] field : new String[][]{{"et_name", "李雷"}, {"et_mobile", "13900000009"}, {"et_goodat", "面点"},
                {"et_starttime", "2008"}, {"et_company", "东方面点坊"}}) {
            type(again, again.getResources().getIdentifier(field[0], "id", again.getPackageName()), field[1]);
        }
        click(again, R.id.new_daoshishenqing);
        waitForToast("您已经申请过导师了！");
    }

    /**
     * The detail loads the question by its QUESTION_ID extra.
     */
    private QuestionDetailActivity detail(String id) {
        return open(QuestionDetailActivity.class,
                new Intent(app(), QuestionDetailActivity.class).putExtra(EasteatKey.QUESTION_ID, id));
    }

    @Test
    public void aPaidAnswerShowsItsLockAndThePayPathEndsUnpaid() throws Exception {
        loginOld(1001);
        // User 1001 has no balance set here, so the 2.00 answer stays locked and the pay dialog
        // offers only recharge.
        QuestionDetailActivity page = detail("801");
        waitFor("detail", () -> "鱼片怎样上浆才嫩？".equals(text(page, R.id.tv_question)));
        assertEquals("小厨娘", text(page, R.id.tv_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_question).getVisibility());
        assertEquals("王师傅", text(page, R.id.tv_teacher_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_pay).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_payed).getVisibility());
        assertEquals("2.00RMB围观", text(page, R.id.tv_pay));
        assertEquals("...等12人已围观", text(page, R.id.tv_view_count));

        click(page, R.id.tv_pay);
        Dialog pay = payDialog();
        assertEquals("需要支付2.0RMB", ((TextView) pay.findViewById(R.id.tv_product_price)).getText().toString());
        assertEquals(View.GONE, pay.findViewById(R.id.tv_pay).getVisibility());
        pay.findViewById(R.id.tv_chongzhi).performClick();
        started(RechargeActivity.class);
        // Leaving for recharge buys nothing: there is no purchase row, and the lock is still
        // shown.
        assertTrue(store.where("purchases", "user_id", "1001").isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_pay).getVisibility());
    }

    @Test
    public void aBoughtAnswerShowsItsTextPictureAndVoice() throws Exception {
        loginOld(1001);
        balance(1001, "2.00");
        // The shadow player is told that the voice file lasts 65000 ms. That is shown as 1 minute
        // 5 seconds, "1'5\"".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.appserver.example/voice/801.amr"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        QuestionDetailActivity page = detail("801");
        waitFor("detail", () -> "2.00RMB围观".equals(text(page, R.id.tv_pay)));
        click(page, R.id.tv_pay);
        payDialog().findViewById(R.id.tv_pay).performClick();
        waitFor("answer", () -> page.findViewById(R.id.ll_payed).getVisibility() == View.VISIBLE
                && "1'5\"".equals(text(page, R.id.tv_audio_length)));
        assertEquals("鱼片先用盐和蛋清抓匀，再拌薄薄一层淀粉，下锅前封一点油。", text(page, R.id.tv_question_detail));
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_answer).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_audio).getVisibility());
        // Paying the 2.00 price from a 2.00 balance leaves 0.00.
        assertEquals("0.00", Store.text(user(1001), "balance"));
    }

    @Test
    public void theAnswersTutorIsAskedOnlyWhileOnline() throws Exception {
        loginOld(1001);
        QuestionDetailActivity page = detail("801");
        waitFor("detail", () -> "王师傅".equals(text(page, R.id.tv_teacher_name)));
        click(page, R.id.ll_question_teacher);
        UserBean tutor = (UserBean) started(AddQuestionActivity.class).getSerializableExtra(EasteatKey.TEACHER_OBJ);
        assertEquals("701", tutor.getTeacherId());
        assertEquals("5.00", tutor.getQuestionPrice());

        // With the tutor's store status set to "1", the same tap gives the offline toast instead
        // of opening the ask page.
        store.find("masters", "id", "701").addProperty("status", "1");
        click(page, R.id.ll_question_teacher);
        waitForToast("该导师已下线");
    }

    @Test
    public void allTheTutorsAnswersHandOneBackToTheDetail() throws Exception {
        loginOld(1001);
        QuestionDetailActivity page = detail("803");
        waitFor("detail", () -> "王师傅".equals(text(page, R.id.tv_teacher_name)));
        click(page, R.id.tv_teacher_all_anser);
        Intent intent = started(TeacherAnswerListActivity.class);
        assertEquals("701", ((UserBean) intent.getSerializableExtra(EasteatKey.TEACHER_OBJ)).getTeacherId());

        TeacherAnswerListActivity answers = open(TeacherAnswerListActivity.class, intent);
        RecyclerView list = answers.findViewById(R.id.rl_questions);
        // Ten rows or more is enough, because only the first row is read.
        waitFor("answers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        String first = texts(row(answers, list, 0));
        assertTrue(first, first.contains("|小厨娘|2023-") && first.contains("|樟茶鸭要熏多久？|")
                && first.contains("|9人已围观, 问题价值5.00美币|"));
        // Tapping a row finishes the answer list with the chosen question in its result. The test
        // hands that result to the detail, which then shows that question.
        row(answers, list, 0).performClick();
        assertTrue(answers.isFinishing());
        QuestionBean chosen = (QuestionBean) shadowOf(answers).getResultIntent().getSerializableExtra(EasteatKey.QUESTION_OBJ);
        shadowOf(page).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra(EasteatKey.QUESTION_OBJ, chosen));
        waitFor("that question", () -> "樟茶鸭要熏多久？".equals(text(page, R.id.tv_question)));
    }

    @Test
    public void likingAndCollectingTheQuestionAreKeptOnTheServer() throws Exception {
        loginOld(1001);
        QuestionDetailActivity page = detail("803");
        waitFor("detail", () -> "红油怎么炼才香？".equals(text(page, R.id.tv_question)));
        click(page, R.id.ll_zan);
        waitFor("liked", () -> "1  赞".equals(text(page, R.id.tv_zan_count)));
        assertEquals("点赞成功", toast());
        click(page, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_collect).performClick();
        waitFor("collected", () -> "1  收藏".equals(text(page, R.id.tv_collect_count)));
        assertEquals("收藏成功", toast());
        assertTrue(kept("likes") && kept("collections"));

        // A fresh detail reads the like and collect counts back from the server. Taking back the
        // like then removes only the likes row.
        QuestionDetailActivity again = detail("803");
        waitFor("counts from the server", () -> "1  赞".equals(text(again, R.id.tv_zan_count))
                && "1  收藏".equals(text(again, R.id.tv_collect_count)));
        click(again, R.id.ll_zan);
        waitFor("taken back", () -> "0  赞".equals(text(again, R.id.tv_zan_count)));
        assertFalse(kept("likes"));
        assertTrue(kept("collections"));
    }

    /** Whether user 1001's row for question 803 (label 1) is in the table. */
    private boolean kept(String table) {
        // Returns false when the user has no rows in that table.
        for (JsonObject row : store.where(table, "user_id", "1001")) {
            if ("1".equals(Store.text(row, "kind")) && "803".equals(Store.text(row, "item_id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCommentAndAReplyToItAreHeldAndShowOnTheQuestion() throws Exception {
        loginOld(1001);
        QuestionDetailActivity page = detail("803");
        waitFor("detail", () -> "红油怎么炼才香？".equals(text(page, R.id.tv_question)));
        // An empty comment is refused with a toast before anything is sent.
        click(page, R.id.ll_send);
        assertEquals("请输入评论内容", toast());
        type(page, R.id.et_comment, "学到了，谢谢师傅");
        click(page, R.id.ll_send);
        ListView comments = page.findViewById(R.id.sl_comments);
        waitFor("comment", () -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("评论成功", toast());
        // After a comment the input is cleared, and the count line reads one comment.
        assertEquals("", text(page, R.id.et_comment));
        assertEquals("1条评论", text(page, R.id.tv_comment_count2));
        layout(page);
        assertTrue(texts(comments.getChildAt(0)).startsWith("东方食客|"));

        // The comment row's reply button starts the reply screen with label 1 and the question's
        // id. The login is switched to user 1002 before it opens, so the reply comes from another
        // user.
        comments.getChildAt(0).findViewById(R.id.ll_reply).performClick();
        Intent intent = started(ReplyActivity.class);
        assertEquals("1", intent.getStringExtra(EasteatKey.LABEL));
        assertEquals("803", intent.getStringExtra(EasteatKey.TYPE_ID));
        loginOld(1002);
        ReplyActivity reply = open(ReplyActivity.class, intent);
        assertEquals("回复东方食客的评论", ((TextView) reply.findViewById(R.id.et_comment)).getHint().toString());
        click(reply, R.id.ll_send);
        assertEquals("请输入回复内容", toast());
        type(reply, R.id.et_comment, "油温是关键");
        click(reply, R.id.ll_send);
        waitFor("replied", reply::isFinishing);
        assertEquals("回复成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        JsonObject held = store.find("comments", "comment", "油温是关键");
        // The reply is held with discuss_id set to the id of the comment it answers.
        assertEquals(Store.text(store.find("comments", "comment", "学到了，谢谢师傅"), "id"), Store.text(held, "discuss_id"));

        // An OK result with no data makes the detail reload its comments. The reply then shows
        // under the one comment row.
        shadowOf(page).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor("reply shown", () -> {
            layout(page);
            return comments.getChildCount() == 1 && texts(comments.getChildAt(0)).contains("小厨娘：油温是关键|");
        });
    }

    @Test
    public void loggedOutPayingLikingAndCommentingOpenTheLogin() throws Exception {
        // Logged out, each of pay, like and send starts the login.
        QuestionDetailActivity page = detail("801");
        waitFor("detail", () -> "2.00RMB围观".equals(text(page, R.id.tv_pay)));
        for (int action : new int[]{R.id.tv_pay, R.id.ll_zan, R.id.ll_send}) {
            click(page, action);
            started(LoginActivity.class);
        }
    }

    @Test
    public void theQuestionListPagesAndARowOpensItsDetail() throws Exception {
        QuestionListActivity questions = open(QuestionListActivity.class);
        RecyclerView list = questions.findViewById(R.id.rl_questions);
        waitFor("both pages", () -> {
            layout(questions);
            // Both pages come to 14 questions. Row 13 is the last one, and row 1 opens question
            // 813.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 14;
        });
        assertTrue(texts(row(questions, list, 0)).contains("樟茶鸭要熏多久？|"));
        assertTrue(texts(row(questions, list, 13)).contains("鱼片怎样上浆才嫩？|"));
        row(questions, list, 1).performClick();
        QuestionBean question = (QuestionBean) started(QuestionDetailActivity.class).getSerializableExtra(EasteatKey.QUESTION_OBJ);
        assertEquals("813", question.getId());
    }
}

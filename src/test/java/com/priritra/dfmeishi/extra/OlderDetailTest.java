/*
 * Opens the recipe, case and post detail activities and checks what they show, their lock and pay
 * dialog, comments and replies, collecting and liking, and the route from a push notification into
 * the post screen. recipe and caseDetail open a screen with an id extra and poll until its title
 * is filled in. layout lays out the decor view at 480 by 8000 through
 * NewScreenTestBase.layOutWithAnswers, and the polls run it again on each try because content
 * arrives after requests finish and list rows exist only after a layout pass. Each test then
 * checks the store's purchases, comments, collections and likes tables to see what the screen
 * sent.
 */
package com.priritra.dfmeishi.extra;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.MyReceiver;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.utils.MynewDialog;
import com.priritra.lib_net.ServerRedirect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static com.priritra.dfmeishi.NewScreenTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older detail screens: a recipe (CookMenuDetailAcitivity), a case (CaseDetailActivity) and a
 * post (CardDetailActivity), as the home feed and push open them: what they hold, their lock and
 * pay path, and comments and replies.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderDetailTest extends ScreenTest {

    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // The decor is laid out at 480 wide and 8000 tall, so the texts helper reads rows after
        // this pass.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 8000);
    }

    private CookMenuDetailAcitivity recipe(String id) throws Exception {
        final CookMenuDetailAcitivity a = open(CookMenuDetailAcitivity.class,
                new Intent(app(), CookMenuDetailAcitivity.class).putExtra("id", id));
        // Polls until tv_name has text, which only happens once the recipe's answer has been
        // shown; layout runs on each try so lists fill in too.
        waitFor("recipe " + id, () -> {
            layout(a);
            return ((TextView) a.findViewById(R.id.tv_name)).getText().length() > 0;
        });
        // One more pass after the wait so rows bound by the last answer are laid out before the
        // asserts read them.
        layout(a);
        return a;
    }

    @Test
    public void aFreeRecipeShowsItsIngredientsStepsAuthorAndCommentsAndOpensInFull() throws Exception {
        loginOld(1002);
        final CookMenuDetailAcitivity a = recipe("301");
        assertEquals("王师傅", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("四川家常菜，源于自贡盐帮菜。", ((TextView) a.findViewById(R.id.tv_beijing)).getText().toString());
        String main = texts(a.findViewById(R.id.cookbook_zhucai_rv));
        assertTrue(main, main.contains("草鱼|1条|"));
        assertTrue(texts(a.findViewById(R.id.cookbook_tiaoliao_rv)).contains("花椒 10克|10克|"));
        String steps = texts(a.findViewById(R.id.sl_buzhou));
        assertTrue(steps, steps.contains("1、备料：草鱼、豆芽、干辣椒、花椒。|") && steps.contains("2、鱼片上浆要薄"));
        waitFor("comments", () -> {
            layout(a);
            return texts(a.findViewById(R.id.sl_comments)).contains("鱼片要切得薄厚均匀|");
        });
        assertTrue(texts(a.findViewById(R.id.sl_comments)).contains("东方食客"));
        // cookbook_detail_mianfei is visible on this free recipe; on the paid recipe 302 it is
        // gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cookbook_detail_mianfei).getVisibility());

        // reading a free recipe needs no purchase: the content opens, nothing is bought
        click(a, R.id.tv_pay);
        waitFor("opened", () -> a.findViewById(R.id.ll_payed).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.ll_no_pay).getVisibility() == View.GONE);
        assertTrue(store.rows("purchases").isEmpty());
    }

    @Test
    public void aPaidRecipeShowsItsPriceAndLockAndTheUnpaidPayPathKeepsItLocked() throws Exception {
        loginOld(1002);
        final CookMenuDetailAcitivity a = recipe("302");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_pay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_payed).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cookbook_detail_mianfei).getVisibility());

        click(a, R.id.tv_pay);
        // The pay dialog is a MynewDialog that appears after a request, so the test polls for it
        // and for it showing.
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof MynewDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        String shown = texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("普通会员 : 12.00红豆") && shown.contains("红豆余额 : 0.0红豆"));
        // With a balance of 0.0, buying at the original price is refused with a toast,
        // RechargeActivity starts with money "0.0", and the stored balance stays "0.00".
        pay.findViewById(R.id.Originalbuy_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("红豆余额不足，请先充值", toast());
        assertEquals("0.0", started(RechargeActivity.class).getStringExtra("money"));
        assertTrue(store.rows("purchases").isEmpty());
        assertEquals("0.00", Store.text(user(1002), "balance"));
        // Reopening the recipe shows it still locked, since no purchase was recorded.
        final CookMenuDetailAcitivity again = recipe("302");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_no_pay).getVisibility());
    }

    @Test
    public void commentsAndRepliesComeBackFromTheServerAndAnEmptyOneIsRefused() throws Exception {
        loginOld(1002);
        final CookMenuDetailAcitivity a = recipe("304");
        // A comment of spaces only is refused with a toast before anything is sent, so the store
        // keeps its 4 comment rows.
        type(a, R.id.et_comment, "   ");
        click(a, R.id.tv_send);
        assertEquals("请输入评论内容", toast());
        assertEquals(4, store.rows("comments").size());

        type(a, R.id.et_comment, "火候刚好");
        click(a, R.id.tv_send);
        // Polls until the new comment row, the success toast and a count of 1 have all come back
        // from the server.
        waitFor("comment shown", () -> {
            layout(a);
            return texts(a.findViewById(R.id.sl_comments)).contains("小厨娘|") && "评论成功".equals(toast())
                    && "1".equals(count(a, R.id.cookbook_detail_tvComment));
        });
        // The stored comment carries the recipe id 304 as type_id and label 3.
        JsonObject comment = store.find("comments", "comment", "火候刚好");
        assertEquals("304", Store.text(comment, "type_id"));
        assertEquals("3", Store.text(comment, "label"));

        // a reply goes to the comment tapped
        ListView comments = a.findViewById(R.id.sl_comments);
        // After the layout, child 0 is the new comment; tapping its ll_reply turns the next send
        // into a reply, shown by the hint naming that comment's author.
        comments.getChildAt(0).findViewById(R.id.ll_reply).performClick();
        assertEquals("回复@小厨娘", ((TextView) a.findViewById(R.id.et_comment)).getHint().toString());
        type(a, R.id.et_comment, "谢谢");
        click(a, R.id.tv_send);
        waitFor("reply shown", () -> {
            layout(a);
            return texts(a.findViewById(R.id.sl_comments)).contains("谢谢");
        });
        JsonObject reply = store.find("comments", "comment", "谢谢");
        // The reply points at the comment through discuss_id and records the replying user 1002.
        assertEquals(Store.text(comment, "id"), Store.text(reply, "discuss_id"));
        assertEquals("1002", Store.text(reply, "reply_user_id"));

        // the next send is a comment of its own again
        type(a, R.id.et_comment, "再来一道");
        // discuss_id 0 shows the reply target was cleared after the reply was sent.
        click(a, R.id.tv_send);
        waitFor("second comment", () -> store.find("comments", "comment", "再来一道") != null);
        assertEquals("0", Store.text(store.find("comments", "comment", "再来一道"), "discuss_id"));
    }

    @Test
    public void aPaidCaseIsLockedUntilBoughtAndItsPayPathEndsUnpaid() throws Exception {
        loginOld(1002);
        final CaseDetailActivity a = open(CaseDetailActivity.class,
                new Intent(app(), CaseDetailActivity.class).putExtra("id", "502"));
        // Polls until the title from the case's answer is shown.
        waitFor("case", () -> "火锅店的会员营销".contentEquals(((TextView) a.findViewById(R.id.case_detail_title)).getText()));
        assertEquals("王师傅", ((TextView) a.findViewById(R.id.case_detail_name)).getText().toString());
        assertEquals("870", ((TextView) a.findViewById(R.id.case_detail_broserCount)).getText().toString());
        // The locked case shows ll_no_pay and hides its web view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_pay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.wv_detail).getVisibility());

        click(a, R.id.tv_pay);
        // The dialog's text is built from the answer, so the wait checks both the dialog type and
        // the price line.
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof MynewDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("案例价格 : 15.0"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("红豆余额 : 0.0"));
        // Showing the dialog buys nothing; no purchases row is written.
        assertTrue(store.rows("purchases").isEmpty());
    }

    @Test
    public void theShareMenuOpensWhenTheCaseCouldNotLoad() {
        // Points ServerRedirect at a local address with no server, so the case's request fails and
        // nothing is shown.
        System.setProperty(ServerRedirect.PROPERTY, "http://127.0.0.1:1");
        CaseDetailActivity a = open(CaseDetailActivity.class,
                new Intent(app(), CaseDetailActivity.class).putExtra("id", "502"));
        // The share menu on ll_right opens a dialog even without loaded case data.
        click(a, R.id.ll_right);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private CaseDetailActivity caseDetail(String id) throws Exception {
        final CaseDetailActivity a = open(CaseDetailActivity.class,
                new Intent(app(), CaseDetailActivity.class).putExtra("id", id));
        // Polls until the title has text, meaning the case's answer has been shown.
        waitFor("case " + id, () -> ((TextView) a.findViewById(R.id.case_detail_title)).getText().length() > 0);
        return a;
    }

    private static String count(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void collectingAndLikingACaseComeBackFromTheServerWhenOpenedAgain() throws Exception {
        loginOld(1002);
        final CaseDetailActivity a = caseDetail("504");
        // Case 504 starts with no collections; each tap is checked by polling for the count the
        // answer sets.
        assertEquals("0", count(a, R.id.case_detail_collectCount));
        click(a, R.id.case_detail_collectCount);
        waitFor("collected", () -> "1".equals(count(a, R.id.case_detail_collectCount)));
        click(a, R.id.case_detail_zanCount);
        waitFor("liked", () -> "1".equals(count(a, R.id.case_detail_zanCount)));

        // A second screen for the same case reads both counts and the pressed like image back from
        // the server.
        CaseDetailActivity again = caseDetail("504");
        assertEquals("1", count(again, R.id.case_detail_collectCount));
        assertEquals("1", count(again, R.id.case_detail_zanCount));
        assertEquals(R.mipmap.zan_pressed, shadowOf(again.findViewById(R.id.iv_zan).getBackground()).getCreatedFromResId());

        // a second tap takes the collection back
        click(again, R.id.case_detail_collectCount);
        waitFor("uncollected", () -> "0".equals(count(again, R.id.case_detail_collectCount)));
        assertTrue(store.where("collections", "item_id", "504").isEmpty());
        assertEquals(1, store.where("likes", "item_id", "504").size());
    }

    @Test
    public void aPostFromPushShowsItsPicturesAndComments() throws Exception {
        // The shadow ActivityManager is made to report the app's own process as foreground before
        // the receiver runs.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Sends MyReceiver the notification-opened action with a JPush extra holding type "4" and
        // id "602", as a tapped push would.
        new MyReceiver().onReceive(app(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"4\",\"id\":\"602\"}"));
        // openStarted opens the activity the receiver started, with its intent.
        final CardDetailActivity a = openStarted(CardDetailActivity.class);
        waitFor("post", () -> {
            layout(a);
            return texts(a.getWindow().getDecorView()).contains("红烧肉的火候|");
        });
        String shown = texts(a.getWindow().getDecorView());
        // Author, view count and the comment and like counts are shown as parts of the decor's
        // joined texts.
        assertTrue(shown, shown.contains("王师傅|") && shown.contains("102浏览|") && shown.contains("|1评论|8赞|"));
        // The post's picture list holds one image.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.sl_pic)).getAdapter().getItemCount());
        // Comments come from a later answer, so they are polled for with a new layout on each try.
        waitFor("comments", () -> {
            layout(a);
            return texts(a.getWindow().getDecorView()).contains("火候讲得清楚|");
        });
    }
}

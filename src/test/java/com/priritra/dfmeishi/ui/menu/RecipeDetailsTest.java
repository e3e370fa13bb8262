/*
 * Robolectric tests of RecipeDetailsActivity for recipes held in the test server's store: one
 * opened from a push notification, a paid one bought without balance, comments and replies, and
 * likes and collections read back on a second open. openDetail polls until the activity has both
 * cookDetail and comment data, laying out a 480 by 6000 window between checks so every
 * RecyclerView row is bound and readable through texts. tap clicks a view and idles the paused
 * main looper. Results from the server are awaited either on a toast or on rows in the store.
 */
package com.priritra.dfmeishi.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.push.PushMessageReceiver;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.RechargeRedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;


import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer recipe detail (RecipeDetailsActivity), as push and the recipe lists open it: a free
 * recipe in full, a paid one locked with its price and the unpaid red-bean path, comments and
 * replies, liking and collecting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecipeDetailsTest extends NewScreenTestBase {

    /** Opens the recipe's screen and waits until its detail and comments are in. */
    private RecipeDetailsActivity openDetail(Intent intent) throws Exception {
        final RecipeDetailsActivity a = open(intent);
        waitUntil(() -> {
            layout(a);
            // Both must be present, so a loaded detail alone does not end the wait while the
            // comment data is still null.
            return a.cookDetail != null && a.commentAdapter.getData() != null;
        });
        // One more pass after the wait lays out what the last answer bound.
        layout(a);
        return a;
    }

    private RecipeDetailsActivity open(String id) throws Exception {
        return openDetail(new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("id", id));
    }

    /** Runs what is pending, then a layout pass tall enough for every row, so the lists bind. */
    private static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = a.getWindow().getDecorView();
        // EXACTLY specs fix the window at 480 by 6000 whatever the content asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 6000);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFreeRecipeFromPushOpensInFull() throws Exception {
        login(1002);
        // The receiver gets the notification-opened action with a JSON extra of type "1" and id
        // "301"; the screen it starts is read from the application, since no activity started it.
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"id\":\"301\"}"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final RecipeDetailsActivity a = openDetail(started);
        assertEquals("水煮鱼", text(a, R.id.tvMenuName));
        // A free recipe shows 免费阅读 and hides the paid-user block.
        assertEquals("免费阅读", text(a, R.id.tvReadNow));
        assertEquals(View.GONE, a.findViewById(R.id.llAverageUser).getVisibility());
        assertTrue(texts(a.findViewById(R.id.rvMainMaterial)).contains("草鱼"));
        assertTrue(texts(a.findViewById(R.id.rvSeasoning)).contains("花椒"));
        assertEquals("鱼片上浆要薄，油温六成热淋油。", text(a, R.id.tvProductionKey));
        waitUntil(() -> {
            layout(a);
            return texts(a.findViewById(R.id.rvMenuComment)).contains("鱼片要切得薄厚均匀");
        });

        // Tapping 免费阅读 shows llNotIsBuy and binds the operation steps, including the key tip shown
        // above.
        tap(a, R.id.tvReadNow);
        layout(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llNotIsBuy).getVisibility());
        assertTrue(texts(a.findViewById(R.id.rvOperationSteps)).contains("鱼片上浆要薄"));
    }

    @Test
    public void aPaidRecipeShowsItsPriceAndLockAndTheUnpaidPathEndsAtRecharge() throws Exception {
        login(1002);
        final RecipeDetailsActivity a = open("307");
        // The price reads 30.00 red beans, and the read button is hidden while the locked block
        // shows.
        assertEquals("30.00红豆购买", text(a, R.id.tv_redPay));
        assertEquals("购买或开通VIP会员查看所有菜谱", text(a, R.id.isBuyTip));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llAverageUser).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvReadNow).getVisibility());
        // the preview lists no more than two main ingredients
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rvMainMaterial)).getAdapter().getItemCount());

        tap(a, R.id.tv_redPay);
        // User 1002 has a balance of 0.0, so the purchase is refused with the recharge toast and
        // the recharge screen gets that balance as a string.
        waitUntil(() -> "余额不足,请先充值".equals(ShadowToast.getTextOfLatestToast()));
        Intent recharge = started(a);
        assertStarted(recharge, RechargeRedActivity.class);
        assertEquals("0.0", recharge.getStringExtra("balance"));
        // No purchase row was stored, and reopening the recipe shows the lock again.
        assertTrue(server.store().rows("purchases").isEmpty());
        assertEquals(View.VISIBLE, open("307").findViewById(R.id.llAverageUser).getVisibility());
    }

    @Test
    public void commentsAndRepliesComeBackAndAnEmptyCommentIsRefused() throws Exception {
        login(1002);
        final RecipeDetailsActivity a = open("305");
        // Sending with an empty box only shows a toast.
        tap(a, R.id.tv_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_comment)).setText("豆腐很嫩");
        tap(a, R.id.tv_send);
        waitUntil(() -> {
            layout(a);
            return texts(a.findViewById(R.id.rvMenuComment)).contains("豆腐很嫩");
        });
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject comment = server.store().find("comments", "comment", "豆腐很嫩");
        // The stored row ties the comment to recipe 305 through type_id, and the count on screen
        // rises to 1.
        assertEquals("305", Store.text(comment, "type_id"));
        assertEquals("1", text(a, R.id.tvCommentNumber));

        RecyclerView comments = a.findViewById(R.id.rvMenuComment);
        // Clicking a comment row makes the next send a reply, and the stored reply's discuss_id is
        // that comment's id.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) a.findViewById(R.id.et_comment)).setText("多谢");
        tap(a, R.id.tv_send);
        waitUntil(() -> "回复评论成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject reply = server.store().find("comments", "comment", "多谢");
        assertEquals(Store.text(comment, "id"), Store.text(reply, "discuss_id"));
        waitUntil(() -> {
            layout(a);
            return texts(a.findViewById(R.id.rvMenuComment)).contains("多谢");
        });
    }

    @Test
    public void aCommentAfterAReplyIsNoReply() throws Exception {
        login(1002);
        final RecipeDetailsActivity a = open("301");
        waitUntil(() -> {
            layout(a);
            return texts(a.findViewById(R.id.rvMenuComment)).contains("鱼片要切得薄厚均匀");
        });
        ((RecyclerView) a.findViewById(R.id.rvMenuComment)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) a.findViewById(R.id.et_comment)).setText("多谢");
        tap(a, R.id.tv_send);
        waitUntil(() -> "回复评论成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_comment)).setText("又做了一次");
        tap(a, R.id.tv_send);
        waitUntil(() -> server.store().find("comments", "comment", "又做了一次") != null);
        // A send after a reply, with no row clicked, is stored as a plain comment with discuss_id
        // 0, so the reply target is not kept.
        assertEquals("0", Store.text(server.store().find("comments", "comment", "又做了一次"), "discuss_id"));
    }

    @Test
    public void likingAndCollectingComeBackFromTheServerWhenOpenedAgain() throws Exception {
        login(1002);
        final RecipeDetailsActivity a = open("303");
        // Recipe 303 starts with nothing liked or collected for this user.
        assertFalse(a.likeButton.isSelected());
        tap(a, R.id.iv_detail_bottom_zan);
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // iv_detail_bottom_share is the collect control, as its 收藏成功 toast shows.
        tap(a, R.id.iv_detail_bottom_share);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second screen reads the state back from the server: both buttons are selected and both
        // counts read 1.
        RecipeDetailsActivity again = open("303");
        assertTrue(again.likeButton.isSelected());
        assertTrue(again.shareButton.isSelected());
        assertEquals("1", text(again, R.id.tvLikeNumber));
        assertEquals("1", text(again, R.id.tvCollectNumber));

        // Tapping the same control again cancels the collection, so the store holds no collection
        // row for item 303.
        tap(again, R.id.iv_detail_bottom_share);
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.shareButton.isSelected());
        assertEquals(0, server.store().where("collections", "item_id", "303").size());
    }
}

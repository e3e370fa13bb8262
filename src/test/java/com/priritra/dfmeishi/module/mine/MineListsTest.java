/*
 * Robolectric tests drive the mine tab of PanelHostActivity and the list screens it starts, on a
 * paused main looper, so posted work runs only when a helper idles it. Each test logs in with
 * loginOld, or stays logged out for user 0, and opens the host or a list activity. It waits with
 * waitFor until the server's answers fill the adapters, then lays the window out so rows exist as
 * child views. Only then does it tap rows and labels and check the started intents and the rows of
 * the shared store. OwnReleasesTest reuses the static helpers tap, layout, texts and label.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older mine tab's own lists: collections (CollectionActivity), messages (MessageListActivity)
 * and the tutor settings (DaoshiSettingsActivity), each opened from the tab of PanelHostActivity; the message
 * centre (MessageActivity) and the system notices (SystemNotifyActivity), which nothing opens, as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineListsTest extends ScreenTest {

    /** The host on its mine tab, logged in as the user (or logged out for 0). */
    private PanelHostActivity mineTab(int userId) throws Exception {
        // User 0 skips the login, so the host opens logged out;
        // loggedOutEachOfTheseEntriesAsksForALogin relies on this.
        if (userId != 0) {
            loginOld(userId);
        }
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        // With the looper paused, whatever checking the radio button posts stays queued; idling
        // here runs it before the host is returned.
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** A tap as the user makes it (Butter Knife drops taps until its re-enable message has run). */
    public static void tap(View view) {
        // The first idle drains queued messages before the click, and the assert fails when
        // performClick returns false, which happens when the view has no click listener.
        ShadowLooper.idleMainLooper();
        assertTrue(view.performClick());
        // The second idle runs what the click posted, such as starting an activity or sending a
        // request.
        ShadowLooper.idleMainLooper();
    }

    public static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // The 4000-pixel height gives lists room to create a child view for many rows, and the
        // tests reach rows through getChildAt.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 4000);
    }

    /** The texts of the view and its children, joined by "|". */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // isShown is false when the view or any ancestor is not visible, so hidden labels are left
        // out: a group with a visible "A" and a gone "B" yields "A|".
        if (v instanceof TextView && v.isShown()) {
            out.append(((TextView) v).getText()).append('|');
        }
        // Children are walked depth-first in child order, so the joined text follows the layout
        // order; tests compare indexOf positions and use startsWith and endsWith on it.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The TextView in the tree showing text, or null. */
    public static TextView label(View v, String text) {
        // contentEquals compares the CharSequence itself, so styled text also matches. Unlike
        // texts, visibility is not checked here, and the first match in depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = label(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null result passed on to tap fails the test with a NullPointerException.
        return null;
    }

    /** What a fling to the list's end reports to its scroll listener. */
    public static void scrolledToTheEnd(ListView list) throws Exception {
        // AbsListView has no getter for its scroll listener, so the private field is read by
        // reflection.
        java.lang.reflect.Field f = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        android.widget.AbsListView.OnScrollListener listener = (android.widget.AbsListView.OnScrollListener) f.get(list);
        int count = list.getAdapter().getCount();
        // Reports the first visible item as 0 and the visible count as the total, so the last
        // visible item is the last one: with 11 entries the call is onScroll(list, 0, 11, 11).
        listener.onScroll(list, 0, count, count);
        // The idle state follows the scroll report, in the order a real fling ends in.
        listener.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static ListView list(Fragment page) {
        // The cases page and the posts page of the collections screen both use this list id, so
        // one helper serves both fragments.
        return (ListView) page.getView().findViewById(R.id.list_fragment_collection_case);
    }

    @Test
    public void collectedCasesShowOpenAndUncollectFromTheMineTab() throws Exception {
        // openStarted builds the CollectionActivity from the intent the tap started.
        tap(mineTab(1002).findViewById(R.id.mine_shoucang));
        FragmentActivity collections = openStarted(CollectionActivity.class);
        // The manager's first fragment is taken as the cases page.
        final Fragment cases = collections.getSupportFragmentManager().getFragments().get(0);
        // Two collected cases, plus the one extra entry the adapter counts beyond its rows.
        waitFor("collected cases", () -> list(cases).getAdapter().getCount() == 2 + 1);
        layout(collections);
        String shown = texts(list(cases));
        // The first case's title must come before the second's in layout order.
        assertTrue(shown, shown.indexOf("快餐店的出餐动线|") < shown.indexOf("社区小馆的翻台率|"));

        ListView rows = list(cases);
        // Clicking position 0 opens the first collected case, whose id is 503.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = started(CaseDetailActivity.class);
        assertEquals("503", detail.getStringExtra("id"));

        // The label with a line break in its text is the uncollect button inside the first row;
        // tapping it makes the list reload from the server.
        tap(label(rows.getChildAt(0), "取消\n收藏"));
        waitFor("the list reloaded", () -> list(cases).getAdapter().getCount() == 1 + 1);
        layout(collections);
        assertFalse(texts(list(cases)).contains("快餐店的出餐动线"));
        // The row of kind "2" for item 503 must be gone from the store, while item 501 keeps its
        // row.
        assertNull(collection(1002, "2", "503"));
        assertNotNull(collection(1002, "2", "501"));
    }

    @Test
    public void collectedPostsPageByTenAndOpenTheirCard() throws Exception {
        // postsTab switches the pager to the posts page before returning its fragment.
        final Fragment posts = postsTab(1002);
        FragmentActivity collections = posts.getActivity();
        // A first page of ten posts, plus the extra entry.
        waitFor("first page", () -> list(posts).getAdapter().getCount() == 10 + 1);
        layout(collections);
        assertTrue(texts(list(posts)).contains("如何降低损耗|"));

        ListView rows = list(posts);
        // Reaching the end asks for the next page, which adds one post, so the count becomes 11 +
        // 1.
        scrolledToTheEnd(rows);
        waitFor("second page", () -> list(posts).getAdapter().getCount() == 11 + 1);
        layout(collections);
        assertTrue(texts(list(posts)).contains("红烧肉的火候|"));

        // The first row opens its card with id 607 and label "2" as extras.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent card = started(CardDetailActivity.class);
        assertEquals("607", card.getStringExtra("id"));
        assertEquals("2", card.getStringExtra("label"));
    }

    @Test
    public void uncollectingTheLastPostShowsTheEmptyPage() throws Exception {
        // User 1003 has a single collected post, so uncollecting it empties the list.
        final Fragment posts = postsTab(1003);
        waitFor("the post", () -> list(posts).getAdapter().getCount() == 1 + 1);
        layout(posts.getActivity());
        tap(label(list(posts).getChildAt(0), "取消\n收藏"));
        android.widget.ViewFlipper pages = posts.getView().findViewById(R.id.wenda_page);
        // Child 1 of the flipper is the empty page it switches to once no post is left.
        waitFor("the empty page", () -> pages.getDisplayedChild() == 1);
    }

    /** The collections' posts tab, opened from the mine tab of the user. */
    private Fragment postsTab(int user) throws Exception {
        tap(mineTab(user).findViewById(R.id.mine_shoucang));
        FragmentActivity collections = openStarted(CollectionActivity.class);
        ((android.support.v4.view.ViewPager) collections.findViewById(R.id.vp_activity_contribute)).setCurrentItem(2);
        // Idling runs the page switch and creates the page's fragment before the manager is
        // searched.
        ShadowLooper.idleMainLooper();
        Fragment found = null;
        for (Fragment f : collections.getSupportFragmentManager().getFragments()) {
            // The last CollectionNewsFragment in the manager wins; the result stays null when
            // there is none.
            found = f instanceof CollectionNewsFragment ? f : found;
        }
        return found;
    }

    /** The unread count on the badge the mine tab binds beside the image. */
    private static String badge(PanelHostActivity host, int image) {
        ViewGroup holder = (ViewGroup) host.findViewById(image).getParent();
        // The badge is taken to be the holder's second child; a holder with only the image has
        // none.
        View badge = holder.getChildCount() > 1 ? holder.getChildAt(1) : null;
        // A missing or hidden badge reads as an empty string, which is what the notices-read wait
        // checks for.
        return badge == null || badge.getVisibility() != View.VISIBLE ? "" : ((TextView) badge).getText().toString();
    }

    @Test
    public void interactionsShowTheirPostsAndCountAsReadOnceListed() throws Exception {
        PanelHostActivity host = mineTab(1002);
        // Waits until the interactions badge shows 1.
        waitFor("the unread mark", () -> "1".equals(badge(host, R.id.huodong_img)));

        tap(host.findViewById(R.id.hudong_ll));
        Intent started = started(MessageListActivity.class);
        // Interactions are listed with type 2, and question reminders with type 3.
        assertEquals(2, started.getIntExtra("type", -1));
        Activity messages = open(MessageListActivity.class, started);
        ListView rows = (ListView) messages.findViewById(R.id.list_activity_message);
        // Ten of the user's eleven interactions make the first page, plus the extra entry.
        waitFor("the interactions", () -> rows.getAdapter().getCount() == 10 + 1);
        layout(messages);
        String shown = texts(messages.getWindow().getDecorView());
        // The screen's title is the last visible text in depth-first order.
        assertTrue(shown, shown.endsWith("|互动通知|"));
        assertTrue(shown, shown.contains("|王师傅赞了你的帖子|帖子《如何降低损耗》|"));

        // The view button inside the first row opens the post that interaction refers to.
        tap(label(rows.getChildAt(0), "查看"));
        Intent card = started(CardDetailActivity.class);
        assertEquals("607", card.getStringExtra("id"));
        synchronized (store) {
            // the first page was shown: only the oldest of the eleven stays unread
            for (JsonObject m : store.where("messages", "user_id", "1002")) {
                assertEquals(Store.text(m, "id").equals("1") ? "0" : "1", Store.text(m, "read"));
            }
        }
    }

    @Test
    public void systemNoticesAndPaymentsFromTheMineTab() throws Exception {
        synchronized (store) {
            // A purchase of kind "3" for 5.00 is stored for user 1002 before the host opens, so
            // the payments list has this one entry to show.
            JsonObject bought = new JsonObject();
            bought.addProperty("id", 1);
            bought.addProperty("user_id", 1002);
            bought.addProperty("kind", "3");
            bought.addProperty("item_id", "301");
            bought.addProperty("price", "5.00");
            bought.addProperty("create_time", "1765000000");
            store.insert("purchases", bought);
        }
        PanelHostActivity host = mineTab(1002);
        // Waits for the system badge to show 1 before opening the notices.
        waitFor("the unread mark", () -> "1".equals(badge(host, R.id.xitong_img)));
        tap(host.findViewById(R.id.xitong_ll));
        Activity notices = open(MessageListActivity.class, started(MessageListActivity.class));
        waitFor("the notices", () -> {
            // The layout runs inside the poll because rows only become child views once the list
            // is laid out.
            layout(notices);
            return texts(notices.getWindow().getDecorView()).contains("系统将于本周日凌晨2点至4点进行维护");
        });
        layout(notices);
        String shown = texts(notices.getWindow().getDecorView());
        assertTrue(shown, shown.contains("系统通知|"));
        // The maintenance notice must come before the release notice.
        assertTrue(shown, shown.indexOf("系统将于") < shown.indexOf("东方美食新版上线"));
        // This notice exists in the fixtures but must not appear in this user's list.
        assertFalse(shown.contains("您的VIP会员"));
        leave(notices);
        comeBack(host);
        // After the notices were shown and the host resumes, its system badge must clear.
        waitFor("the notices read", () -> badge(host, R.id.xitong_img).isEmpty());

        tap(host.findViewById(R.id.shouzhi_ll));
        Activity payments = open(MessageListActivity.class, started(MessageListActivity.class));
        waitFor("the payments", () -> {
            layout(payments);
            return texts(payments.getWindow().getDecorView()).contains("支付类型: 购买菜谱|");
        });
        layout(payments);
        shown = texts(payments.getWindow().getDecorView());
        assertTrue(shown, shown.contains("收支助手|"));
        // The stored purchase shows with its kind and its 5.00 amount.
        assertTrue(shown, shown.contains("付款成功|支付类型: 购买菜谱|支付金额：5.00|"));
    }

    @Test
    public void questionRemindersOfATutorOpenTheQuestion() throws Exception {
        PanelHostActivity host = mineTab(1003);
        android.support.v7.widget.RecyclerView grid = host.findViewById(R.id.xiaoxi_rv);
        // findViewHolderForAdapterPosition returns null for positions that were never laid out, so
        // the layout must come first.
        layout(host);
        // the grid's fourth entry opens the question reminders (type 3)
        tap(grid.findViewHolderForAdapterPosition(3).itemView);
        Intent started = started(MessageListActivity.class);
        // The reminders list is started with type 3.
        assertEquals(3, started.getIntExtra("type", -1));
        Activity reminders = open(MessageListActivity.class, started);
        ListView rows = (ListView) reminders.findViewById(R.id.list_activity_message);
        // Eight reminders, plus the extra entry.
        waitFor("the reminders", () -> rows.getAdapter().getCount() == 8 + 1);
        layout(reminders);
        String shown = texts(reminders.getWindow().getDecorView());
        assertTrue(shown, shown.endsWith("|问答提醒|"));
        assertTrue(shown, shown.contains("|有用户向你提问，请前往回答|问题：樟茶鸭要熏多久？|"));
        tap(label(rows.getChildAt(0), "查看"));
        // The first reminder opens question 814, which is passed under EasteatKey.QUESTION_ID.
        assertEquals("814", started(com.priritra.dfmeishi.module.home.QuestionDetailActivity.class)
                .getStringExtra(com.priritra.dfmeishi.config.EasteatKey.QUESTION_ID));
    }

    @Test
    public void theMessageCentreCountsEachKindAndOpensItsList() throws Exception {
        loginOld(1002);
        // MessageActivity is opened directly after login, without going through the host.
        MessageActivity centre = open(MessageActivity.class);
        // Eleven interactions for user 1002, the same eleven that the interactions test pages
        // through.
        waitFor("the counts", () -> ((TextView) centre.findViewById(R.id.tv_message_interaction_count)).getText().toString().equals("11"));
        assertEquals("2", ((TextView) centre.findViewById(R.id.tv_message_system_count)).getText().toString());
        assertEquals("3", ((TextView) centre.findViewById(R.id.tv_message_ask_count)).getText().toString());
        // The order count is hidden, not shown as zero.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_message_order_count).getVisibility());
        tap(centre.findViewById(R.id.ll_message_ask));
        // The ask entry starts the list with type 3, the same as the grid's reminders entry.
        assertEquals(3, started(MessageListActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void theSystemNoticesAreTheUsersFromTheServerNewestFirst() throws Exception {
        loginOld(1002);
        SystemNotifyActivity notices = open(SystemNotifyActivity.class);
        ListView rows = (ListView) notices.findViewById(R.id.list_activity_message);
        // Here the adapter count equals the notice count with no extra entry: two notices.
        waitFor("the notices", () -> rows.getAdapter().getCount() == 2);
        layout(notices);
        String shown = texts(rows);
        assertTrue(shown, shown.indexOf("系统将于本周日凌晨2点") < shown.indexOf("东方美食新版上线"));
        // The expired-membership notice is in the fixtures but must not be listed.
        assertFalse(shown, shown.contains("VIP会员已到期"));
    }

    @Test
    public void loggedOutEachOfTheseEntriesAsksForALogin() throws Exception {
        PanelHostActivity host = mineTab(0);
        // Each of these seven entries is tapped in turn while logged out.
        for (int entry : new int[]{R.id.mine_shoucang, R.id.hudong_ll, R.id.xitong_ll, R.id.shouzhi_ll,
                R.id.mine_fabu, R.id.mine_tiwen, R.id.mine_xinxi}) {
            // Resetting clears the last toast, so toast() reads only the one from this tap.
            org.robolectric.shadows.ShadowToast.reset();
            tap(host.findViewById(entry));
            assertEquals("请先登录！", toast());
        }
        // The started-activity queue is empty, so none of the seven taps opened a screen.
        assertNull(org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Returns the user's first collection row whose kind and item_id match as strings, or null
     * when there is none.
     */
    private JsonObject collection(int userId, String kind, String item) {
        synchronized (store) {
            for (JsonObject row : store.where("collections", "user_id", String.valueOf(userId))) {
                if (kind.equals(Store.text(row, "kind")) && item.equals(Store.text(row, "item_id"))) {
                    return row;
                }
            }
            return null;
        }
    }
}

package com.priritra.dfmeishi.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.server.EasteatServer;
import com.priritra.dfmeishi.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server, points the app at it and opens PanelHostActivity as the welcome
 * screen does; helpers to log in, wait for the server's answers, lay out and tap.
 */
abstract class HostTestBase {

    EasteatServer server;
    ActivityController<PanelHostActivity> controller;
    PanelHostActivity host;

    @Before
    public void startServer() throws Exception {
        com.priritra.dfmeishi.NewScreenTestBase.countRxWork();
        server = new EasteatServer();
        System.setProperty("easteat.server", server.start());
    }

    @After
    public void stopAll() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            // the tabs' answers are in before the host goes (the home tab's would find no view after)
            com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
        System.clearProperty("easteat.server");
        server.stop();
    }

    /** Logs the user in as the login screen leaves it: a session token and the user's id in the prefs. */
    void login(int userId) {
        String token;
        synchronized (server.store()) {
            token = server.store().newSession(userId);
        }
        SPUtil.putString(RuntimeEnvironment.getApplication(), "token", token);
        SPUtil.putString(RuntimeEnvironment.getApplication(), "user_id", String.valueOf(userId));
    }

    PanelHostActivity startHost() {
        controller = Robolectric.buildActivity(PanelHostActivity.class).setup();
        host = controller.get();
        return host;
    }

    /** Runs the main looper (requests run on OkHttp's threads) until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** A layout pass of the whole window, so lists bind their rows. */
    void layout() {
        View decor = host.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(decor, 480, 1600);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T tab(int id) {
        return (T) host.getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * A tap on the view, with the main looper run before and after: Butter Knife's click listener
     * ignores taps until its re-enable message has run.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at the adapter position (header rows included). */
    void tapRow(RecyclerView list, int position) {
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not bound", holder);
        tap(holder.itemView);
    }

    /** The activity the last tap started (from the host or the application context). */
    Intent started() {
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", next);
        return next;
    }

    static void assertStarted(Intent intent, Class<? extends Activity> screen) {
        assertTrue(intent.getComponent() + " is not " + screen.getName(),
                intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName()));
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What a pull on the refresh layout does: its listener runs. */
    static void pull(android.support.v4.widget.SwipeRefreshLayout refresh) throws Exception {
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first view of the type in the tree, or null. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the view and its children, joined by "|". */
    static String texts(View v) {
        return NewScreenTestBase.texts(v);
    }
}

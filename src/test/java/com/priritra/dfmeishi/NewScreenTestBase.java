package com.priritra.dfmeishi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.server.EasteatServer;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.server.VipArea;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests of the newer screens (MainActivity, launch screen, push, WeChat): the replacement
 * server on a free port with the app pointed at it, a fresh SpUtils for each test's application,
 * logging in as the login screen leaves it, waiting for answers, and reading what a screen shows.
 */
public abstract class NewScreenTestBase {

    protected EasteatServer server;

    @Before
    public void startServer() throws Exception {
        countRxWork();
        // SpUtils and DataStore keep the preferences of the application they first saw; each test has a new one.
        Field instance = SpUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field store = DataStore.class.getDeclaredField("sp");
        store.setAccessible(true);
        store.set(null, null);
        server = new EasteatServer();
        System.setProperty("easteat.server", server.start());
    }

    /** The screens that open(Intent) opened; they are destroyed, last first, before the server stops. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void stopServer() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        letAnswersIn();
        PayTask.setTestAnswer(null);
        System.clearProperty("easteat.server");
        server.stop();
    }

    /** A session on the server and its token in SpUtils, as the login screen leaves them. */
    protected void login(int userId) {
        String token;
        synchronized (server.store()) {
            token = server.store().newSession(userId);
        }
        SpUtils.getInstance().put("token", token);
        SpUtils.getInstance().put("userId", String.valueOf(userId));
    }

    /**
     * From now on Alipay acts for a user who pays: the payment its order string names is marked paid
     * on the server first (the provider's notification, VipArea.paid), then Alipay answers success
     * with that order number. PayTask.setTestAnswer(null) ends it.
     */
    public static void payWithAlipay(final Store store) {
        PayTask.setTestAnswer(order -> {
            Matcher no = Pattern.compile("out_trade_no\"\\s*:\\s*\"([^\"]+)").matcher(Uri.decode(order));
            assertTrue("no order number in " + order, no.find() && VipArea.paid(store, no.group(1)));
            Map<String, String> answer = new HashMap<>();
            answer.put("resultStatus", "9000");
            answer.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + no.group(1) + "\"}}");
            return answer;
        });
    }

    /** Runs the main looper (requests run on OkHttp's threads) until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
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

    /** Waits until the app's requests in flight are answered, and runs their answers on the main looper. */
    public static void waitForAnswers() throws Exception {
        waitUntil(NewScreenTestBase::answered);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No request is in flight: each answer has been handed to the main looper. */
    public static boolean answered() {
        return RX_WORK.get() == 0 && idle(com.priritra.lib_net.OkGo.getInstance().getOkHttpClient().dispatcher())
                && idle(com.priritra.dfmeishi.okhttp.OkHttp3Utils.getInstance().getOkHttpClient().dispatcher());
    }

    /**
     * At a test's end: lets the answers still in flight reach the main looper, whose queue is dropped
     * before the next test, so that none runs there on a screen this test has closed.
     */
    public static void letAnswersIn() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!answered() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    private static boolean idle(okhttp3.Dispatcher d) {
        return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
    }

    private static final AtomicInteger RX_WORK = new AtomicInteger();

    /**
     * RxJava's io work (the older screens' requests, handed to the main looper at its end) runs on threads
     * that count it, so that waitForAnswers sees it from the moment it is asked for. Each test base calls this first.
     */
    public static void countRxWork() {
        if (RxJavaHooks.getOnIOScheduler() == null) {
            ExecutorService threads = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "counted-io");
                t.setDaemon(true);
                return t;
            });
            Scheduler counted = Schedulers.from(task -> {
                RX_WORK.incrementAndGet();
                threads.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        RX_WORK.decrementAndGet();
                    }
                });
            });
            RxJavaHooks.setOnIOScheduler(io -> counted);
        }
    }

    /** The activity that the activity (or else the application) started last. */
    public static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", next);
        return next;
    }

    public static void assertStarted(Intent intent, Class<?> screen) {
        assertTrue(intent.getComponent() + " is not " + screen.getName(),
                intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName()));
    }

    /**
     * Lays the view out at width by height, runs the main looper, and lays it out again, so that rows
     * that the looper brought in (answers, posted updates) are laid out when they are read.
     */
    public static void layOutWithAnswers(View v, int width, int height) {
        layOut(v, width, height);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(v, width, height);
    }

    private static void layOut(View v, int width, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, height);
    }

    /** Opens the screen of the intent, as Android would start it. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A open(Intent intent) throws Exception {
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Lays the screen out and waits until it shows the text. */
    protected static void waitFor(Activity a, String text) throws Exception {
        waitUntil(() -> {
            View decor = a.getWindow().getDecorView();
            layOut(decor, 480, 3200);
            return texts(decor).contains(text);
        });
    }

    /** Taps the list row (the RecyclerView's child) that shows the text. */
    protected static void tapItem(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the view and its children, joined by "|". */
    /** The text of the activity's TextView with that id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The TextView in the tree showing exactly text, or null; taps reach its row through the parent. */
    public static TextView textView(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows text. */
    public static void tapRow(View root, String text) {
        TextView label = textView(root, text);
        assertNotNull("no row " + text, label);
        ((View) label.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

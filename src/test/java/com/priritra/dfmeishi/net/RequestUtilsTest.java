/*
 * Runs the network layer against a local EasteatServer, whose address goes into the ServerRedirect
 * system property before each test and is cleared after it. Requests go out through RequestUtils
 * or OkGo. Their answers come back either on EventBus to the registered Collector or to a
 * StringCallback, and waitFor pumps the paused main looper until something arrives. The property
 * has to be set before any request is made. The collector registered in setUp is unregistered in
 * tearDown, so the default bus keeps no subscriber from one test to the next.
 */
package com.priritra.dfmeishi.net;

import android.os.Looper;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.server.EasteatServer;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.ServerRedirect;
import com.priritra.lib_net.callback.StringCallback;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The network layer against the replacement server: answers reach presenters as MessageEvents on
 * the main thread, failures as ErrorEvents, and the easteat.server setting only moves *.example hosts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RequestUtilsTest {

    /**
     * Records every MessageEvent and ErrorEvent in the order they arrive, plus the looper of the
     * thread that delivered the latest one, so a test can check both what arrived and on which
     * thread.
     */
    public static class Collector {
        final List<Object> events = new ArrayList<>();
        Looper looper;

        /**
         * ThreadMode.MAIN makes EventBus deliver on the main looper. In paused looper mode that
         * only happens while the looper is idled, which waitFor does.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(MessageEvent event) {
            // Looper.myLooper() returns the current thread's looper, so comparing it with
            // Looper.getMainLooper() shows which thread delivered the event.
            looper = Looper.myLooper();
            events.add(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(ErrorEvent event) {
            looper = Looper.myLooper();
            events.add(event);
        }
    }

    private EasteatServer server;
    /**
     * Kept in a field so that tearDown unregisters the same instance that setUp registered.
     */
    private final Collector collector = new Collector();

    @Before
    public void setUp() throws Exception {
        server = new EasteatServer();
        // The last test clears this property and then gets null from redirect, which shows the
        // setting is read on each call and not captured once.
        System.setProperty(ServerRedirect.PROPERTY, server.start());
        EventBus.getDefault().register(collector);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(collector);
        // A system property is global to the JVM, so clearing it keeps this server's address out
        // of later test classes.
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }

    /**
     * Polls for up to 10 seconds and returns quietly on timeout, so a timeout shows up as the
     * caller's get(0) failing on an empty list.
     */
    private static void waitFor(List<?> list) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (list.isEmpty() && System.currentTimeMillis() < deadline) {
            // Each round runs the tasks posted to the main thread, where the HTTP callbacks and
            // MAIN subscribers land. The 10 ms sleep gives the network thread time to progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginAnswerArrivesAsMessageEventWithTheRequestsType() throws Exception {
        HttpParams params = new HttpParams();
        params.put("username", "13800000001");
        params.put("password", "123456");
        RequestUtils.stringRequest("https://api.example/home/user/index", null, params, 4242);
        waitFor(collector.events);

        MessageEvent event = (MessageEvent) collector.events.get(0);
        // The number passed as the last argument of stringRequest must come back unchanged as the
        // event type.
        assertEquals(4242, event.getEventType());
        assertTrue(event.getEventMsg(), event.getEventMsg().contains("\"token\""));
        assertSame(Looper.getMainLooper(), collector.looper);
    }

    @Test
    public void unknownEndpointArrivesAsErrorEvent() throws Exception {
        // A path the server does not serve; its result must reach subscribers as an ErrorEvent
        // rather than a MessageEvent.
        RequestUtils.stringRequest("https://api.example/home/no/such", null, null, 4243);
        waitFor(collector.events);
        assertTrue(collector.events.get(0) instanceof ErrorEvent);
    }

    @Test
    public void stringCallbackRunsOnTheMainThread() throws Exception {
        final List<String> bodies = new ArrayList<>();
        final List<Looper> loopers = new ArrayList<>();
        // Calls OkGo directly instead of RequestUtils, to check that the callback itself, not just
        // EventBus, runs on the main thread.
        OkGo.post("https://app-api.example/home/public/version")
                .params("label", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loopers.add(Looper.myLooper());
                        bodies.add(s);
                    }
                });
        waitFor(bodies);
        assertTrue(bodies.get(0), bodies.get(0).contains("\"version\""));
        assertSame(Looper.getMainLooper(), loopers.get(0));
    }

    @Test
    public void settingMovesOnlyExampleHosts() {
        // Only the scheme and host change: the double slash in the path and the query survive,
        // giving server.baseUrl() + "//home/a?b=1".
        HttpUrl moved = ServerRedirect.redirect(HttpUrl.get("https://api.example//home/a?b=1"));
        assertEquals(server.baseUrl() + "//home/a?b=1", moved.toString());
        // A host outside .example gives null, meaning the URL is left alone.
        assertNull(ServerRedirect.redirect(HttpUrl.get("https://api.weixin.qq.com/sns/userinfo")));
        // With the setting gone, even an .example host gives null. Clearing it again in tearDown
        // does no harm.
        System.clearProperty(ServerRedirect.PROPERTY);
        assertNull(ServerRedirect.redirect(HttpUrl.get("https://api.example/home/a")));
    }
}

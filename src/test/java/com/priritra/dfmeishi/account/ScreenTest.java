package com.priritra.dfmeishi.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.server.EasteatServer;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.lib_net.ServerRedirect;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account screen tests share: the replacement server (seed users 13800000001/123456 =
 * user 1001, 13800000002/abc12345 = 1002, 13800000003/master88 = 1003) with the app pointed at it,
 * clean login stores, screens started as Android would and closed afterwards, and waiting for
 * the server's answer on the main looper.
 */
public abstract class ScreenTest {

    protected EasteatServer server;
    protected Store store;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        com.priritra.dfmeishi.NewScreenTestBase.countRxWork();
        server = new EasteatServer();
        System.setProperty(ServerRedirect.PROPERTY, server.start());
        store = server.store();
        SpUtils.getInstance().clear();
        SPUtil.clear(app());
    }

    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the screen itself
            }
        }
        com.priritra.dfmeishi.NewScreenTestBase.letAnswersIn();
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(app(), cls));
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** The user comes back to the screen from the one it opened (stopped, then started again); the answers it asks for are in. */
    protected void comeBack(Activity a) throws Exception {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                c.pause().stop().restart().resume();
                com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
                return;
            }
        }
        throw new IllegalArgumentException("not opened here: " + a);
    }

    /** The user leaves the screen with Back: it finishes and is destroyed. */
    protected void leave(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                a.finish();
                c.pause().stop().destroy();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new IllegalArgumentException("not opened here: " + a);
    }

    /** Opens the screen the app asks Android to start (waiting for the request). */
    protected <A extends Activity> A openStarted(Class<A> cls) throws Exception {
        return open(cls, started(cls));
    }

    /** The intent of the next start of cls the app asks for (earlier starts of others are skipped). */
    protected Intent started(final Class<?> cls) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper, with short sleeps for the network, until the condition holds (10 s). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(15);
        }
        fail("timed out waiting for " + what + " (last toast: " + toast() + ")");
    }

    /** Taps the screen's "get code" button and waits until the app shows the code was sent; the code. */
    protected String askCode(Activity a, int button, final String account) throws Exception {
        ShadowToast.reset();
        click(a, button);
        waitFor("code for " + account, () -> store.codeFor(account) != null && ShadowToast.showedToast("已发送验证码"));
        return store.codeFor(account);
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The presenter the screen made in onCreate. */
    @SuppressWarnings("unchecked")
    protected static <P> P presenter(FireflyMvpActivity<?> screen) throws Exception {
        Field presenter = FireflyMvpActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        return (P) presenter.get(screen);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected JsonObject user(int id) {
        return store.find("users", "user_id", String.valueOf(id));
    }

    /** A session for the user, stored as the newer screens store a login. */
    protected String loginNew(int userId) {
        String token = store.newSession(userId);
        SpUtils.getInstance().put("token", token);
        SpUtils.getInstance().put("userId", String.valueOf(userId));
        SpUtils.getInstance().put("userPhone", Store.text(user(userId), "phone"));
        return token;
    }

    /** A session for the user, stored as the older screens store a login. */
    protected String loginOld(int userId) {
        String token = store.newSession(userId);
        SPUtil.putString(app(), "token", token);
        SPUtil.putString(app(), "user_id", String.valueOf(userId));
        return token;
    }
}

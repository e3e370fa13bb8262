/*
 * Drives the push handlers directly by calling onReceive and onCommandResult with hand-built
 * intents, then reads what they started or broadcast from the shadow of the application. inFront
 * replaces ActivityManager's process list so the app looks either foreground or cached. That
 * decides whether an opened notification goes straight to its screen or back through MainActivity,
 * so it must be called before the receiver runs. opened builds the notification-opened intent
 * whose extra carries a JSON object with type and id. next takes started activities one at a time
 * in start order.
 */
package com.priritra.dfmeishi.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priritra.dfmeishi.MyReceiver;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.ui.home.ElectronicJournalActivity;
import com.priritra.dfmeishi.ui.menu.MenuWebActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's push handlers: PushMessageReceiver's callbacks and MyReceiver's broadcasts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushReceiversTest extends NewScreenTestBase {

    private Application app;

    @Before
    public void app() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The app's own process, in front or not, as ActivityManager reports it. */
    private void inFront(boolean foreground) {
        // The shadow's list is replaced on every call, so a later call switches the state.
        // IMPORTANCE_CACHED stands in for the background case.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        List<ActivityManager.RunningAppProcessInfo> processes = Collections.singletonList(process);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private static Intent opened(String extras) {
        // extras may be null, which badPayloadsOpenNothing uses to send an open without a payload.
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extras);
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns and gives null once none remain,
        // which the assertNull checks rely on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationRoutesToItsScreenInFront() {
        inFront(true);
        // Type 1 with a numeric id leads to RecipeDetailsActivity with that id. Type 3 carries a
        // URL in its id field and leads to MenuWebActivity with it as "url".
        new PushMessageReceiver().onReceive(app, opened("{\"type\":\"1\",\"id\":\"301\"}"));
        Intent recipe = next();
        assertStarted(recipe, RecipeDetailsActivity.class);
        assertEquals("301", recipe.getStringExtra("id"));

        new PushMessageReceiver().onReceive(app, opened("{\"type\":\"3\",\"id\":\"https://m.appserver.example/a\"}"));
        Intent page = next();
        assertStarted(page, MenuWebActivity.class);
        assertEquals("https://m.appserver.example/a", page.getStringExtra("url"));
    }

    @Test
    public void anOpenedNotificationInTheBackgroundReopensMainWithItsExtras() {
        inFront(false);
        // In the background the JSON is not acted on; it is handed unchanged to MainActivity under
        // the same extra key.
        new PushMessageReceiver().onReceive(app, opened("{\"type\":\"2\",\"id\":\"501\"}"));
        Intent main = next();
        assertStarted(main, MainActivity.class);
        assertEquals("{\"type\":\"2\",\"id\":\"501\"}", main.getStringExtra("cn.jpush.android.EXTRA"));
    }

    @Test
    public void anOpenedNotificationInTheBackgroundReopensMainWithTheButtonsExtras() {
        inFront(false);
        PushMessageReceiver receiver = new PushMessageReceiver();
        // The button click arrives before the open. The open still has to produce the MainActivity
        // start, with exactly NEW_TASK and CLEAR_TOP set, since getFlags is compared as a whole.
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION")
                .putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "my_extra1")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"2\",\"id\":\"501\"}"));
        receiver.onReceive(app, opened("{\"type\":\"2\",\"id\":\"501\"}"));
        Intent main = next();
        assertStarted(main, MainActivity.class);
        assertEquals("{\"type\":\"2\",\"id\":\"501\"}", main.getStringExtra("cn.jpush.android.EXTRA"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
    }

    @Test
    public void badPayloadsOpenNothing() {
        inFront(true);
        // Three payloads open nothing: null extras, type 18 with a non-numeric id, and unknown
        // type 99. Type 18 with id "2023" then opens the journals with publish_year 2023, so for
        // this type the id is parsed as an int year.
        new PushMessageReceiver().onReceive(app, opened(null));
        new PushMessageReceiver().onReceive(app, opened("{\"type\":\"18\",\"id\":\"abc\"}"));
        new PushMessageReceiver().onReceive(app, opened("{\"type\":\"99\",\"id\":\"1\"}"));
        assertNull(next());
        new PushMessageReceiver().onReceive(app, opened("{\"type\":\"18\",\"id\":\"2023\"}"));
        Intent journals = next();
        assertStarted(journals, ElectronicJournalActivity.class);
        assertEquals(2023, journals.getIntExtra("publish_year", 0));
    }

    @Test
    public void messagesAndRegistrationAreBroadcastOn() {
        PushMessageReceiver receiver = new PushMessageReceiver();
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "新菜谱上线"));
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Broadcasts are recorded in send order: first the message, with its text under "msg",
        // then the registration.
        assertEquals("com.jiguang.demo.message", sent.get(0).getAction());
        assertEquals("新菜谱上线", sent.get(0).getStringExtra("msg"));
        assertEquals("com.jiguang.demo.register", sent.get(1).getAction());
    }

    @Test
    public void theVendorChannelOfCommand10000IsRecorded() {
        PushMessageReceiver receiver = new PushMessageReceiver();
        CmdMessage other = new CmdMessage();
        other.cmd = 2008;
        receiver.onCommandResult(app, other);
        // A command other than 10000 leaves deviceName as the empty string.
        assertEquals("", receiver.deviceName);

        CmdMessage channel = new CmdMessage();
        channel.cmd = 10000;
        channel.extra = new Bundle();
        // Platform 2 sets the expected device name and is stored in the static platform field,
        // which therefore stays set for any later test in the same JVM.
        channel.extra.putInt("platform", 2);
        receiver.onCommandResult(app, channel);
        assertEquals("华为", receiver.deviceName);
        assertEquals(2, PushMessageReceiver.platform);
    }

    @Test
    public void myReceiverStartsThePushServiceAndRoutesOpenedNotifications() {
        inFront(true);
        // A CONNECTION intent makes MyReceiver start PushService, which getNextStartedService
        // hands back.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.CONNECTION"));
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With the app in front, MyReceiver opens type 2 directly as CaseDetailActivity with the
        // id from the payload.
        new MyReceiver().onReceive(app, opened("{\"type\":\"2\",\"id\":\"501\"}"));
        Intent detail = next();
        assertStarted(detail, CaseDetailActivity.class);
        assertEquals("501", detail.getStringExtra("id"));

        inFront(false);
        // isBackground returns true and starts PanelHostActivity while the app is cached. With the
        // app in front it returns false both for an unknown type and for null extras, and neither
        // call starts anything, as the final assertNull shows.
        assertTrue(MyReceiver.isBackground(app, "{\"type\":\"2\",\"id\":\"501\"}", new Bundle()));
        assertStarted(next(), PanelHostActivity.class);
        inFront(true);
        assertFalse(MyReceiver.isBackground(app, "{\"type\":\"99\",\"id\":\"1\"}", new Bundle()));
        assertFalse(MyReceiver.isBackground(app, null, new Bundle())); // a notification without extras
        assertNull(next());
    }
}

/*
 * Each test logs in user 1003, goes from the host's mine tab to the questions screen and on to the
 * tutor settings, and waits until the server's tutor row fills the fields. edit() plays
 * ChangeSomethingActivity as a separate screen: it checks the title the settings screen asked for,
 * types the text, saves and feeds the finished screen's result back to the settings. Saved values
 * are checked in the user's masters row, read under the store's lock.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static com.priritra.dfmeishi.module.mine.MineListsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tutor's settings (DaoshiSettingsActivity), from the mine tab's questions entry
 * (WendaDaoshiActivity): each field edited through ChangeSomethingActivity and saved on the server,
 * and giving up being a tutor.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DaoshiSettingsTest extends ScreenTest {

    /**
     * Set by openSettings and read by field and edit, so openSettings must run first in each test.
     */
    private DaoshiSettingsActivity settings;

    private void openSettings() throws Exception {
        loginOld(1003);
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        tap(host.findViewById(R.id.mine_tiwen));
        final Activity questions = openStarted(WendaDaoshiActivity.class);
        // The title's right button only starts an activity once the user's tutor status has
        // arrived, so it is tapped on each poll until one is queued; peek leaves that intent for
        // openStarted.
        waitFor("the user's tutor mark", () -> {
            tap(questions.findViewById(R.id.tv_message_common_title_right));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        settings = openStarted(DaoshiSettingsActivity.class);
        // The name field being filled marks the tutor data as loaded.
        waitFor("the tutor's fields", () -> "王师傅".equals(field(R.id.tv_activity_daoshi_settings_name)));
    }

    private String field(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /** Edits one field as the user does: its row, the text, save; the result goes back to the settings. */
    private void edit(int row, String title, String text) throws Exception {
        tap(settings.findViewById(row));
        // The settings screen starts the editor for a result, and its "title" extra tells which
        // field is being edited.
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(title, asked.getStringExtra("title"));
        ChangeSomethingActivity change = open(ChangeSomethingActivity.class, asked);
        type(change, R.id.et_activity_change_name, text);
        tap(change.findViewById(R.id.tv_common_title_right));
        ShadowActivity shadow = shadowOf(change);
        // Saving must finish the editor. Its result code and intent are then handed to the
        // settings screen as Android would on return.
        assertTrue(change.isFinishing());
        shadowOf(settings).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private JsonObject tutor() {
        // Read under the store's lock and deep-copied, so later server writes do not change the
        // row while it is checked.
        synchronized (store) {
            return store.find("masters", "user_id", "1003").deepCopy();
        }
    }

    @Test
    public void eachFieldIsEditedAndSavedOnTheServer() throws Exception {
        openSettings();
        assertEquals("川菜热菜、刀工", field(R.id.tv_activity_daoshi_settings_good_at));
        assertEquals("1998", field(R.id.tv_activity_daoshi_settings_time));
        assertEquals("东方美食研究院", field(R.id.tv_activity_daoshi_settings_unit));
        assertEquals("5.00", field(R.id.tv_activity_daoshi_settings_price));

        // The surrounding spaces must be trimmed, in both the stored value and the shown one.
        edit(R.id.ll_activity_daoshi_settings_good_at, "擅长课题/专长", " 粤菜点心 ");
        waitFor("the saved skill", () -> "粤菜点心".equals(Store.text(tutor(), "skill")));
        assertEquals("粤菜点心", field(R.id.tv_activity_daoshi_settings_good_at));
        // Editing the price must leave the unedited name and enter time in the row as they were.
        edit(R.id.ll_activity_daoshi_settings_price, "提问费用", "8.00");
        waitFor("the saved price", () -> "8.00".equals(Store.text(tutor(), "ask_price")));
        assertEquals("王师傅", Store.text(tutor(), "name"));
        assertEquals("1998", Store.text(tutor(), "enter_time"));
    }

    @Test
    public void anEmptyFieldChangesNothingAndGivingUpEndsTheTutorship() throws Exception {
        openSettings();
        // Text that is blank after trimming changes neither the shown field nor the stored
        // company.
        edit(R.id.ll_activity_daoshi_settings_unit, "所属单位/企业", "   ");
        assertEquals("东方美食研究院", field(R.id.tv_activity_daoshi_settings_unit));
        assertEquals("东方美食研究院", Store.text(tutor(), "company"));

        // Giving up must show a toast, finish with DAOSHI_CANCEL_OK, delete the masters row and
        // set the user's master field to "0".
        tap(settings.findViewById(R.id.tv_activity_daoshi_settings_nodaoshi));
        waitForToast("导师身份取消成功！");
        assertTrue(settings.isFinishing());
        assertEquals(WendaDaoshiActivity.DAOSHI_CANCEL_OK, shadowOf(settings).getResultCode());
        synchronized (store) {
            assertNull(store.find("masters", "user_id", "1003"));
            assertEquals("0", Store.text(user(1003), "master"));
        }
    }
}

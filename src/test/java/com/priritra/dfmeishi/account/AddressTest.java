/*
 * Tests the delivery-address screens of both UIs against the test server's addresses table. Lists
 * must show the user's rows, and adding, editing, deleting, setting a default and choosing an
 * address must change both the store and the list. The old screens use the support-library
 * RecyclerView and hand the chosen address back as a ChooseAddressBean result extra. The newer
 * ones use the AndroidX RecyclerView and post an EventAddressBean on the default EventBus, which
 * the Chosen subscriber collects. items forces a layout pass so counts and row views exist under
 * Robolectric, row fetches a laid-out support row, and find with the dialog click helper locates
 * views by their shown text.
 */
package com.priritra.dfmeishi.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.EventAddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;
import com.priritra.dfmeishi.module.personal.AddNewAddressActivity;
import com.priritra.dfmeishi.module.personal.DeliveryAddressActivity;
import com.priritra.dfmeishi.module.personal.EditAddressActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.AddAddressActivity;
import com.priritra.dfmeishi.ui.mine.ChangeAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: the lists show the server's rows; add, edit, delete, set default, choose one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressTest extends ScreenTest {

    /**
     * User 1001 starts with two addresses; after each return to the list the test waits for the
     * reloaded count before touching any row.
     */
    @Test
    public void olderScreensAddEditDeleteAndChooseAnAddress() throws Exception {
        loginOld(1001);
        final DeliveryAddressActivity list = open(DeliveryAddressActivity.class);
        waitFor("list", () -> items(list, R.id.activity_delivery_address_recyclerview) == 2);

        click(list, R.id.tv_activity_delivery_address_add_address);
        AddNewAddressActivity add = openStarted(AddNewAddressActivity.class);
        type(add, R.id.ed_consignne, "李四");
        type(add, R.id.ed_phone_num, "13912345678");
        type(add, R.id.ed_particular_address, "工体北路1号");
        // Opens the region picker; confirming its first entry makes the store record that entry's
        // location id.
        click(add, R.id.cb_newaddress);
        click(ShadowDialog.getLatestDialog(), "确定"); // first county: 北京市 北京市 东城区
        // Marking the new address as default must clear the flag on address 1, which the store
        // check below reads.
        click(add, R.id.iv_activity_add_new_address_set_default);
        click(add, R.id.tv_common_title_right);
        waitForToast("添加成功！");
        final JsonObject added = store.find("addresses", "address", "工体北路1号");
        assertEquals("110101", Store.text(added, "location_id"));
        assertEquals("0", Store.text(store.find("addresses", "id", "1"), "is_default"));

        // The edit below clicks row 0, which relies on the new default address being listed first
        // after the reload.
        comeBack(list);
        waitFor("list with the new one", () -> items(list, R.id.activity_delivery_address_recyclerview) == 3);
        row(list, R.id.activity_delivery_address_recyclerview, 0).findViewById(R.id.tv_activity_delivery_address_edit).performClick();
        EditAddressActivity edit = openStarted(EditAddressActivity.class);
        type(edit, R.id.et_activity_edit_address_name, "李四四");
        click(edit, R.id.tv_common_title_right);
        waitForToast("收货地址更新成功！");
        // added is the very object the store holds, so the edit shows up in it without looking the
        // row up again.
        assertEquals("李四四", Store.text(added, "name"));

        comeBack(list);
        waitFor("list again", () -> items(list, R.id.activity_delivery_address_recyclerview) == 3);
        row(list, R.id.activity_delivery_address_recyclerview, 0).findViewById(R.id.tv_activity_delivery_address_edit).performClick();
        edit = openStarted(EditAddressActivity.class);
        click(edit, R.id.tv_activity_edit_address_delete);
        // Deleting gives no toast to wait for here, so the test polls the store until the row is
        // gone.
        waitFor("deleted", () -> store.find("addresses", "address", "工体北路1号") == null);

        comeBack(list);
        waitFor("list without it", () -> items(list, R.id.activity_delivery_address_recyclerview) == 2);
        // Tapping a row chooses it: the list sets its result with the address as a serializable
        // extra and finishes.
        row(list, R.id.activity_delivery_address_recyclerview, 1).performClick();
        ChooseAddressBean chosen = (ChooseAddressBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertTrue(list.isFinishing());
        assertTrue(chosen != null);
    }

    @Test
    public void theOlderListEmptiesOnceTheLastAddressIsGone() throws Exception {
        loginOld(1001);
        final DeliveryAddressActivity list = open(DeliveryAddressActivity.class);
        // Both loads must land before counting, or a late answer could refill the list after the
        // rows are removed.
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers(); // onCreate's and onResume's loads are both in
        assertEquals(2, items(list, R.id.activity_delivery_address_recyclerview));
        // Rows are removed straight from the store, bypassing the UI, so only the reload from
        // comeBack can show the empty state with zero rows.
        for (JsonObject address : store.where("addresses", "user_id", "1001")) {
            store.remove("addresses", address);
        }
        comeBack(list);
        assertEquals(0, items(list, R.id.activity_delivery_address_recyclerview));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_activity_delivery_empty).getVisibility());
    }

    /**
     * Newer screens with the same user and two starting rows; here the region is chosen level by
     * level in successive alert dialogs, and the store keeps the joined names.
     */
    @Test
    public void newerScreensAddEditDeleteAndChooseAnAddress() throws Exception {
        loginNew(1001);
        final ChangeAddressActivity list = open(ChangeAddressActivity.class);
        waitFor("list", () -> items(list, R.id.rv_change_address) == 2);

        click(list, R.id.tv_add);
        AddAddressActivity add = openStarted(AddAddressActivity.class);
        type(add, R.id.edit_user_name, "王五");
        type(add, R.id.edit_user_phone, "13912345679");
        type(add, R.id.edit_address, "科技园路9号");
        click(add, R.id.rl_suo);
        // Each pick clicks an item in whichever alert dialog is newest, so the three indexes
        // follow the picker's levels in order.
        for (int pick : new int[]{3, 1, 2}) { // 广东省 深圳市 南山区
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
        }
        click(add, R.id.img_default);
        click(add, R.id.tv_confirm);
        waitForToast("添加成功");
        final JsonObject added = store.find("addresses", "address", "科技园路9号");
        assertEquals("广东省深圳市南山区", Store.text(added, "country_city"));
        assertEquals("1", Store.text(added, "is_default"));

        comeBack(list);
        waitFor("list with the new one", () -> items(list, R.id.rv_change_address) == 3);
        RecyclerView rv = list.findViewById(R.id.rv_change_address);
        // Position 0 holds the new address because it was just made default; the holder exists
        // because items has laid the list out.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_edit).performClick();
        AddAddressActivity edit = openStarted(AddAddressActivity.class);
        type(edit, R.id.edit_user_name, "王五五");
        click(edit, R.id.tv_confirm);
        // The edit is confirmed on the store row rather than by a toast.
        waitFor("edited", () -> "王五五".equals(Store.text(added, "name")));

        comeBack(list);
        waitFor("list again", () -> items(list, R.id.rv_change_address) == 3 && find(rv, "王五五") != null);
        // the edited address is no longer the default, so it may have moved down the list
        rv.findContainingItemView(find(rv, "王五五")).findViewById(R.id.img_edit).performClick();
        edit = openStarted(AddAddressActivity.class);
        click(edit, R.id.tv_delete);
        waitForToast("删除成功");
        assertNull(store.find("addresses", "address", "科技园路9号"));

        // Chosen is registered only around the tap and unregistered in finally, so a failed wait
        // does not leave it on the shared default bus.
        Chosen chosen = new Chosen();
        EventBus.getDefault().register(chosen);
        try {
            comeBack(list);
            waitFor("list without it", () -> items(list, R.id.rv_change_address) == 2);
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        } finally {
            EventBus.getDefault().unregister(chosen);
        }
        // Exactly one event proves the tap posted the choice once, and the list must close
        // afterwards.
        assertEquals(1, chosen.events.size());
        assertTrue(list.isFinishing());
    }

    /** Lays the list out and returns how many rows it shows (old support or AndroidX list). */
    private static int items(Activity a, int id) {
        // Measures and lays out at a fixed 1080 by 4000 pixels so the list binds its visible
        // holders; returns 0 while no adapter is set yet.
        View rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // The support RecyclerView and the AndroidX one are unrelated classes, so each needs its
        // own cast and adapter type.
        if (rv instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView.Adapter<?> adapter = ((android.support.v7.widget.RecyclerView) rv).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) rv).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row view at position of the old support list. */
    private static View row(Activity a, int id, int position) {
        android.support.v7.widget.RecyclerView rv = a.findViewById(id);
        // Works only after items has laid the list out; a position without a bound holder makes
        // this throw.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static class Chosen {
        final List<EventAddressBean> events = new ArrayList<>();

        @Subscribe
        public void on(EventAddressBean event) {
            events.add(event);
        }
    }

    /** Clicks the view in the dialog that shows text. */
    private static void click(Dialog dialog, String text) {
        // Searches the dialog's whole decor view, so the text may sit on any nested view; a
        // missing text fails with that text in the message.
        View found = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text, found != null);
        found.performClick();
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * given one, or null if none does.
     */
    private static View find(View v, String text) {
        // contentEquals compares characters with any CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

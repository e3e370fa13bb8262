/*
 * Opens the membership activities directly and checks that each payment attempt is written to the
 * store's payments table as unpaid and that no membership is granted. payments polls the store
 * until the expected number of rows exists for a card id, and assertUnpaid then compares each
 * row's user, kind, amount, pay type and status as one joined string, in the order the rows are
 * returned. The tests cover choosing a tier and a pay way in the dialog, the card price screen,
 * the refusals for a signed-out user, a held card and a second trial, and the pair of radio
 * buttons on the pay screen.
 */
package com.priritra.dfmeishi.extra;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.pay.HandleSVIPPayActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The older membership screens as Android opens them (nothing in the program does): the cards and
 * tiers of HandleSVIPActivity with its pay dialog, a card's HandleVIPActivity with its price, and
 * the pay ways of HandleSVIPPayActivity. Paying ends unpaid through the Alipay and WeChat stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HandleVipScreensTest extends ScreenTest {

    /** The user's membership payments of the card (older code), waited for until there are count. */
    private List<JsonObject> payments(final String card, final int count) throws Exception {
        // Payment rows arrive after the screen's request is answered, so the test polls until
        // exactly count rows exist; with count 2 a single row keeps it waiting.
        waitFor(count + " payments of " + card, () -> store.where("payments", "item_id", card).size() == count);
        // Queries again after the wait so the returned list holds all count rows.
        return store.where("payments", "item_id", card);
    }

    /**
     * payTypes lists one expected pay type per row, in the order the rows are returned; joining
     * the fields gives one comparison such as "1002|vip|99|2|0", with status 0 being the value
     * checked as unpaid.
     */
    private void assertUnpaid(List<JsonObject> payments, String amount, String... payTypes) {
        for (int i = 0; i < payTypes.length; i++) {
            JsonObject p = payments.get(i);
            assertEquals("1002|vip|" + amount + "|" + payTypes[i] + "|0", Store.text(p, "user_id") + "|" + Store.text(p, "kind")
                    + "|" + Store.text(p, "amount") + "|" + Store.text(p, "pay_type") + "|" + Store.text(p, "status"));
        }
        // Passes when the user has no memberships array or an empty one; any entry would mean a
        // payment was treated as paid.
        assertFalse(user(1002).has("memberships") && user(1002).getAsJsonArray("memberships").size() > 0);
    }

    @Test
    public void aTierAndAPayWayArePickedInTheDialogAndBothWaysEndUnpaid() throws Exception {
        loginOld(1002);
        HandleSVIPActivity a = open(HandleSVIPActivity.class);
        assertNotNull(((ImageView) a.findViewById(R.id.double_img)).getDrawable());
        assertNotNull(((ImageView) a.findViewById(R.id.handle_img_zhongjivip)).getDrawable());

        // Choosing handle_img_yueka sets the tier whose payment is recorded below for item old6 at
        // 99.
        click(a, R.id.handle_img_yueka);
        click(a, R.id.handle_openvip);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // The zhifubao option is already selected when the dialog opens; tapping the weixin option
        // moves the selection, and that row is stored with pay type 2.
        assertTrue(pay.findViewById(R.id.iv_activity_recharge_zhifubao_pay).isSelected());
        pay.findViewById(R.id.iv_activity_recharge_weixin_pay).performClick();
        assertTrue(pay.findViewById(R.id.iv_activity_recharge_weixin_pay).isSelected());
        pay.findViewById(R.id.querenzhifu_bt).performClick();
        // Confirming closes the dialog before any payment result comes back.
        assertFalse(pay.isShowing());
        assertUnpaid(payments("old6", 1), "99", "2");

        click(a, R.id.handle_openvip);
        // This new dialog is confirmed with no choice made, and its row has pay type 1, so a fresh
        // dialog goes back to the zhifubao option.
        ShadowDialog.getLatestDialog().findViewById(R.id.querenzhifu_bt).performClick();
        // The failure toast appears only after the payment answer, so it is waited for.
        waitForToast("支付失败");
        assertUnpaid(payments("old6", 2), "99", "2", "1");
        // A failed payment leaves the tier screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void aPickedCardOpensItsPriceAndBothPayWaysEndUnpaid() throws Exception {
        loginOld(1002);
        HandleSVIPActivity a = open(HandleSVIPActivity.class);
        // Selecting double_img and pressing handlesvip_btn starts HandleVIPActivity with price 518
        // and vipcard 1 and finishes this screen.
        click(a, R.id.double_img);
        assertTrue(a.findViewById(R.id.double_img).isSelected());
        click(a, R.id.handlesvip_btn);
        Intent card = started(HandleVIPActivity.class);
        assertEquals("518|1", card.getStringExtra("price") + "|" + card.getStringExtra("vipcard"));
        assertTrue(a.isFinishing());

        HandleVIPActivity v = open(HandleVIPActivity.class, card);
        // The amount line is built from the price extra, 518 here.
        assertEquals("需要支付金额 :￥518", ((TextView) v.findViewById(R.id.payactivity_pay_jine)).getText().toString());
        // The two pay options are exclusive: choosing weixin clears the zhifubao one.
        click(v, R.id.payactivity_recharge_weixin_pay);
        assertTrue(v.findViewById(R.id.payactivity_recharge_weixin_pay).isSelected());
        assertFalse(v.findViewById(R.id.payactivity_zhifubao_pay).isSelected());
        click(v, R.id.btn_pay);
        // The card's payment is recorded under item old1 at 518 with pay type 2.
        assertUnpaid(payments("old1", 1), "518", "2");

        click(v, R.id.payactivity_zhifubao_pay);
        click(v, R.id.btn_pay);
        waitForToast("支付失败");
        assertUnpaid(payments("old1", 2), "518", "2", "1");
        // The back button finishes the price screen.
        click(v, R.id.back);
        assertTrue(v.isFinishing());
    }

    @Test
    public void aSignedOutUserAHeldCardAndASecondTrialAreRefused() throws Exception {
        // With nobody logged in, pressing open shows a toast and no pay dialog is created.
        HandleSVIPActivity a = open(HandleSVIPActivity.class);
        click(a, R.id.handle_openvip);
        assertEquals("请先登录", toast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // With uservip "2" in the intent, choosing red_img and pressing the apply button is
        // refused with a toast.
        HandleSVIPActivity red = open(HandleSVIPActivity.class, new Intent(app(), HandleSVIPActivity.class).putExtra("uservip", "2"));
        click(red, R.id.red_img);
        click(red, R.id.handlesvip_btn);
        assertEquals("您已经办理过此会员", toast());

        // Setting the Tiyanvip preference to "1" before opening makes the experience card refused
        // on the next screen.
        SPUtil.putString(app(), "Tiyanvip", "1");
        HandleSVIPActivity trial = open(HandleSVIPActivity.class);
        click(trial, R.id.experiencecard_img);
        click(trial, R.id.handlesvip_btn);
        assertEquals("体验会员只可办理一次！", toast());
        // None of the refusals finishes its screen, and no vip-kind payment row is written by any
        // of them.
        assertFalse(red.isFinishing() || trial.isFinishing());
        assertTrue(store.rows("payments").stream().noneMatch(p -> Store.text(p, "kind").equals("vip")));
    }

    @Test
    public void thePayScreenPicksOneWay() throws Exception {
        HandleSVIPPayActivity a = open(HandleSVIPPayActivity.class);
        // rb_wach and rb_ali act as one group: checking one unchecks the other.
        click(a, R.id.rb_wach);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_wach)).isChecked());
        click(a, R.id.rb_ali);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_ali)).isChecked());
        assertFalse(((RadioButton) a.findViewById(R.id.rb_wach)).isChecked());
    }
}

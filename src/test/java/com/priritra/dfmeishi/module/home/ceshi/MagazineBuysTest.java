/*
 * Opens the magazine purchase screen with an id and a price, places one order with each pay way
 * and checks the rows the mock store keeps. Both orders belong to the logged-in user and carry the
 * price. Both stay at status 0, and no purchase is recorded.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MagazineBuysActivity as Android opens it (nothing in the program does), with the magazine's id
 * and price: WeChat and Alipay orders both stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MagazineBuysTest extends ScreenTest {

    @Test
    public void thePriceShowsAndBothPayWaysLeaveTheMagazineUnpaid() throws Exception {
        loginOld(1002);
        MagazineBuysActivity a = open(MagazineBuysActivity.class, new Intent(app(), MagazineBuysActivity.class)
                .putExtra("magzinebookid", "511").putExtra("price", "18.00"));
        assertEquals("价格 : 18.00元", ((TextView) a.findViewById(R.id.wupinprice)).getText().toString());
        // The pay way under payactivity_zhifubao_pay is selected as soon as the screen opens.
        assertTrue(a.findViewById(R.id.payactivity_zhifubao_pay).isSelected());

        click(a, R.id.payactivity_recharge_weixin_pay);
        assertTrue(a.findViewById(R.id.payactivity_recharge_weixin_pay).isSelected());
        click(a, R.id.btn_pay);
        // Waits until the first order row exists, so the second press does not race it.
        waitFor("WeChat order", () -> store.where("payments", "item_id", "511").size() == 1);
        click(a, R.id.payactivity_zhifubao_pay);
        click(a, R.id.btn_pay);
        // The failure toast marks the second attempt as finished before the orders are counted.
        waitForToast("支付失败");
        List<JsonObject> orders = store.where("payments", "item_id", "511");
        assertEquals(2, orders.size());
        for (int i = 0; i < 2; i++) {
            // Orders come back in the order placed, so i = 0 is the first with pay_type 2 and i =
            // 1 the second with pay_type 1; for i = 0 the expected line is
            // 1002|magazine|18.00|2|0.
            assertEquals("1002|magazine|18.00|" + (2 - i) + "|0", Store.text(orders.get(i), "user_id") + "|"
                    + Store.text(orders.get(i), "kind") + "|" + Store.text(orders.get(i), "amount") + "|"
                    + Store.text(orders.get(i), "pay_type") + "|" + Store.text(orders.get(i), "status"));
        }
        // No purchase row means neither order unlocked the magazine.
        assertTrue(store.rows("purchases").isEmpty());
    }
}

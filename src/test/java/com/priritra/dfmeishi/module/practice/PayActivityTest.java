/*
 * Builds a one-item cart and an address from the store, opens the order confirmation with them,
 * and submits it. It then checks the pay screen that opens: the order it was given, the amount and
 * freight shown, and the red-bean line. Paying with Alipay, with no test answer set, toasts a
 * failure. The payment row and the order are then checked to confirm the order stays unpaid.
 */
package com.priritra.dfmeishi.module.practice;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.module.shoppingcart.ConfirmOrderActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;

/** The order's pay screen as the order confirmation opens it: the amount, the red beans, and Alipay ending unpaid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayActivityTest extends ScreenTest {

    @Test
    public void confirmedOrderIsPaidWithAlipayAndStaysUnpaid() throws Exception {
        loginOld(1001);
        // The cart holds one merchant with one checked item at 98.00, quantity 1, giving a total
        // of 98.0.
        ShoppingCarBean goods = new Gson().fromJson("{\"data\":{\"total_price\":98.0,\"total_num\":\"1\",\"cart\":[{\"id\":\"1\","
                + "\"title\":\"东方美食自营店\",\"goods_list\":[{\"id\":\"701\",\"title\":\"有机五常大米\",\"price\":\"98.00\","
                + "\"cart_num\":\"1\",\"cart_on\":true,\"merchant_id\":\"1\"}]}]}}", ShoppingCarBean.class);
        // The stored address row is turned into the address bean by a Gson round trip, so the
        // confirmation gets the fields in the bean's shape.
        AddressBean.DataBean address = new Gson().fromJson(new Gson().toJson(store.find("addresses", "id", "1")),
                AddressBean.DataBean.class);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent(app(), ConfirmOrderActivity.class)
                .putExtra("goods", goods).putExtra("address", address).putExtra("is_cart", "0"));
        click(confirm, R.id.tv_fragment_shoppingcar_account);

        final PayActivity pay = openStarted(PayActivity.class);
        // the order just made for the address picked
        final JsonObject order = store.find("orders", "id", pay.getIntent().getStringExtra("ididid"));
        assertEquals("98.00", Store.text(order, "amount"));
        assertEquals("北京市北京市东城区东直门内大街5号", Store.text(order, "deliver_address"));
        // The shown amount drops the decimals of 98.00.
        assertEquals("98元", text(pay, R.id.payactivity_pay_jine));
        assertEquals("+  运费 : 0", text(pay, R.id.yunfeitv));
        // The red-bean line loads after the screen opens, so the test waits for it; this user has
        // none.
        waitFor("red beans", () -> text(pay, R.id.svipprices).startsWith("红豆   现有0"));

        click(pay, R.id.btn_pay);
        waitForToast("支付失败");
        // The payment is found by the order id in its `ids` field. `pay_type` 1 is Alipay and
        // `status` 0 is unpaid, while the order's `pay_status` stays "1".
        JsonObject payment = store.find("payments", "ids", Store.text(order, "id"));
        assertEquals("1", Store.text(payment, "pay_type"));
        assertEquals("0", Store.text(payment, "status"));
        assertEquals("1", Store.text(order, "pay_status"));
    }
}

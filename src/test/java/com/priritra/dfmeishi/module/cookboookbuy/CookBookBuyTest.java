/*
 * Opens CookBookBuyActivity with the price, picture URL and id extras that it reads. When a user
 * is logged in, the screen loads the balance from the server and compares it with the 12.00 price.
 * With a zero balance, the buy button hands the whole price to ShoppingCookBookActivity and the
 * screen finishes. When no user is logged in, opening the screen starts the login screen.
 */
package com.priritra.dfmeishi.module.cookboookbuy;

import android.content.Intent;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * CookBookBuyActivity as Android opens it (nothing in the program does), with the recipe's price,
 * picture and id: the balance is read from the server and checked against the price.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CookBookBuyTest extends ScreenTest {

    private CookBookBuyActivity open() {
        return open(CookBookBuyActivity.class, new Intent(app(), CookBookBuyActivity.class).putExtra("price", "12.00")
                .putExtra("cookbookurl", "http://img.appserver.example/cook/302.jpg").putExtra("cookbookid", "302"));
    }

    @Test
    public void anEmptyBalanceSendsTheWholePriceToTheOrderScreenAndBuysNothing() throws Exception {
        loginOld(1002);
        final CookBookBuyActivity a = open();
        final TextView buy = a.findViewById(R.id.newpay_cookbook);
        // The button's text changes only after the balance answer arrives. User 1002's empty
        // balance is shown as 0.0.
        waitFor("balance", () -> "余额不足，将用现金补齐".equals(buy.getText().toString()));
        assertEquals("0.0", ((TextView) a.findViewById(R.id.mine_yue)).getText().toString());

        click(a, R.id.newpay_cookbook);
        Intent order = started(ShoppingCookBookActivity.class);
        // The price extra "12.00" arrives at the order screen as "12", together with the recipe id
        // and a distinction of "1".
        assertEquals("12|302|1", order.getStringExtra("priceses") + "|" + order.getStringExtra("cookbookid")
                + "|" + order.getStringExtra("distinction"));
        assertTrue(a.isFinishing());
        ShoppingCookBookActivity pay = open(ShoppingCookBookActivity.class, order);
        assertEquals("12元", ((TextView) pay.findViewById(R.id.payactivity_pay_jine)).getText().toString());
        // Reaching the order screen records no purchase in the store.
        assertTrue(store.rows("purchases").isEmpty());
    }

    @Test
    public void aSignedOutUserIsSentToLogIn() throws Exception {
        open();
        // Just opening the screen signed out starts LoginActivity.
        started(LoginActivity.class);
    }
}

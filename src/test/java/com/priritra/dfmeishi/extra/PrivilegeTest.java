/*
 * Opens PrivilegeActivity while logged in and checks that its open button starts HandleVIPActivity
 * with the year card's extras, price 518 and vipcard 1, and that the back icon finishes the page.
 */
package com.priritra.dfmeishi.extra;

import android.content.Intent;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The privileges page PrivilegeActivity, which nothing opens: its open button leads to the year card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivilegeTest extends ScreenTest {

    @Test
    public void theOpenButtonGoesToTheYearCardAndBackCloses() throws Exception {
        loginOld(1002);
        PrivilegeActivity privilege = open(PrivilegeActivity.class);
        click(privilege, R.id.privilege_open_btn);
        Intent vip = started(HandleVIPActivity.class);
        // The same price and card extras as the double_img card on HandleSVIPActivity.
        assertEquals("518|1", vip.getStringExtra("price") + "|" + vip.getStringExtra("vipcard"));
        click(privilege, R.id.back_icon);
        assertTrue(privilege.isFinishing());
    }
}

/*
 * Fills in the demand form through its views and checks two cases. A submit with content stores a
 * row for the logged-in user and closes the screen. A submit without content only shows a warning.
 * Both tests begin with a new login as 1002 and read the store directly to see what was kept.
 */
package com.priritra.dfmeishi.ui.search;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "what I could not find" form (DemandActivity, which nothing opens), as Android opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DemandTest extends ScreenTest {

    @Test
    public void aFilledFormIsHeldOnTheServer() throws Exception {
        loginNew(1002);
        DemandActivity demand = open(DemandActivity.class);
        type(demand, R.id.demand_content, "想找潮汕牛肉丸的做法");
        type(demand, R.id.demand_phone, "13800000002");
        click(demand, R.id.demand_Submit);
        waitForToast("我们已收到您的需求，客服会及时跟进！");
        // The screen finishes itself once the server has accepted the demand.
        assertTrue(demand.isFinishing());
        JsonObject row = store.find("demands", "user_id", "1002");
        assertEquals("想找潮汕牛肉丸的做法", Store.text(row, "content"));
        assertEquals("13800000002", Store.text(row, "phone"));
    }

    @Test
    public void anEmptyContentIsRefused() throws Exception {
        loginNew(1002);
        DemandActivity demand = open(DemandActivity.class);
        type(demand, R.id.demand_phone, "13800000002");
        click(demand, R.id.demand_Submit);
        assertEquals("内容不能为空", toast());
        assertFalse(demand.isFinishing());
        // The refused submit leaves the demands table empty.
        assertTrue(store.rows("demands").isEmpty());
    }
}

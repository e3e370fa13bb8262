/*
 * Opens MembercenterActivity, moves its three-page ViewPager, and after each move reads the
 * benefit views back into one string that is compared with a fixed expectation. benefits writes
 * six selected flags as '1' or '0', then the discount text, the sign-in text and whether the
 * discount colour equals R.color.red, all joined by '|'. pick sets the page and then idles the
 * main looper, so the page-change handling has run before the views are read.
 */
package com.priritra.dfmeishi.newpage;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** The membership cards of MembercenterActivity, which nothing opens: the card picked sets the benefits shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MemberCenterCardsTest extends ScreenTest {

    /** Which benefits are lit, the discount and sign-in texts and the discount's colour. */
    private static String benefits(MembercenterActivity a) {
        StringBuilder lit = new StringBuilder();
        for (int id : new int[]{R.id.member_cookimg, R.id.member_iconimg, R.id.discount_img, R.id.freeadmission_img,
                R.id.freeadmission_imgq, R.id.singin_img}) {
            // For example "110000" means only the first two of the six views are selected.
            lit.append(a.findViewById(id).isSelected() ? '1' : '0');
        }
        TextView discount = a.findViewById(R.id.discountcook_tv);
        return lit + "|" + discount.getText() + "|" + ((TextView) a.findViewById(R.id.signin_tv)).getText() + "|"
                + (discount.getCurrentTextColor() == a.getResources().getColor(R.color.red) ? "red" : "plain");
    }

    private static void pick(MembercenterActivity a, int card) {
        ((ViewPager) a.findViewById(R.id.membercenter_vp)).setCurrentItem(card);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachCardShowsItsBenefits() throws Exception {
        MembercenterActivity center = open(MembercenterActivity.class);
        assertEquals(3, ((ViewPager) center.findViewById(R.id.membercenter_vp)).getAdapter().getCount());
        // Card 0, the starting page, leaves both texts empty and the colour plain. Coming back to
        // it at the end checks that the other cards' changes are undone.
        assertEquals("110000|||plain", benefits(center));
        pick(center, 1);
        assertEquals("111111|菜谱案例7折|签到2倍红豆|red", benefits(center));
        pick(center, 2);
        assertEquals("111111|菜谱案例5折|签到4倍红豆|red", benefits(center));
        pick(center, 0);
        assertEquals("110000|||plain", benefits(center));
    }
}

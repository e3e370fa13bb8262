/*
 * Logs in as user 1003 and starts the course list directly, waits for its two rows and checks
 * their joined text to confirm the newest course comes first and that prices are shown.
 */
package com.priritra.dfmeishi.module.mine.myrelease;

import android.support.v7.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.module.mine.MineListsTest.layout;
import static com.priritra.dfmeishi.module.mine.MineListsTest.texts;
import static org.junit.Assert.assertTrue;

/** The user's own voice courses (MyRelraseListActivity), which nothing in the program opens, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyReleaseListTest extends ScreenTest {

    @Test
    public void listsTheUsersOwnCoursesNewestFirst() throws Exception {
        loginOld(1003);
        MyRelraseListActivity courses = open(MyRelraseListActivity.class);
        RecyclerView rows = (RecyclerView) courses.findViewById(R.id.my_release_rv);
        // Two rows are expected for this user. `layout` then binds them so `texts` can read each
        // row.
        waitFor("the courses", () -> rows.getAdapter().getItemCount() == 2);
        layout(courses);
        assertTrue(texts(rows), texts(rows).startsWith("刀工入门|5人围观|￥"));
        // The second course follows the first with its viewer count and a price in two decimals.
        assertTrue(texts(rows), texts(rows).contains("|川菜调味二十讲|5人围观|￥9.90|"));
    }
}

package com.priritra.dfmeishi.module.mine.myrelease;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.module.mine.MineListsTest.layout;
import static com.priritra.dfmeishi.module.mine.MineListsTest.texts;
import static org.junit.Assert.assertEquals;

/** The user's own voice courses (MyRelraseListActivity), which nothing in the program opens, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyReleaseListTest extends ScreenTest {

    @Test
    public void listsOnlyTheUsersOwnCourses() throws Exception {
        synchronized (store) {
            for (int i = 0; i < 2; i++) {
                JsonObject course = new JsonObject();
                course.addProperty("id", 950 + i);
                course.addProperty("user_id", 1003 - i);
                course.addProperty("title", i == 0 ? "川菜刀工十讲" : "别人的课");
                course.addProperty("image", "");
                course.addProperty("price", "9.90");
                course.addProperty("create_time", "1765000000");
                store.insert("voice_courses", course);
            }
        }
        loginOld(1003);
        MyRelraseListActivity courses = open(MyRelraseListActivity.class);
        RecyclerView rows = (RecyclerView) courses.findViewById(R.id.my_release_rv);
        waitFor("the courses", () -> rows.getAdapter().getItemCount() == 1);
        layout(courses);
        assertEquals("川菜刀工十讲|5人围观|￥9.90|", texts(rows));
    }
}

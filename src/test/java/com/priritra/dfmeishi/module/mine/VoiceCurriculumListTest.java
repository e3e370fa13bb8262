/*
 * One test opens VoiceCurriculumListActivity after loginOld and checks it with
 * ConsultingServiceTest's list helpers. It checks the first page of ten courses, a laid-out end of
 * the list that brings an eleventh, and that a row click starts PhoneticCourseActivity with the
 * course id.
 */
package com.priritra.dfmeishi.module.mine;

import android.support.v7.widget.RecyclerView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.mine.phoneticcourse.PhoneticCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.layout;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.row;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.size;
import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.texts;
import static org.junit.Assert.assertEquals;

/** The voice courses (VoiceCurriculumListActivity), which nothing in the program opens, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceCurriculumListTest extends ScreenTest {

    @Test
    public void theCoursesComeTenAtATimeNewestFirstAndARowOpensItsCourse() throws Exception {
        loginOld(1002);
        VoiceCurriculumListActivity courses = open(VoiceCurriculumListActivity.class);
        RecyclerView list = courses.findViewById(R.id.voice_list_rv);
        // the first page is asked for twice (created, then resumed); both answers are in before the next page
        NewScreenTestBase.waitForAnswers();
        // Ten rows, not twenty, even though the first page was answered twice.
        assertEquals(10, size(list));
        // The first row's title, viewer count and price are joined in layout order.
        assertEquals("素斋的鲜味|5人围观|￥8.80|", texts(row(courses, list, 0)));
        waitFor("the second page", () -> {
            // Laying out at the end of the list asks for the next page, which adds a single
            // course.
            layout(courses);
            return size(list) == 11;
        });
        assertEquals("川菜调味二十讲|5人围观|￥9.90|", texts(row(courses, list, 10)));
        row(courses, list, 10).performClick();
        // Row 10 opens course 1101.
        assertEquals("1101", started(PhoneticCourseActivity.class).getStringExtra("id"));
    }
}

/*
 * Opens SubmissionActivity directly, selects spinner entry 4, lays the window out and checks the
 * text view above the spinner: a fixed prefix followed by that entry's label.
 */
package com.priritra.dfmeishi.module.home.submissioninformation;

import android.widget.Spinner;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.NewScreenTestBase.layOutWithAnswers;
import static org.junit.Assert.assertEquals;

/** SubmissionActivity, which nothing opens: the role picked in its spinner is shown above it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SubmissionTest extends ScreenTest {

    @Test
    public void thePickedRoleIsShown() {
        SubmissionActivity screen = open(SubmissionActivity.class);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(4);
        // A Spinner reports its selection to listeners during layout, so the text is read only
        // after layOutWithAnswers.
        layOutWithAnswers(screen.getWindow().getDecorView(), 480, 800);
        assertEquals("最喜欢的水果是：厨师", ((TextView) screen.findViewById(R.id.tv)).getText().toString());
    }
}

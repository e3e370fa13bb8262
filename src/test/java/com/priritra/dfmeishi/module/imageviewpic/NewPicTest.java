/*
 * Opens NewPicActivity directly and walks the picture round trip. Clicking grid cell 0 must start
 * the media picker for a result, with a limit of six pictures. The result handed back with two
 * picked media must then be added to the grid. Robolectric's shadow records the started intent and
 * delivers the result through receiveResult.
 */
package com.priritra.dfmeishi.module.imageviewpic;

import android.content.Intent;
import android.widget.GridView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** NewPicActivity, which nothing opens: the add cell opens the album, and the pictures it hands back fill the grid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewPicTest extends ScreenTest {

    @Test
    public void theAlbumsPicturesFillTheGrid() {
        NewPicActivity screen = open(NewPicActivity.class);
        GridView grid = screen.findViewById(R.id.new_chooice_pic_rv);
        // A null view with position and id 0 is enough here, because performItemClick only passes
        // these on to the click listener.
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(6, album.intent.getIntExtra("max_select_count", 0));

        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media("/sdcard/a.png", "a.png", 1, 10, 1));
        picked.add(new Media("/sdcard/b.png", "b.png", 1, 10, 1));
        // The result goes back for the same intent, with the picker's result code and the list
        // under "select_result". Idling runs whatever the activity posts on receipt.
        shadowOf(screen).receiveResult(album.intent, PickerActivity.RESULT_CODE,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        ShadowLooper.idleMainLooper();
        // Two pictures give three cells; getItem(1) must be the second picture's path string, so
        // the picked paths fill the positions in order.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("/sdcard/b.png", grid.getAdapter().getItem(1));
    }
}

/*
 * Walks the artist application from the artists' list through ApplyArtistActivity, using the fake
 * server's store to see each upload. A photo must be picked before any submit passes the first
 * check. After that, every submit uploads the photo again before the next empty field is named.
 * submitExpecting proves this order by waiting for both a new images row and the expected toast.
 * The final submit stores a fame row for user 1001 with status "0", whose headpic is the URL of
 * the last uploaded image.
 */
package com.priritra.dfmeishi.module.apply;

import android.content.Intent;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.yishujia.YiShuJiaListActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The artist application from the artists' column's apply button: a picked photo goes up, then the form is checked and held. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApplyArtistTest extends ScreenTest {

    @Test
    public void thePhotoGoesUpThenTheFormIsCheckedInOrderAndHeld() throws Exception {
        loginOld(1001);
        YiShuJiaListActivity artists = open(YiShuJiaListActivity.class);
        click(artists, R.id.shenqing_img);
        ApplyArtistActivity apply = openStarted(ApplyArtistActivity.class);

        // With no photo picked, the form refuses at once, before any upload.
        click(apply, R.id.applynow_img);
        assertEquals("图片不可以为空 ", toast());
        pickPhoto(apply);

        submitExpecting(apply, "姓名不可为空");
        type(apply, R.id.name_et, "李艺");
        submitExpecting(apply, "手机号不可为空");
        type(apply, R.id.phone_number_et, "13900000009");
        submitExpecting(apply, "个人简介不可为空");
        type(apply, R.id.information_et, "从事面点二十年");
        type(apply, R.id.master_et, "师从陈师傅");
        type(apply, R.id.honor_et, "面点大赛银奖");
        type(apply, R.id.achievement_et, "开设面点学堂");
        click(apply, R.id.applynow_img);
        // The form is held once the activity finishes. The toast then confirms the application was
        // accepted for review.
        waitFor("held", apply::isFinishing);
        assertEquals("申请成功，保持电话畅通，等待工作人员审核！", toast());

        JsonObject row = store.find("fame", "user_id", "1001");
        assertEquals("0", Store.text(row, "status"));
        assertEquals("李艺|13900000009|从事面点二十年|师从陈师傅|面点大赛银奖|开设面点学堂",
                Store.text(row, "name") + "|" + Store.text(row, "phone") + "|" + Store.text(row, "summary") + "|"
                        + Store.text(row, "teacher") + "|" + Store.text(row, "prize") + "|" + Store.text(row, "achievement"));
        // headpic must be the URL of the newest images row, meaning the photo uploaded by this
        // last submit, not one from the earlier failed ones.
        assertEquals(Store.text(store.rows("images").get(store.rows("images").size() - 1), "url"),
                Store.text(row, "headpic"));
    }

    /** Taps the photo tile; the album answers with a real PNG as the picked file. */
    private static void pickPhoto(ApplyArtistActivity apply) throws Exception {
        click(apply, R.id.up_img);
        // The photo tile starts PickerActivity for a result. That intent is answered directly
        // instead of running the picker.
        ShadowActivity.IntentForResult album = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), album.intent.getComponent().getClassName());
        File png = new File(apply.getCacheDir(), "artist.png");
        // Writes a genuine 24 by 24 PNG, so the upload sends a real image file.
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(png.getPath(), png.getName(), 1, png.length(), 1));
        // Delivers the picker's RESULT_CODE with the picked list under "select_result" to the
        // screen's onActivityResult.
        shadowOf(apply).receiveResult(album.intent, PickerActivity.RESULT_CODE,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        // Runs whatever the result handling posted to the paused main looper.
        ShadowLooper.idleMainLooper();
    }

    /** Submits: the photo goes up first, then the form's first empty field is named. */
    private void submitExpecting(ApplyArtistActivity apply, String tip) throws Exception {
        // The image count is taken before the click. The wait then needs exactly one more images
        // row together with the tip, which shows the photo went up first on this submit.
        int images = store.rows("images").size();
        click(apply, R.id.applynow_img);
        waitFor(tip, () -> store.rows("images").size() == images + 1 && tip.equals(toast()));
    }
}

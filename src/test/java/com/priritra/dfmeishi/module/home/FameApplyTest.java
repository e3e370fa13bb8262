/*
 * Fills in the artist application form, reached through the famous list's apply button, and the
 * older artist form, opened directly, against the test server's store. Submitting after each field
 * is filled shows the toast for the next missing field, so each test pins down the order of the
 * form's checks. The held "fame" row is then read back column by column. The portrait is picked by
 * tapping through the picture dialog and completing PictureConfig's pending selection with a real
 * PNG, which the form uploads as a new "images" row. The logged-out cases expect the login screen
 * and no held row.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.FamousListActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.utils.SPUtil;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Applying to be listed as a cooking artist from the famous list's apply button, with a picked portrait;
 * the older ArtistApplyActivity, which nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FameApplyTest extends ScreenTest {

    /** The famous list as the sliding menu opens it (artists), and its apply button tapped. */
    private EntrepreneurApplyActivity fromFamousList() throws Exception {
        // The list is opened with from = 0. Its apply button must start the form with from = 1,
        // and the form is opened with that same intent, which is why its mentor row (ll_scgx) is
        // visible.
        FamousListActivity famous = open(FamousListActivity.class,
                new Intent(app(), FamousListActivity.class).putExtra("from", 0));
        click(famous, R.id.tv_sq);
        Intent intent = started(EntrepreneurApplyActivity.class);
        assertEquals(1, intent.getIntExtra("from", 0));
        return open(EntrepreneurApplyActivity.class, intent);
    }

    @Test
    public void theFormIsCheckedInOrderAndTheApplicationWithItsPortraitIsHeld() throws Exception {
        loginOld(1002);
        EntrepreneurApplyActivity apply = fromFamousList();
        assertEquals("烹饪艺术家申请", text(apply, R.id.tv_title_name));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_scgx).getVisibility());
        submitExpecting(apply, "用户名不能为空");
        type(apply, R.id.et_name, "张大厨");
        submitExpecting(apply, "用户简介不能为空");
        type(apply, R.id.et_desc, "粤菜主厨十年");
        submitExpecting(apply, "个人简介不能为空");
        type(apply, R.id.et_works, "白切鸡");
        submitExpecting(apply, "头像不能为空");

        // The image count before the pick gives the index of the uploaded row. For example, 3 rows
        // before means the new one is at index 3, and its url must become the headpic below.
        int images = store.rows("images").size();
        pickPortrait(apply);
        assertEquals(images + 1, store.rows("images").size());
        // The mentor and prize checks come after the portrait check, so they are reached only once
        // a portrait is held.
        submitExpecting(apply, "师承关系不能为空");
        type(apply, R.id.et_gx, "师从王师傅");
        submitExpecting(apply, "获奖信息不能为空");
        type(apply, R.id.et_hjxx, "粤菜大赛金奖");
        click(apply, R.id.ll_right);
        // The form finishes itself once the server has answered the submit.
        waitFor("sent", apply::isFinishing);
        assertEquals("提交成功", toast());

        JsonObject row = store.find("fame", "user_id", "1002");
        // A new application is held with status "0" and label "1".
        assertEquals("0", Store.text(row, "status"));
        assertEquals("1", Store.text(row, "label"));
        assertEquals("张大厨|粤菜主厨十年|白切鸡|师从王师傅|粤菜大赛金奖", Store.text(row, "name") + "|"
                + Store.text(row, "summary") + "|" + Store.text(row, "works") + "|" + Store.text(row, "teacher")
                + "|" + Store.text(row, "prize"));
        assertEquals(Store.text(store.rows("images").get(images), "url"), Store.text(row, "headpic"));
    }

    @Test
    public void aListedPersonIsToldSoAndLoggedOutTheFormAsksForTheLogin() throws Exception {
        // User 1003 is already listed. The server refuses with a toast, the form still finishes,
        // and the store keeps exactly one fame row for 1003.
        loginOld(1003);
        EntrepreneurApplyActivity apply = fromFamousList();
        type(apply, R.id.et_name, "王师傅");
        type(apply, R.id.et_desc, "川菜");
        type(apply, R.id.et_works, "水煮鱼");
        type(apply, R.id.et_gx, "李大厨");
        type(apply, R.id.et_hjxx, "金厨奖");
        pickPortrait(apply);
        click(apply, R.id.ll_right);
        waitFor("answer", apply::isFinishing);
        assertEquals("您当前已经是名人", toast());
        assertEquals(1, store.where("fame", "user_id", "1003").size());

        // Clearing the saved preferences logs the user out. The next form starts the login on
        // submit, with every field empty, so the login is checked before any field.
        SPUtil.clear(app());
        EntrepreneurApplyActivity loggedOut = fromFamousList();
        click(loggedOut, R.id.ll_right);
        started(LoginActivity.class);
        assertNull(store.find("fame", "user_id", "1002"));
    }

    @Test
    public void theOlderArtistFormIsCheckedInOrderAndTheApplicationIsHeld() throws Exception {
        loginOld(1002);
        // The older form checks in a different order. After name, summary and mentor it asks for
        // the prize, and works is never asked for before that.
        ArtistApplyActivity apply = open(ArtistApplyActivity.class);
        click(apply, R.id.ll_right);
        assertEquals("用户名不能为空", toast());
        type(apply, R.id.et_name, "张大厨");
        type(apply, R.id.et_desc, "粤菜主厨十年");
        type(apply, R.id.et_reletion, "师从王师傅");
        click(apply, R.id.ll_right);
        assertEquals("获奖信息不能为空", toast());
        type(apply, R.id.et_honner, "粤菜大赛金奖");
        type(apply, R.id.et_works, "白切鸡");
        click(apply, R.id.ll_right);
        waitFor("sent", apply::isFinishing);
        assertEquals("申请成功", toast());
        JsonObject row = store.find("fame", "user_id", "1002");
        // This form sends the prize under "achievement", not "prize".
        assertEquals("1|0|张大厨|粤菜主厨十年|师从王师傅|粤菜大赛金奖|白切鸡", Store.text(row, "label") + "|"
                + Store.text(row, "status") + "|" + Store.text(row, "name") + "|" + Store.text(row, "summary") + "|"
                + Store.text(row, "teacher") + "|" + Store.text(row, "achievement") + "|" + Store.text(row, "works"));
    }

    @Test
    public void theOlderArtistFormAsksForTheLoginAndItsBackButtonCloses() throws Exception {
        // No loginOld here, so submitting starts the login, and the back button then finishes the
        // form.
        ArtistApplyActivity apply = open(ArtistApplyActivity.class);
        type(apply, R.id.et_name, "张大厨");
        click(apply, R.id.ll_right);
        started(LoginActivity.class);
        click(apply, R.id.ll_back);
        assertTrue(apply.isFinishing());
        assertNull(store.find("fame", "user_id", "1002"));
    }

    /**
     * Taps submit and requires the newest toast to be exactly the expected tip.
     */
    private static void submitExpecting(EntrepreneurApplyActivity apply, String tip) {
        click(apply, R.id.ll_right);
        assertEquals(tip, toast());
    }

    /** The portrait row, then the album in its dialog; the album answers with a real PNG, which goes up. */
    private void pickPortrait(EntrepreneurApplyActivity apply) throws Exception {
        // The portrait row opens a picker dialog, and its gallery choice leaves a pending
        // selection in PictureConfig.
        click(apply, R.id.ll_activity_self_portrait);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_activity_picture_chose_from_gallery).performClick();
        assertTrue(PictureConfig.getInstance().hasPendingSelect());
        File png = new File(app().getCacheDir(), "portrait.png");
        // A 24x24 RGB image written by ImageIO gives the upload a decodable file.
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        // Completing the pending selection hands the PNG to the form as though the album had
        // returned it.
        PictureConfig.getInstance().finishSelect(Collections.singletonList(new LocalMedia(png.getPath(), 1)));
        // The "select" hint hides as soon as a picture is chosen, before the upload ends.
        assertEquals(View.GONE, apply.findViewById(R.id.tv_select).getVisibility());
        // The test takes the newest dialog no longer showing as the end of the upload.
        waitFor("portrait uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Checks the case form reached from the home tab's publish popup: one test creates a case with its
 * cover, one makes the image upload return a server error, and one has the server refuse the case.
 * filledForm logs in user 1001, opens the form through UpMenuTest's homePopup, picks a cover with
 * album and a category with option, and types the title and text; each test then taps submit and
 * waits on a toast.
 */
package com.priritra.dfmeishi.module.upanli;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static com.priritra.dfmeishi.module.upmenu.UpMenuTest.album;
import static com.priritra.dfmeishi.module.upmenu.UpMenuTest.homePopup;
import static com.priritra.dfmeishi.module.upmenu.UpMenuTest.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NewUpAnLiActivity, the case form of the older home tab's publish popup. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewUpAnLiTest extends ScreenTest {

    @Test
    public void aCaseGoesUpWithItsCover() throws Exception {
        NewUpAnLiActivity form = filledForm();
        // Option position 3 puts this category label on the form before submitting.
        assertEquals("后厨管理", ((android.widget.TextView) form.findViewById(R.id.leibie_tv)).getText().toString());
        click(form, R.id.up_anli_btn);
        waitFor("created", () -> ShadowToast.showedToast("创建案例成功"));
        assertTrue(form.isFinishing());

        // The last cases row is taken as the one just created.
        List<JsonObject> rows = store.rows("cases");
        JsonObject created = rows.get(rows.size() - 1);
        assertEquals("早餐店的第二条产品线", Store.text(created, "title"));
        assertEquals("午市卖盖饭，翻台两轮", Store.text(created, "detail"));
        assertEquals("14", Store.text(created, "category_id"));
        assertEquals("1001", Store.text(created, "user_id"));
        assertTrue(Store.text(created, "image").endsWith(".png"));
    }

    @Test
    public void aFailedUploadIsToldInsteadOfCrashing() throws Exception {
        NewUpAnLiActivity form = filledForm();
        // The route is set after the form is filled, so the 500 reaches the upload that the submit
        // starts; the test passes once the failure toast shows.
        server.route("/home/uploader/image_uploader", ex -> new MockResponse().setResponseCode(500));
        click(form, R.id.up_anli_btn);
        waitForToast("图片上传失败，请稍后再试");
    }

    @Test
    public void aRefusedCaseTakesTheLoadingAwayAndTheBackArrowCloses() throws Exception {
        NewUpAnLiActivity form = filledForm();
        // The create endpoint answers with code 0, which the form reports as a failure; after that
        // the loading dialog must be gone and the back arrow must still finish the screen.
        server.route("/home/case/create", ex -> new MockResponse().setBody("{\"code\":0,\"msg\":\"fail\"}"));
        click(form, R.id.up_anli_btn);
        waitForToast("创建案例失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(form, R.id.finish_img);
        assertTrue(form.isFinishing());
    }

    /** The form, opened from the home tab's publish popup, with a cover, a title, a category and a text. */
    private NewUpAnLiActivity filledForm() throws Exception {
        loginOld(1001);
        homePopup(open(PanelHostActivity.class), R.id.newhome_fabuanli);
        NewUpAnLiActivity form = openStarted(NewUpAnLiActivity.class);
        album(form, R.id.choic_tv, "cover.png");
        type(form, R.id.anli_name_et, "早餐店的第二条产品线");
        option(form, R.id.choice_leibie_ll, 3);
        type(form, R.id.anli_body_et, "午市卖盖饭，翻台两轮");
        return form;
    }
}

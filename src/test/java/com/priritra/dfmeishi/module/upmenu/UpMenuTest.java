/*
 * Tests the recipe form reached from the home tab's publish popup and holds helpers that the case
 * form tests share. album answers the media picker with a generated PNG, option taps an entry in a
 * server-filled sheet list, and homePopup opens the home fragment's popup and taps one row. fill
 * sets the cover, name, three pickers, three ingredient rows, a step with its picture, the price
 * and the intro. The tests submit and check the stored cookbooks row, the validation messages in
 * order, a malformed price and a failed upload, using the images table's size to show that checks
 * run before any picture goes up.
 */
package com.priritra.dfmeishi.module.upmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static com.priritra.dfmeishi.module.publish.PublishWizardTest.field;
import static com.priritra.dfmeishi.module.publish.PublishWizardTest.layout;
import static com.priritra.dfmeishi.module.publish.PublishWizardTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UpMenuActivity, the recipe form of the older home tab's publish popup. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpMenuTest extends ScreenTest {

    @Test
    public void aRecipeGoesUpWithItsCoverAndStepPicture() throws Exception {
        loginOld(1003);
        UpMenuActivity menu = fromHome(R.id.newhome_fabucaipu, UpMenuActivity.class);
        fill(menu);
        click(menu, R.id.hanp);
        waitFor("created", () -> ShadowToast.showedToast("创建菜谱成功"));
        assertTrue(menu.isFinishing());

        // The last cookbooks row is taken as the recipe just created.
        List<JsonObject> rows = store.rows("cookbooks");
        JsonObject recipe = rows.get(rows.size() - 1);
        assertEquals("干煸豆角", Store.text(recipe, "name"));
        assertEquals("1003", Store.text(recipe, "user_id"));
        assertEquals("3", Store.text(recipe, "category_id"));
        assertEquals("12", Store.text(recipe, "style_id"));
        assertEquals("24", Store.text(recipe, "main_food_type"));
        // The first food entry is the first ingredient row that fill enters.
        assertEquals("{\"food_name\":\"四季豆\",\"food_amount\":\"300克\",\"label\":\"1\"}", recipe.getAsJsonArray("food").get(0).toString());
        JsonObject step = recipe.getAsJsonArray("steps").get(0).getAsJsonObject();
        assertEquals("豆角煸至起皱", Store.text(step, "comment"));
        assertTrue(Store.text(step, "image").endsWith(".png"));
        assertTrue(Store.text(recipe, "image").endsWith(".png"));
    }

    /**
     * Each submit stops on the first unmet check and toasts its message, and filling one more
     * field moves on to the next message; the images table keeps its size throughout, so no upload
     * starts while a check fails, not even for the cover picked by album.
     */
    @Test
    public void eachCheckStopsTheFormWithItsMessageInOrder() throws Exception {
        loginOld(1003);
        UpMenuActivity menu = fromHome(R.id.newhome_fabucaipu, UpMenuActivity.class);
        int before = store.rows("images").size();
        click(menu, R.id.hanp);
        assertEquals("封面图不可为空", toast());
        album(menu, R.id.choic_tv, "cover.png");
        click(menu, R.id.hanp);
        assertEquals("菜谱名称不可为空", toast());
        type(menu, R.id.upmenu_name_et, "干煸豆角");
        click(menu, R.id.hanp);
        assertEquals("类别不可为空", toast());
        option(menu, R.id.choice_leibie_ll, 2);
        click(menu, R.id.hanp);
        assertEquals("菜系不可为空", toast());
        // The cuisine and ingredient pickers are both filled before the next submit, so the
        // ingredient-list check is the next one to fail.
        option(menu, R.id.choice_caixi_ll, 1);
        option(menu, R.id.choice_shicai_ll, 3);
        click(menu, R.id.hanp);
        assertEquals("主料未填写完成", toast());
        assertEquals(before, store.rows("images").size());
    }

    @Test
    public void aPriceThatIsNoNumberIsRefusedBeforeAnyUpload() throws Exception {
        loginOld(1003);
        UpMenuActivity menu = fromHome(R.id.newhome_fabucaipu, UpMenuActivity.class);
        fill(menu);
        // A lone dot replaces the price that fill typed; it is not empty but is no number, so the
        // format message shows.
        type(menu, R.id.price_et, ".");
        int before = store.rows("images").size();
        click(menu, R.id.hanp);
        assertEquals("价格格式不正确", toast());
        assertEquals(before, store.rows("images").size());
    }

    @Test
    public void aFailedUploadIsToldInsteadOfCrashing() throws Exception {
        loginOld(1003);
        UpMenuActivity menu = fromHome(R.id.newhome_fabucaipu, UpMenuActivity.class);
        fill(menu);
        // The images table stays unchanged by album picks in the checks test, so this 500 route
        // only meets the uploads that the submit starts.
        server.route("/home/uploader/image_uploader", ex -> new MockResponse().setResponseCode(500));
        click(menu, R.id.hanp);
        waitForToast("图片上传失败，请稍后再试");
    }

    /** Everything the form asks for: cover, name, the three pickers, a row of each list, a step with its picture. */
    static void fill(UpMenuActivity menu) throws Exception {
        album(menu, R.id.choic_tv, "cover.png");
        ((android.widget.EditText) menu.findViewById(R.id.upmenu_name_et)).setText("干煸豆角");
        option(menu, R.id.choice_leibie_ll, 2);
        option(menu, R.id.choice_caixi_ll, 1);
        option(menu, R.id.choice_shicai_ll, 3);
        // Laying out binds the ingredient rows so that field can find their inputs by index.
        layout(menu);
        String[][] foods = {{"四季豆", "300克"}, {"肉末", "50克"}, {"芽菜", "1勺"}};
        for (int i = 0; i < foods.length; i++) {
            field(menu, R.id.et_upmenu_left, i).setText(foods[i][0]);
            field(menu, R.id.et_upmenu_right, i).setText(foods[i][1]);
        }
        // The text goes into the first step row, and then that step's picture comes from the
        // album.
        field(menu, R.id.et_upmenu_step_content, 0).setText("豆角煸至起皱");
        album(menu, R.id.choice_re, "step.png");
        ((android.widget.EditText) menu.findViewById(R.id.price_et)).setText("26");
        ((android.widget.EditText) menu.findViewById(R.id.jianjie_et)).setText("下饭的川味小炒");
    }

    /** Taps the view; the album it opens answers with a new picture. */
    public static void album(Activity screen, int id, String name) throws Exception {
        // The tap must start the media picker; its intent is answered with the picker's result
        // code and one Media entry for a fresh PNG under the select_result extra.
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        File file = picture(name);
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(file.getPath(), file.getName(), 1, file.length(), 1));
        shadowOf(screen).receiveResult(picker, PickerActivity.RESULT_CODE,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        // Idling runs whatever handling of the result the screen queued.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the picker row's sheet and taps the option at position once the server's options are in. */
    public static void option(Activity screen, int row, int position) throws Exception {
        // The sheet is the latest dialog; its list is polled, with the sheet laid out at 480 by
        // 800 on each poll, until an option exists at the position and its holder is bound.
        screen.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.leibie_rv);
        waitFor("options", () -> options.getAdapter().getItemCount() > position && layoutSheet(sheet)
                && options.findViewHolderForAdapterPosition(position) != null);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Always returns true so it can be chained into the waitFor condition.
     */
    private static boolean layoutSheet(Dialog sheet) {
        View decor = sheet.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(decor, 480, 800);
        return true;
    }

    /** The screen that the older home tab's publish popup opens from the row. */
    <A extends Activity> A fromHome(int row, Class<A> screen) throws Exception {
        // Opens a new main screen on every call rather than reusing one.
        homePopup(open(PanelHostActivity.class), row);
        return openStarted(screen);
    }

    /** Taps the row of the home tab's publish popup. */
    public static void homePopup(PanelHostActivity host, int row) throws Exception {
        // The publish button belongs to the home fragment; the popup is read from the fragment's
        // private mPopupWindow field, which is looked up on its runtime class.
        host.findViewById(R.id.newhome_fabu).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment in the tab_home container owns the popup.
        Fragment home = host.getSupportFragmentManager().findFragmentById(R.id.tab_home);
        Field popup = home.getClass().getDeclaredField("mPopupWindow");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(home)).getContentView().findViewById(row).performClick();
    }
}

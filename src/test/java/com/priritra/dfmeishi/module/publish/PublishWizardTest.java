/*
 * Drives the publishing screens reached from the main screen's release popup under Robolectric
 * with a paused looper, and checks what lands in the test store's cookbooks and cases tables. Each
 * test logs in with loginOld and reaches a wizard through fromReleasePopup, or opens the
 * contribution form directly. The step helpers then fill each screen, tap its title-bar action and
 * pick up the next started activity with openStarted. Pickers are answered by choose on the latest
 * dialog, and pictures by pick, which completes the pending PictureConfig selection. Lists are
 * bound by explicit layout passes before fields are looked up by id, and host keeps one main
 * screen per test so tab switches and popups act on the same instance.
 */
package com.priritra.dfmeishi.module.publish;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.mine.DraftActivity;
import com.priritra.dfmeishi.module.myreleases.MyreleasesActivity;
import com.priritra.dfmeishi.utils.DbManager;
import com.priritra.dfmeishi.server.Store;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.priritra.dfmeishi.module.mine.MineListsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older wizards from the release popup of PanelHostActivity (a recipe in three steps, a case in two) and their
 * drafts; the contribution form (ContributeMenuActivity, which nothing opens) whose number starts a recipe.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PublishWizardTest extends ScreenTest {

    /**
     * Runs the whole recipe wizard, then checks the newest cookbooks row against what
     * recipeStepOne and recipeStepsTwoAndThree entered, and finally finds the recipe in the user's
     * own releases.
     */
    @Test
    public void aRecipeGoesUpInThreeStepsWithItsPictures() throws Exception {
        loginOld(1002);
        CaipuStepOneActivity one = fromReleasePopup(R.id.release_Menu, CaipuStepOneActivity.class);
        CaipuStepTwoActivity two = recipeStepOne(one);
        CaipuStepThreeActivity three = recipeStepsTwoAndThree(two);
        // Creating the recipe finishes all three wizard screens, not only the last one.
        assertTrue(three.isFinishing() && two.isFinishing() && one.isFinishing());

        JsonObject recipe = newest("cookbooks");
        assertEquals("鱼香肉丝", Store.text(recipe, "name"));
        assertEquals("1002", Store.text(recipe, "user_id"));
        assertEquals("2", Store.text(recipe, "category_id"));
        assertEquals("11", Store.text(recipe, "style_id"));
        assertEquals("21", Store.text(recipe, "main_food_type"));
        // The price typed as 38 comes back from the store as 38.0.
        assertEquals("38.0", Store.text(recipe, "actual_price"));
        // Index 2 is the third food entry, the row recipeStepOne fills with i = 2, serialized with
        // its name, amount and label.
        assertEquals("{\"food_name\":\"郫县豆瓣\",\"food_amount\":\"1勺\",\"label\":\"3\"}", recipe.getAsJsonArray("food").get(2).toString());
        JsonObject step = recipe.getAsJsonArray("steps").get(0).getAsJsonObject();
        assertEquals("肉丝滑油后下料汁", Store.text(step, "comment"));
        // Only the .png suffix is asserted for both images; the rest of the stored path is not
        // fixed by the test.
        assertTrue(Store.text(step, "image").endsWith(".png"));
        assertTrue(Store.text(recipe, "image").endsWith(".png"));

        // the user's own releases (the mine tab's entry) list it, waiting for review
        ((RadioButton) host().findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        // The looper is paused, so the tab switch only takes effect once queued main-looper work
        // is run here, before the mine tab's entry is tapped.
        ShadowLooper.idleMainLooper();
        click(host(), R.id.mine_fabu);
        MyreleasesActivity releases = openStarted(MyreleasesActivity.class);
        RecyclerView recipes = releases.findViewById(R.id.myreleasea_rv);
        // Waits until the releases list has bound three rows from the server; the new recipe is
        // expected as the first of them.
        waitFor("own recipes", () -> recipes.getAdapter() != null && recipes.getAdapter().getItemCount() == 3);
        layout(releases);
        assertTrue(texts(recipes.getChildAt(0)).startsWith("鱼香肉丝|"));
        // The row's texts joined by texts start with the recipe name and end with the
        // review-status label.
        assertTrue(texts(recipes.getChildAt(0)).endsWith("|审核中|"));
    }

    /**
     * Taps delete twice on the same ingredient row view; the second tap must not remove another
     * row or throw, and the form ends up with three name fields again.
     */
    @Test
    public void aSecondTapOnADeletedIngredientRowIsIgnored() throws Exception {
        loginOld(1002);
        CaipuStepOneActivity one = fromReleasePopup(R.id.release_Menu, CaipuStepOneActivity.class);
        // layout always returns true, so inside the condition it only forces a layout pass before
        // each count; three name fields appear once the form's lists are bound.
        waitFor("categories", () -> layout(one) && count(one, R.id.et_activity_caipu_step_one_name) == 3);
        View delete = one.findViewById(R.id.ll_delete_option_activity_caipu_step_one);
        delete.performClick();
        delete.performClick();
        waitFor("a blank row again", () -> layout(one) && count(one, R.id.et_activity_caipu_step_one_name) == 3);
    }

    /**
     * A counter mirrors the adapter's size from insert and remove notifications; every insert must
     * land inside the counted range, and after each delete the mirrored size must equal
     * getItemCount, so a wrong position or a missing notification fails the test.
     */
    @Test
    public void anAddedIngredientRowAndTheDeletedLastOneAreToldWhereTheyAre() throws Exception {
        loginOld(1002);
        CaipuStepOneActivity one = fromReleasePopup(R.id.release_Menu, CaipuStepOneActivity.class);
        waitFor("categories", () -> layout(one) && count(one, R.id.et_activity_caipu_step_one_name) == 3);
        RecyclerView foods = one.findViewById(R.id.recycler_item_three_activity_caipu_step_one);
        // Starts from the current size so the observer's running total can be compared with
        // getItemCount.
        int[] told = {foods.getAdapter().getItemCount()};
        foods.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int n) {
                told[0] += n;
                // For example, with 4 rows after an insert of 1, a reported start of 4 or more
                // names a position outside the list and fails.
                assertTrue("inserted at " + start + " of " + told[0], start < told[0]);
            }

            @Override
            public void onItemRangeRemoved(int start, int n) {
                told[0] -= n;
            }
        });
        // The add control is looked up inside the ingredient list, so the tap goes to one of its
        // rows.
        foods.findViewById(R.id.ll_add_option_activity_caipu_step_one).performClick();
        layout(one);
        // Deletes the row at adapter position 1 twice, laying out between taps so the holder
        // lookup sees the rows left after each removal.
        for (int i = 0; i < 2; i++) {
            foods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_delete_option_activity_caipu_step_one).performClick();
            assertEquals(foods.getAdapter().getItemCount(), told[0]);
            layout(one);
        }
        waitFor("a blank row again", () -> layout(one) && count(one, R.id.et_activity_caipu_step_one_name) == 3);
    }

    /**
     * caseStepOne fills the first case screen; the second screen then gets a description and a
     * picture before it is submitted.
     */
    @Test
    public void aCaseGoesUpInTwoStepsWithItsPicture() throws Exception {
        loginOld(1003);
        CaseStepOneActivity one = fromReleasePopup(R.id.release_Case, CaseStepOneActivity.class);
        CaseStepTwoActivity two = caseStepOne(one);

        type(two, R.id.et_case_submit_two_pick_description, "外卖占到营业额的四成");
        click(two, R.id.iv_activity_case_submit_two_add);
        pick(picture("shop.png"));
        click(two, R.id.tv_message_common_title_right);
        // The success toast is the only signal of creation, so the test waits on it before
        // checking that both screens finish.
        waitFor("created", () -> ShadowToast.showedToast("创建案例成功"));
        assertTrue(two.isFinishing() && one.isFinishing());

        JsonObject created = newest("cases");
        assertEquals("小面馆的外卖", Store.text(created, "title"));
        assertEquals("外卖占到营业额的四成", Store.text(created, "detail"));
        assertEquals("1003", Store.text(created, "user_id"));
        // The category, location and seat values follow from the picker choices made in
        // caseStepOne.
        assertEquals("12", Store.text(created, "category_id"));
        assertEquals("110100", Store.text(created, "location_id"));
        assertEquals("0-100", Store.text(created, "seat_number"));
        assertTrue(Store.text(created, "image").endsWith(".png"));
    }

    /**
     * Each tap on the code button toasts the first empty field it checks; filling the twelve rows
     * first clears every check before the main-ingredient one, so the three messages come out in
     * the form's checking order.
     */
    @Test
    public void theContributionFormChecksInItsOrderAndItsNumberStartsARecipe() throws Exception {
        loginOld(1002);
        ContributeMenuActivity form = open(ContributeMenuActivity.class);
        click(form, R.id.huoqubianma_btn);
        assertEquals("国际地区不可为空！", toast());
        // Each row opens a picker dialog that is answered with its first option.
        for (int row : new int[]{R.id.rl_city_select, R.id.rl_caixi_select, R.id.rl_one_select, R.id.rl_weijue_select,
                R.id.rl_xiujue_select, R.id.rl_chujue_select, R.id.rl_secai_select, R.id.rl_xingzhuang_select,
                R.id.rl_time_select, R.id.rl_tingjue_select, R.id.rl_xuezhe_select, R.id.rl_minzu_select}) {
            click(form, row);
            choose(0);
        }
        click(form, R.id.huoqubianma_btn);
        assertEquals("主科不可为空！", toast());
        click(form, R.id.rl_zhuke_select);
        choose(0);
        click(form, R.id.huoqubianma_btn);
        assertEquals("季节不可为空！", toast());
        click(form, R.id.rl_jijie_select);
        // The season picker takes index 2 rather than 0.
        choose(2);
        click(form, R.id.huoqubianma_btn);

        // With every field set, the form shows the generated number in the latest dialog; its buy
        // button starts step one of the recipe wizard carrying that number.
        View number = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("CHN110111110110110111012", ((TextView) number.findViewById(R.id.artist_detail_dialog_price)).getText().toString());
        number.findViewById(R.id.artist_detail_dialog_buy).performClick();
        CaipuStepOneActivity one = openStarted(CaipuStepOneActivity.class);
        assertEquals("您的菜谱编号为 : CHN110111110110110111012", ((TextView) one.findViewById(R.id.caipubianhao_tv)).getText().toString());
        // The rest of the wizard runs just as it does from the popup, and the recipe is stored
        // under the logged-in user.
        recipeStepsTwoAndThree(recipeStepOne(one));
        assertEquals("鱼香肉丝|1002", Store.text(newest("cookbooks"), "name") + "|" + Store.text(newest("cookbooks"), "user_id"));
    }

    /**
     * Leaving each wizard after step one keeps one draft per wizard; the drafts list shows both in
     * order, a left swipe reveals a delete action on the second row, and tapping the first row
     * reopens step one filled from its draft.
     */
    @Test
    public void stepOneKeepsADraftThatTheDraftsListReopensAndASwipeDeletes() throws Exception {
        loginOld(1002);
        CaipuStepOneActivity recipe = fromReleasePopup(R.id.release_Menu, CaipuStepOneActivity.class);
        // Finishing step two and then step one, instead of submitting, leaves the step-one data as
        // a draft.
        recipeStepOne(recipe).finish();
        recipe.finish();
        CaseStepOneActivity caseOne = fromReleasePopup(R.id.release_Case, CaseStepOneActivity.class);
        caseStepOne(caseOne).finish();
        caseOne.finish();

        DraftActivity drafts = openDrafts();
        ListView list = drafts.findViewById(R.id.list_activity_draft);
        layout(drafts);
        assertEquals("菜谱|鱼香肉丝|案例|小面馆的外卖|", rowTexts(list));
        // The swipe reveals the row's delete text; visibility is checked on its parent, the
        // element the swipe shows.
        swipeLeft(list, 1);
        View delete = textView(list.getChildAt(1), "删除");
        assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
        delete.performClick();
        layout(drafts);
        assertEquals("菜谱|鱼香肉丝|", rowTexts(list));
        // The database holds one draft after the delete, so the removal reaches storage and not
        // only the list view.
        assertEquals(1, DbManager.getAllCaipuOrCase(app()).size());

        // A new drafts screen is opened so the list is built again from what is stored.
        drafts = openDrafts();
        list = drafts.findViewById(R.id.list_activity_draft);
        layout(drafts);
        // Tapping the draft finishes the list screen and starts step one with the draft's fields
        // restored.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(drafts.isFinishing());
        CaipuStepOneActivity reopened = openStarted(CaipuStepOneActivity.class);
        waitFor("form", () -> layout(reopened) && count(reopened, R.id.et_activity_caipu_step_one_name) == 3);
        assertEquals("鱼香肉丝", field(reopened, R.id.tv_activity_settings_item_self_data, 0).getText().toString());
        // The grade shows the label of the option that recipeStepOne picked at index 1.
        assertEquals("凉菜", ((TextView) reopened.findViewById(R.id.tv_grade_select)).getText().toString());
        assertEquals("郫县豆瓣", field(reopened, R.id.et_activity_caipu_step_one_name, 2).getText().toString());
    }

    /**
     * Finishing step two returns to step one, and its next action is tapped again; the second save
     * must replace the recipe draft rather than add one, so one pass through each wizard leaves
     * exactly two drafts.
     */
    @Test
    public void backToStepOneAndOnAgainKeepsOneDraftAForm() throws Exception {
        loginOld(1002);
        CaipuStepOneActivity recipe = fromReleasePopup(R.id.release_Menu, CaipuStepOneActivity.class);
        recipeStepOne(recipe).finish();
        click(recipe, R.id.tv_common_title_right);
        CaseStepOneActivity caseOne = fromReleasePopup(R.id.release_Case, CaseStepOneActivity.class);
        caseStepOne(caseOne).finish();
        click(caseOne, R.id.tv_common_title_right);
        assertEquals(2, DbManager.getAllCaipuOrCase(app()).size());
    }

    /** The mine tab's drafts entry. */
    DraftActivity openDrafts() throws Exception {
        PanelHostActivity host = host();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        // The looper is paused, so queued work has to run before the mine tab's drafts entry can
        // be tapped.
        ShadowLooper.idleMainLooper();
        click(host, R.id.mine_caogao);
        return openStarted(DraftActivity.class);
    }

    /** The tag and name of every draft row. */
    static String rowTexts(ListView list) {
        // Reads only the rows currently laid out as children, so callers lay out the list first;
        // two rows give tag1|name1|tag2|name2|.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_activity_draft_item_tag)).getText()).append('|');
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_activity_draft_item_content)).getText()).append('|');
        }
        return out.toString();
    }

    /** A finger slides the row to the left. */
    static void swipeLeft(ListView list, int position) {
        View row = list.getChildAt(position);
        // Touches the vertical middle of the row, starting 20 px in from the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        // Down at x, moves to x−40 and then x−300, and up at x−300, for a 300 px slide to the
        // left.
        float[] xs = {x, x - 40, x - 300, x - 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // All events share the down time t and are spaced 20 ms apart; each one is recycled
            // after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    static TextView textView(View v, String text) {
        // Searches every TextView under v in depth-first order and returns the first whose text
        // equals the given string; if none matches, the test fails with an AssertionError.
        List<View> texts = new ArrayList<>();
        collectType(v, TextView.class, texts);
        for (View t : texts) {
            if (text.contentEquals(((TextView) t).getText())) {
                return (TextView) t;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Fills step one of a recipe (name, the three pickers, one row of each ingredient list) and goes on. */
    CaipuStepTwoActivity recipeStepOne(CaipuStepOneActivity one) throws Exception {
        // Waits until the form shows its three name fields, which only appear after a layout pass.
        waitFor("categories", () -> layout(one) && count(one, R.id.et_activity_caipu_step_one_name) == 3);
        enter(field(one, R.id.tv_activity_settings_item_self_data, 0), "鱼香肉丝");
        // Each picker row opens a dialog answered by choose: grade takes index 1, and category and
        // type take index 0.
        click(one, R.id.rl_grade_select);
        choose(1);
        click(one, R.id.rl_category_select);
        choose(0);
        click(one, R.id.rl_type_select);
        choose(0);
        String[][] foods = {{"猪里脊", "200克"}, {"木耳", "30克"}, {"郫县豆瓣", "1勺"}};
        for (int i = 0; i < foods.length; i++) {
            // Lays out before each row so that field finds the i-th name and amount inputs among
            // the bound rows.
            layout(one);
            enter(field(one, R.id.et_activity_caipu_step_one_name, i), foods[i][0]);
            enter(field(one, R.id.et_activity_caipu_step_one_number, i), foods[i][1]);
        }
        // The title bar's right action moves on to step two.
        click(one, R.id.tv_common_title_right);
        return openStarted(CaipuStepTwoActivity.class);
    }

    /** Step two (a step with its picture) and step three (the dish's picture, price, comment); the recipe is created. */
    CaipuStepThreeActivity recipeStepsTwoAndThree(CaipuStepTwoActivity two) throws Exception {
        // Lays out step two so its step text field is bound before field looks it up.
        layout(two);
        click(two, R.id.tv_step_pick_img);
        // Each picture is answered through the pending gallery request, and pick waits for the
        // upload toast before the next input.
        pick(picture("step.png"));
        enter(field(two, R.id.et_step_edit_info, 0), "肉丝滑油后下料汁");
        click(two, R.id.tv_message_common_title_right);
        CaipuStepThreeActivity three = openStarted(CaipuStepThreeActivity.class);

        click(three, R.id.tv_caipu_submit_final_img);
        pick(picture("dish.png"));
        type(three, R.id.et_price, "38");
        type(three, R.id.et_simple_comment, "家常川味");
        click(three, R.id.tv_message_common_title_right);
        // Only the success toast marks creation; the screen is returned so callers can check that
        // it finishes.
        waitFor("created", () -> ShadowToast.showedToast("创建菜谱成功"));
        return three;
    }

    /** Fills step one of a case (texts and every picker) and goes on. */
    CaseStepTwoActivity caseStepOne(CaseStepOneActivity one) throws Exception {
        type(one, R.id.et_case_name, "小面馆的外卖");
        // Any text is accepted as the start time; the area picker takes its first option.
        type(one, R.id.et_fromm_time, "2023年");
        click(one, R.id.rl_area_select);
        choose(0);
        type(one, R.id.et_detail_address, "解放碑八一路");
        // The type row is tapped again on every poll until the latest dialog is showing, since its
        // options come from the server.
        waitFor("case categories", () -> {
            click(one, R.id.rl_type_select);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        choose(1);
        type(one, R.id.et_restaurant_name, "老街面馆");
        // The meal, consume and turnover rows each take their first option.
        for (int row : new int[]{R.id.rl_meal_select, R.id.rl_consume_select, R.id.rl_turnover_select}) {
            click(one, row);
            choose(0);
        }
        click(one, R.id.tv_common_title_right);
        return openStarted(CaseStepTwoActivity.class);
    }

    /**
     * Created lazily by host and kept for the rest of the test, so tabs and popups act on one
     * instance.
     */
    private PanelHostActivity host;

    /** The main screen, opened once a test. */
    PanelHostActivity host() {
        if (host == null) {
            host = open(PanelHostActivity.class);
        }
        return host;
    }

    /** Opens the screen the release popup's entry starts, as a logged-in user taps it. */
    <A extends Activity> A fromReleasePopup(int entry, Class<A> screen) throws Exception {
        // Tapping the publish tab opens the popup; its window is read from the host's private
        // popupWindow field, because the entries live in its content view.
        PanelHostActivity host = host();
        click(host, R.id.cll_mod_main_tab_publish);
        Field popup = PanelHostActivity.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(host)).getContentView().findViewById(entry).performClick();
        // openStarted picks up the activity that the entry's tap started.
        return openStarted(screen);
    }

    /** A layout pass of the screen, so its lists bind their rows; true once they have. */
    public static boolean layout(Activity a) {
        // Lays the decor out at 480 by 4000 pixels, giving lists room to bind rows far down a long
        // form; it always returns true so it can sit inside waitFor conditions.
        View decor = a.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(decor, 480, 4000);
        return true;
    }

    /** The n-th view with the id in the screen (lists repeat ids row by row). */
    public static EditText field(Activity a, int id, int n) {
        // Matches are collected depth-first in child order, so n counts repeated rows as they
        // appear in the tree; an n past the matches throws IndexOutOfBoundsException, and a match
        // that is not an EditText throws ClassCastException.
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        return (EditText) found.get(n);
    }

    static int count(Activity a, int id) {
        List<View> found = new ArrayList<>();
        // Counts every view with the id, including the copies repeated in list rows.
        collect(a.getWindow().getDecorView(), id, found);
        return found.size();
    }

    private static void collect(View v, int id, List<View> found) {
        // Pre-order walk: a view is added before its children, so a parent always comes before its
        // descendants.
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** Types into the field as the user does: focus in, type; the form keeps it when focus moves on. */
    static void enter(EditText field, String text) {
        // Focus is requested before the text is set because the form stores a field's text when
        // focus leaves it, and the next enter call moves focus on.
        field.requestFocus();
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Picks the option at index on the open picker and confirms. */
    static void choose(int index) {
        // Works on the most recently shown dialog; the first NumberPicker in it is set to index,
        // and every TextView whose text equals the confirm label is clicked, then queued work
        // runs.
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        collectType(root, NumberPicker.class, wheels);
        ((NumberPicker) wheels.get(0)).setValue(index);
        List<View> texts = new ArrayList<>();
        collectType(root, TextView.class, texts);
        for (View t : texts) {
            if ("确定".contentEquals(((TextView) t).getText())) {
                t.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void collectType(View v, Class<?> type, List<View> found) {
        // Matches by class, subclasses included, so an EditText counts as a TextView.
        if (type.isInstance(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectType(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }

    /** The gallery answers the open pick with the picture; waits until the screen says it is uploaded. */
    static void pick(File file) throws Exception {
        // A pick only applies while the screen has a pending gallery request; the toast count is
        // taken first so that an earlier upload toast cannot satisfy the wait.
        assertTrue(PictureConfig.getInstance().hasPendingSelect());
        int toasts = ShadowToast.shownToastCount();
        // Answers with a mutable list holding one media item for the file's path.
        PictureConfig.getInstance().finishSelect(new ArrayList<>(Collections.singletonList(new LocalMedia(file.getPath(), 1))));
        waitFor("upload", () -> ShadowToast.shownToastCount() > toasts && "图片上传成功".equals(toast()));
    }

    /** A small real PNG in the app's cache, as a picked picture. */
    public static File picture(String name) throws Exception {
        // The file sits in the app's cache under the given name and is overwritten on each call
        // with a 16×16 ARGB bitmap compressed to PNG at quality 100.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    JsonObject newest(String table) {
        // Returns the table's last row; an empty table gives index -1, and the get throws.
        List<JsonObject> rows = store.rows(table);
        return rows.get(rows.size() - 1);
    }
}

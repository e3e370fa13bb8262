/*
 * Tests the consulting screens against the fake server's store. The store's users, purchases,
 * questions and images are both set up and checked. ConsultingServiceActivity holds two fragments:
 * index 0 lists tutors and index 1 lists questions. Each list's first page fills on open, and a
 * tall layout pass binds the load-more row, which fetches the next page. The detail screen's pay
 * path checks the user's 红豆 balance against the price. With too little it offers only a recharge;
 * with enough it buys the answer and reveals it. Asking a tutor follows the same balance check and
 * uploads a picked picture along with the question.
 */
package com.priritra.dfmeishi.module.consultingservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.WelcomeActivity;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.server.Store;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The consulting screens: tutors and questions from the server, a question's detail with its
 * locked answer and the 红豆 pay path, and asking a tutor with a picture.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsultingServiceTest extends ScreenTest {

    /** The home tab keeps its first advert for the welcome screen; one of type 100 opens this screen. */
    private ConsultingServiceActivity openFromWelcomeAdvert() throws Exception {
        // Changes the store's first advert to type 100 before the host fetches it, so the advert
        // the welcome screen gets opens this screen.
        store.find("adverts", "id", "1").addProperty("type", "100");
        open(PanelHostActivity.class);
        waitFor("advert kept", () -> !app().getSharedPreferences("sp_demo", Context.MODE_PRIVATE)
                .getString("KEY_NewUserModel_LIST_DATA", "").isEmpty());
        // commit() writes synchronously, so the flag is set before WelcomeActivity is opened.
        app().getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE).edit().putBoolean("FIRSTStart", false).commit();
        click(open(WelcomeActivity.class), R.id.image_welcome);
        return openStarted(ConsultingServiceActivity.class);
    }

    private static RecyclerView list(Activity a, int tab) {
        // Relies on the fragment manager's order: fragment 0 holds the tutors and fragment 1 the
        // questions.
        Fragment f = ((ConsultingServiceActivity) a).getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.new_question_rv);
    }

    /** A layout pass tall enough to bind every row (the load-more row asks for the next page). */
    public static void layout(Activity a) {
        measure(a);
        ShadowLooper.idleMainLooper();
    }

    private static void measure(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A 480 by 20000 pass is tall enough that every row, including the load-more row, gets
        // laid out and bound.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 20000);
    }

    /**
     * Walks the tree depth first and writes each TextView's text followed by '|'. A row with a
     * name and a count gives "王师傅|12人咨询|", and an empty TextView still adds a lone '|'.
     */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row's view, bound by a layout pass after the answers waiting on the main looper. */
    public static View row(Activity a, RecyclerView list, int position) {
        layout(a);
        // Idling inside layout can deliver answers that change the adapter. The second measure
        // binds those rows before the view holder for the position is looked up.
        measure(a);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small PNG written where the picker hands it back from. */
    public static String picture() throws Exception {
        File file = new File(app().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The fixed Base64 bytes are decoded with flag 0, Base64.DEFAULT, and written over any
            // earlier pick.png.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        return file.getPath();
    }

    /** The address the picture view was last given to load. */
    private static Object loaded(Activity a, int id) throws Exception {
        // The picture view's tag holds the image loader's request object. Its private field model
        // is read by reflection, and getDeclaredField throws if that class has no such field.
        Object request = a.findViewById(id).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private void balance(int user, String beans) {
        // The balance is stored as a string, matching how it is later read back with Store.text.
        user(user).addProperty("balance", beans);
    }

    private boolean bought(int user, String question) {
        // Scans only the user's purchases and returns true on the first one whose item_id is the
        // question id. The result is false when the user has no purchases at all.
        for (JsonObject p : store.where("purchases", "user_id", String.valueOf(user))) {
            if (question.equals(Store.text(p, "item_id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theWelcomeAdvertOpensTheTutorsPageByPage() throws Exception {
        ConsultingServiceActivity screen = openFromWelcomeAdvert();
        RecyclerView tutors = list(screen, 0);
        // The first page holds ten tutors. Laying the screen out binds the load-more row, which
        // brings the one remaining tutor, making 11.
        waitFor("tutors", () -> size(tutors) == 10);
        assertTrue(texts(row(screen, tutors, 0)), texts(row(screen, tutors, 0)).startsWith("王师傅|12人咨询|¥5咨询|川菜热菜、刀工|"));
        waitFor("second page", () -> {
            layout(screen);
            return size(tutors) == 11;
        });
        assertTrue(texts(row(screen, tutors, 10)).startsWith("卫师傅|"));
    }

    /** The rows the adapter holds (without its empty and load-more rows). */
    public static int size(RecyclerView list) {
        // Reads the adapter's data list, so the load-more and empty rows are not counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aPaidAnswerStaysLockedWhenThePayPathEndsUnpaid() throws Exception {
        loginOld(1001);
        balance(1001, "0.00");
        ConsultingServiceActivity screen = open(ConsultingServiceActivity.class);
        RecyclerView questions = list(screen, 1);
        waitFor("questions", () -> size(questions) == 10);
        assertTrue(texts(row(screen, questions, 0)).startsWith("樟茶鸭要熏多久？|5 红豆|9人围观|52人浏览|"));
        waitFor("second page", () -> {
            layout(screen);
            // Ten questions on the first page plus four on the second make 14. Row 13, the last
            // one, is question 801.
            return size(questions) == 14;
        });
        row(screen, questions, 13).performClick();
        Intent detail = started(ConsultingServiceDetailActivity.class);
        assertEquals("801", detail.getStringExtra("id"));

        ConsultingServiceDetailActivity page = open(ConsultingServiceDetailActivity.class, detail);
        waitFor("detail", () -> "鱼片怎样上浆才嫩？".equals(text(page, R.id.tiwen_user_question_tv)));
        assertEquals("小厨娘", text(page, R.id.tiwen_user_name_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tiwen_userup_img).getVisibility());
        assertEquals("￥2.00旁听", text(page, R.id.detail_price_pay));
        // While the answer is locked, the answer block and the voice row stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.pay_back_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_sound).getVisibility());

        click(page, R.id.detail_price_pay);
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        // With a balance of 0.00 below the 2.00 price, the pay dialog hides its pay button and
        // shows the balance as 0.0.
        assertEquals(View.GONE, pay.findViewById(R.id.tv_pay).getVisibility());
        assertEquals("您当前共有:  0.0红豆", ((TextView) pay.findViewById(R.id.tv_money_count)).getText().toString());
        pay.findViewById(R.id.tv_chongzhi).performClick();
        started(RechargeActivity.class);
        // Starting the recharge screen buys nothing, and the answer stays hidden.
        assertFalse(bought(1001, "801"));
        assertEquals(View.GONE, page.findViewById(R.id.pay_back_ll).getVisibility());
    }

    @Test
    public void enoughBeansBuyTheAnswerWithItsPictureAndVoice() throws Exception {
        loginOld(1001);
        balance(1001, "5.00");
        user(1002).addProperty("avatar_image", "http://img.appserver.example/avatar/1002.jpg");
        // Registers a 15000 ms voice file with the shadow media player. The detail screen reads
        // that duration and shows it as 15".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.appserver.example/voice/801.amr"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        Intent intent = new Intent(app(), ConsultingServiceDetailActivity.class).putExtra("id", "801");
        ConsultingServiceDetailActivity page = open(ConsultingServiceDetailActivity.class, intent);
        waitFor("detail", () -> text(page, R.id.detail_price_pay).endsWith("旁听"));
        click(page, R.id.detail_price_pay);
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFor("answer", () -> page.findViewById(R.id.pay_back_ll).getVisibility() == View.VISIBLE);
        assertEquals("围观支付成功", toast());
        assertEquals("鱼片先用盐和蛋清抓匀，再拌薄薄一层淀粉，下锅前封一点油。", text(page, R.id.tiwen_master_question_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tiwen_master_question_img).getVisibility());
        assertEquals("15\"", text(page, R.id.record_txt));
        // The asker's avatar, set on user 1002 in the store, is the URL the picture view was given
        // to load.
        assertEquals("http://img.appserver.example/avatar/1002.jpg", loaded(page, R.id.tiwen_user_img));
        assertTrue(bought(1001, "801"));
        // A 2.00 answer bought from a 5.00 balance leaves 3.00.
        assertEquals("3.00", Store.text(user(1001), "balance"));
    }

    @Test
    public void askingATutorWithAPictureCreatesTheQuestion() throws Exception {
        loginOld(1002);
        balance(1002, "5.00");
        ConsultingServiceActivity screen = open(ConsultingServiceActivity.class);
        RecyclerView tutors = list(screen, 0);
        waitFor("tutors", () -> size(tutors) == 10);
        row(screen, tutors, 0).performClick();
        Intent ask = started(NewPutQuestionActivity.class);
        assertEquals("701", ask.getStringExtra("id"));
        assertEquals("5.00", ask.getStringExtra("price"));

        NewPutQuestionActivity form = open(NewPutQuestionActivity.class, ask);
        // The price extra "5.00" is shown as 5.0 in the heading.
        assertEquals("向 王师傅 发起提问 5.0红豆", text(form, R.id.new_put_teacher_name_tv));
        type(form, R.id.et_content, "麻辣香锅的底料怎么炒？");
        pickPicture(form);
        click(form, R.id.new_up_question_tv);
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFor("asked", form::isFinishing);
        assertEquals("提问成功", toast());
        JsonObject question = store.find("questions", "comment", "麻辣香锅的底料怎么炒？");
        assertEquals("701", Store.text(question, "master_id"));
        assertEquals("1002", Store.text(question, "user_id"));
        // The question's image_id links it to the uploaded images row. A positive size shows the
        // picture's bytes were sent.
        JsonObject image = store.find("images", "image_id", Store.text(question, "image_id"));
        assertTrue(Store.number(image, "size") > 0);
        assertEquals(Store.text(image, "url"), Store.text(question, "image"));
        // A 5.00 question paid from a 5.00 balance leaves 0.00.
        assertEquals("0.00", Store.text(user(1002), "balance"));
    }

    private static void pickPicture(NewPutQuestionActivity form) throws Exception {
        android.widget.GridView grid = form.findViewById(R.id.et_sgv);
        // Tapping grid item 0 asks PictureConfig for a selection. The test then completes that
        // pending selection itself with the PNG from picture().
        grid.performItemClick(null, 0, 0);
        assertTrue(PictureConfig.getInstance().hasPendingSelect());
        PictureConfig.getInstance().finishSelect(Collections.singletonList(new LocalMedia(picture(), 1)));
        // Runs the selection's handling, which was posted to the paused main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anUnpaidOrEmptyQuestionIsNotSent() throws Exception {
        loginOld(1002);
        balance(1002, "0.00");
        Intent ask = new Intent(app(), NewPutQuestionActivity.class)
                .putExtra("id", "701").putExtra("price", "5.00").putExtra("name", "王师傅");
        NewPutQuestionActivity form = open(NewPutQuestionActivity.class, ask);
        click(form, R.id.new_up_question_tv);
        assertEquals("请输入问题的内容", toast());
        // An empty question is refused with a toast before any pay dialog is built.
        assertNull(ShadowDialog.getLatestDialog());

        type(form, R.id.et_content, "锅包肉怎么挂糊？");
        click(form, R.id.new_up_question_tv);
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_chongzhi) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, pay.findViewById(R.id.tv_pay).getVisibility());
        pay.findViewById(R.id.tv_chongzhi).performClick();
        started(RechargeActivity.class);
        // With a balance of 0.00, the dialog offers only a recharge, and no question row is
        // created.
        assertNull(store.find("questions", "comment", "锅包肉怎么挂糊？"));
    }

    @Test
    public void loggedOutAskingAndPayingOpenTheLogin() throws Exception {
        ConsultingServiceActivity screen = open(ConsultingServiceActivity.class);
        RecyclerView tutors = list(screen, 0);
        waitFor("tutors", () -> size(tutors) == 10);
        // Signed out, tapping a tutor opens the login screen, the apply button only shows a toast,
        // and the pay button on a detail page also opens the login.
        row(screen, tutors, 1).performClick();
        started(LoginActivity.class);
        click(screen, R.id.new_apply_teacher_tv);
        assertEquals("请先登录", toast());

        Intent intent = new Intent(app(), ConsultingServiceDetailActivity.class).putExtra("id", "805");
        ConsultingServiceDetailActivity page = open(ConsultingServiceDetailActivity.class, intent);
        waitFor("detail", () -> text(page, R.id.detail_price_pay).endsWith("旁听"));
        click(page, R.id.detail_price_pay);
        started(LoginActivity.class);
    }
}

package com.priritra.dfmeishi.ui.mine;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.push.PushMessageReceiver;
import com.priritra.dfmeishi.ui.agreement.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The newer artists' column (SpecialColumnActivity) from its push: pages, the grade filter, the name search and the apply button. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArtistColumnTest extends NewScreenTestBase {

    private ActivityController<SpecialColumnActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The column's notification (type 16) opened while the app is in front. */
    private SpecialColumnActivity fromPush() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        new PushMessageReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"16\",\"id\":\"\"}"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertStarted(intent, SpecialColumnActivity.class);
        controller = Robolectric.buildActivity(SpecialColumnActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void artistsPageThenTheGradeAndTheNameFilterThem() throws Exception {
        SpecialColumnActivity column = fromPush();
        waitUntil(() -> artists(column).size() == 10);
        layout(column.getWindow().getDecorView(), 600);
        assertEquals("王师傅|9|川菜烹饪大师|", texts(column.listRecycler.findViewHolderForAdapterPosition(0).itemView));

        NestedScrollView scroll = column.scrollView;
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitUntil(() -> artists(column).size() == 12);
        assertEquals("陈小厨", artists(column).get(11).getUsername());

        // the filter's "烹饪艺术家之星": the stars (grades 1 to 4)
        column.filterText.performClick();
        layout(column.popRecycler, 1600);
        column.popRecycler.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> artists(column).size() == 2 && "冯师傅".equals(artists(column).get(0).getUsername()));
        assertEquals("烹饪艺术家之星", column.title.getText().toString());

        // a search drops the grade
        column.searchEdit.setText("经理");
        column.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> column.emptyText.getVisibility() == View.VISIBLE);
        column.searchEdit.setText("刘");
        column.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> artists(column).size() == 1 && "刘师傅".equals(artists(column).get(0).getUsername()));
        assertEquals(View.GONE, column.emptyText.getVisibility());
    }

    @Test
    public void theApplyButtonOpensTheCertificationPageOrTheLogin() throws Exception {
        SpecialColumnActivity column = fromPush();
        column.applyImage.performClick();
        assertStarted(started(column), LoginActivity.class);

        login(1002);
        column.applyImage.performClick();
        Intent page = started(column);
        assertStarted(page, WebActivity.class);
        assertEquals(5, page.getIntExtra("type", 0));
        assertEquals("烹饪艺术家认证系统", page.getStringExtra("title"));
    }

    private static List<YiShuJiaListBean.DataBean> artists(SpecialColumnActivity column) {
        return column.adapter.w();
    }

    private static void layout(View v, int height) {
        NewScreenTestBase.layOutWithAnswers(v, 480, height);
    }
}

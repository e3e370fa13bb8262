package com.priritra.dfmeishi.module.gaofang;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertTrue;

/** The older news test screen (NewsActivity, opened as Android opens it): the song chart's artists, a page at a time. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsChartTest extends ScreenTest {

    @Test
    public void theChartShowsEachSongsArtistAndItsSecondPage() throws Exception {
        NewsActivity news = open(NewsActivity.class);
        View window = news.getWindow().getDecorView();
        XRecyclerView list = news.findViewById(R.id.newxr);
        waitFor("the first page", () -> shown(window).contains("周杰伦|刘若英|朴树|"));
        assertTrue(shown(window).contains("逃跑计划|周杰伦|") && !shown(window).contains("陈一发儿"));

        // scrolled to the end: the next ten, the last four songs
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> shown(window).contains("逃跑计划|周杰伦|陈一发儿|毛不易|买辣椒也用券|岑宁儿|"));
    }

    private static String shown(View window) {
        NewScreenTestBase.layOutWithAnswers(window, 480, 3200);
        return NewScreenTestBase.texts(window);
    }
}

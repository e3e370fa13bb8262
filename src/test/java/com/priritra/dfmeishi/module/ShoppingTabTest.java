/*
 * Opens the shopping tab in the host screen and checks that its lists and carousel fill from the
 * server and that taps start the expected screens. openMall selects the tab, waits until the main
 * goods list holds 5 rows and lays the screen out. Both tests go through it before reading or
 * tapping anything.
 */
package com.priritra.dfmeishi.module;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shopping tab (NewShoppingMall): its sections and carousel from the server, categories, goods. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShoppingTabTest extends HostTestBase {

    private View mall() {
        return tab(R.id.tab_shopping).getView();
    }

    private RecyclerView list(int id) {
        return mall().findViewById(id);
    }

    private void openMall() throws Exception {
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shopping)).setChecked(true);
        // The main list is filled only after the server answers, so its 5 rows mark the tab as
        // loaded.
        waitUntil(() -> count(list(R.id.newmall_rv)) == 5);
        layout();
    }

    @Test
    public void sectionsAndCarouselComeFromTheServer() throws Exception {
        openMall();
        assertTrue(texts(list(R.id.newshopping_optimization_rv)).startsWith("干红葡萄酒|窖藏白酒|冷榨花生油|"));
        assertEquals(3, count(list(R.id.newmall_newrv)));
        String best = texts(list(R.id.newmall_rv));
        // The order of the two names checks that the list keeps the server's ranking.
        assertTrue(best, best.indexOf("有机五常大米") < best.indexOf("野生菌干货") && best.contains("560人购买")
                && best.contains("￥98.00") && best.contains("TOP1"));
        ViewPager carousel = find(mall().findViewById(R.id.newshoppingmall_banner), ViewPager.class);
        assertEquals(3, carousel.getAdapter().getCount());
    }

    @Test
    public void goodsCarouselAndCategoriesOpenTheirScreens() throws Exception {
        openMall();
        // Row 1 carries goods 708.
        tapRow(list(R.id.newmall_rv), 1);
        Intent good = started();
        assertStarted(good, GoodsDetailActivity.class);
        assertEquals("708", good.getStringExtra("goodsId"));

        ViewPager carousel = find(mall().findViewById(R.id.newshoppingmall_banner), ViewPager.class);
        carousel.setCurrentItem(1, false);
        layout();
        View page = null;
        // ViewPager keeps neighbouring pages as children too; the one whose left edge equals the
        // scroll offset is the page on screen.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            if (carousel.getChildAt(i).getLeft() == carousel.getScrollX()) {
                page = carousel.getChildAt(i);
            }
        }
        tap(page);
        // Carousel item 1 opens goods 705.
        assertEquals("705", started().getStringExtra("goodsId"));

        tap(mall().findViewById(R.id.home_one));
        Intent category = started();
        assertStarted(category, GoodsListActivity.class);
        assertEquals("131", category.getStringExtra("goodsCate"));

        tap(mall().findViewById(R.id.gouwuche_img));
        // Without a login, the cart icon only toasts.
        assertEquals("登录后即可查看购物车！", lastToast());
    }
}

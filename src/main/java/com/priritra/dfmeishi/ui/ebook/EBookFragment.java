/*
 * Builds the e-book tab from one request. The presenter posts to NEWREDBOOK, and the answer's
 * DataBean fills up to three shelf sections below a fixed section of entry rows. Each row gets a
 * click listener with a Bundle of extras for the screen it opens: yearbook rows open
 * MagazineListActivity and journal rows open ElectronicJournalActivity. loadData runs when the
 * view is created and on each pull, and onShelvesLoaded clears and rebuilds the content every
 * time.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.bean.HomeNewRedBookBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.presenter.RequestPresenter;
import com.priritra.dfmeishi.ui.fragment.TabFragment;
import com.priritra.dfmeishi.ui.home.ElectronicJournalActivity;

/**
 * E-book tab of MainActivity: the shelves of the e-book collection (magazine_gather: the artists'
 * yearbooks, the managers' yearbooks, the e-magazine years), each opening its list, and the entries
 * to the e-book screens.
 */
public class EBookFragment extends TabFragment<EBookFragment.ShelfPresenter> {

    public static EBookFragment newInstance() {
        return new EBookFragment();
    }

    @Override
    protected ShelfPresenter createPresenter() {
        return new ShelfPresenter(this);
    }

    @Override
    protected String title() {
        return "电子书";
    }

    @Override
    protected void loadData() {
        // The answer comes back through onShelvesLoaded, and a failure through onFailure. Both
        // stop the refresh spinner through loaded().
        presenter.loadShelves();
    }

    public void onShelvesLoaded(HomeNewRedBookBean bean) {
        loaded();
        // Clearing first keeps a pull-to-refresh from stacking a second copy of every section.
        content.removeAllViews();
        LinearLayout entries = section("书城");
        // Type codes 1 and 2 pick the artists' and managers' lists, and yearbook passes the same
        // codes below.
        row(entries, "烹饪艺术家", null, opener(EBookListActivity.class, type(1)));
        row(entries, "餐饮经理人", null, opener(EBookListActivity.class, type(2)));
        row(entries, "精品书库", null, opener(BoutiqueBooksActivity.class, null));
        row(entries, "搜索电子书", null, opener(SearchBooksActivity.class, null));
        // The entry section is built before this check, so an answer without data still shows the
        // four entries.
        HomeNewRedBookBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        // A shelf appears only when its list is non-empty, so a missing or empty list leaves no
        // bare heading.
        if (data.getArtists() != null && !data.getArtists().isEmpty()) {
            LinearLayout artists = section("烹饪艺术家年鉴");
            for (HomeNewRedBookBean.DataBean.ArtistsBean book : data.getArtists()) {
                // Artist rows show the price as their second line. Manager rows below show the
                // year instead and pass an empty price on.
                row(artists, book.getTitle(), price(book.getPrice()),
                        yearbook(book.getClassid(), 1, book.getYear(), book.getTitle(), book.getPrice()));
            }
        }
        if (data.getManager() != null && !data.getManager().isEmpty()) {
            LinearLayout managers = section("餐饮经理人年鉴");
            for (HomeNewRedBookBean.DataBean.ManagerBean book : data.getManager()) {
                row(managers, book.getTitle(), book.getYear(),
                        yearbook(book.getClassid(), 2, book.getYear(), book.getTitle(), ""));
            }
        }
        if (data.getDianzikan() != null && !data.getDianzikan().isEmpty()) {
            LinearLayout journals = section("电子期刊");
            for (HomeNewRedBookBean.DataBean.DianzikanBean journal : data.getDianzikan()) {
                row(journals, journal.getTitle(), price(journal.getPrice()), journalYear(journal));
            }
        }
    }

    private static Bundle type(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        return extras;
    }

    private static String price(String price) {
        // For example, "30" gives "¥30", while null or "" gives null, which row treats as no
        // second line.
        return price == null || price.isEmpty() ? null : "¥" + price;
    }

    /** The magazine list of one yearbook, with the extras EBookListActivity gives it. */
    public View.OnClickListener yearbook(String classId, int type, String year, String title, String price) {
        Bundle extras = type(type);
        // The classid travels as a string under publish_year, next to the int type taken from
        // type().
        extras.putString("publish_year", classId);
        extras.putString("year", year);
        extras.putString("publish_title", title);
        extras.putString("price", price);
        return opener(MagazineListActivity.class, extras);
    }

    /** The journals of one year; a classid that is not a year number opens nothing. */
    public View.OnClickListener journalYear(HomeNewRedBookBean.DataBean.DianzikanBean journal) {
        int year;
        try {
            // For example, classid "2019" gives publish_year 2019 as an int. A null or "abc"
            // throws NumberFormatException and returns null.
            year = Integer.parseInt(journal.getClassid());
        } catch (NumberFormatException e) {
            // A null listener makes row show the journal without making it tappable.
            return null;
        }
        Bundle extras = new Bundle();
        extras.putInt("publish_year", year);
        extras.putString("elc_title", journal.getTitle());
        return opener(ElectronicJournalActivity.class, extras);
    }

    public static class ShelfPresenter extends RequestPresenter<EBookFragment> {

        public ShelfPresenter(EBookFragment view) {
            super(view);
        }

        public void loadShelves() {
            post(EasteatConfig.NEWREDBOOK, null, HomeNewRedBookBean.class, view::onShelvesLoaded);
        }

        @Override
        protected void onFailure(String msg) {
            // A failure shows on the tab's message line and as a toast, which also stops the
            // spinner.
            view.showMessage(msg);
        }
    }
}

/*
 * Plugs e-book search into SearchListFragment. The signed-in user's id is sent with the title
 * keyword, and replies are parsed into book list entries. Rows come from a ResultRowAdapter
 * showing the cover, name and title. A tap sends a signed-out user to the login screen and
 * otherwise opens the book's details.
 */
package com.priritra.dfmeishi.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.priritra.dfmeishi.bean.BookSearchListBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "电子书籍" tab of the whole-network search: e-books whose title matches; opening one needs a
 * signed-in user.
 */
public class EbookFragment extends SearchListFragment<BookSearchListBean.DataBean.BookListBean> {

    /**
     * Prefix for cover paths that are not already full web addresses.
     */
    private static final String IMG_HOST = "http://img.media.example/";

    @Override
    protected String url() {
        return "https://guard-safe-app.recipes.example/home/artist/book_search";
    }

    @Override
    protected Map<String, String> params(String keyword, int start) {
        // When no user id is stored, an empty string is sent as userid.
        return map("title", keyword, "userid", SPUtil.getString(getContext(), "user_id", ""),
                "start", String.valueOf(start), "num", String.valueOf(pageSize()));
    }

    @Override
    protected List<BookSearchListBean.DataBean.BookListBean> parse(String body) {
        BookSearchListBean bean = GsonUtil.getInstance().json2Bean(body, BookSearchListBean.class);
        // Each level of the reply is checked, so a missing data object or book list gives an empty
        // page instead of a null.
        if (bean == null || bean.getData() == null || bean.getData().getBook_list() == null) {
            return new ArrayList<>();
        }
        return bean.getData().getBook_list();
    }

    @Override
    protected BaseAdapter createAdapter(Context context, List<BookSearchListBean.DataBean.BookListBean> items) {
        return new ResultRowAdapter<BookSearchListBean.DataBean.BookListBean>(context, items) {
            @Override
            String image(BookSearchListBean.DataBean.BookListBean item) {
                String cover = item.getCover_pic();
                // A cover starting with "http" is used as is, a relative one such as "a/b.jpg"
                // becomes IMG_HOST followed by "a/b.jpg", and null stays null.
                return cover == null || cover.startsWith("http") ? cover : IMG_HOST + cover;
            }

            @Override
            String title(BookSearchListBean.DataBean.BookListBean item) {
                return item.getName();
            }

            @Override
            String subtitle(BookSearchListBean.DataBean.BookListBean item) {
                return item.getTitle();
            }
        };
    }

    @Override
    protected void open(BookSearchListBean.DataBean.BookListBean item) {
        // The login check runs first, so a tap by a signed-out user only opens the login screen;
        // this code does not open the book afterwards.
        if (!SPUtil.isUerLogin(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(getContext(), EbookDetailsActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }
}

/*
 * Plugs magazine article search into SearchListFragment with pages of 20. The user id and keyword
 * are sent, and replies are parsed into magazine list entries. Rows are shown without a picture.
 * After a sign-in check, a tap opens the owning magazine's catalogue with a kind code worked out
 * from the entry's flags.
 */
package com.priritra.dfmeishi.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.priritra.dfmeishi.bean.home.MagazineSearchBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "杂志内容" tab of the whole-network search: magazine articles whose content matches, 20 a page.
 * Opening one needs a signed-in user and shows its magazine's catalogue.
 */
public class MagazineFragment extends SearchListFragment<MagazineSearchBean.DataBean.MagazineListBean> {

    @Override
    protected String url() {
        return "https://app.foodapp.example/home/artist/magazine_search_list";
    }

    @Override
    protected int pageSize() {
        // Replaces the base default of 10, so a reply with fewer than 20 entries ends paging.
        return 20;
    }

    @Override
    protected Map<String, String> params(String keyword, int start) {
        return map("userid", SPUtil.getString(getContext(), "user_id", ""), "title", keyword,
                "start", String.valueOf(start), "num", String.valueOf(pageSize()));
    }

    @Override
    protected List<MagazineSearchBean.DataBean.MagazineListBean> parse(String body) {
        MagazineSearchBean bean = GsonUtil.getInstance().json2Bean(body, MagazineSearchBean.class);
        if (bean == null || bean.getData() == null || bean.getData().getMagazine_list() == null) {
            return new ArrayList<>();
        }
        return bean.getData().getMagazine_list();
    }

    @Override
    protected BaseAdapter createAdapter(Context context, List<MagazineSearchBean.DataBean.MagazineListBean> items) {
        return new ResultRowAdapter<MagazineSearchBean.DataBean.MagazineListBean>(context, items) {
            @Override
            String image(MagazineSearchBean.DataBean.MagazineListBean item) {
                // Magazine rows give no picture address.
                return null;
            }

            @Override
            String title(MagazineSearchBean.DataBean.MagazineListBean item) {
                return item.getTitle();
            }

            @Override
            String subtitle(MagazineSearchBean.DataBean.MagazineListBean item) {
                // The second line is the magazine name, then two spaces and the key contents when
                // present. For example, name "A" with key contents "B" gives "A  B"; with no key
                // contents it is just "A".
                return item.getName() + (item.getKey_contents() == null ? "" : "  " + item.getKey_contents());
            }
        };
    }

    /**
     * The catalogue kind follows the magazine: 爆款 → 4, kind 1 → 2, kind 0 → 1 (4 for sauces).
     */
    @Override
    protected void open(MagazineSearchBean.DataBean.MagazineListBean item) {
        if (!SPUtil.isUerLogin(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // The checks run in order, so baokuan wins over kind: an entry with baokuan 1 and kind 1
        // gets 4. jiangzhi is looked at only when neither baokuan nor kind is 1, so baokuan 0,
        // kind 0 and jiangzhi 1 gives 4.
        int type;
        if (item.getBaokuan() == 1) {
            type = 4;
        } else if (item.getKind() == 1) {
            type = 2;
        } else if (item.getJiangzhi() == 1) {
            type = 4;
        } else {
            type = 1;
        }
        Intent intent = new Intent(getContext(), BookCatalogueActivity.class);
        // The catalogue gets the magazine's id, not the article's, with the magazine name as its
        // title and the article title as its content.
        intent.putExtra("id", item.getMagazine_id());
        intent.putExtra("type", type);
        intent.putExtra("title", item.getName());
        intent.putExtra("content", item.getTitle());
        startActivity(intent);
    }
}

/*
 * Gives SearchListFragment what the recipe search tab needs: the address, the parameters, a
 * Cookbook reply parser, the shared cookbook list adapter and a tap that opens the recipe's
 * details. Paging and loading stay in the base class.
 */
package com.priritra.dfmeishi.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.priritra.dfmeishi.bean.home.Cookbook;
import com.priritra.dfmeishi.module.adapter.CookbookListAdapter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "爆款菜谱" tab of the whole-network search: recipes whose name matches.
 */
public class RecipeFragment extends SearchListFragment<Cookbook.CookbookBean> {

    @Override
    protected String url() {
        return "https://app.example/home/cookbook/list_list?";
    }

    @Override
    protected Map<String, String> params(String keyword, int start) {
        // Recipes are matched on "name", not "title". start and num follow the base class's
        // paging, so a reply shorter than pageSize is the last page.
        return map("name", keyword, "start", String.valueOf(start), "num", String.valueOf(pageSize()));
    }

    @Override
    protected List<Cookbook.CookbookBean> parse(String body) {
        Cookbook cookbook = GsonUtil.getInstance().json2Bean(body, Cookbook.class);
        // An unreadable reply, or one without data, gives an empty page instead of null, which
        // ends paging.
        return cookbook == null || cookbook.data == null ? new ArrayList<Cookbook.CookbookBean>() : cookbook.data;
    }

    @Override
    protected BaseAdapter createAdapter(Context context, List<Cookbook.CookbookBean> items) {
        return new CookbookListAdapter(context, items);
    }

    @Override
    protected void open(Cookbook.CookbookBean item) {
        Intent intent = new Intent(getContext(), RecipeDetailsActivity.class);
        // Only the recipe id is passed to the details screen.
        intent.putExtra("id", item.id);
        startActivity(intent);
    }
}

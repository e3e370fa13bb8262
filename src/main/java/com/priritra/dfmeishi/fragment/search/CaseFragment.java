/*
 * Gives SearchListFragment what the case search tab needs: the address, the request parameters,
 * reply parsing, the list adapter and the tap action. The base class drives paging and loading.
 */
package com.priritra.dfmeishi.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.module.adapter.CaseListAdapter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "经营案例" tab of the whole-network search: cases whose title matches.
 */
public class CaseFragment extends SearchListFragment<Case.CaseBean> {

    @Override
    protected String url() {
        return "https://app.example/home/case/clist?";
    }

    @Override
    protected Map<String, String> params(String keyword, int start) {
        // The keyword is sent as "title". start is the offset the base class tracks, and num
        // equals pageSize, so a reply shorter than num ends paging.
        return map("title", keyword, "start", String.valueOf(start), "num", String.valueOf(pageSize()));
    }

    @Override
    protected List<Case.CaseBean> parse(String body) {
        Case result = GsonUtil.getInstance().json2Bean(body, Case.class);
        // An unreadable reply, or one without data, yields an empty page, and the base class
        // treats that as the last page.
        return result == null || result.data == null ? new ArrayList<Case.CaseBean>() : result.data;
    }

    @Override
    protected BaseAdapter createAdapter(Context context, List<Case.CaseBean> items) {
        return new CaseListAdapter(context, items);
    }

    @Override
    protected void open(Case.CaseBean item) {
        Intent intent = new Intent(getContext(), CaseDetailsActivity.class);
        // Only the case id is passed to the details screen.
        intent.putExtra("id", item.id);
        startActivity(intent);
    }
}

/*
 * Shows one tab of famous people in a ListView with a loading footer, and pages in more data
 * through its host activity. The activity pushes in each page with fresh(famous, page). A full
 * page arms the scroll listener, which on reaching the bottom disarms itself and asks the
 * FamousListActivity host for the next page; a short page hides the footer and stops paging. Item
 * taps open FamousDetailActivity with the item's id and this fragment's tag.
 */
package com.priritra.dfmeishi.extra;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatConfig;

import java.util.ArrayList;
import java.util.List;

public class FamousFragment extends Fragment {
    /**
     * One past the last visible position, and the total item count, both from the latest onScroll;
     * equal values mean the list is scrolled to the end.
     */
    private int scrollCurrent = 0;
    private int scrollTotal = 0;

    private ListView lvFamous;
    private FamousAdapter adapter;
    /**
     * Shared with the adapter, so fresh changes it in place and then notifies the adapter.
     */
    private List<Famous.DataBean> list;
    private String tag;
    private View viewFooter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets; a fragment built any other way has no
        // arguments here.
        tag = getArguments().getString("tag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fg_famous, null);

        initView(view);
        return view;
    }

    public static FamousFragment newInstance(String tag) {
        FamousFragment f = new FamousFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void initView(View view) {
        viewFooter = View.inflate(getContext(), R.layout.footer_loading, null);
        lvFamous = (ListView) view.findViewById(R.id.lv_famous);
        // The footer is added before setAdapter and sits after the data rows, at position
        // list.size().
        lvFamous.addFooterView(viewFooter);

        list = new ArrayList<>();
        adapter = new FamousAdapter(getActivity(), list);
        lvFamous.setAdapter(adapter);

        lvFamous.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps on the footer: with 10 data rows the footer is at position 10.
                if (position >= list.size()) return;
                Intent intent = new Intent(getActivity(), FamousDetailActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                intent.putExtra("tag", tag);
                Log.d("MMMAAA", "" + tag);
                getActivity().startActivity(intent);
            }
        });

    }


    /**
     * The host calls this with each loaded page. Page 1 replaces the list and later pages append
     * to it. It does nothing before onCreateView has built the list view.
     */
    public void fresh(Famous famous, int page) {
        if (lvFamous != null) {
            if (page == 1)
                list.clear();
            list.addAll(famous.getData());
            adapter.notifyDataSetChanged();

            // A short page means there is nothing more to load
            if (famous.getData().size() < EasteatConfig.PAGE_NUM_10) {
                viewFooter.setVisibility(View.GONE);
                lvFamous.setOnScrollListener(null);
            } else {
                // A full page of PAGE_NUM_10 rows re-arms the listener that was removed when this
                // page was requested.
                lvFamous.setOnScrollListener(getEventsOnScroll);
            }
        }
    }

    /**
     * Requests the next page when a scroll state change finds the bottom reached while the footer
     * is visible.
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The footer counts in the total: 10 rows plus the footer give 11, so the bottom is
            // reached when first visible plus visible count equals 11.
            boolean isBottom = (scrollCurrent == scrollTotal);
            boolean isFooterShow = viewFooter.getVisibility() == View.VISIBLE;

            if (isBottom && isFooterShow) {
                // Removed first so that further scroll events cannot request the same page again;
                // fresh attaches it again when that page is full. The host activity must be a
                // FamousListActivity for the cast below.
                lvFamous.setOnScrollListener(null);
                ((FamousListActivity) getActivity()).fresh();

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };

}

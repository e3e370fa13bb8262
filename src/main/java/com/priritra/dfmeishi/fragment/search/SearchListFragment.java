/*
 * Holds the paging shared by every search tab. Subclasses supply the address, parameters, parser,
 * adapter and tap action, while this class owns the item list, the offset and the flags.
 * onViewCreated builds the adapter over the list and runs the first search. search resets the
 * state and asks for page one, and the scroll listener asks for the next page. request posts
 * through OkGo, and its callback replaces or appends items; a generation counter drops replies
 * from searches that have since been replaced.
 */
package com.priritra.dfmeishi.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priritra.dfmeishi.R;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.callback.StringCallback;
import com.priritra.lib_net.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One tab of the whole-network search: the results for a keyword in pages (a page shorter than
 * pageSize is the last), more loaded when the list is scrolled to its end. The starting keyword
 * is the "title" argument; search(keyword) starts over with another one.
 */
abstract class SearchListFragment<T> extends Fragment {

    /**
     * The adapter holds this same list, so it is cleared and filled in place, never replaced.
     */
    protected final List<T> items = new ArrayList<>();
    private String keyword = "";
    /**
     * Offset of the last page asked for. It grows by pageSize before each further request and
     * steps back when that request fails.
     */
    private int start;
    /**
     * loading keeps page requests from overlapping.
     */
    private boolean loading;
    /**
     * noMore stops paging after a short page.
     */
    private boolean noMore;
    /**
     * Each search bumps generation, so replies that belong to an older search can be recognised
     * and dropped.
     */
    private int generation;
    private ListView listView;
    private TextView emptyView;
    private BaseAdapter adapter;

    /** The search address. */
    protected abstract String url();

    /** Number of results asked for per page. */
    protected int pageSize() {
        return 10;
    }

    /** Request parameters for the keyword and the offset of the page. */
    protected abstract Map<String, String> params(String keyword, int start);

    /** The results of one reply (empty when there are none or it cannot be read). */
    protected abstract List<T> parse(String body);

    protected abstract BaseAdapter createAdapter(Context context, List<T> items);

    /** Opens the tapped result. */
    protected abstract void open(T item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.lv_search_list);
        emptyView = (TextView) view.findViewById(R.id.tv_search_empty);
        adapter = createAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position < items.size()) {
                    open(items.get(position));
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last row is visible, and the loading and noMore checks keep it to
                // one page request at a time. Example: 10 items with rows 3 to 9 visible gives 3 +
                // 7 >= 10, so start goes from 0 to 10.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && !noMore) {
                    start += pageSize();
                    request();
                }
            }
        });
        String first = getArguments() == null ? null : getArguments().getString("title");
        // The "title" argument wins; without one, the stored keyword, which is empty by default,
        // is searched.
        search(first == null ? keyword : first);
    }

    /**
     * Searches again from the first page.
     */
    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword.trim();
        generation++;
        start = 0;
        noMore = false;
        // Before the view exists, only the keyword and state are stored; onViewCreated searches
        // later, with the "title" argument if there is one and otherwise with this keyword.
        if (listView != null) {
            request();
        }
    }

    private void request() {
        loading = true;
        // start and generation are captured now because both fields can change before the reply
        // arrives.
        final int requestStart = start;
        final int requestGeneration = generation;
        PostRequest request = OkGo.post(url()).tag(this);
        for (Map.Entry<String, String> param : params(keyword, requestStart).entrySet()) {
            request.params(param.getKey(), param.getValue(), new boolean[0]);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply from an older search is dropped without touching loading, which the
                // newer request has already set.
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                // After the view is destroyed the reply is not applied, though loading has already
                // been cleared.
                if (listView == null) {
                    return;
                }
                List<T> page = parse(s);
                // Page one replaces the list and later pages append to it.
                if (requestStart == 0) {
                    items.clear();
                }
                items.addAll(page);
                // A page shorter than pageSize, for example 7 of 10, marks the end. An exactly
                // full last page costs one more request, and that request comes back empty.
                noMore = page.size() < pageSize();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                // A failed later page rolls start back, for example from 20 to 10, so the next
                // scroll asks for offset 20 again.
                if (requestStart > 0) {
                    start = requestStart - pageSize();
                }
                if (listView != null && items.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // Values are read in pairs, and a trailing key without a value is dropped. LinkedHashMap
        // keeps the parameters in the order given.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Override
    public void onDestroyView() {
        // A null listView tells replies that arrive later that the view is gone.
        listView = null;
        super.onDestroyView();
    }
}

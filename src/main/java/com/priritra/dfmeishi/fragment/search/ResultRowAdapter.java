/*
 * Binds each item of a list to the item_search_result row layout, asking the three abstract
 * methods for the picture address, the title and the second line. The list is kept by reference,
 * not copied, so SearchListFragment's changes to it show after notifyDataSetChanged.
 */
package com.priritra.dfmeishi.fragment.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.List;

/**
 * A search result row: picture, title and a second line; subclasses say which fields of T.
 */
abstract class ResultRowAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;

    ResultRowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract String image(T item);

    abstract String title(T item);

    abstract String subtitle(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they come. All three views are set on every call, so no old
        // value stays on a reused row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_result, null);
        }
        T item = items.get(position);
        ImageUtil.loadImagView(context, image(item), (ImageView) convertView.findViewById(R.id.iv_search_result_image));
        ((TextView) convertView.findViewById(R.id.tv_search_result_title)).setText(title(item));
        ((TextView) convertView.findViewById(R.id.tv_search_result_sub)).setText(subtitle(item));
        return convertView;
    }
}

/*
 * Fills recipe rows from a caller-owned list of CookbookBean. The first bind of a row inflates it
 * and caches its four views in a Holder on the row's tag. Every bind then sets the picture, name
 * and comment, and a price label chosen by isFree.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Cookbook;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Recipe rows (recipe list and search): picture, name, short description and price ("免费" when
 * the price is empty or zero). The list is the caller's own and is read live.
 */
public class CookbookListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Cookbook.CookbookBean> books;

    public CookbookListAdapter(Context context, List<Cookbook.CookbookBean> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public Cookbook.CookbookBean getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The Holder lives in the row's tag so recycled rows skip the view lookups. The cast
        // relies on every convertView coming from item_cookbook_list, which holds while this
        // adapter has a single view type.
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cookbook_list, null);
            holder = new Holder();
            holder.ivImage = (ImageView) ViewUtil.findById(convertView, R.id.iv_cookbook_item_image);
            holder.tvName = (TextView) ViewUtil.findById(convertView, R.id.tv_cookbook_item_name);
            holder.tvComment = (TextView) ViewUtil.findById(convertView, R.id.tv_cookbook_item_comment);
            holder.tvPrice = (TextView) ViewUtil.findById(convertView, R.id.tv_cookbook_item_price);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Cookbook.CookbookBean book = books.get(position);
        ImageUtil.loadImagView(context, book.image, holder.ivImage);
        holder.tvName.setText(book.name);
        holder.tvComment.setText(book.comment);
        // For example, price "12.5" shows "¥12.5", while an empty or null price, "0" or "-1" show
        // 免费. A non-numeric price such as "abc" is not free and shows "¥abc".
        holder.tvPrice.setText(isFree(book.price) ? "免费" : "¥" + book.price);
        return convertView;
    }

    /**
     * Empty or null text counts as free, and so does any number that parses to zero or below.
     * Unparsable text counts as priced, so the caller shows it as it is after the ¥ sign.
     */
    private static boolean isFree(String price) {
        if (TextUtils.isEmpty(price)) {
            return true;
        }
        try {
            return Double.parseDouble(price) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static class Holder {
        ImageView ivImage;
        TextView tvName;
        TextView tvComment;
        TextView tvPrice;
    }
}

/*
 * Backs a filter list of cookbook category beans. getCount and getView read the caller's list
 * directly, so the caller can flip isSelected on a bean and call notifyDataSetChanged to move the
 * highlight. Rows keep no holder and look up their name view on every bind.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CookbookCategory;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Category, style or main-food choices of the recipe list filter; the chosen one (isSelected) is highlighted.
 */
public class CookbookCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<CookbookCategory.CookbookCategoryBean> categories;

    public CookbookCategoryAdapter(Context context, List<CookbookCategory.CookbookCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getItem and getView, which
        // index the list without a null check, are not reached.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CookbookCategory.CookbookCategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cookbook_category, null);
        }
        TextView tvName = (TextView) ViewUtil.findById(convertView, R.id.tv_cookbook_category_name);
        CookbookCategory.CookbookCategoryBean bean = categories.get(position);
        tvName.setText(bean.name);
        // This is set on every bind, false as well as true, because a recycled row keeps the
        // selected state of the row it showed before.
        tvName.setSelected(bean.isSelected);
        return convertView;
    }
}

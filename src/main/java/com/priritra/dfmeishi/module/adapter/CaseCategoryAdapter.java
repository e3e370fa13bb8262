/*
 * Feeds a list widget from the caller's category list, inflating a row per visible slot and
 * writing each bean's name and selected flag into it.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Category choices of the case list's filter popup; the chosen one (isSelected) is highlighted.
 */
public class CaseCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<CaseCategory.CaseCategoryBean> categories;

    public CaseCategoryAdapter(Context context, List<CaseCategory.CaseCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getItem is never reached
        // with a null list.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CaseCategory.CaseCategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, but there is no holder, so the name view is looked up again on every
        // bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_case_category, null);
        }
        TextView tvName = (TextView) ViewUtil.findById(convertView, R.id.tv_case_category_name);
        CaseCategory.CaseCategoryBean bean = categories.get(position);
        tvName.setText(bean.name);
        // Set on every bind, to true or false, so a recycled row never keeps the previous
        // category's highlight.
        tvName.setSelected(bean.isSelected);
        return convertView;
    }
}

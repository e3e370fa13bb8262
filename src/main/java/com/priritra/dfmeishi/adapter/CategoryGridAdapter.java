/*
 * Supplies an AdapterView BaseAdapter for a grid of names drawn from one of three lists in the
 * menu data, picked by filterMode at construction. getCount and getItem read the same list, so the
 * grid only asks getItem for positions that exist. getView inflates or reuses a cell, shows the
 * name and reports taps by position to the single listener field.
 */
package com.priritra.dfmeishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MenuTypeBean;

/**
 * The recipe list's filter popup grid: the names of the categories (filterMode 1), cuisines (2) or
 * main ingredients (3). A tap reports the tapped position.
 */
public class CategoryGridAdapter extends BaseAdapter {

    public interface OnCategorySelectListener {
        void onCategorySelected(int position);
    }

    private final MenuTypeBean.DataBean menuData;
    private final Context context;
    private final int filterMode;
    private OnCategorySelectListener onSelectListener;

    public CategoryGridAdapter(MenuTypeBean.DataBean menuData, Context context, int filterMode) {
        this.menuData = menuData;
        this.context = context;
        this.filterMode = filterMode;
    }

    public void setOnSelectListener(OnCategorySelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    public int getCount() {
        // Null menu data, a null list, or a filterMode other than 1, 2 or 3 all give a count of 0,
        // so the grid then never calls getItem or getView.
        if (menuData == null) {
            return 0;
        }
        if (filterMode == 1) {
            return menuData.getCategory() == null ? 0 : menuData.getCategory().size();
        } else if (filterMode == 2) {
            return menuData.getStyle() == null ? 0 : menuData.getStyle().size();
        } else if (filterMode == 3) {
            return menuData.getMain_food() == null ? 0 : menuData.getMain_food().size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        if (filterMode == 1) {
            return menuData.getCategory().get(position).getName();
        } else if (filterMode == 2) {
            return menuData.getStyle().get(position).getName();
        }
        // Any mode other than 1 or 2 reads the main ingredients. Modes outside 1 to 3 never reach
        // here, because their count is 0.
        return menuData.getMain_food().get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; its text and click handler are set again below, so
        // it shows and reports its new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_category_grid, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_category_name);
        name.setText(getItem(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onCategorySelected(position);
                }
            }
        });
        return convertView;
    }
}

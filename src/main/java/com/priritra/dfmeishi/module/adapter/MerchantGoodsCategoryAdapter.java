/*
 * Lists the names of MerchantGoodsCategoryBean items, reading the caller's list on every call so
 * changes show after notifyDataSetChanged. Rows keep no holder and look up their single TextView
 * on each bind.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.MerchantGoodsCategory;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Sub-categories of the chosen goods category in a merchant's filter popup, one name per cell.
 */
public class MerchantGoodsCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<MerchantGoodsCategory.MerchantGoodsCategoryBean> categories;

    public MerchantGoodsCategoryAdapter(Context context, List<MerchantGoodsCategory.MerchantGoodsCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView, which index the list without a
        // check, are never asked for a row.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public MerchantGoodsCategory.MerchantGoodsCategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse. A recycled row already holds the
        // name view, and only its text is replaced.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_merchant_goods_category, null);
        }
        TextView tvName = (TextView) ViewUtil.findById(convertView, R.id.tv_merchant_goods_category_name);
        tvName.setText(categories.get(position).name);
        return convertView;
    }
}

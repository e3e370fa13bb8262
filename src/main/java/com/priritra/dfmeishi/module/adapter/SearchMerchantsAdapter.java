/*
 * Shows merchant search results as rows of name and logo, and opens a merchant's detail screen
 * when a row is tapped. The caller's list is held by reference. notifyList replaces its contents
 * in place and refreshes. getView reads it by position, both for binding and inside each row's
 * click handler. Rows are recycled through a MyHolder kept in the view's tag.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.module.shopping.MerchantDetailActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class SearchMerchantsAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShoppingBean.DataBean.MerchantBean> searchMerchants;

    public SearchMerchantsAdapter(Context context, List<ShoppingBean.DataBean.MerchantBean> searchMerchants) {
        this.context = context;
        this.searchMerchants = searchMerchants;
    }

    /**
     * A null or empty list is ignored, so the earlier results stay on screen. Otherwise the held
     * list is cleared and refilled, which needs it to be non-null and modifiable.
     */
    public void notifyList(List<ShoppingBean.DataBean.MerchantBean> list) {
        if (list != null && list.size() > 0) {
            searchMerchants.clear();
            searchMerchants.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return searchMerchants != null ? searchMerchants.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        View view;
        // A new row is inflated and its views looked up once, then the holder is stored as the tag
        // so a recycled convertView skips the lookups.
        if (convertView == null) {
            holder = new MyHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search_goods, parent, false);
            holder.goodsPic = (ImageView) ViewUtil.findById(view, R.id.iv_goods_pic);
            holder.tvGoodsName = (TextView) ViewUtil.findById(view, R.id.tv_goods_name);
            view.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
            view = convertView;
        }
        holder.tvGoodsName.setText(searchMerchants.get(position).getTitle());
        ImageUtil.loadImagView(context, this.searchMerchants.get(position).getLogo(), holder.goodsPic);
        // The listener is set again on every bind so a recycled row opens the merchant at its
        // current position; the merchant id goes under the "mc_id" extra.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantDetailActivity.class);
                intent.putExtra("mc_id", searchMerchants.get(position).getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class MyHolder {
        ImageView goodsPic;
        TextView tvGoodsName;
    }
}

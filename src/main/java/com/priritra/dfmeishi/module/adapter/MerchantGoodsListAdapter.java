/*
 * Binds each Merchant.GoodsBean of a caller-owned list into the shopping fragment's featured-goods
 * cell. The four views are cached in a Holder kept on the row's tag, so recycled cells only rebind
 * the picture and text.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.Merchant;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Goods grid of a merchant's page: picture, title, price and sales, in the same cell as the
 * shop's featured goods. The list is the caller's own and is read live.
 */
public class MerchantGoodsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Merchant.GoodsBean> goods;

    public MerchantGoodsListAdapter(Context context, List<Merchant.GoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Merchant.GoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // This reuses the shopping fragment's featured-goods item layout, so the ids below
            // belong to that layout and any change to it changes this grid too.
            convertView = View.inflate(context, R.layout.fragment_shopping_feature_goods_item, null);
            holder = new Holder();
            holder.ivGoods = (ImageView) ViewUtil.findById(convertView, R.id.iv_fragment_shopping_item_feature_goods);
            holder.tvNumber = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_shopping_item_sell_number);
            holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_shopping_item_title);
            holder.tvMoney = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_shopping_item_money);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Merchant.GoodsBean item = goods.get(position);
        ImageUtil.loadImagView(context, item.goods_image, holder.ivGoods);
        holder.tvTitle.setText(item.goods_title);
        // The price text is shown after a ¥ sign with no formatting, so "9.9" shows "¥9.9".
        holder.tvMoney.setText("¥" + item.goods_price);
        // A null sales count shows as 销量0. Otherwise the text is used as given, so "35" shows
        // 销量35.
        holder.tvNumber.setText("销量" + (item.goods_sale_number == null ? "0" : item.goods_sale_number));
        return convertView;
    }

    static class Holder {
        ImageView ivGoods;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvMoney;
    }
}

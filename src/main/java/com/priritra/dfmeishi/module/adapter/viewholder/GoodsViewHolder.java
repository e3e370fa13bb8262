/*
 * Shows a grid of featured goods inside a single row. setData casts its item to a list of
 * GoodsCommandBean and installs an anonymous BaseAdapter over that list. The adapter inflates a
 * cell layout only when the grid has no cell to reuse, and it caches the cell's views in a
 * GoodsHolder kept in the view tag. It then fills in the image, price, title and sales count, and
 * a tap opens GoodsDetailActivity with the goods id. A new adapter is built on every bind, so the
 * grid always reflects the latest list.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class GoodsViewHolder<T> extends BaseViewHolder<T> {

    private final GridView gridView;

    public GoodsViewHolder(View itemView) {
        super(itemView);
        gridView = (GridView) ViewUtil.findById(itemView, R.id.grid_fragment_shopping_item_goods);
    }

    @Override
    public void setData(final Context context, T t) {
        // This cast is unchecked, so the item must be a List of GoodsCommandBean; a wrong element
        // type surfaces only when getView reads an element.
        final List<ShoppingBean.DataBean.GoodsCommandBean> list = (List<ShoppingBean.DataBean.GoodsCommandBean>) t;
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero cells, giving an empty grid instead of an exception.
                return list!=null?list.size():0;
            }

            @Override
            public Object getItem(int position) {
                // Cells read the list directly by index in getView, so no item object or id is
                // exposed through these two methods.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int index, View convertView, ViewGroup parent) {
                GoodsHolder holder = null;
                // The views are inflated and looked up only when the grid offers no recycled cell;
                // otherwise the GoodsHolder stored in the tag is reused.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.fragment_shopping_feature_goods_item, null);
                    holder = new GoodsHolder();
                    holder.ivMerchant = ViewUtil.findById(convertView, R.id.iv_fragment_shopping_item_feature_goods);
                    holder.tvNumber = ViewUtil.findById(convertView, R.id.tv_fragment_shopping_item_sell_number);
                    holder.tvTitle = ViewUtil.findById(convertView, R.id.tv_fragment_shopping_item_title);
                    holder.tvMoney = ViewUtil.findById(convertView, R.id.tv_fragment_shopping_item_money);
                    convertView.setTag(holder);
                } else {
                    holder = (GoodsHolder) convertView.getTag();
                }

                ImageUtil.loadImagView(context, list.get(index).getGoods_image(), holder.ivMerchant);
                holder.tvMoney.setText("¥"+list.get(index).getGoods_price());
                holder.tvTitle.setText(list.get(index).getGoods_title());
                // Sales text is 销量 followed by the raw number; for example, 42 sold shows 销量42.
                holder.tvNumber.setText("销量"+list.get(index).getGoods_sale_number());
                // The listener is replaced on every getView call, so a recycled cell opens the
                // goods at its current index, not the goods it first showed.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        // The goods id is passed under the extra key goodsId.
                        intent.putExtra("goodsId",list.get(index).getGoods_id());
                        context.startActivity(intent);
                    }
                });
                return convertView;
            }
        });
    }

    /**
     * Holds a cell's four views after one lookup at inflation; it is stored in the cell's tag.
     */
    class GoodsHolder {
        ImageView ivMerchant;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvMoney;
    }
}

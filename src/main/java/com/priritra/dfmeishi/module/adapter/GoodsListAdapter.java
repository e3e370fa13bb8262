/*
 * Shows goods in a RecyclerView, each row with an image, a price, a title and a sales count. The
 * constructor copies goodsList.getData() into its own ArrayList. After that, addGoodsData appends
 * a loaded page to the copy, and refreshGoodsData replaces the copy's contents. Both then redraw
 * every row. Tapping a row starts GoodsDetailActivity with a "goodsId" extra read from the data
 * list.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsListHolder> {

    /**
     * Kept from the constructor; rows are read only from data.
     */
    private final GoodsList goodsList;
    private final Context context;
    private List<GoodsList.DataBean> data;

    public GoodsListAdapter(Context context, GoodsList goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        data = new ArrayList<>();
        // getData() must be non-null here, or the constructor throws.
        data.addAll(goodsList.getData());
    }

    /**
     * 商品数据相关
     * */
    public void addGoodsData(List<GoodsList.DataBean> loadMoreData){
        // A null page is ignored and leaves the list unchanged.
        if (loadMoreData == null)return;
        data.addAll(loadMoreData);
        notifyDataSetChanged();
    }

    public void  refreshGoodsData(List<GoodsList.DataBean> refreshData){
        if (refreshData == null)return;
        // Clear then add, so an empty refresh leaves the list with no rows.
        data.clear();
        data.addAll(refreshData);
        notifyDataSetChanged();
    }

    @Override
    public GoodsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so row layout params are not taken from the RecyclerView.
        return new GoodsListHolder(View.inflate(context, R.layout.fragment_shopping_feature_goods_item, null));
    }

    @Override
    public void onBindViewHolder(GoodsListHolder holder, int position) {
        ImageUtil.loadImagView(context, data.get(position).getGoods_image(), holder.ivMerchant);
        //设置价格、标题和销量
        holder.tvMoney.setText("¥" + data.get(position).getGoods_price());
        holder.tvTitle.setText(data.get(position).getGoods_title());
        holder.tvNumber.setText("销量" + data.get(position).getGoods_sale_number());
    }

    @Override
    public int getItemCount() {

        // Logs the row count under tag SIZE on every call.
        Log.d("SIZE",""+data.size());
        return data.size();
    }


    class GoodsListHolder extends RecyclerView.ViewHolder{
        ImageView ivMerchant;
        TextView tvTitle;
        TextView tvNumber;
        TextView tvMoney;

        public GoodsListHolder(View itemView) {
            super(itemView);
            ivMerchant = ViewUtil.findById(itemView,R.id.iv_fragment_shopping_item_feature_goods);
            tvNumber = ViewUtil.findById(itemView,R.id.tv_fragment_shopping_item_sell_number);
            tvTitle = ViewUtil.findById(itemView,R.id.tv_fragment_shopping_item_title);
            tvMoney = ViewUtil.findById(itemView,R.id.tv_fragment_shopping_item_money);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    // NO_POSITION means the holder's item is no longer in the adapter, so the tap
                    // is dropped instead of indexing the list.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goodsId",data.get(adapterPosition-1).getGoods_id());
                    context.startActivity(intent);
                }
            });
        }
    }
}

/*
 * Binds merchant rows for a RecyclerView. Each row shows the merchant logo, title and sales/goods
 * counts, up to three goods previews with prices, and an enter button. Tapping a goods image
 * starts GoodsDetailActivity with that goods' id, and the enter button starts
 * MerchantDetailActivity with the merchant id. loadMoreMerchant and refreshMerchant change the
 * held list in place and then call notifyDataSetChanged. onBindViewHolder then reads rows by
 * position from that same list. Holder looks up a row's views once, when its layout is inflated.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.module.shopping.MerchantDetailActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Rows use a single view type, so every ViewHolder is a Holder built from the same item layout.
 */
public class MerchantRecyclerAdapter extends RecyclerView.Adapter<MerchantRecyclerAdapter.Holder> {
    /**
     * Used to inflate rows, to load images through ImageUtil and to start the detail activities
     * from click listeners.
     */
    private final Context context;
    /**
     * This is the list object the caller passed in, not a copy. The load and refresh methods
     * mutate it, so the caller's list changes too.
     */
    private List<ShoppingBean.DataBean.MerchantBean> data;


    public MerchantRecyclerAdapter(Context context, List<ShoppingBean.DataBean.MerchantBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root layout params of the item apply.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_shopping_merchant_item, parent, false);
        return new Holder(inflate);
    }

    /**
     * Appends the next page after the current rows, then redraws every row rather than only the
     * new range. An empty list adds nothing but still triggers a redraw.
     */
    public void loadMoreMerchant(List<ShoppingBean.DataBean.MerchantBean> merchants){
        data.addAll(merchants);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place: clear then addAll keeps the same list object, so the adapter
     * and the caller still share it.
     */
    public void refreshMerchant(List<ShoppingBean.DataBean.MerchantBean> merchants){
        data.clear();
        data.addAll(merchants);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so the click listeners below can capture it; each listener reads the
        // goods list again when it is tapped.
        final ShoppingBean.DataBean.MerchantBean merchantBean = data.get(position);
        // The logo is loaded for every row, whatever the goods count.
        ImageUtil.loadImagView(context, merchantBean.getLogo(), holder.ivMerchant);
        // With a null goods list the preview views are hidden, as for an empty list.
        if (merchantBean.getGoods_list() != null) {
            // Picks the preview layout by goods count. A count of 0 hides all previews, and 1 or 2
            // show that many. Any larger count falls to default, which shows only the first three,
            // e.g. a list of 5 shows indices 0, 1 and 2.
            switch (merchantBean.getGoods_list().size()) {
                case 0:
                    holder.iv1.setVisibility(View.GONE);
                    holder.iv2.setVisibility(View.GONE);
                    holder.iv3.setVisibility(View.GONE);
                    holder.tvPrice1.setVisibility(View.GONE);
                    holder.tvPrice2.setVisibility(View.GONE);
                    holder.tvPrice3.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.iv1.setVisibility(View.VISIBLE);
                    // The unused image slots are INVISIBLE rather than GONE, so they keep their
                    // space and the first image stays in place, while the unused prices are GONE.
                    holder.iv2.setVisibility(View.INVISIBLE);
                    holder.iv3.setVisibility(View.INVISIBLE);
                    holder.tvPrice1.setVisibility(View.VISIBLE);
                    holder.tvPrice2.setVisibility(View.GONE);
                    holder.tvPrice3.setVisibility(View.GONE);
                    // Prices get a ¥ prefix, e.g. a price of 12 is shown as ¥12.
                    holder.tvPrice1.setText("¥" + merchantBean.getGoods_list().get(0).getGoods_price());
                    ImageUtil.loadImagView(context, merchantBean.getGoods_list().get(0).getGoods_image(), holder.iv1);
                    // Opens goods detail for the first item, passing its id under the key goodsId.
                    holder.iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", merchantBean.getGoods_list().get(0).getGoods_id());//商品ID
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    holder.iv1.setVisibility(View.VISIBLE);
                    holder.iv2.setVisibility(View.VISIBLE);
                    // Same slot rule as for one item: the third image stays INVISIBLE and its
                    // price GONE.
                    holder.iv3.setVisibility(View.INVISIBLE);
                    holder.tvPrice1.setVisibility(View.VISIBLE);
                    holder.tvPrice2.setVisibility(View.VISIBLE);
                    holder.tvPrice3.setVisibility(View.GONE);
                    holder.tvPrice1.setText("¥" + merchantBean.getGoods_list().get(0).getGoods_price());
                    holder.tvPrice2.setText("¥" + merchantBean.getGoods_list().get(1).getGoods_price());
                    ImageUtil.loadImagView(context, merchantBean.getGoods_list().get(0).getGoods_image(), holder.iv1);
                    ImageUtil.loadImagView(context, merchantBean.getGoods_list().get(1).getGoods_image(), holder.iv2);
                    holder.iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", merchantBean.getGoods_list().get(0).getGoods_id());//商品ID
                            context.startActivity(intent);
                        }
                    });
                    holder.iv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", merchantBean.getGoods_list().get(1).getGoods_id());//商品ID
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Covers three or more goods. get(2) is reached only here, so it never runs on a
                // list shorter than three.
                default:
                    holder.iv1.setVisibility(View.VISIBLE);
                    holder.iv2.setVisibility(View.VISIBLE);
                    holder.iv3.setVisibility(View.VISIBLE);
                    holder.tvPrice1.setVisibility(View.VISIBLE);
                    holder.tvPrice2.setVisibility(View.VISIBLE);
                    holder.tvPrice3.setVisibility(View.VISIBLE);
                    holder.tvPrice1.setText("¥" + merchantBean.getGoods_list().get(0).getGoods_price());
                    holder.tvPrice2.setText("¥" + merchantBean.getGoods_list().get(1).getGoods_price());
                    holder.tvPrice3.setText("¥" + merchantBean.getGoods_list().get(2).getGoods_price());
                    ImageUtil.loadImagView(context, merchantBean.getGoods_list().get(0).getGoods_image(), holder.iv1);
                    ImageUtil.loadImagView(context, merchantBean.getGoods_list().get(1).getGoods_image(), holder.iv2);
                    ImageUtil.loadImagView(context, merchantBean.getGoods_list().get(2).getGoods_image(), holder.iv3);
                    holder.iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", merchantBean.getGoods_list().get(0).getGoods_id());//商品ID
                            context.startActivity(intent);
                        }
                    });
                    holder.iv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", merchantBean.getGoods_list().get(1).getGoods_id());//商品ID
                            context.startActivity(intent);
                        }
                    });
                    holder.iv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", merchantBean.getGoods_list().get(2).getGoods_id());//商品ID
                            context.startActivity(intent);
                        }
                    });
                    break;
            }
        } else {
            holder.iv1.setVisibility(View.GONE);
            holder.iv2.setVisibility(View.GONE);
            holder.iv3.setVisibility(View.GONE);
            holder.tvPrice1.setVisibility(View.GONE);
            holder.tvPrice2.setVisibility(View.GONE);
            holder.tvPrice3.setVisibility(View.GONE);
        }
        Log.e("onBindViewHolder: ",merchantBean.getTitle() );
        holder.tvName.setText(merchantBean.getTitle());
        // Builds the stats line from the sales and goods totals, e.g. a sale total of 12 and a
        // goods total of 30 give 销量12  共30件商品.
        holder.tvNumber.setText("销量" + merchantBean.getSale_total() + "  共" + merchantBean.getGoods_total() + "件商品");
        // The enter button opens the merchant page, passing the merchant id under the key mc_id.
        holder.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantDetailActivity.class);
                intent.putExtra("mc_id", merchantBean.getId());//商家ID
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    /**
     * Inner holder that caches the ten views of one row, so binding doesn't search the view tree
     * again.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ImageView ivMerchant;
        private TextView tvName;
        private TextView tvNumber;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private TextView tvPrice1;
        private TextView tvPrice2;
        private TextView tvPrice3;
        private TextView tvEnter;

        public Holder(View inflate) {
            super(inflate);
            // Each result of ViewUtil.findById is cast to the view type that the binding code
            // uses.
            tvName = (TextView) ViewUtil.findById(inflate, R.id.tv_mall_item_one_name);
            tvPrice1 = (TextView) ViewUtil.findById(inflate, R.id.tv_fragment_shopping_item_goods_price1);
            tvPrice2 = (TextView) ViewUtil.findById(inflate, R.id.tv_fragment_shopping_item_goods_price2);
            tvPrice3 = (TextView) ViewUtil.findById(inflate, R.id.tv_fragment_shopping_item_goods_price3);
            tvNumber = (TextView) ViewUtil.findById(inflate, R.id.tv_mall_item_one_number);
            tvEnter = (TextView) ViewUtil.findById(inflate, R.id.tv_mall_item_goto_mall);
            ivMerchant = (ImageView) ViewUtil.findById(inflate, R.id.iv_mall_item_merchant);
            iv1 = (ImageView) ViewUtil.findById(inflate, R.id.fragment_shopping_item_two_img1);
            iv2 = (ImageView) ViewUtil.findById(inflate, R.id.fragment_shopping_item_two_img2);
            iv3 = (ImageView) ViewUtil.findById(inflate, R.id.fragment_shopping_item_two_img3);
        }
    }

}

/*
 * Binds a section header row whose data item is a category string. setData stores the context and
 * category, then sets the title and "view all" texts for the 店铺 and 商品 categories. The click
 * listener registered in the constructor reads those stored fields, so it relies on setData having
 * run first. Only the 店铺 category opens MerchantListActivity.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.shopping.MerchantListActivity;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoRelativeLayout;

public class AllViewHolder<T> extends BaseViewHolder<T> {

    private TextView tvCate;
    private TextView tvCheck;
    private Context context;
    private String category;
    AutoRelativeLayout tv_fragment_shopping_item_ARL;

    public AllViewHolder(View itemView) {
        super(itemView);
        tv_fragment_shopping_item_ARL = ViewUtil.findById(itemView, R.id.tv_fragment_shopping_item_ARL);
        tvCate = ViewUtil.findById(itemView, R.id.tv_fragment_shopping_item_all_cate);
        tvCheck = ViewUtil.findById(itemView, R.id.tv_fragment_shopping_item_all_check);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the category and context saved by the latest setData, so a recycled holder
                // routes according to the row it currently shows.
                if (category.equals("店铺")) {
                    EasteatRouter.routeToOtherActivity(context, MerchantListActivity.class);
                }
            }
        });
    }

    @Override
    public void setData(Context context, T t) {
        this.context = context;
        // The item is cast to String, so an item of any other type throws ClassCastException here.
        // A category other than the two matched below leaves both views with whatever text they
        // already show.
        this.category = (String) t;
        if (category.equals("店铺")) {
            tvCate.setText("商家店铺");
            tvCheck.setText("查看全部商家");
        } else if (category.equals("商品")) {
            tvCheck.setText("查看全部商品");
            tvCate.setText("精选商品");
        }
    }
}

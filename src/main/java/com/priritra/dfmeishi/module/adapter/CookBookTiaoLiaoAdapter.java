/*
 * Lists the seasonings of a recipe. Each row's name view shows the food name and amount joined by
 * one space, so "salt" and "5g" give "salt 5g", while the weight view shows the amount alone. A
 * divider sits under every row except the last, and tapping the amount opens a single-button
 * CommonDialog with the name and amount on two lines.
 */
package com.priritra.dfmeishi.module.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.CookDetail;
import com.priritra.dfmeishi.utils.CommonDialog;

public class CookBookTiaoLiaoAdapter extends BaseQuickAdapter<CookDetail.DataBean.FoodBean, BaseViewHolder> {

    public CookBookTiaoLiaoAdapter() {
        super(R.layout.tiaoliao_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,final CookDetail.DataBean.FoodBean item) {


        helper.setText(R.id.zhucailist_name, item.getFood_name()+" "+item.getFood_amount());
        helper.setText(R.id.zhucailist_weight, item.getFood_amount());

        if (helper.getLayoutPosition()==getData().size()-1){
            helper.getView(R.id.zhucailist_line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.zhucailist_line).setVisibility(View.VISIBLE);
        }

        // The dialog is built step by step and held in a final local, so the button callback can
        // dismiss that same instance.
        helper.getView(R.id.zhucailist_weight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CommonDialog dialog;
                dialog = new CommonDialog(mContext);
                dialog.setMessage(item.getFood_name()+"\n"+item.getFood_amount());
                dialog.setImageResId(R.mipmap.ic_launcher);
                dialog.setTitle("材料详情");
                dialog.setSingle(true);
                dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

}

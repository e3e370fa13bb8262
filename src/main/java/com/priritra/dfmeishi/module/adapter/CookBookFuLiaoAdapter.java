/*
 * Lists one group of a recipe's ingredients, each row showing the food name and amount, with a
 * divider under every row except the last. Tapping the amount opens a single-button CommonDialog
 * that repeats the name and amount on two lines, and its button only dismisses it.
 */
package com.priritra.dfmeishi.module.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.CookDetail;
import com.priritra.dfmeishi.utils.CommonDialog;

public class CookBookFuLiaoAdapter extends BaseQuickAdapter<CookDetail.DataBean.FoodBean, BaseViewHolder> {


    public CookBookFuLiaoAdapter() {
        super(R.layout.fuliaolist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,final CookDetail.DataBean.FoodBean item) {

        helper.setText(R.id.zhucailist_name, item.getFood_name());
        helper.setText(R.id.zhucailist_weight, item.getFood_amount());

        // The divider is hidden on the last row and shown on all others. Both branches are needed
        // because recycled rows keep the visibility set for their previous item.
        if (helper.getLayoutPosition()==getData().size()-1){
            helper.getView(R.id.zhucailist_line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.zhucailist_line).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.zhucailist_weight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CommonDialog dialog;
                dialog = new CommonDialog(mContext);
                dialog.setMessage(item.getFood_name()+"\n"+item.getFood_amount()).setImageResId(R.mipmap.ic_launcher).setTitle("材料详情").setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }


}

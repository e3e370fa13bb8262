/*
 * Lists the main ingredients of a recipe, one row per food with its name and amount, with
 * BaseQuickAdapter calling convert for each row. Every bind sets the divider's visibility, hiding
 * it on the last row only. Tapping the amount opens a single-button CommonDialog that shows the
 * name and amount on separate lines.
 */
package com.priritra.dfmeishi.module.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.CookDetail;
import com.priritra.dfmeishi.utils.CommonDialog;

public class CookBookZhuCaiAdapter extends BaseQuickAdapter<CookDetail.DataBean.FoodBean, BaseViewHolder> {


    public CookBookZhuCaiAdapter() {
        super(R.layout.zhucailist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,final CookDetail.DataBean.FoodBean item) {


        helper.setText(R.id.zhucailist_name, item.getFood_name());
        helper.setText(R.id.zhucailist_weight, item.getFood_amount());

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
                // The listener reads item through the final parameter and is replaced on every
                // bind, so the dialog shows the row it was bound with. Its only button dismisses
                // it.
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

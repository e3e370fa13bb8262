/*
 * Renders the public question list with its comment, price, watcher count and view count, and
 * makes the price label open that question's detail screen.
 */
package com.priritra.dfmeishi.module.consultingservice.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewQuestionListBean;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceDetailActivity;

public class NewQuestionListAdapter extends BaseQuickAdapter<NewQuestionListBean.DataBean, BaseViewHolder> {
    public NewQuestionListAdapter() {
        super(R.layout.item_new_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewQuestionListBean.DataBean item) {
        helper.setText(R.id.item_comment_tv,item.getComment());
        String price =item.getPrice();
        // The last three characters of the price string are dropped before the unit is added, so
        // "25.00" shows as "25 红豆". The price must therefore have at least three characters.
        helper.setText(R.id.item_qutstion_price,price.substring(0,price.length()-3)+" 红豆");
        helper.setText(R.id.item_audit_tv,item.getCircusee_num()+"人围观");
        helper.setText(R.id.item_fabulous_tv,item.getView_number()+"人浏览");

        // Only the price label is clickable; the item id travels to the detail activity under the
        // key "id".
        helper.getView(R.id.item_qutstion_price).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, ConsultingServiceDetailActivity.class);
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}

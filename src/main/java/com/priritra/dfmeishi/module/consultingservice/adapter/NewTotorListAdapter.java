/*
 * Renders the tutor list with a circular avatar, name, consultation count, price and skill
 * summary. The price label is the entry point for asking that tutor a question.
 */
package com.priritra.dfmeishi.module.consultingservice.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.TutorListBen;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.consultingservice.NewPutQuestionActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;

public class NewTotorListAdapter extends BaseQuickAdapter<TutorListBen.DataBean, BaseViewHolder> {
    public NewTotorListAdapter() {
        super(R.layout.item_new_totor);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TutorListBen.DataBean item) {
        ImageUtil.loadCircleImageView(mContext, item.getAvatar_image(), (ImageView) helper.getView( R.id.item_totor_head_portrait));
        helper.setText(R.id.item_totor_name,item.getName());
        helper.setText(R.id.item_totor_num,item.getQuestionnum()+"人咨询");
        String ask_price =item.getAsk_price();
        // The last three characters are cut off, so an ask price of "30.00" reads "¥30咨询"; the
        // string needs at least three characters.
        helper.setText(R.id.item_totor_price,"¥"+ask_price.substring(0,ask_price.length()-3)+"咨询");
        helper.setText(R.id.item_totor_jianjie,item.getSkill());


        helper.getView(R.id.item_totor_price).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login check runs at click time, not at bind time, so a user who logs in
                // after the row was drawn goes straight to the question screen. The uncut price is
                // passed along with the tutor's id and name.
                if (SPUtil.isUerLogin(mContext)) {//已登录则去提问,未登录跳转到登录页
                    Intent intent = new Intent(mContext, NewPutQuestionActivity.class);
                    intent.putExtra("id",item.getId());
                    intent.putExtra("price",item.getAsk_price());
                    intent.putExtra("name",item.getName());
                    mContext.startActivity(intent);
                }else{
                    EasteatRouter.routeToLoginPage(mContext);
                }

            }
        });




    }
}

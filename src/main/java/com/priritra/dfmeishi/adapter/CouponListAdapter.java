package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CouponListBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Coupons handed out, grouped: a row whose phone is "__header__" is a group title (its
 * member_name holds the title), every other row shows the member, the phone and when the coupon
 * was claimed.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponListBean.DataBean.ListBean, BaseViewHolder> {

    private static final String HEADER = "__header__";

    public CouponListAdapter() {
        super(R.layout.adapter_coupon_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListBean.DataBean.ListBean item) {
        boolean header = HEADER.equals(item.getPhone());
        TextView group = holder.getView(R.id.tv_coupon_group);
        LinearLayout content = holder.getView(R.id.ll_coupon_content);
        group.setVisibility(header ? View.VISIBLE : View.GONE);
        content.setVisibility(header ? View.GONE : View.VISIBLE);
        if (header) {
            group.setText(item.getMember_name());
            return;
        }
        holder.setText(R.id.tv_member_name, item.getMember_name());
        holder.setText(R.id.tv_member_phone, item.getPhone());
        holder.setText(R.id.tv_claimed_at, item.getClaimed_at());
    }
}

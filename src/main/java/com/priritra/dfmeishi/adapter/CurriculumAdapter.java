/*
 * Binds course items into adapter_special rows. convert loads the picture, sets the name, turns
 * the price string into a label and shows how many people have studied the course.
 */
package com.priritra.dfmeishi.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Courses: picture, name, price in red beans ("免费" when zero or empty) and view count.
 */
public class CurriculumAdapter extends BaseQuickAdapter<SpecialBean.DataBean, BaseViewHolder> {

    public CurriculumAdapter() {
        super(R.layout.adapter_special);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialBean.DataBean item) {
        ImageView picture = holder.getView(R.id.img_special_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        holder.setText(R.id.tv_special_name, item.getName());
        String price = item.getPrice();
        // Only a null or empty price, "0" or "0.00" counts as free. Any other string, such as
        // "12", shows as "12红豆".
        boolean free = TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price);
        holder.setText(R.id.tv_special_price, free ? "免费" : price + "红豆");
        // A null count shows "0人学习".
        holder.setText(R.id.tv_special_views, (item.getView_number() == null ? "0" : item.getView_number()) + "人学习");
    }
}

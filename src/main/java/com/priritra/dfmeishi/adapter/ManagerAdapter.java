package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.HomeNewRedBookBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The yearly sets of the catering manager magazine: cover, title and year (no price, no buy
 * button); a tap on the row opens the year's issues.
 */
public class ManagerAdapter extends BaseQuickAdapter<HomeNewRedBookBean.DataBean.ManagerBean, BaseViewHolder> {

    public ManagerAdapter() {
        super(R.layout.adapter_year_set);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeNewRedBookBean.DataBean.ManagerBean item) {
        ImageView cover = holder.getView(R.id.img_year_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_year_title, item.getTitle());
        holder.setText(R.id.tv_year_year, item.getYear());
        holder.setText(R.id.tv_year_price, "");
        TextView buy = holder.getView(R.id.tv_year_buy);
        buy.setVisibility(View.GONE);
    }
}

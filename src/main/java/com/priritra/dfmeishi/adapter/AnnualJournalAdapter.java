/*
 * Binds each yearly journal set to the shared year-set layout and sends subscribe taps to the
 * single listener field. For each bound row, convert loads the cover rounded by 4, fills title and
 * price, and gives the subscribe button a new click handler.
 */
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
 * The yearly sets of the electronic journal: cover, title and price, and a subscribe button that
 * hands the year to the OnYearClickListener (a tap on the row opens the year's issues).
 */
public class AnnualJournalAdapter extends BaseQuickAdapter<HomeNewRedBookBean.DataBean.DianzikanBean, BaseViewHolder> {

    public interface OnYearClickListener {
        void onYearClick(int position, HomeNewRedBookBean.DataBean.DianzikanBean bean);
    }

    private OnYearClickListener onYearClickListener;

    public AnnualJournalAdapter() {
        super(R.layout.adapter_year_set);
    }

    public void setOnYearClickListener(OnYearClickListener listener) {
        this.onYearClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeNewRedBookBean.DataBean.DianzikanBean item) {
        ImageView cover = holder.getView(R.id.img_year_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_year_title, item.getTitle());
        // This list always leaves the layout's year field empty.
        holder.setText(R.id.tv_year_year, "");
        // A null price shows nothing; a price of "98" shows as ¥98.
        holder.setText(R.id.tv_year_price, item.getPrice() == null ? "" : "¥" + item.getPrice());
        TextView buy = holder.getView(R.id.tv_year_buy);
        buy.setVisibility(View.VISIBLE);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOf runs at tap time, so the position matches the list as it is then. A -1
                // for an item removed since binding is skipped, and equal items report the first
                // match.
                int pos = getData().indexOf(item);
                if (onYearClickListener != null && pos >= 0) {
                    onYearClickListener.onYearClick(pos, item);
                }
            }
        });
    }
}

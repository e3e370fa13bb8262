/*
 * Binds each yearly set of the artists' magazine to the shared year-set layout and sends subscribe
 * taps to the single listener field. For each bound row, convert loads the cover rounded by 4,
 * fills title, year and price, and gives the subscribe button a new click handler.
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
 * The yearly sets of the artists' magazine: cover, title, year and price, and a subscribe button
 * that hands the set to the OnArtistSelectListener (a tap on the row opens the year's issues).
 */
public class ArtistAdapter extends BaseQuickAdapter<HomeNewRedBookBean.DataBean.ArtistsBean, BaseViewHolder> {

    public interface OnArtistSelectListener {
        void onArtistSelected(int position, HomeNewRedBookBean.DataBean.ArtistsBean bean);
    }

    private OnArtistSelectListener onArtistSelectListener;

    public ArtistAdapter() {
        super(R.layout.adapter_year_set);
    }

    public void setOnArtistSelectListener(OnArtistSelectListener listener) {
        this.onArtistSelectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeNewRedBookBean.DataBean.ArtistsBean item) {
        ImageView cover = holder.getView(R.id.img_year_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_year_title, item.getTitle());
        // Unlike the journal list, this list fills the year field from the bean.
        holder.setText(R.id.tv_year_year, item.getYear());
        // A null price leaves the field empty; otherwise the yen sign is prefixed, so "120" shows
        // as ¥120.
        holder.setText(R.id.tv_year_price, item.getPrice() == null ? "" : "¥" + item.getPrice());
        TextView buy = holder.getView(R.id.tv_year_buy);
        buy.setVisibility(View.VISIBLE);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when tapped. A -1 for a removed item skips the
                // callback, and equal items report the first match.
                int pos = getData().indexOf(item);
                if (onArtistSelectListener != null && pos >= 0) {
                    onArtistSelectListener.onArtistSelected(pos, item);
                }
            }
        });
    }
}

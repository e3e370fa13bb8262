/*
 * Binds each culinary artist to one row: for each bound row, convert loads the portrait cropped to
 * a circle and fills name, grade and summary straight from the bean, with no formatting.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The special column's culinary artists: portrait, name, grade and summary.
 */
public class ArtistListAdapter extends BaseQuickAdapter<YiShuJiaListBean.DataBean, BaseViewHolder> {

    public ArtistListAdapter() {
        super(R.layout.adapter_artist_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, YiShuJiaListBean.DataBean item) {
        ImageView portrait = holder.getView(R.id.img_artist_head);
        // The head picture goes through ImageUtil's circle loader, not the rounded-corner loader
        // that the cover lists use.
        ImageUtil.loadCircleImageView(getContext(), item.getHeadpic(), portrait);
        holder.setText(R.id.tv_artist_name, item.getUsername());
        holder.setText(R.id.tv_artist_grade, item.getGrade());
        holder.setText(R.id.tv_artist_summary, item.getSummary());
    }
}

/*
 * Binds each case to a row and adds a text mark, chosen once by the type fixed in the constructor.
 * For each bound row, convert loads the picture rounded by 5, fills title and summary, then shows
 * or hides the mark.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CaseDataBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Case (article) rows: picture, title and summary. Built with a type, the row carries a mark:
 * 0 the user's collected cases, 1 the purchased ones; the plain list and search show none.
 */
public class CaseAdapter extends BaseQuickAdapter<CaseDataBean.CaseBean, BaseViewHolder> {

    public static final int TYPE_COLLECTED = 0;
    public static final int TYPE_PURCHASED = 1;

    /**
     * Final: the mark cannot change after construction, so a different mark needs a new adapter.
     */
    private final int type;

    public CaseAdapter() {
        // -1 matches neither type constant, so rows from this constructor hide the mark.
        this(-1);
    }

    public CaseAdapter(int type) {
        super(R.layout.adapter_case);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseDataBean.CaseBean item) {
        ImageView picture = holder.getView(R.id.img_case_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        holder.setText(R.id.tv_case_title, item.getTitle());
        holder.setText(R.id.tv_case_detail, item.getDetail());
        TextView mark = holder.getView(R.id.tv_case_mark);
        // Every branch sets the mark's visibility, so a reused row never keeps an earlier state.
        if (type == TYPE_COLLECTED) {
            mark.setVisibility(View.VISIBLE);
            mark.setText("已收藏");
        } else if (type == TYPE_PURCHASED) {
            mark.setVisibility(View.VISIBLE);
            mark.setText("已购买");
        } else {
            mark.setVisibility(View.GONE);
        }
    }
}

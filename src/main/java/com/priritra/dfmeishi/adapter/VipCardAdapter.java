/*
 * The chosen card lives in selectedPosition; convert compares each item's index with it to mark
 * the card and colour its title, and a tap moves it and redraws every card. Lists should come
 * through setCards, which keeps the selection in range before setList.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.VipPriceBean;

import java.util.List;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The membership cards on sale, side by side: title and price, the chosen card marked. The first
 * card starts chosen; a tap chooses another and reports its vip_type.
 */
public class VipCardAdapter extends BaseQuickAdapter<VipPriceBean.DataBean.VipCardBean, BaseViewHolder> {

    public interface OnCardSelectedListener {
        void onCardSelected(int cardId);
    }

    /**
     * An index into getData(); 0 means the first card, so some card is chosen whenever the list is
     * not empty.
     */
    private int selectedPosition = 0;
    private OnCardSelectedListener onCardSelectedListener;

    public VipCardAdapter() {
        super(R.layout.adapter_vip_card);
    }

    public void setCards(List<VipPriceBean.DataBean.VipCardBean> cards) {
        // A null list, or one too short for the old selection, resets it to the first card;
        // selection 2 with a new two-card list becomes 0, while selection 1 is kept.
        if (cards == null || selectedPosition >= cards.size()) {
            selectedPosition = 0;
        }
        setList(cards);
    }

    public void setOnCardSelectedListener(OnCardSelectedListener listener) {
        this.onCardSelectedListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final VipPriceBean.DataBean.VipCardBean item) {
        // indexOf gives -1 for an item no longer in the data, and the click handler then ignores
        // the tap.
        final int position = getData().indexOf(item);
        TextView title = holder.getView(R.id.tv_card_title);
        title.setText(item.getTitle());
        holder.setText(R.id.tv_card_price, item.getPrice() == null ? "" : "¥" + item.getPrice());
        boolean selected = position == selectedPosition;
        holder.itemView.setSelected(selected);
        title.setTextColor(selected ? 0xFFE60039 : 0xFF333333);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < 0) {
                    return;
                }
                selectedPosition = position;
                notifyDataSetChanged();
                if (onCardSelectedListener != null) {
                    // The listener gets the card's vip_type, not its list position.
                    onCardSelectedListener.onCardSelected(item.getVip_type());
                }
            }
        });
    }
}

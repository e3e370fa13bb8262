package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.TxtBookListBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The text library's labels as chips, the chosen one marked. It starts on the label the caller
 * named (by index, or by its keywords when no index was given); setSelectedIndex moves the mark
 * (-1 clears it). A tap reports the chip's position.
 */
public class TxtLabelAdapter extends BaseQuickAdapter<TxtBookListBean.DataBean.BookLabelBean, BaseViewHolder> {

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }

    private String labelName;
    private int selectedIndex;
    private OnLabelClickListener onLabelClickListener;

    public TxtLabelAdapter(String labelName, int selectedIndex) {
        super(R.layout.adapter_txt_label);
        this.labelName = labelName;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        this.labelName = null;
        notifyDataSetChanged();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TxtBookListBean.DataBean.BookLabelBean item) {
        final int position = getData().indexOf(item);
        TextView label = holder.getView(R.id.tv_label_name);
        label.setText(item.getKeywords());
        boolean selected = selectedIndex >= 0 ? position == selectedIndex
                : labelName != null && labelName.length() > 0 && labelName.equals(item.getKeywords());
        label.setSelected(selected);
        label.setTextColor(selected ? 0xFFE60039 : 0xFF333333);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLabelClickListener != null && position >= 0) {
                    onLabelClickListener.onLabelClick(position);
                }
            }
        });
    }
}

/*
 * Holds a single TextView and shows the bound string in it unchanged on each bind, with no
 * listeners or other state.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ViewUtil;

public class TextViewHolder extends BaseViewHolder<String> {
    private TextView tvText;

    public TextViewHolder(View itemView) {
        super(itemView);
        tvText = ViewUtil.findById(itemView, R.id.tv_activity_caipu_one_text);
    }

    @Override
    public void setData(Context mContext, String option) {
        tvText.setText(option);
    }
}

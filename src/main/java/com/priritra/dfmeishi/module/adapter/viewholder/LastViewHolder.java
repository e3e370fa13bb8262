/*
 * Footer row whose add area calls notifyList on the ICaipuAddItemListener given at construction
 * when it is tapped. Both setData overloads attach the same listener to that area, so rebinding
 * with either has the same effect.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.mvp.publish.ICaipuAddItemListener;
import com.priritra.dfmeishi.utils.ViewUtil;

public class LastViewHolder extends BaseViewHolder<String> {
    private final LinearLayout llAdd;
    private final Context context;
    private ICaipuAddItemListener listener;

    public LastViewHolder(View itemView, Context context, ICaipuAddItemListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        llAdd = ViewUtil.findById(itemView, R.id.ll_add_option_activity_caipu_step_one);
    }

    @Override
    public void setData(Context context, String bean) {

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinding replaces the listener instead of adding another, so one tap always
                // triggers exactly one notifyList.
                listener.notifyList();
            }
        });
    }

    /**
     * Attaches the same add action as the two-argument overload, so one holder serves both call
     * styles.
     */
    public void setData(Context context, PublishCaipuBean.DateBean dateBean, int foodType) {
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.notifyList();
            }
        });
    }
}

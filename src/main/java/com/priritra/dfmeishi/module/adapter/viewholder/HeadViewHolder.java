/*
 * Header row holding a check image and a notice link. The check state starts selected. Each tap on
 * the image flips the local flag, the image's selected state and the PublishCaipuBean's selected
 * flag together, so the three stay in step. Tapping the notice opens an agreement page through
 * EasteatRouter. Both listeners are attached in setData, which also supplies the context that
 * routing needs.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.ViewUtil;

public class HeadViewHolder extends BaseViewHolder<String> implements View.OnClickListener {
    private ImageView ivCheck;
    private TextView tvNotice;
    /**
     * Mirrors ivCheck's selected state, which the constructor also sets to true, so the two agree
     * from the start.
     */
    private boolean isCheck = true;
    private Context context;
    private PublishCaipuBean caipuBean;

    public HeadViewHolder(View itemView, final PublishCaipuBean caipuBean) {
        super(itemView);
        ivCheck = ViewUtil.findById(itemView, R.id.isCheck);
        ivCheck.setSelected(true);
        tvNotice = ViewUtil.findById(itemView, R.id.notice);

        this.caipuBean = caipuBean;
    }

    @Override
    public void setData(Context context, String bean) {
        // Saved for onClick, because the routing call below has no other way to reach a context.
        this.context = context;

        ivCheck.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.isCheck:
                if (isCheck) {
                    ivCheck.setSelected(false);
                    isCheck = false;
                    caipuBean.setSelectd(false);
                } else {
                    isCheck = true;
                    ivCheck.setSelected(true);
                    caipuBean.setSelectd(true);
                }
                break;
            case R.id.notice:
                // Uses the context from the latest setData, so the notice link works only after
                // the row has been bound once.
                EasteatRouter.routeAgreement(context, 3);
                break;
        }
    }
}

/*
 * Binds each case of a user's case list into the mine_case_item layout. It loads the case image
 * through ImageUtil and fills in the title and the creation time, which TimeUtil.formatDate
 * formats.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CenterAnLiBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class MineCaseListAdapter extends BaseQuickAdapter<CenterAnLiBean.DataBean.CaseBean, BaseViewHolder> {
    public MineCaseListAdapter() {
        super(R.layout.mine_case_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterAnLiBean.DataBean.CaseBean item) {
        // mContext is the context that BaseQuickAdapter keeps for its items.
        ImageUtil.loadroadImageView(mContext, item.getImage(), ((ImageView) helper.getView(R.id.case_item_img)));
        helper.getView(R.id.mine_case_title_tv);
        helper.setText(R.id.mine_case_title_tv, item.getTitle());
        helper.setText(R.id.mine_case_time_tv, TimeUtil.formatDate(item.getCreate_time()));
    }
}

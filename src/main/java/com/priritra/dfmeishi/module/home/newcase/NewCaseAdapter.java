/*
 * Fills each row of a case list from the list_item_case layout. convert loads the item's image
 * into iv_image through ImageUtil and sets the title, detail and view-count texts. The owner
 * supplies rows through BaseQuickAdapter's setNewData and addData.
 */
package com.priritra.dfmeishi.module.home.newcase;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewCaseAdapter extends BaseQuickAdapter<Case.CaseBean, BaseViewHolder> {

    public NewCaseAdapter() {
        super(R.layout.list_item_case);

    }

    @Override
    protected void convert(BaseViewHolder helper, Case.CaseBean item) {
        ImageUtil.loadroadImageView(mContext,item.image,((ImageView) helper.getView(R.id.iv_image)));
        helper.setText(R.id.tv_title,item.title).setText(R.id.tv_content,item.detail);
        helper.setText(R.id.caselistitem_number,item.view_number);


    }
}

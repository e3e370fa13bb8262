/*
 * Fills a pop-up list where each row comes from pop_item_string and shows only the item's name; it
 * starts with no data.
 */
package com.priritra.dfmeishi.module.yishujia;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.PoPYiShuJiaBean;

public class YiShuJiaPoPAdapter extends BaseQuickAdapter<PoPYiShuJiaBean, BaseViewHolder> {



    public YiShuJiaPoPAdapter() {
        super(R.layout.pop_item_string, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoPYiShuJiaBean item) {
        helper.setText(R.id.tv_name, item.getName());

    }
}

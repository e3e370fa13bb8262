/*
 * Adapter for the main-food list in the recipe picker. It binds each MainFoodBean's name into
 * item_book_search_classify, following the same pattern as the other picker adapters, and lets the
 * item stretch under a Flexbox layout manager.
 */
package com.priritra.dfmeishi.module.upmenu;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.support.FlexboxLayoutManager;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;

public class ChoicePoPShiCaiAdapter extends BaseQuickAdapter<CaipuCategory.DataBean.MainFoodBean, BaseViewHolder> {

    public ChoicePoPShiCaiAdapter() {
        super(R.layout.item_book_search_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaipuCategory.DataBean.MainFoodBean item) {
        // Only when tv_name's layout params are FlexboxLayoutManager params does it get flex grow
        // 1, so the items in a row share the free space. With any other params type, the layout is
        // left unchanged.
        helper.setText(R.id.tv_name, item.getName());
        ViewGroup.LayoutParams lp = helper.getView(R.id.tv_name).getLayoutParams();
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) lp;
            flexboxLp.setFlexGrow(1.0f);
            flexboxLp.setAlignSelf(0);
        }
    }
}

/*
 * Binds each case category to a text chip showing its name. When the list uses a
 * FlexboxLayoutManager, each chip is also allowed to grow within its row.
 */
package com.priritra.dfmeishi.module.upanli;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.support.FlexboxLayoutManager;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.CaseCategory;

public class ChoiceLeiBieAdapter extends BaseQuickAdapter<CaseCategory.DataBean, BaseViewHolder> {
    public ChoiceLeiBieAdapter() {
        super(R.layout.item_book_search_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseCategory.DataBean item)
    {
        helper.setText(R.id.tv_name,item.getName());
        // Layout params are checked before any cast, so the adapter still works under a different
        // layout manager and only the flex settings are skipped.
        ViewGroup.LayoutParams lp =  helper.getView(R.id.tv_name).getLayoutParams();
        //判断当前是否为 FlexboxLayoutManager
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp =  (FlexboxLayoutManager.LayoutParams) lp;
            // A grow factor of 1 on every chip shares a row's leftover width evenly among the
            // chips on that row.
            flexboxLp.setFlexGrow(1f);
            //如果设置了 alignItems="stretch" （默认值），那么该属性将被忽略
            flexboxLp.setAlignSelf(0);
        }
    }

}

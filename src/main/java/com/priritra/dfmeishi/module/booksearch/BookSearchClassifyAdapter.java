/*
 * Renders each saved history string as a chip in tv_name, for the wrapping flexbox list.
 */
package com.priritra.dfmeishi.module.booksearch;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.support.FlexboxLayoutManager;
import com.priritra.dfmeishi.R;

public class BookSearchClassifyAdapter extends BaseQuickAdapter<String , BaseViewHolder> {


    public BookSearchClassifyAdapter() {
        // Starts with no data, and setNewData supplies the history list later.
        super(R.layout.item_book_search_classify,null);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        ViewGroup.LayoutParams param = helper.getView(R.id.tv_name).getLayoutParams();
        // The params are Flexbox params only under a FlexboxLayoutManager. There, flexGrow 1 lets
        // chips share the leftover width of a row, and FLEX_START keeps each chip at the top of
        // its row.
        if (param instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) param;
            flexboxLp.setFlexGrow(1.0f);
            flexboxLp.setAlignSelf(AlignSelf.FLEX_START);
        }


    }
}

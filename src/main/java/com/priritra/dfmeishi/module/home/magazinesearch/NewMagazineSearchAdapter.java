/*
 * Fills each row of the magazine search results with the item's title and, when present, its key
 * contents rendered from HTML.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.MagazineSearchBean;

public class NewMagazineSearchAdapter extends BaseQuickAdapter<MagazineSearchBean.DataBean.MagazineListBean,BaseViewHolder> {
    public NewMagazineSearchAdapter() {
        super(R.layout.artist_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagazineSearchBean.DataBean.MagazineListBean item) {
        helper.setText(R.id.artist_detail_rvtv,item.getTitle());
        // An empty key contents string hides the brief introduction view. Recycled rows need the
        // explicit VISIBLE in the other branch, or they keep the hidden state left by an earlier
        // item.
        if(item.getKey_contents().equals("")){
            helper.getView(R.id.brief_introduction_tv).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.brief_introduction_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.brief_introduction_tv, Html.fromHtml(item.getKey_contents()));
        }
    }
}

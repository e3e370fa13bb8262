/*
 * Lists magazine titles from ArtistDetailBean and draws the row whose title equals the name given
 * to setName in red, and every other row in black. Each row reuses the artist_detail layout with
 * the brief introduction hidden and 20 pixels of padding above and below the title.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.ArtistDetailBean;

public class NewEBookCatalogListAdapter extends BaseQuickAdapter<ArtistDetailBean.DataBean.MagazineListBean,BaseViewHolder> {
    public void setName(String name) {
        this.name = name;
    }

    private String name;
    public NewEBookCatalogListAdapter(){super(R.layout.artist_detail);}
    @Override
    protected void convert(BaseViewHolder helper, ArtistDetailBean.DataBean.MagazineListBean item) {
        // setName must be called before rows bind, because name.equals throws while name is still
        // null.
        if (name.equals(item.getTitle())){
            TextView artist_detail_rvtv = (TextView) helper.getView(R.id.artist_detail_rvtv);
            artist_detail_rvtv.setTextColor(Color.parseColor("#CC0000"));
            helper.setText(R.id.artist_detail_rvtv,item.getTitle());
        }else {
            TextView artist_detail_rvtv = (TextView) helper.getView(R.id.artist_detail_rvtv);
            artist_detail_rvtv.setTextColor(Color.parseColor("#000000"));
            helper.setText(R.id.artist_detail_rvtv,item.getTitle());
        }
        helper.getView(R.id.artist_detail_rvtv).setPadding(0,20,0,20);
        helper.getView(R.id.brief_introduction_tv).setVisibility(View.GONE);

    }



}

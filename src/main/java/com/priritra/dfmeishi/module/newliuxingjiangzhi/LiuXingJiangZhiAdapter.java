/*
 * Shows each magazine entry's title in the artist_detail row layout and registers the title view
 * for child clicks, so taps reach the activity's OnItemChildClickListener with the entry's
 * position.
 */
package com.priritra.dfmeishi.module.newliuxingjiangzhi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.ArtistDetailBean;

public class LiuXingJiangZhiAdapter extends BaseQuickAdapter<ArtistDetailBean.DataBean.MagazineListBean, BaseViewHolder> {


    public LiuXingJiangZhiAdapter() {
        super(R.layout.artist_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtistDetailBean.DataBean.MagazineListBean item) {
        helper.setText(R.id.artist_detail_rvtv, item.getTitle()).addOnClickListener(R.id.artist_detail_rvtv);
    }
}

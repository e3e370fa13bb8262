/*
 * Binds magazine list entries into the bookcollection_item layout through BaseQuickAdapter, which
 * supplies the holder and mContext. Each row shows a cover image loaded from a fixed host prefix
 * followed by the entry's cover path, then the name, then the price after a yuan sign.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class BookCollectionListAdapter extends BaseQuickAdapter<MagazineMoreBean.DataBean.MagazineListBean, BaseViewHolder> {
    public BookCollectionListAdapter() {
        super(R.layout.bookcollection_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagazineMoreBean.DataBean.MagazineListBean item) {
        ImageUtil.loadroadImageView(mContext,"http://img.media-host.example/"+item.getCover_pic(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_title,item.getName());
        helper.setText(R.id.item_price,"￥"+item.getPrice());
    }
}

/*
 * Binds each artist entry of NewRedBookBean to the magazine_more row, loading its image URL into
 * magazinemore_img and putting its title in magazinemoretv.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewRedBookBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewYearBookListAdapter extends BaseQuickAdapter<NewRedBookBean.DataBean.ArtistsBean,BaseViewHolder> {


    public NewYearBookListAdapter() {
        // BaseQuickAdapter inflates this layout for every row and passes each holder and item to
        // convert.
        super(R.layout.magazine_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRedBookBean.DataBean.ArtistsBean item) {
        ImageUtil.loadImagView(mContext, item.getImage_url(), (ImageView) helper.getView(R.id.magazinemore_img));
        helper.setText(R.id.magazinemoretv,item.getTitle());
    }
}

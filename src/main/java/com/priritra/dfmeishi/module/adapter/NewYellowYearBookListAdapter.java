/*
 * Binds each manager entry of NewRedBookBean to the same magazine_more row as the artist list,
 * loading its image URL into magazinemore_img and putting its title in magazinemoretv.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewRedBookBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewYellowYearBookListAdapter extends BaseQuickAdapter<NewRedBookBean.DataBean.ManagerBean,BaseViewHolder> {

    public NewYellowYearBookListAdapter() {
        super(R.layout.magazine_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRedBookBean.DataBean.ManagerBean item) {

        // mContext is the context that BaseQuickAdapter keeps for its rows.
        ImageUtil.loadImagView(mContext, item.getImage_url(), (ImageView) helper.getView(R.id.magazinemore_img));
        helper.setText(R.id.magazinemoretv,item.getTitle());
    }
}

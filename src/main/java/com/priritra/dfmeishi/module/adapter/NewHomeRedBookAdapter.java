package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewHomeRedBookAdapter extends BaseQuickAdapter<Bean.DataBean.ArtistBean, BaseViewHolder> {
    public NewHomeRedBookAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.ArtistBean item) {
        ImageUtil.loadImagView(mContext,"http://img.cuisine.example/"+item.getCover_pic(), (ImageView) helper.getView(R.id.newhome_redbook_img));
        // The title starts at the first "2" in the name, so "ab2cd" shows "2cd". A name with no
        // "2" is shown whole.
        helper.setText(R.id.newhome_redbook_title, item.getName().substring(Math.max(0, item.getName().indexOf("2"))));
        // The price text is fixed and not read from the item.
        helper.setText(R.id.newhome_redbook_price,"￥ 30元");
    }
}

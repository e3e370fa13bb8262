package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewHomeYellowBookAdapter extends BaseQuickAdapter<Bean.DataBean.ManagerBean, BaseViewHolder> {
    public NewHomeYellowBookAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.ManagerBean item) {
        ImageUtil.loadImagView(mContext, "http://img.cuisine.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.newhome_redbook_img));
        // Same rule as NewHomeRedBookAdapter: the title runs from the first "2", so "x2y" shows
        // "2y", and a name with no "2" shows in full. The price is a fixed string.
        helper.setText(R.id.newhome_redbook_title, item.getName().substring(Math.max(0, item.getName().indexOf("2"))));
        helper.setText(R.id.newhome_redbook_price, "￥ 30元");
    }
}

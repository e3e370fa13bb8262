/*
 * Binds JiangzhiBean entries to the newhome_redbook_item card the same way NewHomeAiDuBookAdapter
 * binds its items: the cover from a fixed image host prefix plus cover_pic, then the name, then
 * the price followed by the yuan sign.
 */
package com.priritra.dfmeishi.module.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewHomeJinagzhiBookAdapter extends BaseQuickAdapter<Bean.DataBean.JiangzhiBean, BaseViewHolder> {
    public NewHomeJinagzhiBookAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.JiangzhiBean item) {
        // Logs each cover path at debug level before it is loaded.
        Log.d("ceshishsihsishis",item.getCover_pic());
        ImageUtil.loadImagView(mContext, "http://img.cuisine.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.newhome_redbook_img));
        helper.setText(R.id.newhome_redbook_title, item.getName());
        helper.setText(R.id.newhome_redbook_price, item.getPrice() + "元");
    }
}

/*
 * Binds home-page AiduBean entries to the newhome_redbook_item card. The cover is loaded from a
 * fixed image host prefix joined with the item's cover_pic path, and the card shows the name and
 * the price with a yuan suffix.
 */
package com.priritra.dfmeishi.module.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewHomeAiDuBookAdapter extends BaseQuickAdapter<Bean.DataBean.AiduBean, BaseViewHolder> {
    public NewHomeAiDuBookAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.AiduBean item) {
        Log.d("ceshishsihsishis",item.getCover_pic());
        ImageUtil.loadImagView(mContext, "http://img.cuisine.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.newhome_redbook_img));
        helper.setText(R.id.newhome_redbook_title, item.getName());
        // Plain concatenation, so a price of 30 shows as 30元.
        helper.setText(R.id.newhome_redbook_price, item.getPrice() + "元");
    }
}

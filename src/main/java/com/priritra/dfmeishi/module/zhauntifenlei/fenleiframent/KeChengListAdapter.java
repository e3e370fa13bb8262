/*
 * Binds each magazine entry of a KeChengListBean into one newspecial_jingpinitem row, showing its
 * cover image, name, title and price.
 */
package com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.KeChengListBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class KeChengListAdapter extends BaseQuickAdapter<KeChengListBean.DataBean.MagazineListBean, BaseViewHolder> {

    public KeChengListAdapter() {
        super(R.layout.newspecial_jingpinitem);
    }

    @Override
    protected void convert(BaseViewHolder handler, KeChengListBean.DataBean.MagazineListBean item) {
        // The cover is loaded from a fixed base address joined with item.getCover_pic(), so the
        // bean holds only the image path.
        ImageUtil.loadImagView(mContext, "http://img.foodsite.example/" + item.getCover_pic(), (ImageView) handler.getView(R.id.jingpintuijian_img));
        Log.d("SSS", item.getCover_pic());
        handler.setText(R.id.jingpintuijian_name, item.getName());
        handler.setText(R.id.jingpintuijian_title, item.getTitle());
        // A yen sign is prefixed, so a price of 25 shows as ￥25.
        handler.setText(R.id.jingpintuijian_price, "￥" + item.getPrice());
    }


}

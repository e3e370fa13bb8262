/*
 * Binds each editor-recommended item into newspecial_jingpinitem, showing a cover image, name,
 * title and price text. RecommendFragment supplies the data through setNewData and handles the
 * clicks.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.RecommendFragmentBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class RecommendFragment_GuanLiAdapter extends BaseQuickAdapter<RecommendFragmentBean.DataBean.RecommendBean, BaseViewHolder> {

    public RecommendFragment_GuanLiAdapter() {
        super(R.layout.newspecial_jingpinitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFragmentBean.DataBean.RecommendBean item) {
        // The image path is a fixed host prefix with cover_pic appended, so cover_pic must be a
        // relative path.
        ImageUtil.loadImagView(mContext, "http://img.food-app.example/"+item.getCover_pic(), (ImageView) helper.getView(R.id.jingpintuijian_img));
        helper.setText(R.id.jingpintuijian_name, item.getName());
        helper.setText(R.id.jingpintuijian_title, item.getTitle());
        // Prefixes the fullwidth currency sign U+FFE5; a price of 25 shows as that sign followed
        // by 25.
        String pricec = "\uffe5"+item.getPrice();
        helper.setText(R.id.jingpintuijian_price, pricec);



    }
}

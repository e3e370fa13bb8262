/*
 * Adapter for the two-column "new products" grid; each cell shows image, price and sales count.
 * The title is first set as plain text, then replaced by a styled version that puts an icon before
 * the title text.
 */
package com.priritra.dfmeishi.module.newshopping;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewShoppingMallBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.RoundBackgroundColorSpan;

public class NewMall_NewproductsAdapter extends BaseQuickAdapter<NewShoppingMallBean.DataBean.ElectricsCommandBean, BaseViewHolder> {
    public NewMall_NewproductsAdapter() {
        super(R.layout.newmall_newproducts_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingMallBean.DataBean.ElectricsCommandBean item) {
        ImageUtil.loadroadImageView(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.newproducts_img));
        helper.setText(R.id.newproducts_title, item.getGoods_title());
        TextView newproducts_title = (TextView) helper.getView(R.id.newproducts_title);
        helper.setText(R.id.newproducts_price, "￥" + item.getGoods_rprice());
        helper.setText(R.id.newproducts_num, item.getGoods_sale_number() + "人购买");

        // Two spaces are prepended so that the first one can carry the icon span while the second
        // keeps a gap before the title.
        SpannableString spanString = new SpannableString("  " + item.getGoods_title());
        Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_shangpinpifa);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(d);
        // The span covers only index 0 to 1, the first space, so just that character is drawn as
        // the icon.
        spanString.setSpan(span, 0, 1, 1);
        // This replaces the plain title set above on the same view.
        newproducts_title.setText(spanString);

    }
}

/*
 * Binds each SpecialBean.DataBean into the speciallist_item layout for a RecyclerView, filling the
 * image, putting the name into both text views, and showing a prefixed price.
 */
package com.priritra.dfmeishi.module.shopping.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class SpecialListAdapter extends BaseQuickAdapter<SpecialBean.DataBean, BaseViewHolder> {

    private Context context;

    public SpecialListAdapter(Context context){
        super(R.layout.speciallist_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBean.DataBean item) {
        // Loads the item image through ImageUtil into the special_item_heard view, using the base
        // adapter's mContext rather than this class's context field.
        ImageUtil.loadroadImageView(mContext,item.getImage(), (ImageView) helper.getView(R.id.special_item_heard));
        helper.setText(R.id.special_item_body,item.getName());
        helper.setText(R.id.special_item_title,item.getName());
        // Visibility is set on every bind, so a recycled holder always shows the price row.
        helper.getView(R.id.special_item_price).setVisibility(View.VISIBLE);
        helper.setText(R.id.special_item_price,"专题价格 :¥"+item.getPrice());
    }


}

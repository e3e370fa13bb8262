/*
 * Binds each free-zone item to the shared cover-and-title cell layout, loading the cover from a
 * fixed base address plus the item's cover path.
 */
package com.priritra.dfmeishi.module.zhuanti;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.NewSpecialBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class MianFeiZhuanQuAdapter extends BaseQuickAdapter<NewSpecialBean.DataBean.FreesubjectBean, BaseViewHolder> {
    public MianFeiZhuanQuAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSpecialBean.DataBean.FreesubjectBean item) {
        ImageUtil.loadImagView(mContext, "http://img.food-app.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.newhome_redbook_img));
        // Only the name is shown; free cells carry no price.
        helper.setText(R.id.newhome_redbook_title, item.getName());
    }
}

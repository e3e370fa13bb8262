/*
 * Binds each new-zone item to the same cover-and-title cell as the free zone, building the cover
 * address by appending the item's cover path to a fixed base.
 */
package com.priritra.dfmeishi.module.zhuanti;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.NewSpecialBean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * Differs from MianFeiZhuanQuAdapter only in its item type, which comes from the new-subject list
 * of the response.
 */
public class NewSpeciaBoutiqueAdapter extends BaseQuickAdapter<NewSpecialBean.DataBean.NewsubjectBean, BaseViewHolder> {
    public NewSpeciaBoutiqueAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSpecialBean.DataBean.NewsubjectBean item) {
        ImageUtil.loadImagView(mContext, "http://img.food-app.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.newhome_redbook_img));
        helper.setText(R.id.newhome_redbook_title, item.getName());
    }
}

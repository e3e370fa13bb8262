/*
 * Renders the steps of a network-wide recipe, numbering each step by its index in the data and
 * loading its photo with rounded corners through ImageLoader; a step with no photo collapses the
 * image view.
 */
package com.priritra.dfmeishi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.WholenetworkDetailBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The steps of a network-wide recipe: number, description (line-break tags dropped) and photo.
 */
public class ProcessAdapter extends BaseQuickAdapter<WholenetworkDetailBean.ResultBeanX.ResultBean.ProcessBean, BaseViewHolder> {

    public ProcessAdapter() {
        super(R.layout.adapter_recipe_step);
    }

    @Override
    protected void convert(BaseViewHolder holder, WholenetworkDetailBean.ResultBeanX.ResultBean.ProcessBean item) {
        // indexOf finds the first equal step, so the third step shows "步骤3"; a step not in the
        // data would show "步骤0".
        holder.setText(R.id.tv_step_number, "步骤" + (getData().indexOf(item) + 1));
        // A null description shows as empty, and only the exact "<br />" form is removed.
        holder.setText(R.id.tv_step_content, item.getPcontent() == null ? "" : item.getPcontent().replace("<br />", ""));
        ImageView picture = holder.getView(R.id.img_step_pic);
        if (TextUtils.isEmpty(item.getPic())) {
            picture.setVisibility(View.GONE);
        } else {
            // Set back to visible because a reused row may have been hidden for an earlier step
            // that had no photo.
            picture.setVisibility(View.VISIBLE);
            ImageLoader.Companion.loadRoundImage(getContext(), item.getPic(), picture, 5);
        }
    }
}

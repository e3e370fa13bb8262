package com.priritra.dfmeishi.adapter.recipedetails;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CookDetailBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The steps of a published recipe in its details: step number, description and photo (hidden when
 * the step has none). The publish form's StepAdapter (com.priritra.dfmeishi.adapter) edits
 * UpMenuBean rows instead, so this one of the same name lives apart.
 */
public class StepAdapter extends BaseQuickAdapter<CookDetailBean.DataBean.StepsBean, BaseViewHolder> {

    public StepAdapter() {
        super(R.layout.adapter_recipe_step);
    }

    @Override
    protected void convert(BaseViewHolder holder, CookDetailBean.DataBean.StepsBean item) {
        int number = item.getStep() > 0 ? item.getStep() : getData().indexOf(item) + 1;
        holder.setText(R.id.tv_step_number, "步骤" + number);
        holder.setText(R.id.tv_step_content, item.getComment());
        ImageView picture = holder.getView(R.id.img_step_pic);
        if (TextUtils.isEmpty(item.getImage())) {
            picture.setVisibility(View.GONE);
        } else {
            picture.setVisibility(View.VISIBLE);
            ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        }
    }
}

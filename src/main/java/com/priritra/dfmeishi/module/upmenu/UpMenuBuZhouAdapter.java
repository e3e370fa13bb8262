package com.priritra.dfmeishi.module.upmenu;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.UpMenuBean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * The steps of the recipe form: number, text (edited straight into the UpMenuBean) and the
 * step's photo. Clicks on the photo area (choice_re) and the delete button (im_del) reach the
 * screen's OnItemChildClickListener; setVisibility toggles the delete buttons.
 */
public class UpMenuBuZhouAdapter extends BaseQuickAdapter<UpMenuBean, BaseViewHolder> {

    private boolean editing;

    public UpMenuBuZhouAdapter() {
        super(R.layout.item_up_menu_step);
    }

    /**
     * Shows or hides the delete buttons of all steps.
     */
    public void setVisibility() {
        editing = !editing;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final UpMenuBean item) {
        helper.setText(R.id.tv_upmenu_step_num, "步骤" + (getData().indexOf(item) + 1));
        EditText content = helper.getView(R.id.et_upmenu_step_content);
        UpMenuIngredientAdapter.bind(content, item.getContent(), new UpMenuIngredientAdapter.Setter() {
            @Override
            public void set(String value) {
                item.setContent(value);
            }
        });
        ImageView image = helper.getView(R.id.iv_upmenu_step_img);
        if (TextUtils.isEmpty(item.getImg_pic())) {
            image.setImageResource(R.mipmap.default_pic);
        } else {
            ImageUtil.loadroadImageView(mContext, item.getImg_pic(), image);
        }
        helper.getView(R.id.im_del).setVisibility(editing ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.im_del);
        helper.addOnClickListener(R.id.choice_re);
    }
}

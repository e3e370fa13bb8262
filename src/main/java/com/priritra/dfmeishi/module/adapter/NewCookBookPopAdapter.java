/*
 * Renders recipe filter categories for a popup list. CanShu picks which sub-list of each category
 * bean is shown: 1 for category names, 2 for main-food names, 3 for style names. Because convert
 * reads the field on every bind, setCanShu has to be called before rows are bound, and the list
 * redrawn after changing it.
 */
package com.priritra.dfmeishi.module.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.NewCookBookCategoryBean;

/**
 * 新版菜谱筛选
 */

public class NewCookBookPopAdapter extends BaseQuickAdapter<NewCookBookCategoryBean.DataBean, BaseViewHolder> {
    /**
     * Values other than 1, 2 or 3 make convert set no text at all.
     */
    int CanShu;

    public void setCanShu(int canShu) {
        CanShu = canShu;
    }

    public NewCookBookPopAdapter() {
        super(R.layout.pop_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCookBookCategoryBean.DataBean item) {
        if (CanShu == 1) {

            StringBuilder names = new StringBuilder();
            for (int i = 0; i < item.getCategory().size(); i++) {
                Log.d("dadsassdadadasd",item.getCategory().get(i).getName()+"");
                // Names are joined with line breaks, so entries A and B show as two lines with no
                // trailing line break.
                if (i > 0) names.append("\n");
                names.append(item.getCategory().get(i).getName());
            }
            helper.setText(R.id.pop_tv, names.toString());

        } else if (CanShu == 2) {

            StringBuilder names = new StringBuilder();
            for (int i = 0; i < item.getMain_food().size(); i++) {
                if (i > 0) names.append("\n");
                names.append(item.getMain_food().get(i).getName());
            }
            helper.setText(R.id.pop_tv, names.toString());

        } else if (CanShu == 3) {

            StringBuilder names = new StringBuilder();
            for (int i = 0; i < item.getStyle().size(); i++) {
                if (i > 0) names.append("\n");
                names.append(item.getStyle().get(i).getName());
            }
            helper.setText(R.id.pop_tv, names.toString());

        }

    }
}

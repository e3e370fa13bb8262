/*
 * Fills a row that hosts a nested vertical RecyclerView backed by a CaipuBodyAdapter. The three
 * setData overloads differ only in what they hand the adapter: the PublishCaipuBean given at
 * construction, a single DateBean, or one of that bean's food lists chosen by a food type code.
 * Each call installs a new LinearLayoutManager and a new adapter, replacing whatever the nested
 * list showed before.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.module.adapter.CaipuBodyAdapter;
import com.priritra.dfmeishi.utils.ViewUtil;

public class BodyViewHolder extends BaseViewHolder<String> {
    private final RecyclerView recyclerView;
    /**
     * Kept from the constructor for the two-argument setData; the four-argument overload uses its
     * own caipuBean parameter instead.
     */
    private PublishCaipuBean caipuBean;

    public BodyViewHolder(View itemView, PublishCaipuBean caipuBean) {
        super(itemView);
        recyclerView = (RecyclerView) ViewUtil.findById(itemView, R.id.recycler_item_three_activity_caipu_step_one);
        this.caipuBean = caipuBean;
    }

    @Override
    public void setData(Context context, String bean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CaipuBodyAdapter(context, bean, caipuBean));
    }

    public void setData(Context context, String bean, PublishCaipuBean.DateBean dateBean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CaipuBodyAdapter(context, bean, dateBean));
    }

    /**
     * A foodType other than 2, 3 or 4 matches no case, so the nested list gets a fresh layout
     * manager but keeps its previous adapter.
     */
    public void setData(Context context, String bean, final PublishCaipuBean caipuBean, int foodType) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // 2: master foods, 3: backup foods, 4: condiments
        switch (foodType) {
            case 2:
                recyclerView.setAdapter(new CaipuBodyAdapter(context, bean, caipuBean.getMasterFoods()));
                break;
            case 4:
                recyclerView.setAdapter(new CaipuBodyAdapter(context, bean, caipuBean.getCondiments()));
                break;
            case 3:
                recyclerView.setAdapter(new CaipuBodyAdapter(context, bean, caipuBean.getBackUpFoods()));
                break;
        }
    }
}

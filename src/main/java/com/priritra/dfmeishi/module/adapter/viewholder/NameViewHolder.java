/*
 * Binds the basic-information row of a recipe publishing form: a name field plus three selectors
 * whose choices are written straight into the shared PublishCaipuBean. The constructor fills the
 * views from values already in the bean, so a bean filled earlier shows its previous picks.
 * setData copies the option names of a CaipuCategory into three string lists and enables the rows'
 * clicks. onClick opens an OptionPicker over one list, and its callback stores both the picked
 * name and the id at the same index of the matching CaipuCategory list. The bean passed in is
 * changed in place.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

public class NameViewHolder extends BaseViewHolder<CaipuCategory> implements View.OnClickListener {
    private final EditText etName;
    private final RelativeLayout rlGrade;
    private final RelativeLayout rlCategory;
    private final RelativeLayout rlType;
    private final TextView tvGradeSelect;
    private final TextView tvCateSelect;
    private final TextView tvTypeSelect;
    /**
     * Picker labels for the category, style and main-food lists. Index i in each list matches
     * index i in caipuData, which is how a picked position is turned back into an id.
     */
    private List<String> grades = new ArrayList<>();
    private List<String> categorys = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    private Activity activity;
    private PublishCaipuBean caipuBean;
    private CaipuCategory caipuCategory;
    /**
     * Holds the data from the latest setData call. The picker callbacks read ids from it at the
     * moment of picking.
     */
    private CaipuCategory.DataBean caipuData;

    public NameViewHolder(View itemView, Activity activity, PublishCaipuBean caipuBean, String catalog) {
        super(itemView);
        etName = ViewUtil.findById(itemView, R.id.tv_activity_settings_item_self_data);
        rlGrade = ViewUtil.findById(itemView, R.id.rl_grade_select);
        rlCategory = ViewUtil.findById(itemView, R.id.rl_category_select);
        rlType = ViewUtil.findById(itemView, R.id.rl_type_select);
        tvGradeSelect = ViewUtil.findById(itemView, R.id.tv_grade_select);
        tvCateSelect = ViewUtil.findById(itemView, R.id.tv_category_select);
        tvTypeSelect = ViewUtil.findById(itemView, R.id.tv_type_select);
        this.activity = activity;
        this.caipuBean = caipuBean;
        // Each selector shows the stored name when there is one and the placeholder text
        // otherwise, so values set during an earlier edit reappear.
        tvGradeSelect.setText(caipuBean.getCategory_name() != null ? caipuBean.getCategory_name() : "请选择");
        tvCateSelect.setText(caipuBean.getStyle_name() != null ? caipuBean.getStyle_name() : "请选择");
        tvTypeSelect.setText(caipuBean.getMain_food_name() != null ? caipuBean.getMain_food_name() : "请选择");
        etName.setText(TextUtils.isEmpty(caipuBean.getName()) ? "" : caipuBean.getName());
        // The bean only receives the trimmed name when the field loses focus. Text typed while the
        // field still has focus has not been stored yet.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    caipuBean.setName(etName.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void setData(Context mContext, CaipuCategory caipuCategory) {

        CaipuCategory.DataBean data =caipuCategory.getData();
        this.caipuCategory = caipuCategory;
        this.caipuData = data;
        // The size checks mean each list is filled once per holder, so a rebind does not append
        // duplicate names. If the server list was empty, the local list stays empty and the next
        // setData tries again.
        if (grades.size() == 0) {
            for (int i = 0; i < data.getCategory().size(); i++) {
                grades.add(data.getCategory().get(i).getName());
            }
            // The listener is attached on the same pass that fills the list. If the server list
            // was empty, a click still works and ends in onClick's failure tip.
            rlGrade.setOnClickListener(this);
        }
        if (types.size() == 0) {
            for (int i = 0; i < data.getMain_food().size(); i++) {
                types.add(data.getMain_food().get(i).getName());
            }
            rlType.setOnClickListener(this);
        }
        if (categorys.size() == 0) {
            for (int i = 0; i < data.getStyle().size(); i++) {
                categorys.add(data.getStyle().get(i).getName());
            }
            rlCategory.setOnClickListener(this);
        }
    }

    private void createGrade() {
        OptionPicker picker = new OptionPicker(activity, this.grades);
        // All three pickers use the same settings: no wrap-around scrolling, divider lines shown,
        // no shadow, and text size 22.
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(22);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvGradeSelect.setText(option);
                caipuBean.setCategory_name(option);
                // Example: if getCategory() held A (id 3) and B (id 7), grades is [A, B]. Picking
                // position 1 then stores the name B and category_id 7.
                caipuBean.setCategory_id(caipuData.getCategory().get(position).getId());
            }
        });
        picker.show();
    }
    private void createCate() {
        OptionPicker picker = new OptionPicker(activity, this.categorys);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(22);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvCateSelect.setText(option);
                caipuBean.setStyle_name(option);
                caipuBean.setStyle_id(caipuData.getStyle().get(position).getId());
            }
        });
        picker.show();
    }
    private void createType() {
        OptionPicker picker = new OptionPicker(activity, this.types);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(22);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvTypeSelect.setText(option);
                caipuBean.setMain_food_name(option);
                caipuBean.setMain_food_type(caipuData.getMain_food().get(position).getId());
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        // Each row opens its picker only when its list has names. An empty list means setData
        // received no entries, so a tip asks the user to go back and retry or check the network.
        switch (v.getId()) {
            case R.id.rl_grade_select:
                if (grades != null && grades.size() > 0) {
                    createGrade();
                } else {
                    Tip.showTip(activity, "菜谱类别获取失败，请返回重试或检查您的网络");
                }
                break;
            case R.id.rl_category_select:
                if (categorys != null && categorys.size() > 0) {
                    createCate();
                } else {
                    Tip.showTip(activity, "菜系种类获取失败，请返回重试或检查您的网络");
                }
                break;
            case R.id.rl_type_select:
                if (types != null && types.size() > 0) {
                    createType();
                } else {
                    Tip.showTip(activity, "主料食材类型获取失败，请返回重试或检查您的网络");
                }
                break;
        }
    }
}

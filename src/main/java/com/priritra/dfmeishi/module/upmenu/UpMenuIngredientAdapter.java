package com.priritra.dfmeishi.module.upmenu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;

/**
 * One ingredient list of the recipe form: each row edits an ingredient (left) and its amount
 * (right) straight into its ParamsContent. setVisibility toggles the rows' delete buttons, whose
 * clicks reach the screen's OnItemChildClickListener.
 */
abstract class UpMenuIngredientAdapter extends BaseQuickAdapter<PublishCaipuBean.ParamsContent, BaseViewHolder> {

    private final String leftHint;
    private boolean editing;

    UpMenuIngredientAdapter(String leftHint) {
        super(R.layout.item_up_menu_ingredient);
        this.leftHint = leftHint;
    }

    /**
     * Shows or hides the delete buttons of all rows.
     */
    public void setVisibility() {
        editing = !editing;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final PublishCaipuBean.ParamsContent item) {
        EditText left = helper.getView(R.id.et_upmenu_left);
        EditText right = helper.getView(R.id.et_upmenu_right);
        left.setHint(leftHint);
        right.setHint("用量");
        bind(left, item.getLeft(), new Setter() {
            @Override
            public void set(String value) {
                item.setLeft(value);
            }
        });
        bind(right, item.getRight(), new Setter() {
            @Override
            public void set(String value) {
                item.setRight(value);
            }
        });
        helper.getView(R.id.im_del).setVisibility(editing ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.im_del);
    }

    interface Setter {
        void set(String value);
    }

    /**
     * Rows are recycled, so the watcher of the row's previous item is removed before the text of
     * this item is shown and a watcher for it is added.
     */
    static void bind(EditText editText, String value, final Setter setter) {
        Object old = editText.getTag(R.id.et_upmenu_left);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setText(value == null ? "" : value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString().trim());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_upmenu_left, watcher);
    }
}

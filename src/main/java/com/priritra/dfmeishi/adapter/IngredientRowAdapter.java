package com.priritra.dfmeishi.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Shared row of the recipe form's ingredient lists (main food, side food, condiments): an input
 * for the ingredient's name (left) and one for its amount (right), typed straight into the row's
 * bean, and a delete icon shown while the list is in edit mode.
 */
public abstract class IngredientRowAdapter extends BaseQuickAdapter<PublishCaipuBean.ParamsContent, BaseViewHolder> {

    public interface OnDeleteListener {
        void onDelete(int pos);
    }

    private OnDeleteListener onDeleteListener;
    private boolean editMode;

    IngredientRowAdapter() {
        super(R.layout.adapter_publish_food);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    /** Shows or hides the delete icons of every row. */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PublishCaipuBean.ParamsContent item) {
        EditText nameEdit = holder.getView(R.id.et_food_name);
        EditText amountEdit = holder.getView(R.id.et_food_amount);
        ImageView deleteImage = holder.getView(R.id.img_food_delete);
        bindInput(nameEdit, item.getLeft(), new Setter() {
            @Override
            public void set(String value) {
                item.setLeft(value);
            }
        });
        bindInput(amountEdit, item.getRight(), new Setter() {
            @Override
            public void set(String value) {
                item.setRight(value);
            }
        });
        deleteImage.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = getData().indexOf(item);
                if (onDeleteListener != null && pos >= 0) {
                    onDeleteListener.onDelete(pos);
                }
            }
        });
    }

    interface Setter {
        void set(String value);
    }

    /**
     * Shows value in the input and writes later typing back through setter. A recycled input drops
     * the watcher of the row it showed before, so typing never lands in another row's bean.
     */
    static void bindInput(EditText edit, String value, final Setter setter) {
        Object old = edit.getTag();
        if (old instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) old);
        }
        edit.setText(value == null ? "" : value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString());
            }
        };
        edit.addTextChangedListener(watcher);
        edit.setTag(watcher);
    }
}

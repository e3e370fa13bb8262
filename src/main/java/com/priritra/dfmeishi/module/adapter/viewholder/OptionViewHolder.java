/*
 * Binds one row of two editable text fields with a delete control, in three variants that differ
 * in where the row's values live. Each variant reports deletion through ICaipuDeleteItemListener
 * using the holder's current adapter position. Edits are written back to the model object only
 * when a field loses focus. The String variant binds no text at all; the other two read and write
 * a PublishCaipuBean entry in place.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.mvp.publish.ICaipuDeleteItemListener;
import com.priritra.dfmeishi.utils.JumpTextWatcher;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class OptionViewHolder extends BaseViewHolder<String> {
    private final EditText etName;
    private final EditText etNumber;
    private final ImageView ivDelete;
    private final AutoRelativeLayout llDelete;
    private ICaipuDeleteItemListener listener;
    public OptionViewHolder(final View itemView, final ICaipuDeleteItemListener listener) {
        super(itemView);
        this.listener = listener;
        etName = ViewUtil.findById(itemView, R.id.et_activity_caipu_step_one_name);
        etNumber = ViewUtil.findById(itemView, R.id.et_activity_caipu_step_one_number);
        ivDelete = ViewUtil.findById(itemView, R.id.iv_activity_caipu_step_one_delete);
        llDelete = ViewUtil.findById(itemView, R.id.ll_delete_option_activity_caipu_step_one);
        //设置etName至etNumber的自动跳转
        etName.addTextChangedListener(new JumpTextWatcher(etName, etNumber));
    }

    @Override
    public void setData(Context mContext, String option) {
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after earlier rows have
                // been removed. It can be NO_POSITION while the row itself is being removed.
                int position = getAdapterPosition();
                listener.deleteItem(position);
            }
        });
    }

    public void setData(Context mContext, final List<PublishCaipuBean.ParamsContent> paramsList, int position) {
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                listener.deleteItem(position);
            }
        });
        PublishCaipuBean.ParamsContent dateBean ;
        // With an empty list, the row creates and appends a fresh entry instead of indexing, so
        // the first bind of an empty form always has a model to write into. Otherwise position
        // must be a valid index into paramsList.
        if (paramsList.size() > 0) {
            dateBean = paramsList.get(position);
        } else {
            dateBean =new PublishCaipuBean.ParamsContent();
            paramsList.add(dateBean);
        }
        etName.setText(TextUtils.isEmpty(dateBean.getLeft())?"":dateBean.getLeft());
        etNumber.setText(!TextUtils.isEmpty(dateBean.getRight())?dateBean.getRight():"");
        final PublishCaipuBean.ParamsContent finalDateBean = dateBean;
        // setOnFocusChangeListener replaces any earlier listener, so a recycled holder writes only
        // to the entry it was bound to last.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    finalDateBean.setLeft(etName.getText().toString().trim());
                }
            }
        });
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    finalDateBean.setRight(etNumber.getText().toString().trim());
                }
            }
        });
    }

    public void setData(Context mContext, final PublishCaipuBean.DateBean dateBean ,int position) {
        // The list is offset by one: adapter position p reads list index p−1, so position 3 reads
        // get(2). Position must therefore be at least 1.
        final PublishCaipuBean.MasterFood bean = dateBean.getList().get(position-1);
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                listener.deleteItem(position);
            }
        });
        etName.setText(TextUtils.isEmpty(bean.getLeft())?"":bean.getLeft());
        etNumber.setText(!TextUtils.isEmpty(bean.getRight())?bean.getRight():"");
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    bean.setLeft(etName.getText().toString().trim());
                }
            }
        });
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    bean.setRight(etNumber.getText().toString().trim());
                }
            }
        });
    }
}

package com.priritra.dfmeishi.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AddressBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Delivery addresses: receiver, phone, region and street, and an edit button that hands the row
 * to the OnEditListener (a tap on the row itself goes to the item click listener).
 */
public class AddressAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {

    public interface OnEditListener {
        void onEdit(int position, AddressBean.DataBean bean);
    }

    private OnEditListener onEditListener;

    public AddressAdapter() {
        super(R.layout.item_address);
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AddressBean.DataBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_phone, item.getPhone());
        holder.setText(R.id.tv_address, (item.getCountry_city() == null ? "" : item.getCountry_city())
                + (item.getAddress() == null ? "" : item.getAddress()));
        holder.getView(R.id.img_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditListener != null) {
                    onEditListener.onEdit(getData().indexOf(item), item);
                }
            }
        });
    }
}

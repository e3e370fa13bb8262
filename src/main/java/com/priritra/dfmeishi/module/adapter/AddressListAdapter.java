/*
 * Shows a RecyclerView list of the user's saved addresses, one row per entry in the AddressBean's
 * data list, with name, phone and address. The default address gets a red label prefix and its
 * full location. A row tap packs the entry into a ChooseAddressBean and passes it to the listener.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;
import com.priritra.dfmeishi.mvp.shoppingcart.IRecyclerItemClickListener;
import com.priritra.dfmeishi.utils.ViewUtil;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyHolder> {
    private final Context context;
    private final AddressBean addressBean;
    /**
     * May be null, in which case row taps do nothing.
     */
    private IRecyclerItemClickListener listener;

    public AddressListAdapter(Context context, AddressBean addressBean, IRecyclerItemClickListener listener) {
        this.context = context;
        this.addressBean=addressBean;
        this.listener=listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_choose_address_item, parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder,final int position) {
        holder.tvName.setText(addressBean.getData().get(position).getName());
        holder.tvPhone.setText(addressBean.getData().get(position).getPhone());
        // Only the default entry (is_default "1") shows the three location parts before the street
        // address; other rows show the address field alone.
        if (addressBean.getData().get(position).getIs_default().equals("1")){
            AddressBean.DataBean dataBean = addressBean.getData().get(position);
            String address = "[默认地址]"+dataBean.getLocation_v1()+dataBean.getLocation_v2()+dataBean.getLocation_v3()+dataBean.getAddress();
            SpannableStringBuilder builder = new SpannableStringBuilder(address);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The span covers characters 0 to 6, exactly the six characters of the bracketed
            // label, so only the label turns red.
            builder.setSpan(redSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvAddress.setText(builder);
        }else{
            holder.tvAddress.setText(addressBean.getData().get(position).getAddress());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the bean's data list at the time RecyclerView asks.
        return addressBean.getData().size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;
        public MyHolder(View itemView) {
            super(itemView);
            tvName = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_choose_address_receiver_name);
            tvPhone = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_choose_address_receiver_phone);
            tvAddress = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_choose_address_receive_address);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // NO_POSITION means the row is no longer bound to an item, for example
                        // during a removal; returning here avoids indexing the list with -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        AddressBean.DataBean dataBean = addressBean.getData().get(getAdapterPosition());
                        // The address passed on joins the three location parts and the street
                        // address, matching what the default row displays, and carries the entry's
                        // id.
                        ChooseAddressBean chooseAddressBean = new ChooseAddressBean(dataBean.getName(),
                                dataBean.getPhone(),dataBean.getLocation_v1()+dataBean.getLocation_v2()+
                                dataBean.getLocation_v3()+dataBean.getAddress(),dataBean.getId());
                        listener.onItemClick(chooseAddressBean);
                    }
                }
            });
        }
    }
}

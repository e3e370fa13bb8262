/*
 * Shows a user's delivery addresses in a RecyclerView and routes taps on each row. The holder
 * attaches two listeners once, when it is created, and both look up the current row through
 * getAdapterPosition. The edit icon opens EditAddressActivity with the address object as an extra,
 * and a tap on the row builds a ChooseAddressBean for the click listener. Binding fills the name,
 * phone and address text and marks the default address.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.address.UploadAddress;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;
import com.priritra.dfmeishi.module.personal.EditAddressActivity;
import com.priritra.dfmeishi.mvp.personal.IDeliveryAddressPresenter;
import com.priritra.dfmeishi.mvp.shoppingcart.IRecyclerItemClickListener;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.MyHolder> {
    /**
     * Held by reference, not copied, so the caller's changes to this list are what the adapter
     * shows once it is notified.
     */
    private final List<AddressBean.DataBean> data;
    private final Context context;

    public DeliveryAddressAdapter(Context context, List<AddressBean.DataBean> data, IDeliveryAddressPresenter presenter, IRecyclerItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.presenter = presenter;
        this.listener = listener;
    }
    private IDeliveryAddressPresenter presenter;

    private IRecyclerItemClickListener listener;
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.activity_deliveryaddress_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        AddressBean.DataBean dataBean = data.get(position);
        SPUtil.getString(context,"token","");


        holder.tvName.setText(dataBean.getName());
        holder.tvPhone.setText(dataBean.getPhone());
        // The three location fields are joined with no separator, so "A", "B" and "C" show as
        // "ABC"; the detailed address goes into its own view.
        holder.tvAddress.setText(dataBean.getLocation_v1()+dataBean.getLocation_v2()+dataBean.getLocation_v3());
        holder.tv_activity_delivery_address_receive_address_xiangxi.setText(dataBean.getAddress());
        // Only an is_default value of "1" shows the choose mark. The value must be non-null
        // because equals is called on it. Other rows hide the mark with INVISIBLE, which keeps its
        // space in the layout.
        if (dataBean.getIs_default().equals("1")){
            holder.ivChoose.setSelected(true);
            holder.ivChoose.setVisibility(View.VISIBLE);
        }else{
            holder.ivChoose.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_activity_delivery_address_receive_address_xiangxi;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        ImageView tvEdit;
        ImageView ivChoose;
        public MyHolder(View itemView) {
            super(itemView);
            tv_activity_delivery_address_receive_address_xiangxi = ViewUtil.findById(itemView, R.id.tv_activity_delivery_address_receive_address_xiangxi);
            tvName = ViewUtil.findById(itemView, R.id.tv_activity_delivery_address_receiver_name);
            tvPhone = ViewUtil.findById(itemView, R.id.tv_activity_delivery_address_receiver_phone);
            tvAddress = ViewUtil.findById(itemView, R.id.tv_activity_delivery_address_receive_address);
            tvEdit = ViewUtil.findById(itemView, R.id.tv_activity_delivery_address_edit);
            ivChoose = ViewUtil.findById(itemView, R.id.iv_activity_delivery_address_choose);
            // Listeners are set once per holder rather than on every bind, so they resolve the
            // position at click time. NO_POSITION, for example while the row is being removed, is
            // ignored so that data is never indexed with -1.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context,EditAddressActivity.class);

                    // The extra is passed as Serializable, so AddressBean.DataBean has to
                    // implement Serializable or this cast fails at run time.
                    intent.putExtra("address", (Serializable) data.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps do nothing when no listener was passed to the constructor.
                    if(listener!=null){
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        AddressBean.DataBean dataBean = data.get(getAdapterPosition());
                        // The chosen address joins the three location fields and the detailed
                        // address into one string, which is passed along with the name, phone and
                        // id.
                        listener.onItemClick(new ChooseAddressBean(dataBean.getName(),dataBean.getPhone(),dataBean.getLocation_v1()+dataBean.getLocation_v2()+dataBean.getLocation_v3()+dataBean.getAddress(), dataBean.getId()));
                    }

                }
            });
        }
    }
    private void getShanshu(String address_id, String token){
        String http="https://app.service.example/home/deliveraddress/delete?token="+token+"&id="+address_id;
        OkHttp3Utils.doGet(http, new GsonObjectCallback<UploadAddress>() {
            @Override
            public void onUi(UploadAddress uploadAddress) {


            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }
}

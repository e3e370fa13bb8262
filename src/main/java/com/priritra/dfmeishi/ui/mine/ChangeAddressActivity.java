/*
 * Lists the user's saved addresses for picking or editing. onResume reloads the list through the
 * presenter, so changes made in AddAddressActivity appear on return. AddAddressActivity is opened
 * with type 0 to add an address and with type 1 plus the chosen bean to edit one. Tapping a row
 * posts an EventAddressBean carrying only its position over EventBus and then closes this screen.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AddressBean;
import com.priritra.dfmeishi.bean.EventAddressBean;

import com.priritra.dfmeishi.adapter.AddressAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ChangeAddressPresenter;
import com.priritra.dfmeishi.mvp.view.ChangeAddressView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class ChangeAddressActivity extends BaseActivity<ChangeAddressPresenter> implements ChangeAddressView, View.OnClickListener {

    public RecyclerView addressList;
    public AddressAdapter addressAdapter;
    public TextView addText;

    @Override
    public void showMessage(String s) {
        ToastUtils2.show(this,s);
    }

    @Override
    public void getNewsData() {
         addressAdapter.setOnEditListener(new AddressAdapter.OnEditListener() {
             @Override
             public void onEdit(int position, AddressBean.DataBean bean) {
                 Bundle bundle = new Bundle();
                 bundle.putInt("type",1);
                 // A null bean still opens the editor with type 1, just without an "addressBean"
                 // extra.
                 if (bean != null) {
                     bundle.putSerializable("addressBean",bean);
                 }

                 Navigator.Companion.startActivity(ChangeAddressActivity.this,AddAddressActivity.class,false,bundle);
             }
         });
         addressAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
             @Override
             public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 点击后通过事件发送选中地址的位置
                 org.greenrobot.eventbus.EventBus.getDefault().post(new EventAddressBean(position));
                 // The event carries only the list position, not the address itself, so any
                 // receiver has to resolve it against the same list order.
                 finish();
             }
         });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        addText = findViewById(R.id.tv_add);
        addressList = findViewById(R.id.rv_change_address);
        addressAdapter = new AddressAdapter();

        addText.setOnClickListener(this);
        addressList.setAdapter(addressAdapter);
        addressList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
    }

    @Override
    public ChangeAddressPresenter createPresenter() {
        return new ChangeAddressPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_change_address,null);
    }


    @Override
    public void onAddressLoaded(AddressBean result) {
        // A null response leaves the previously shown list unchanged.
        if (result != null && result.getData() != null) {
            addressAdapter.setNewInstance(result.getData());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add button is registered with this listener, and it opens the editor with type
        // 0 and no address.
        if (v.getId() == R.id.tv_add) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",0);
            Navigator.Companion.startActivity(this,AddAddressActivity.class,false,bundle);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first, so no separate load happens in getNewsData.
        super.onResume();
        presenter.getAddressList();
    }
}

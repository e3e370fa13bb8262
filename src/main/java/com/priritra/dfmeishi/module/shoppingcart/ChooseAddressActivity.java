/*
 * Lists the user's delivery addresses and returns the tapped one to the caller. onCreate builds
 * the views, shows a progress dialog and asks the presenter for the list. The presenter later
 * calls setRecycler with the parsed result, which closes the dialog and installs an
 * AddressListAdapter. Taps come back through onItemClick, which puts the chosen ChooseAddressBean
 * under "address" and finishes.
 */
package com.priritra.dfmeishi.module.shoppingcart;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.AddressListAdapter;
import com.priritra.dfmeishi.mvp.shoppingcart.IChooseAddressPresenter;
import com.priritra.dfmeishi.mvp.shoppingcart.IChooseAddressView;
import com.priritra.dfmeishi.mvp.shoppingcart.IRecyclerItemClickListener;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 收货地址
 */
public class ChooseAddressActivity extends FireflyMvpActivity<IChooseAddressPresenter> implements IChooseAddressView, View.OnClickListener, IRecyclerItemClickListener {

    private RecyclerView recyclerView;

    @Override
    protected IChooseAddressPresenter createPresenter() {
        return new ChooseAddressPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        initViews();
        // The dialog stays up until setRecycler receives a non-null AddressBean, so a null result
        // leaves it showing.
        ProgressDialogUtil.showDialog(this);
        presenter.getAddressList("https://app.example/home/deliveraddress/list_list");
    }

    private void initViews() {
        ImageView iv_back = ViewUtil.findById(this, R.id.iv_back);
        TextView tv_title_left = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        TextView tv_title_right = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        recyclerView = ViewUtil.findById(this, R.id.recycler_activity_choose_address);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 30 pixels above every row, the first one included.
                outRect.set(0, 30,0,0);
            }
        });

        tv_title_left.setText("返回");
        tv_title_right.setText("选择收货地址");
        iv_back.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onItemClick(ChooseAddressBean data) {
        // Result code 0 with the "address" extra is the pair that ConfirmOrderActivity's
        // onActivityResult accepts. The extra is added to this screen's own launch intent, which
        // is then returned as the result data.
        setResult(0, getIntent().putExtra("address", data));
        finish();
    }

    @Override
    public void setRecycler(AddressBean addressBean) {
        if (addressBean != null) {
            ProgressDialogUtil.cancelDialog();
            // This activity is both the adapter's context and its click listener, which is how
            // taps reach onItemClick.
            recyclerView.setAdapter(new AddressListAdapter(this, addressBean, this));
        }
    }

    @Override
    public void onClick(View view) {
        // The title text and the back arrow share one case, and both close the screen without
        // setting a result.
        switch (view.getId()){
            case R.id.tv_message_common_title_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Order assistant screen that reuses the activity_message layout, shows its list and hides the
 * auto_total section. The list's adapter is built from this activity alone. There is no presenter,
 * and the only interaction is closing the screen from the back text or the back icon.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.adapter.OrderAssistantActivityAdapter;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 订单助手
 */
public class OrderAssistantActivity extends Activity implements View.OnClickListener {

    private TextView back;
    private ImageView ivBack;

    private ListView listView;

    private AutoLinearLayout aotuTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
    }
    private void initViews() {
        back = ViewUtil.findById(this,R.id.tv_message_common_title_back);

        ivBack = ViewUtil.findById(this,R.id.iv_back);

        TextView title = ViewUtil.findById(this,R.id.tv_message_common_title_content);

        listView = ViewUtil.findById(this,R.id.list_activity_message);
        // The shared layout holds both a list and an auto_total section; this screen needs only
        // the list.
        listView.setVisibility(View.VISIBLE);
        aotuTotal = ViewUtil.findById(this,R.id.auto_total);
        aotuTotal.setVisibility(View.GONE);
        title.setText("订单助手");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The adapter receives nothing but the activity, so any rows it shows come from the
        // adapter itself, not from data passed here.
        OrderAssistantActivityAdapter adapter = new OrderAssistantActivityAdapter(OrderAssistantActivity.this);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (v==back||v==ivBack){
            finish();
        }
    }
}

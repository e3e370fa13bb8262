/*
 * Shows the system-notification list inside the shared message layout. It makes the ListView
 * visible, hides the auto_total block, sets the header texts and attaches a
 * SystemNotifyActivityAdapter built from this activity alone. Both the back text and the back
 * image finish the activity.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.adapter.SystemNotifyActivityAdapter;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * A plain Activity, so it has no presenter and none of the status-bar handling used by the MVP
 * screens.
 */
public class SystemNotifyActivity extends Activity implements View.OnClickListener {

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
        back = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = ViewUtil.findById(this, R.id.iv_back);
        TextView titleContent = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        listView = ViewUtil.findById(this, R.id.list_activity_message);
        listView.setVisibility(View.VISIBLE);
        aotuTotal = ViewUtil.findById(this, R.id.auto_total);
        // The shared layout also holds the auto_total block, which this screen hides so that only
        // the list is shown.
        aotuTotal.setVisibility(View.GONE);
        titleContent.setText("系统通知");
        back.setText("返回");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        listView.setAdapter(new SystemNotifyActivityAdapter(this));
    }

    @Override
    public void onClick(View v) {
        if (back == v || ivBack==v) {
            finish();
        }
    }
}

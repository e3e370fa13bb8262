/*
 * Builds the message overview screen with ViewUtil lookups and shows unread badges supplied by the
 * presenter. onCreate wires one click handler for the two back controls and the five rows, and
 * hides every badge. onResume asks the presenter for counts, and the presenter answers through
 * setMessageList, which updates each badge. A row tap passes its position to the router.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MessageResult;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.mine.IMessagePresenter;
import com.priritra.dfmeishi.mvp.mine.IMessageView;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 消息中心: the five message kinds (order assistant, system notices, interactions, question
 * reminders, income/expense assistant) with their unread counts; a row opens that kind's list
 * (MessageListActivity with type 0 to 4). The counts are reloaded whenever the screen shows.
 */
public class MessageActivity extends FireflyMvpActivity<IMessagePresenter> implements IMessageView, View.OnClickListener {

    /**
     * Parallel arrays. Position i in ROW_IDS, in COUNT_IDS and in the showCount calls below all
     * refer to the same message kind, and i is also the type passed to the router, so reordering
     * one array requires reordering all of them.
     */
    private static final int[] ROW_IDS = {R.id.ll_message_order, R.id.ll_message_system,
            R.id.ll_message_interaction, R.id.ll_message_ask, R.id.ll_message_pay};
    private static final int[] COUNT_IDS = {R.id.tv_message_order_count, R.id.tv_message_system_count,
            R.id.tv_message_interaction_count, R.id.tv_message_ask_count, R.id.tv_message_pay_count};

    private TextView back;
    private ImageView ivBack;
    private final TextView[] counts = new TextView[COUNT_IDS.length];

    @Override
    protected IMessagePresenter createPresenter() {
        return new MessagePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        TextView title = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        ListView listView = (ListView) ViewUtil.findById(this, R.id.list_activity_message);
        AutoLinearLayout total = (AutoLinearLayout) ViewUtil.findById(this, R.id.auto_total);
        // The shared layout holds both the single-kind list and this overview; here the overview
        // shows.
        listView.setVisibility(View.GONE);
        total.setVisibility(View.VISIBLE);
        title.setText("消息中心");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        for (int i = 0; i < ROW_IDS.length; i++) {
            ViewUtil.findById(this, ROW_IDS[i]).setOnClickListener(this);
            counts[i] = (TextView) ViewUtil.findById(this, COUNT_IDS[i]);
            // Badges start hidden, so nothing shows before the first result arrives.
            counts[i].setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getMyMessage();
    }

    @Override
    public void setMessageList(MessageResult data) {
        // A null result or payload returns early and leaves the badges as they were, so a failed
        // reload keeps the previous counts.
        if (data == null || data.getData() == null) {
            return;
        }
        MessageResult.DataBean unread = data.getData();
        showCount(0, unread.getOrder());
        showCount(1, unread.getNotice());
        showCount(2, unread.getInteraction());
        showCount(3, unread.getAsk());
        showCount(4, unread.getPay());
    }

    /**
     * Shows the badge only for positive counts and caps the text: 7 shows "7", 150 shows "99+",
     * and 0 or a negative count hides the badge.
     */
    private void showCount(int index, int count) {
        if (count > 0) {
            counts[index].setVisibility(View.VISIBLE);
            counts[index].setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            counts[index].setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the text and the icon back control close the screen; any other view is matched
        // against the row ids, and an id that matches none is ignored.
        if (v == back || v == ivBack) {
            finish();
            return;
        }
        for (int i = 0; i < ROW_IDS.length; i++) {
            if (v.getId() == ROW_IDS[i]) {
                EasteatRouter.routeToXiaoXiActivity(this, i);
                return;
            }
        }
    }
}

/*
 * Shows one category of the user's messages, picked by the "type" extra (0 to 4; anything else is
 * treated as 0), in a ListView with a loading footer. initViews sets the title and asks the
 * presenter for the first page at offset start. The presenter then calls back one of the five set*
 * methods with the raw JSON. Each callback parses its own result class and either flips kehcengVp
 * to child 1 when there are no rows, or appends the rows to list and refreshes the adapter. Taps
 * on interaction and question rows arrive through MsgListOnClickListener and open the matching
 * detail screen.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.message.AskResult;
import com.priritra.dfmeishi.bean.mine.message.InteractionResult;
import com.priritra.dfmeishi.bean.mine.message.OrderResult;
import com.priritra.dfmeishi.bean.mine.message.PayResult;
import com.priritra.dfmeishi.bean.mine.message.SystemResult;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.adapter.MessageActivityAdapter;
import com.priritra.dfmeishi.module.adapter.MsgListOnClickListener;
import com.priritra.dfmeishi.module.home.QuestionDetailActivity;
import com.priritra.dfmeishi.mvp.mine.IMessageListPresenter;
import com.priritra.dfmeishi.mvp.mine.IMessageListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends FireflyMvpActivity<IMessageListPresenter> implements IMessageListView, View.OnClickListener, MsgListOnClickListener {
    private ListView listView;
    private MessageActivityAdapter adapter;
    /**
     * Holds the rows of every result class, so it is typed Object. It is shared with the adapter,
     * which is notified after each append.
     */
    private List<Object> list;
    private TextView back;
    private ImageView ivBack;
    /**
     * Offset of the next page, sent as the request's "start". It steps by 10, the page size the
     * presenter asks for.
     */
    private int start = 0;
    private View viewFooter;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    private FrameLayout head_fl;
    /**
     * Picks both the title and which endpoint the presenter calls. The two switches keep the same
     * 0 to 4 mapping.
     */
    private int type;
    private int scrollCurrent = 0, scrollTotal = 0;
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.default_empty)
    DefaultEmptyPage defaultEmpty;
    @BindView(R.id.kehceng_vp)
    ViewFlipper kehcengVp;


    @Override
    protected IMessageListPresenter createPresenter() {
        return new MessageListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // With no extra, the default of 0 opens the order messages.
        type = getIntent().getIntExtra("type", 0);
        Log.d("WWWWW", type + "");
        initViews();
        //暂无订单加载
        defaultEmpty.setIconResource(R.mipmap.kechengnull_img);
        defaultEmpty.setDescribe("暂无数据");
        // The flipper starts on child 2, the list page. A callback may later switch it to child 1,
        // the empty page set up above.
        kehcengVp.setDisplayedChild(2);
    }

    /**
     * Moves the offset one page on and re-requests the same type. For example, 0 becomes 10, so
     * the next page starts after the first ten rows.
     */
    private void loadMore() {
        start += 10;
        presenter.getMessageByTpye(type, start);
    }

    private void initViews() {
        head_fl = (FrameLayout) ViewUtil.findById(this, R.id.head_fl);
        setTranslucentStatus(true);
        // The header is padded by the status bar height so its content sits below the status bar
        // rather than under it.
        head_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        TextView title = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        listView = (ListView) ViewUtil.findById(this, R.id.list_activity_message);
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to show.
        listView.addFooterView(viewFooter);
        listView.setVisibility(View.VISIBLE);
        // The default branch shows the order title, matching the presenter's fallback to the order
        // endpoint.
        switch (type) {
            case 0:
                title.setText("订单助手");
                break;
            case 1:
                title.setText("系统通知");
                break;
            case 2:
                title.setText("互动通知");
                break;
            case 3:
                title.setText("问答提醒");
                break;
            case 4:
                title.setText("收支助手");
                break;
            default:
                title.setText("订单助手");
        }
        // This only starts the request. The rows come back through the set* callbacks, which
        // append to the list and adapter built just below.
        presenter.getMessageByTpye(type, start);
        list = new ArrayList<>();
        adapter = new MessageActivityAdapter(MessageListActivity.this, list);
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // Both the text and the icon back controls close the screen.
        if (v == back || v == ivBack) {
            finish();
        }
    }

    @Override
    public void setOrders(String orderResult) {
        // A null parse result and an empty data list are treated alike: show the empty page and
        // hide the loading footer.
        OrderResult orderResults = GsonUtil.getInstance().json2Bean(orderResult, OrderResult.class);

        if (orderResults == null || orderResults.getData().size() == 0) {
            kehcengVp.setDisplayedChild(1);
            viewFooter.setVisibility(View.GONE);
        } else {
            kehcengVp.setDisplayedChild(2);
            viewFooter.setVisibility(View.GONE);

            // Rows are appended, not replaced, so pages accumulate. For example, two pages of 10
            // give 20 rows.
            list.addAll(orderResults.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNotices(String noticeResult) {
        // Same handling as setOrders, applied to system notices.
        SystemResult systemResult = GsonUtil.getInstance().json2Bean(noticeResult, SystemResult.class);
        if (systemResult == null || systemResult.getData().size() == 0) {
            kehcengVp.setDisplayedChild(1);
            viewFooter.setVisibility(View.GONE);

        } else {
            kehcengVp.setDisplayedChild(2);
            viewFooter.setVisibility(View.GONE);

            list.addAll(systemResult.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setInteractions(String interactionResult) {
        // Same handling as setOrders, applied to interaction notices.
        InteractionResult interactionResult1 = GsonUtil.getInstance().json2Bean(interactionResult, InteractionResult.class);
        if (interactionResult1 == null || interactionResult1.getData().size() == 0) {
            kehcengVp.setDisplayedChild(1);
            viewFooter.setVisibility(View.GONE);

        } else {
            kehcengVp.setDisplayedChild(2);
            viewFooter.setVisibility(View.GONE);

            list.addAll(interactionResult1.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAsks(String askResult) {
        // Logs the raw question response before it is parsed.
        LoggerUtils.e("问答信息", askResult);
        AskResult askResult1 = GsonUtil.getInstance().json2Bean(askResult, AskResult.class);
        if (askResult1 == null || askResult1.getData().size() == 0) {
            kehcengVp.setDisplayedChild(1);
            viewFooter.setVisibility(View.GONE);

        } else {
            kehcengVp.setDisplayedChild(2);
            viewFooter.setVisibility(View.GONE);

            list.addAll(askResult1.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPays(String payResult) {
        // Same handling as setOrders, applied to payment records.
        PayResult payResult1 = GsonUtil.getInstance().json2Bean(payResult, PayResult.class);
        if (payResult1 == null || payResult1.getData().size() == 0) {
            kehcengVp.setDisplayedChild(1);
            viewFooter.setVisibility(View.GONE);

        } else {
            kehcengVp.setDisplayedChild(2);
            viewFooter.setVisibility(View.GONE);

            list.addAll(payResult1.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickOnInteraction(InteractionResult.DataBean dataBean) {

        // Opens the card detail using the row's label id and its own id.
        CardDetailActivity.launch(this, dataBean.getLabel_id(), dataBean.getId());

    }

    @Override
    public void clickOnAsk(AskResult.DataBean dataBean) {
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        // Passes the question id under the shared key that the detail screen reads.
        intent.putExtra(EasteatKey.QUESTION_ID, dataBean.getId());
        startActivity(intent);
    }
}

/*
 * Shows a reply box for a comment and passes the typed reply to the presenter. onCreate copies the
 * intent's label, type id, comment id and reply id into the presenter first, then builds the
 * views, so the input hint can depend on replyId and receiver. Tapping send rejects empty text
 * before calling presenter.reply, and tapping the empty area closes the page. After a successful
 * reply, the presenter calls closePageWithResult, so the launching screen receives RESULT_OK.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.home.IReplyPresenter;
import com.priritra.dfmeishi.mvp.home.IReplyView;
import com.priritra.dfmeishi.utils.Tip;

public class ReplyActivity extends FireflyMvpActivity<IReplyPresenter> implements IReplyView, View.OnClickListener {
    private String TAG = ReplyActivity.class.getSimpleName();
    private EditText replyET;
    private LinearLayout sendLL;
    private LinearLayout emptyV;
    private String label, typeId, commentId, replyId, receiver;

    @Override
    protected IReplyPresenter createPresenter() {
        return new ReplyPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // getData runs before initView because initView reads replyId and receiver to build the
        // hint. getData also calls presenter, so it relies on the presenter being in place once
        // super.onCreate returns.
        getData();
        initView();
    }

    /**
     * 接收上一个页面传来的数据
     */
    private void getData() {
        Intent intent = getIntent();
        // Each extra is copied only when present. A missing one leaves the field null here and
        // leaves the presenter's own default untouched; for replyId that default is "0".
        if (intent.hasExtra(EasteatKey.LABEL)) {
            label = intent.getStringExtra(EasteatKey.LABEL);
            presenter.setLabel(label);
        }
        if (intent.hasExtra(EasteatKey.TYPE_ID)) {
            typeId = intent.getStringExtra(EasteatKey.TYPE_ID);
            presenter.setTypeId(typeId);
        }
        if (intent.hasExtra(EasteatKey.COMMENT_ID)) {
            commentId = intent.getStringExtra(EasteatKey.COMMENT_ID);
            presenter.setCommentId(commentId);
        }
        if (intent.hasExtra(EasteatKey.REPLY_ID)) {
            replyId = intent.getStringExtra(EasteatKey.REPLY_ID);
            presenter.setReplyId(replyId);
        }
        if (intent.hasExtra(EasteatKey.RECEIVER)) {
            // receiver is used only for the hint text and is never passed to the presenter.
            receiver = intent.getStringExtra(EasteatKey.RECEIVER);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_send:
                reply();
                break;
            case R.id.v_empty:
                closePage();
                break;
        }
    }

    /**
     * 提交评论消息
     */
    private void reply() {
        String msg = replyET.getText().toString();
        // isEmpty is true only for null or "", so text made only of spaces still passes and is
        // sent.
        if (TextUtils.isEmpty(msg)) {
            Tip.showTip(this, "请输入回复内容");
            return;
        }
        presenter.reply(msg);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        emptyV = (LinearLayout) findViewById(R.id.v_empty);
        replyET = (EditText) findViewById(R.id.et_comment);
        sendLL = (LinearLayout) findViewById(R.id.ll_send);
        // A replyId of "0" marks a reply to the main comment and gives the hint "回复X的评论". Any
        // other id gives "回复X".
        if ("0".equals(replyId)) {
            replyET.setHint("回复" + receiver + "的评论");
        } else {
            replyET.setHint("回复" + receiver);
        }
        emptyV.setOnClickListener(this);
        sendLL.setOnClickListener(this);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void closePageWithResult() {
        // RESULT_OK is set only on this path, after a successful reply; closePage finishes without
        // a result.
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Shows one agreement text. The activity builds its views and wires the back button, then hands
 * its launch Intent to AgreementPresenterImpl. The presenter picks the title, fetches the body and
 * calls back showTitle and showContent. The back button also goes through the presenter, which
 * finishes the activity.
 */
package com.priritra.dfmeishi.module.login;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.AgreementPresenter;
import com.priritra.dfmeishi.mvp.login.AgreementView;
import com.priritra.dfmeishi.utils.ViewUtil;

public class AgreementActivity extends FireflyMvpActivity<AgreementPresenter> implements AgreementView {

    private FrameLayout head_fl;
    private ImageButton ib_back;
    private TextView tv_title;
    private TextView tv_content;

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
        initViewListener();
        // Runs after initView, so tv_title and tv_content exist when the presenter calls showTitle
        // and, once the request returns, showContent.
        presenter.getIntent(getIntent());
    }

    private void initViewListener() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.closeAgreement();
            }
        });

    }

    private void initView() {
        head_fl = (FrameLayout) ViewUtil.findById(this,R.id.head_fl);
        ib_back = (ImageButton) ViewUtil.findById(this,R.id.ib_back);
        tv_title = (TextView) ViewUtil.findById(this,R.id.tv_title);
        tv_content = (TextView) ViewUtil.findById(this,R.id.tv_content);
        // Lets a long agreement scroll inside the TextView itself.
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        setTranslucentStatus(true);
        // Pads the header down by the status bar height, because the translucent status bar lets
        // the layout draw beneath it.
        head_fl.setPadding(0,getStatusBarHeight(),0,0);
    }

    @Override
    public void showTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void showContent(String content) {
        // The server body is HTML, so it is parsed into styled text instead of being shown as raw
        // markup.
        tv_content.setText(Html.fromHtml(content));
    }
}

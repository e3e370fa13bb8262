/*
 * Shows a text page whose HTML content comes from LoadHtmlPresenter for the type given in the
 * launching intent, with the intent's title in the title bar. initView reads both extras,
 * getNewsData requests content for that type, and onAgreementResult renders the HTML into a
 * scrollable text view.
 */
package com.priritra.dfmeishi.ui.mine;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.login.AgreementBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.LoadHtmlPresenter;
import com.priritra.dfmeishi.mvp.view.LoadHtmlView;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class LoadHtmlActivity extends BaseActivity<LoadHtmlPresenter> implements LoadHtmlView {

    public TextView contentView;
    public int type;
    public String title = "";


    @Override
    public void onAgreementResult(AgreementBean bean) {
        if (bean != null && bean.getData() != null) {
            // A null reply or missing data leaves the text empty.
            contentView.setText(Html.fromHtml(bean.getData().getContent()));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        setTitleBarMode(3);
        // The type is -1 when the intent has no type extra; the value is passed unchanged to the
        // presenter.
        type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        titleText.setText(title);
        contentView = findViewById(R.id.tv_load_content);
        // Lets the TextView scroll long content within itself.
        contentView.setMovementMethod(new ScrollingMovementMethod());

    }

    @Override
    public void getNewsData() {
        presenter.loadContent(type);
    }


    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_load_html, null);
    }

    @Override
    public LoadHtmlPresenter createPresenter() {
        return new LoadHtmlPresenter(this);
    }

}

/*
 * Shows a five-field artist application form with back and submit buttons in the header. The
 * activity does no checking itself: back asks the presenter to finish it, and submit passes the
 * trimmed field values to ArtistApplyPreImpl.apply, which validates and sends them.
 */
package com.priritra.dfmeishi.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.home.ArtistApplyPresenter;
import com.priritra.dfmeishi.mvp.home.ArtistApplyView;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class ArtistApplyActivity extends FireflyMvpActivity<ArtistApplyPresenter> implements ArtistApplyView, View.OnClickListener {
    private AutoLinearLayout ll_back, ll_right;
    private EditText et_name, et_honner, et_works, et_desc, et_reletion;

    @Override
    protected ArtistApplyPresenter createPresenter() {
        return new ArtistApplyPreImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artistapply);
        // initListener must come after initView, because it uses the header views assigned there.
        initView();
        initListener();
    }

    private void initListener() {
        ll_back.setOnClickListener(this);
        ll_right.setOnClickListener(this);

    }

    private void initView() {
        ll_back = ViewUtil.findById(this, R.id.ll_back);
        ll_right = ViewUtil.findById(this, R.id.ll_right);
        et_name = ViewUtil.findById(this, R.id.et_name);
        et_desc = ViewUtil.findById(this, R.id.et_desc);
        et_reletion = ViewUtil.findById(this, R.id.et_reletion);
        et_honner = ViewUtil.findById(this, R.id.et_honner);
        et_works = ViewUtil.findById(this, R.id.et_works);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                presenter.closeView();
                break;
            case R.id.ll_right:
                // Trimming here means whitespace-only input reaches the presenter as empty and
                // fails its checks. The argument order (name, description, relation, honours,
                // works) must match apply's parameter order.
                presenter.apply(et_name.getText().toString().trim(), et_desc.getText().toString().trim()
                        , et_reletion.getText().toString().trim(), et_honner.getText().toString().trim()
                        , et_works.getText().toString().trim());
                break;
        }
    }
}

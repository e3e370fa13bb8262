/*
 * Feedback screen where the user types a message and a phone number, may attach a picture, and
 * submits. onClick routes taps to the presenter. The picture view opens the picker with this
 * activity as the result callback, and onSelectSuccess previews the chosen file and starts its
 * upload. The submit text passes the trimmed input, the device model, and the stored user id and
 * token to submitFeedback. The presenter calls finishSelf once the server accepts the feedback.
 */
package com.priritra.dfmeishi.module.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.mine.IOptionFeedbackPresenter;
import com.priritra.dfmeishi.mvp.mine.IOptionFeedbackView;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class OptionFeedBackActivity extends FireflyMvpActivity<IOptionFeedbackPresenter> implements View.OnClickListener, IOptionFeedbackView, PictureConfig.OnSelectResultCallback {

    private ImageView ivLeft;

    private TextView tvRight;

    private EditText etContent, etPhone;

    private ImageView pickPicture;

    /**
     * 头部布局
     */
    private FrameLayout heard_fl;

    @Override
    protected IOptionFeedbackPresenter createPresenter() {
        // The activity is passed both as the context and as the host the picker opens from.
        return new OptionFeedbackPresenterImpl(this, this);
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_feedback);
        initViews();
    }

    private void initViews() {
        heard_fl = (FrameLayout) ViewUtil.findById(this, R.id.heard_fl);
        // With a translucent status bar the content draws beneath it, so the header is padded down
        // by the status bar height.
        setTranslucentStatus(true);
        heard_fl.setPadding(0, getStatusBarHeight(), 0, 0);

        ivLeft = ViewUtil.findById(this, R.id.iv_common_title_left);

        TextView tvTitle = ViewUtil.findById(this, R.id.tv_common_title_content);

        tvRight = ViewUtil.findById(this, R.id.tv_common_title_right);

        etContent = ViewUtil.findById(this, R.id.et_activity_option_feedback_content);

        etPhone = ViewUtil.findById(this, R.id.et_activity_option_feedback_phone_number);

        pickPicture = ViewUtil.findById(this, R.id.iv_activity_option_feedback_pick_pic);

        tvTitle.setText("意见与反馈");

        tvRight.setText("提交");

        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        pickPicture.setOnClickListener(this);

    }

    @Override
    public void onSelectSuccess(LocalMedia media) {
        if (media != null) {
            String path = media.getPath();
            // The file is decoded at full size only for the preview; the presenter uploads its own
            // scaled copy.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            pickPicture.setVisibility(View.VISIBLE);
            pickPicture.setImageBitmap(bitmap);

            //上传
            presenter.uploadPic(path);
        }
    }

    @Override
    public void onSelectSuccess(List<LocalMedia> resultList) {

    }

    @Override
    public void onClick(View v) {
        if (v == ivLeft) {
            finish();
        } else if (v == pickPicture) {
            presenter.pickPhoto(this);
        } else if (v == tvRight) {
            String token = SPUtil.getString(OptionFeedBackActivity.this, "token", "");
            // Both fields are trimmed first, so input made only of spaces counts as empty in the
            // presenter's check.
            presenter.submitFeedback(etContent.getText().toString().trim(), etPhone.getText().toString().trim(),
                    Build.MODEL, SPUtil.getString(OptionFeedBackActivity.this, "user_id", ""), token);
        }
    }


}

/*
 * The take and pick buttons each hand the same resultCallback to the presenter, one for the camera
 * and one for the picker, so both end up on one path. The chosen picture is first shown in
 * portrait and then passed to presenter.uploadPic. The back text and the back icon both close the
 * screen.
 */
package com.priritra.dfmeishi.module.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.personal.IPicturePresenter;
import com.priritra.dfmeishi.mvp.personal.IPictureView;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * The user's portrait large (the "imgUrl" extra), with buttons to take or pick a new one; the
 * chosen picture is shown at once and uploaded, and the screen closes when the upload succeeds.
 */
public class PictureActivity extends FireflyMvpActivity<IPicturePresenter> implements IPictureView, View.OnClickListener {

    private ImageView portrait;
    private TextView back;
    private ImageView ivBack;
    private TextView takePhoto;
    private TextView pickPhoto;

    /**
     * The callback is held in a field so that both buttons share it. The list form forwards only
     * the first picture, and an empty or null list does nothing.
     */
    private final PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
            if (list != null && !list.isEmpty()) {
                onSelectSuccess(list.get(0));
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            if (media == null) {
                return;
            }
            // The compressed file is preferred when the picker produced one; otherwise the
            // original path is used.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            // The preview is set before the upload starts, so it shows the new picture whatever
            // the upload's outcome.
            ImageUtil.loadImagView(PictureActivity.this, path, portrait);
            presenter.uploadPic(path);
        }
    };

    @Override
    protected IPicturePresenter createPresenter() {
        return new PicturePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        TextView title = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        portrait = (ImageView) ViewUtil.findById(this, R.id.iv_activity_picture_portrait);
        takePhoto = (TextView) ViewUtil.findById(this, R.id.tv_activity_picture_take);
        pickPhoto = (TextView) ViewUtil.findById(this, R.id.tv_activity_picture_pick);
        title.setText("个人头像");
        back.setText("返回");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // A missing or empty "imgUrl" extra shows the bundled default portrait instead.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtil.loadImagView(this, imgUrl, portrait);
        } else {
            portrait.setImageResource(R.mipmap.default_potrait);
        }
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        pickPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing view references, so only the four views registered in
        // onCreate reach a branch.
        if (v == back || v == ivBack) {
            finish();
        } else if (v == takePhoto) {
            presenter.takePhoto(resultCallback);
        } else if (v == pickPhoto) {
            presenter.pickPhoto(resultCallback);
        }
    }
}

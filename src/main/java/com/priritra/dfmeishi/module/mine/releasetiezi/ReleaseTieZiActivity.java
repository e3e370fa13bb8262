/*
 * The post's picture and pictures inside the body share one picker and one upload call, told apart
 * by a target tag. The presenter hands that tag back as qufen in loadSucess, where the first
 * returned image is either inserted into the editor by its URL or has its id kept in imageId.
 * Publishing sends the trimmed title, the editor's html, label and imageId to the presenter.
 * imageId is still null at that point if no post picture was uploaded. One progress dialog is
 * created on first use and reused; it covers each upload and is dismissed when loadSucess runs.
 */
package com.priritra.dfmeishi.module.mine.releasetiezi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.voice.RichEditorToolbar;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.Tip;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Writes a post with a title and a rich text body. The first picture is the post's picture (its
 * id goes with the post); pictures inserted into the body are placed in the html by address.
 * The "label" extra names the board the post goes to ("1" when absent).
 */
public class ReleaseTieZiActivity extends FireflyMvpActivity<IReleaseTieZiPerester> implements IReleaseTieZiView {

    /**
     * These are the tags passed as qufen. loadSucess tests only UPLOAD_BODY, so any other tag is
     * handled as the post picture.
     */
    private static final String UPLOAD_BODY = "body";
    private static final String UPLOAD_COVER = "cover";

    @BindView(R.id.menuvideolist_back)
    RelativeLayout menuvideolistBack;
    @BindView(R.id.upload_voice_release_img)
    ImageView uploadVoiceReleaseImg;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_step_pick_img)
    TextView tvStepPickImg;
    @BindView(R.id.iv_pickphoto)
    ImageView ivPickphoto;
    @BindView(R.id.post_reit)
    RichEditor postReit;
    @BindView(R.id.action_undo)
    ImageButton actionUndo;
    @BindView(R.id.action_redo)
    ImageButton actionRedo;
    @BindView(R.id.action_bold)
    ImageButton actionBold;
    @BindView(R.id.action_italic)
    ImageButton actionItalic;
    @BindView(R.id.action_subscript)
    ImageButton actionSubscript;
    @BindView(R.id.action_superscript)
    ImageButton actionSuperscript;
    @BindView(R.id.action_strikethrough)
    ImageButton actionStrikethrough;
    @BindView(R.id.action_underline)
    ImageButton actionUnderline;
    @BindView(R.id.action_heading1)
    ImageButton actionHeading1;
    @BindView(R.id.action_heading2)
    ImageButton actionHeading2;
    @BindView(R.id.action_heading3)
    ImageButton actionHeading3;
    @BindView(R.id.action_heading4)
    ImageButton actionHeading4;
    @BindView(R.id.action_heading5)
    ImageButton actionHeading5;
    @BindView(R.id.action_heading6)
    ImageButton actionHeading6;
    @BindView(R.id.action_txt_color)
    ImageButton actionTxtColor;
    @BindView(R.id.action_bg_color)
    ImageButton actionBgColor;
    @BindView(R.id.action_indent)
    ImageButton actionIndent;
    @BindView(R.id.action_outdent)
    ImageButton actionOutdent;
    @BindView(R.id.action_align_left)
    ImageButton actionAlignLeft;
    @BindView(R.id.action_align_center)
    ImageButton actionAlignCenter;
    @BindView(R.id.action_align_right)
    ImageButton actionAlignRight;
    @BindView(R.id.action_insert_bullets)
    ImageButton actionInsertBullets;
    @BindView(R.id.action_insert_numbers)
    ImageButton actionInsertNumbers;
    @BindView(R.id.action_blockquote)
    ImageButton actionBlockquote;
    @BindView(R.id.action_insert_image)
    ImageButton actionInsertImage;
    @BindView(R.id.action_insert_link)
    ImageButton actionInsertLink;
    @BindView(R.id.action_insert_checkbox)
    ImageButton actionInsertCheckbox;
    @BindView(R.id.dialog_hsl)
    HorizontalScrollView dialogHsl;
    @BindView(R.id.release_title)
    TextView releaseTitle;
    @BindView(R.id.wjjersz)
    FrameLayout wjjersz;

    /**
     * imageId is set only by a post-picture upload, and each later post-picture upload replaces
     * the previous id.
     */
    private String label;
    private String imageId;
    private ProgressDialog progressDialog;

    @Override
    protected IReleaseTieZiPerester createPresenter() {
        return new ReleaseTieZiPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_tie_zi);
        ButterKnife.bind(this);
        // With the status bar drawn over the window, the header frame is pushed down by the status
        // bar height so its controls stay clear of it.
        setTranslucentStatus(true);
        wjjersz.setPadding(0, getStatusBarHeight(), 0, 0);
        label = getIntent().getStringExtra("label");
        // An empty extra also falls back to "1", not just a missing one.
        if (TextUtils.isEmpty(label)) {
            label = "1";
        }
        releaseTitle.setText("发帖");
        postReit.setPlaceholder("请输入正文");
        // The listener given here is the one the toolbar's insert-image action runs, and it always
        // starts a body upload.
        RichEditorToolbar.bind(this, postReit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture(UPLOAD_BODY);
            }
        });
    }

    @OnClick({R.id.menuvideolist_back, R.id.upload_voice_release_img, R.id.tv_step_pick_img, R.id.iv_pickphoto})
    public void onViewClicked(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.menuvideolist_back:
                finish();
                break;
            case R.id.upload_voice_release_img:
                // The title is trimmed but the html is not. TextUtils.isEmpty also treats a null
                // html as empty.
                String title = etTitle.getText().toString().trim();
                String detail = postReit.getHtml();
                if (TextUtils.isEmpty(title)) {
                    Tip.showTip(this, "请输入标题");
                } else if (TextUtils.isEmpty(detail)) {
                    Tip.showTip(this, "请输入正文");
                } else {
                    // imageId may still be null here, because a post picture is not required for
                    // publishing.
                    presenter.postTopic(title, detail, label, imageId);
                }
                break;
            case R.id.tv_step_pick_img:
            // The text row and the icon both start the same post-picture upload.
            case R.id.iv_pickphoto:
                pickPicture(UPLOAD_COVER);
                break;
        }
    }

    /**
     * target is final so the anonymous callback can carry it through to upImage.
     */
    private void pickPicture(final String target) {
        presenter.pickPhoto(new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> list) {
                // Only the first picture of a multi-pick is used; an empty or null list does
                // nothing.
                if (list != null && !list.isEmpty()) {
                    onSelectSuccess(list.get(0));
                }
            }

            @Override
            public void onSelectSuccess(LocalMedia media) {
                if (media == null) {
                    return;
                }
                // The compressed file is uploaded when the picker made one; otherwise the original
                // path is used.
                String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                // The dialog is shown before the upload starts and cannot be cancelled, so the
                // editor stays covered until loadSucess dismisses it.
                showProgress();
                presenter.upImage(path, target);
            }
        });
    }

    @Override
    public void loadSucess(String result, String qufen) {
        // The dialog is closed before the reply is checked, so it also goes away on every failure
        // path below.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ResultPost resultPost = null;
        // If the reply cannot be parsed, resultPost stays null and takes the failure branch below.
        try {
            resultPost = new Gson().fromJson(result, ResultPost.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An upload counts only with code 1 and at least one image entry; anything else shows one
        // failure tip and changes nothing.
        if (resultPost == null || resultPost.getCode() != 1 || resultPost.getData() == null || resultPost.getData().isEmpty()) {
            Tip.showTip(this, "图片上传失败！");
            return;
        }
        // Only the first returned image is used, even if the reply lists more.
        ResultPost.DataEntity image = resultPost.getData().get(0);
        if (UPLOAD_BODY.equals(qufen)) {
            postReit.insertImage(image.getImage_url(), "image");
        } else {
            imageId = image.getImage_id();
            tvStepPickImg.setText("已添加图片");
        }
    }

    /**
     * The dialog is built once and then shown again for each later upload.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在上传图片");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }
}

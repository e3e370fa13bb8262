/*
 * Collects a paid voice lesson and publishes it. Pictures are picked after a storage permission
 * request. pendingUpload records whether the next picture is the cover or a body picture, and the
 * upload reply either stores the cover's image id or inserts the url into the RichEditor. Holding
 * the speak label records audio, and the recording can be replayed or deleted. release validates
 * the form, then publishes at once or first uploads the recording to Qiniu with a "voice" token
 * and publishes with the returned key and hash.
 */
package com.priritra.dfmeishi.module.voice;

import android.Manifest;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.AnswerPublish;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.PermissUtil;
import com.priritra.dfmeishi.module.mine.ReleaseVoicePresenterImpl;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionView;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.AudioRecoderUtils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yalantis.ucrop.entity.LocalMedia;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * A tutor publishes a paid voice lesson: title, rich text body (with pictures), price and an
 * optional recording. Pictures go to the image uploader (the cover's id goes with the lesson,
 * pictures of the body are placed in the html by address); the
 * recording goes to Qiniu with a "voice" token; then the lesson is published.
 */
public class UploadVoiceActivity extends FireflyMvpActivity<IAnswerQuestionPresenter> implements IAnswerQuestionView {

    /**
     * Request codes passed to PermissUtil and compared in grant and denied to tell the two
     * permission requests apart.
     */
    private static final int REQUEST_PICK = 7;
    private static final int REQUEST_RECORD = 9;
    /** Upload of a picture for the editor body. */
    private static final String UPLOAD_BODY = "body";
    /** Upload of the lesson's cover picture. */
    private static final String UPLOAD_COVER = "cover";

    /**
     * ButterKnife.bind in onCreate fills these fields. The action_* buttons further down are bound
     * too, but their click handlers come from RichEditorToolbar.
     */
    @BindView(R.id.tv_step_pick_img)
    TextView tvStepPickImg;
    @BindView(R.id.iv_pickphoto)
    ImageView ivPickphoto;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.record_txt)
    TextView recordTxt;
    @BindView(R.id.layout_sound)
    LinearLayout layoutSound;
    @BindView(R.id.record_del_btn)
    ImageView recordDelBtn;
    @BindView(R.id.upload_voice_content)
    EditText uploadVoiceContent;
    @BindView(R.id.menuvideolist_back)
    RelativeLayout menuvideolistBack;
    @BindView(R.id.upload_voice_release_img)
    ImageView uploadVoiceReleaseImg;
    @BindView(R.id.record_container)
    LinearLayout recordContainer;
    @BindView(R.id.recording_voice_img)
    ImageView recordingVoiceImg;
    @BindView(R.id.speakContainer_tv)
    TextView speakContainerTv;
    @BindView(R.id.recording_voice_neirong)
    EditText recordingVoiceNeirong;
    @BindView(R.id.upload_voice_price)
    EditText uploadVoicePrice;
    @BindView(R.id.upload_ric)
    RichEditor uploadRic;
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

    private AudioRecoderUtils audioRecoder;
    private MediaPlayer player;
    /**
     * Path of the last finished recording. Null or empty means there is none, and then release
     * skips the voice upload.
     */
    private String voicePath;
    private long recordStart;
    /**
     * Length of the recording in whole seconds, measured from the touch events rather than from
     * the file.
     */
    private long voiceDuration;
    /** Image id of the uploaded cover; pictures of the body travel inside the html. */
    private String coverId = "";
    /**
     * Which picture the next upload is for, starting as the cover. pickPicture sets it before the
     * permission request, and the value is read only once the picture has been chosen.
     */
    private String pendingUpload = UPLOAD_COVER;
    private UploadManager uploadManager;
    private ProgressDialog progressDialog;

    @Override
    protected IAnswerQuestionPresenter createPresenter() {
        return new ReleaseVoicePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_voice);
        // Must follow setContentView so that ButterKnife and RichEditorToolbar can find the views.
        ButterKnife.bind(this);
        uploadRic.setPlaceholder("请输入课程内容");
        RichEditorToolbar.bind(this, uploadRic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture(UPLOAD_BODY);
            }
        });
        // The recording row stays hidden until a recording exists.
        recordContainer.setVisibility(View.GONE);
        audioRecoder = new AudioRecoderUtils();
        audioRecoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            @Override
            public void onStop(String filePath) {
                // Stores the finished file's path, then showRecord reveals the recording row.
                voicePath = filePath;
                showRecord();
            }
        });
        speakContainerTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing starts recording and releasing or cancelling stops it, so the user
                // records by holding the label.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recordStart = System.currentTimeMillis();
                        speakContainerTv.setText("松开 结束");
                        audioRecoder.startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Integer division by 1000 truncates: a 3450 ms press gives 3. The value
                        // is computed before stopRecord, so it is already set when the stop
                        // callback shows it.
                        voiceDuration = (System.currentTimeMillis() - recordStart) / 1000;
                        speakContainerTv.setText("按住 说话");
                        audioRecoder.stopRecord();
                        break;
                }
                // Returning true consumes the press; without it, the ACTION_UP would not reach
                // this listener.
                return true;
            }
        });
        // A disabled view receives no touch events, so recording stays off until grant re-enables
        // the label once RECORD_AUDIO is allowed.
        speakContainerTv.setEnabled(false);
        PermissUtil.needPermission(this, REQUEST_RECORD, new String[]{Manifest.permission.RECORD_AUDIO});
        // One UploadManager serves every voice upload of this screen.
        uploadManager = new UploadManager();
    }

    @OnClick({R.id.tv_step_pick_img, R.id.iv_pickphoto, R.id.layout_sound, R.id.record_del_btn,
            R.id.menuvideolist_back, R.id.upload_voice_release_img})
    public void onViewClicked(View view) {
        // Both the cover text and its image start a cover pick.
        switch (view.getId()) {
            case R.id.tv_step_pick_img:
            case R.id.iv_pickphoto:
                pickPicture(UPLOAD_COVER);
                break;
            case R.id.layout_sound:
                playRecord();
                break;
            // Deleting stops playback and clears the path and length, so release then publishes
            // without a voice.
            case R.id.record_del_btn:
                stopPlaying();
                voicePath = null;
                voiceDuration = 0;
                recordContainer.setVisibility(View.GONE);
                break;
            case R.id.menuvideolist_back:
                finish();
                break;
            case R.id.upload_voice_release_img:
                release();
                break;
        }
    }

    /**
     * target is stored before the permission request because the actual pick happens only later,
     * in grant.
     */
    private void pickPicture(String target) {
        pendingUpload = target;
        PermissUtil.needPermission(this, REQUEST_PICK, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Acts on an allowed permission by request code: the record code enables the speak label, the
     * pick code opens the picker.
     */
    public void grant(int requestCode) {
        if (requestCode == REQUEST_RECORD) {
            speakContainerTv.setEnabled(true);
        } else if (requestCode == REQUEST_PICK) {
            presenter.pickPhoto(new PictureConfig.OnSelectResultCallback() {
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
                    // Prefers the compressed copy when there is one. The progress dialog stays up
                    // until the upload reply or uploadImageFinish dismisses it.
                    String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                    showProgress("正在上传图片");
                    // pendingUpload is passed along so the reply can tell what the picture was
                    // for.
                    presenter.upImage(path, pendingUpload);
                }
            });
        }
    }

    /**
     * Any code other than the record request is treated as the storage request.
     */
    public void denied(int requestCode) {
        if (requestCode == REQUEST_RECORD) {
            Tip.showTip(this, "请打开录音权限");
        } else {
            Tip.showTip(this, "请打开文件读写权限");
        }
    }

    /**
     * Upload reply of a picture; qufen says whether it was the cover or a picture of the body.
     */
    @Override
    public void loadSucess(String result, String qufen) {
        // The dialog is dismissed first, so every outcome clears it, a failed parse included.
        dismissProgress();
        ResultPost resultPost = null;
        try {
            resultPost = new Gson().fromJson(result, ResultPost.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fails on unparsable json, a code other than 1, or an empty image list.
        if (resultPost == null || resultPost.getCode() != 1 || resultPost.getData() == null || resultPost.getData().isEmpty()) {
            Tip.showTip(this, "图片上传失败！");
            return;
        }
        ResultPost.DataEntity image = resultPost.getData().get(0);
        // Anything but "body", null included, is treated as the cover. equals is called on the
        // constant, so a null qufen does not throw.
        if (UPLOAD_BODY.equals(qufen)) {
            uploadRic.insertImage(image.getImage_url(), "image");
        } else {
            // Only the id is kept for publishing, and the label text confirms that a cover was
            // added.
            coverId = image.getImage_id();
            tvStepPickImg.setText("已添加封面");
        }
    }

    @Override
    public void uploadImageFinish(boolean isOk) {
        dismissProgress();
    }

    private void showRecord() {
        // When no path came back, the row stays hidden.
        if (TextUtils.isEmpty(voicePath)) {
            return;
        }
        recordContainer.setVisibility(View.VISIBLE);
        // Shows the length in seconds followed by a double quote sign, so 3 seconds reads as 3 and
        // the sign.
        recordTxt.setText(voiceDuration + "\"");
    }

    private void playRecord() {
        if (TextUtils.isEmpty(voicePath)) {
            return;
        }
        try {
            // Releases any earlier player first so only one plays at a time; a second tap restarts
            // from the beginning.
            stopPlaying();
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            player.setDataSource(voicePath);
            // prepare blocks until the file is ready, and playback starts right after it.
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException e) {
            // On a bad file or state, the half-built player is released instead of being left
            // open.
            e.printStackTrace();
            stopPlaying();
        }
    }

    /**
     * Does nothing when no player exists, so callers do not need to check first.
     */
    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void release() {
        // Checks run in order: login, title, body, price. The first failure shows a tip and stops
        // before any dialog or upload.
        if (!SPUtil.isUerLogin(this)) {
            Tip.showTip(this, "请先登录");
            return;
        }
        String title = uploadVoiceContent.getText().toString().trim();
        String body = uploadRic.getHtml();
        String price = uploadVoicePrice.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Tip.showTip(this, "请输入标题");
            return;
        }
        // TextUtils.isEmpty covers both a null and an empty html value.
        if (TextUtils.isEmpty(body)) {
            Tip.showTip(this, "请输入课程内容");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            Tip.showTip(this, "请输入价格");
            return;
        }
        showProgress("正在发布");
        // Without a recording, the lesson is published at once with an empty key and hash.
        if (TextUtils.isEmpty(voicePath)) {
            publish("", "");
        } else {
            // Asks for an upload token of type voice using the login token, and setQiniuToken
            // carries the release on.
            presenter.getQiniuToken("voice", SPUtil.getString(this, "token", ""));
        }
    }

    /**
     * Token for the recording: upload it, then publish with its key and hash.
     */
    @Override
    public void setQiniuToken(QiNiuToken.DataBean token) {
        // A missing token, or a recording deleted while the token was being requested, ends the
        // release with a tip and closes the dialog.
        if (token == null || TextUtils.isEmpty(voicePath)) {
            dismissProgress();
            Tip.showTip(this, "语音上传失败");
            return;
        }
        // Keeps the file's extension: a path ending in rec.amr gives .amr, and a path with no dot
        // gives an empty string.
        String extension = voicePath.lastIndexOf('.') >= 0 ? voicePath.substring(voicePath.lastIndexOf('.')) : "";
        // The object key is the user id, a dash, the current time in millis and the extension, for
        // example 42-<millis>.amr.
        String key = SPUtil.getString(this, "user_id", "") + "-" + System.currentTimeMillis() + extension;
        uploadManager.put(voicePath, key, token.getUpdate_token(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Success needs an OK response and a json body; its key and hash are what the
                // lesson records.
                if (info != null && info.isOK() && res != null) {
                    publish(res.optString("key"), res.optString("hash"));
                } else {
                    dismissProgress();
                    Tip.showTip(UploadVoiceActivity.this, "语音上传失败");
                }
            }
        }, null);
    }

    private void publish(String voiceKey, String voiceHash) {
        String voiceTitle = recordingVoiceNeirong.getText().toString().trim();
        if (TextUtils.isEmpty(voiceTitle)) {
            // If no voice title is typed, the uploaded key is used instead. Without a recording,
            // both are empty.
            voiceTitle = voiceKey;
        }
        // Title, body and price are read again at publish time, so edits made during the voice
        // upload are included. coverId stays empty when no cover was uploaded.
        presenter.publishAnswernew(SPUtil.getString(this, "user_id", ""),
                uploadVoiceContent.getText().toString().trim(),
                uploadRic.getHtml(),
                coverId,
                voiceTitle, voiceHash,
                uploadVoicePrice.getText().toString().trim());
    }

    @Override
    public void publishAnswerResult(AnswerPublish result) {
        dismissProgress();
        // Only code 1 counts as success and closes the screen. Any other result keeps the form so
        // the user can try again.
        if (result != null && result.code == 1) {
            Tip.showTip(this, "发布成功");
            finish();
        } else {
            Tip.showTip(this, "发布失败，请稍后再试");
        }
    }

    private void showProgress(String message) {
        // One dialog is created lazily and reused with a new message. It cannot be cancelled, so
        // the user waits for each upload or publish reply.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void dismissProgress() {
        // Checks isShowing so repeated dismiss calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and closes the dialog before the activity is torn down.
        stopPlaying();
        dismissProgress();
        super.onDestroy();
    }
}

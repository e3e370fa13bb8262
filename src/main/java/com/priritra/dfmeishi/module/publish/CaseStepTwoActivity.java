/*
 * Runs the second step of publishing a case. The user writes a description and may pick one video
 * and one photo. The video goes straight to Qiniu with a token fetched at startup, while the photo
 * goes through the presenter's image upload; each result is kept in a field. On publish, those
 * fields and the description are copied into the PublishCaseBean handed over from step one and
 * sent through presenter.createCase. receiveCaseResult then either deletes the local draft record
 * or writes the bean back into it. A draft reopened with hasSaved set restores the fields and
 * previews first.
 */
package com.priritra.dfmeishi.module.publish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.bean.publish.CaseResult;
import com.priritra.dfmeishi.bean.publish.PublishCaseBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.mvp.publish.ICaseStepTwoPresenter;
import com.priritra.dfmeishi.mvp.publish.ICaseStepTwoView;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.DbManager;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.luck.picture.lib.model.PictureConfig;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view the presenter reports to and as the picker's select callback. The presenter
 * comes from createPresenter and is used from initViews onward.
 */
public class CaseStepTwoActivity extends FireflyMvpActivity<ICaseStepTwoPresenter> implements ICaseStepTwoView, View.OnClickListener, PictureConfig.OnSelectResultCallback {
    private FrameLayout head_fl;
    private TextView tvBack, tvContent, tvRight, tvMedia;
    private ImageView ivBack, ivMedia, ivPhoto, ivImgOne;
    private EditText etDiscription;
    public static final int REQUEST_CODE_GET_PHOTOS = 10001;
    private PublishCaseBean caseBean;
    private ArrayList<String> selectedVedioPaths;
    private UploadManager uploadManager;
    ProgressDialog dialog;
    private String qiniuToken;
    /**
     * videoKey and videoHash come from the Qiniu response, and imgID is "1|" plus the server image
     * id. videoThumbilPath is a local cached thumbnail file. On publish, any of these that is null
     * is copied as "".
     */
    private String videoHash, videoKey, imgID, imgUrl, videoThumbilPath;
    private String etDetail;
    /**
     * The pick flags are set on the first pick and never reset. From then on, publish requires the
     * matching upload result to be non-empty.
     */
    private boolean hasPickVideo = false;
    private boolean hasPickPhoto = false;
    /**
     * The local draft record. It is assigned only when the intent carries "obj", then deleted
     * after a successful create or overwritten with caseBean's JSON after a failure.
     */
    private CaseAndCaipuDBClass bean;
    private boolean hasSaved = false;
    private int id;

    @Override
    protected ICaseStepTwoPresenter createPresenter() {
        return new CaseStepTwoPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_submit_two);
        // The bean from step one already carries category, title, location and the other fields
        // that createCase sends; this screen only adds media and detail.
        caseBean = (PublishCaseBean) getIntent().getSerializableExtra("publish");
        initViews();
        // uploadManager must exist before any video is picked, since onSelectSuccess uses it
        // directly.
        initData();
        if (getIntent().hasExtra("obj")) {
            bean = (CaseAndCaipuDBClass) getIntent().getSerializableExtra("obj");
            hasSaved = getIntent().getBooleanExtra("hasSaved", false);
            // The stored draft is shown only when hasSaved is true. Otherwise bean is kept only
            // for the later delete or update.
            if (hasSaved) {
                refrehView(bean);
            }
        }


    }

    //刷新视图
    private void refrehView(CaseAndCaipuDBClass caseData) {
        // Draft info is PublishCaseBean JSON, the same shape receiveCaseResult writes with Gson.
        PublishCaseBean bean = GsonUtil.getInstance().json2Bean(caseData.getInfo(), PublishCaseBean.class);
        videoHash = bean.getVideo_hash();
        videoKey = bean.getVideo_title();
        videoThumbilPath = bean.getVideo_thumbnail_path();
        imgID = bean.getImage();
        imgUrl = bean.getImageUrl();
        // The video preview is restored only when hash, key and thumbnail path are all present,
        // and the thumbnail is decoded from the cached local file.
        if (!TextUtils.isEmpty(bean.getVideo_hash()) && !TextUtils.isEmpty(bean.getVideo_title()) && !TextUtils.isEmpty(bean.getVideo_thumbnail_path())) {
            Bitmap bitmap = BitmapFactory.decodeFile(bean.getVideo_thumbnail_path());
            tvMedia.setVisibility(View.GONE);
            ivMedia.setImageBitmap(bitmap);
            ivMedia.setVisibility(View.VISIBLE);
        }
        // The restored imgID keeps its "1|" prefix, so publishing again sends it unchanged.
        if (!TextUtils.isEmpty(bean.getImage()) && !TextUtils.isEmpty(bean.getImageUrl())) {
            ivImgOne.setVisibility(View.VISIBLE);
            ImageUtil.loadImagView(this, bean.getImageUrl(), ivImgOne);
        }
        etDiscription.setText(TextUtils.isEmpty(bean.getDetail()) ? "" : bean.getDetail());

    }

    private void initData() {
        // Uploads use 256 KB chunks (1024 * 256 = 262144 bytes) and switch to chunked upload above
        // 512 KB. Timeouts are 10 s to connect and 60 s for the server response.
        Configuration config = new Configuration.Builder()
                .chunkSize(1024 * 256) //分片上传时，每片的大小
                .putThreshhold(1024 * 512) //启用分片上传阀值
                .connectTimeout(10) // 链接超时（秒）
                .responseTimeout(60) //服务器响应超时（秒）
                .build();
        uploadManager = new UploadManager(config);
    }

    private void initViews() {
        head_fl = ViewUtil.findById(this, R.id.head_fl);
        setTranslucentStatus(true);
        head_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        tvBack = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        tvContent = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        ivBack = ViewUtil.findById(this, R.id.iv_back);
        tvRight = ViewUtil.findById(this, R.id.tv_message_common_title_right);
        tvMedia = ViewUtil.findById(this, R.id.tv_case_submit_two_pick_radio);
        ivMedia = ViewUtil.findById(this, R.id.iv_case_submit_two_pick_radio);
        etDiscription = ViewUtil.findById(this, R.id.et_case_submit_two_pick_description);
        ivPhoto = ViewUtil.findById(this, R.id.iv_activity_case_submit_two_add);
        ivImgOne = ViewUtil.findById(this, R.id.iv_one);
        tvRight.setVisibility(View.VISIBLE);
        tvBack.setText("上一步");
        tvRight.setText("发布");
        tvContent.setText("案例发布");
        tvRight.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMedia.setOnClickListener(this);
        tvMedia.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        //获取七牛云上传视频token
        presenter.getQiniuToken();
        // One dialog is shared by the video upload and by publishing. It is dismissed in the Qiniu
        // completion handler, in loadSucess and in receiveCaseResult.
        dialog = new ProgressDialog(this);
        dialog.setCancelable(true);
        dialog.setMessage("正在上传...");
        dialog.setTitle("提示");
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) { //取消，返回
            finish();
        } else if (v == tvBack) { //上一步，返回第一步
            finish();
        } else if (v == tvMedia || v == ivMedia) { //选择媒体文件
            presenter.pickVedio(this);

        } else if (v == tvRight) {//发布此案例，如果有图片或者视频或者未填信息提示完善上传信息
            etDetail = etDiscription.getText().toString();
            if (TextUtils.isEmpty(etDetail)) {
                Toast.makeText(this, "案例内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else {
                //查看视频文件是否选择了
                if (hasPickVideo && (TextUtils.isEmpty(videoHash) || TextUtils.isEmpty(videoKey))) {
                    Toast.makeText(this, "视频上传失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                //查看图片文件是否选择并上传了
                if (hasPickPhoto && TextUtils.isEmpty(imgID)) {
                    Toast.makeText(this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empty strings replace nulls here, so both the request params and any saved draft
                // hold "" for media that was not used.
                caseBean.setImage(TextUtils.isEmpty(imgID) ? "" : imgID);
                caseBean.setImageUrl(TextUtils.isEmpty(imgUrl) ? "" : imgUrl);
                caseBean.setDetail(etDetail);
                caseBean.setVideo_hash(TextUtils.isEmpty(videoHash) ? "" : videoHash);
                caseBean.setVideo_title(TextUtils.isEmpty(videoKey) ? "" : videoKey);
                caseBean.setVideo_thumbnail_path(!TextUtils.isEmpty(videoThumbilPath) ? videoThumbilPath : "");
                // The dialog stays up until receiveCaseResult handles the server reply.
                presenter.createCase(caseBean);
                dialog.show();
            }
        } else if (v == ivPhoto) {//从相册选择图片
            presenter.pickPhoto(this);
        }
    }


    @Override
    public void onSelectSuccess(LocalMedia media) {
        //处理文件单选数据
        if (media != null) {
            // Type 2 is handled as a video; any other type goes to the photo branch.
            if (media.getType() == 2) {
                hasPickVideo = true;
                // Clearing the previous result blocks publishing until this video's completion
                // handler stores a new key and hash.
                videoHash = null;
                videoKey = null;
                //视频上传
                tvMedia.setVisibility(View.GONE);
                ivMedia.setVisibility(View.VISIBLE);
                //获取视频封面并且显示
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(media.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                String path = ImageUtil.getDiskCacheDir(this);
                if (!TextUtils.isEmpty(path)) {
                    // The thumbnail is saved under the current millis with a ".pne" suffix in the
                    // disk cache directory. The path is stored in the draft so refrehView can show
                    // it later.
                    String thumbPah = ImageUtil.saveBitmapToCache(bitmap, System.currentTimeMillis() + ".pne", path);
                    if (!TextUtils.isEmpty(thumbPah)) {
                        videoThumbilPath = thumbPah;
                    }else{
                        Toast.makeText(this, "视频缩略图保存失败", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, "视频缩略图保存失败", Toast.LENGTH_SHORT).show();
                }

                //显示视频截屏
                ivMedia.setImageBitmap(bitmap);
                //上传文件
                if (TextUtils.isEmpty(qiniuToken)) {
                    Toast.makeText(this, "上传失败，请返回上一页重试", Toast.LENGTH_SHORT).show();
                } else {
                    File file = new File(media.getPath());
                    // The picked file name must contain a dot. The key is the base name, then the
                    // current millis, then the extension; for example, "clip.mp4" at millis 123
                    // gives "clip123.mp4".
                    String name = file.getName().substring(0, file.getName().lastIndexOf("."));
                    String type = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());
                    String key = name + System.currentTimeMillis() + type;
                    // The last argument passes no extra upload options. The handler receives the
                    // key and hash that Qiniu assigned.
                    uploadManager.put(file, key, qiniuToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // The dialog is dismissed on both success and failure. On failure key
                            // and hash stay null, so publishing is refused.
                            dialog.dismiss();
                            if (info.isOK()) {
                                Toast.makeText(CaseStepTwoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                // A missing field throws JSONException, which leaves whichever
                                // field was not yet set as null.
                                try {
                                    videoKey = response.getString("key");
                                    videoHash = response.getString("hash");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, null);
                    dialog.show();
                    getCompressor(media.getPath());
                }

            } else {
                // imgID and imgUrl stay null until loadSucess succeeds, so publishing is refused
                // while the upload is pending or after it fails.
                hasPickPhoto = true;
                imgID = null;
                imgUrl = null;
                String imgSrc = media.getPath();
                Bitmap bitmap = BitmapFactory.decodeFile(imgSrc);
                ivImgOne.setVisibility(View.VISIBLE);
                ivImgOne.setImageBitmap(bitmap);
                // The presenter posts the file, and its reply comes back through loadSucess.
                presenter.upImage(imgSrc);
            }
        }

    }

    /**
     * Multi-item results are ignored; only the single-item callback above is acted on.
     */
    @Override
    public void onSelectSuccess(List<LocalMedia> result) {

    }


    @Override
    public void receiveQiniuToken(QiNiuToken qiNiuToken) {
        // A null response or null data leaves the previous token in place.
        if (qiNiuToken != null && qiNiuToken.getData() != null) {
            qiniuToken = qiNiuToken.getData().getUpdate_token();
        }
    }

    @Override
    public void loadSucess(String result) {
        dialog.dismiss();
        // The error path calls this with null, and Gson returns null for null input, so that case
        // falls into the failure toast.
        ResultPost resultPost = new Gson().fromJson(result, ResultPost.class);
        if (resultPost == null || resultPost.getData() == null || resultPost.getData().size() <= 0) {
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
        } else {
            // Only the first returned image is used, and its id is prefixed with "1|"; for
            // example, image_id 57 becomes "1|57".
            imgID = "1|" + resultPost.getData().get(0).getImage_id();
            imgUrl = resultPost.getData().get(0).getImage_url();
            Toast.makeText(this, "图片上传成功", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void receiveCaseResult(String result) {
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(result);

            // An outer code of 1 is not enough: the body is parsed again as CaseResult, which must
            // also have code 1 and a non-empty case_id.
            if (object.getInt("code") == 1) {
                CaseResult caseResult = GsonUtil.getInstance().json2Bean(result, CaseResult.class);
                if (caseResult != null && caseResult.getData() != null && !TextUtils.isEmpty(caseResult.getData().getCase_id()) && caseResult.getCode() == 1) {
                    //删除本地数据
                    DbManager.deleteCaipuOrCaseBean(this, bean);
                    Tip.showTip(this, "创建案例成功");
                    finish();
                    MessageEvent messageEvent = new MessageEvent(2032, "success");
                    EventBus.getDefault().post(messageEvent);
                } else {
                    //保存数据
                    bean.setInfo(new Gson().toJson(caseBean));
                    DbManager.modifyCaipuOrCaseById(this, bean);
                    Tip.showTip(this, "创建案例失败");
                }

            } else {
                // A reply containing "need token" sends the user to login and closes this screen.
                // The draft is still saved below.
                if (result.contains("need token")) {
                    Tip.showTip(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    Tip.showTip(this, "创建案例失败");
                }
                //保存数据
                bean.setInfo(new Gson().toJson(caseBean));
                DbManager.modifyCaipuOrCaseById(this, bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //保存数据
            bean.setInfo(new Gson().toJson(caseBean));
            DbManager.modifyCaipuOrCaseById(this, bean);
            Tip.showTip(this, "创建案例失败");
        }


    }

    private String compress;

    public void getCompressor(final String videoSrcPath) {
        compress = null;
    }

}

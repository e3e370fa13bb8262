/*
 * Third step of publishing a recipe draft: it restores a PublishCaipuBean from the JSON info of
 * the CaseAndCaipuDBClass passed as "obj", shows the saved finish image, video thumbnail, price
 * and restaurant fields, and submits the recipe. Picking media goes through the presenter's picker
 * and returns here via onSelectSuccess. Photos are uploaded by the presenter and come back through
 * loadSucess. Videos are uploaded directly with the Qiniu UploadManager, using the token the
 * presenter fetches and hands to receiveQiniuToken. Every uploaded id, hash and key is written
 * into caipuBean, the shared state that onClick validates and passes to presenter.createCaipu, and
 * receiveCreateCaipu either deletes the draft or writes caipuBean back into it.
 */
package com.priritra.dfmeishi.module.publish;

import android.app.ProgressDialog;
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
import com.priritra.dfmeishi.bean.publish.CreateCaipuResult;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepThreePresenter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepThreeView;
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
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CaipuStepThreeActivity extends FireflyMvpActivity<ICaipuStepThreePresenter> implements ICaipuStepThreeView, View.OnClickListener, PictureConfig.OnSelectResultCallback {

    private TextView tvTitle;
    private TextView tvBack;
    private TextView tvRight;

    private TextView tvFinal;
    private ImageView ivFinal;
    private TextView tvVideo;
    private ImageView ivVideo;
    private EditText etPrice;
    private EditText etRname;
    private EditText etRaddress;
    private EditText etBackgroud;
    private EditText etComment;
    private ProgressDialog dialog;
    /**
     * Draft row this screen edits; its info field holds caipuBean as JSON and is rewritten
     * whenever creation fails.
     */
    private CaseAndCaipuDBClass caipuDBClass;
    private UploadManager uploadManager;
    /**
     * Stays null until receiveQiniuToken stores it; video uploads are refused while it is empty.
     */
    private String qiniuToken;//七牛云token

    /**
     * Both flags are set only in onSelectSuccess and make onClick demand the matching upload
     * result before publishing.
     */
    private boolean hasPickVideo;//是否选中视频
    private boolean hasPickPhoto;//是否选择成品图

    /**
     * Filled only by the upload completion handler; onClick refuses to publish a picked video
     * while either this or videoHash is empty.
     */
    private String videoKey;//上传视频成功的key
    private String videoHash;//上传视频成功的hash
    /**
     * Copied into caipuBean on publish so a reopened draft can redraw the thumbnail from this
     * cached file in initView.
     */
    private String videoThumbilPath;//缩略图路径

    private PublishCaipuBean caipuBean;

    private FrameLayout head_fl;
    private ImageView ivBack;


    @Override
    protected ICaipuStepThreePresenter createPresenter() {
        // The presenter gets the activity itself as its Context and casts it back to
        // CaipuStepThreeActivity.
        return new CaipuStepThreePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caipu_step_three);
        // caipuBean is assigned only when the "obj" extra exists, and initView reads it without a
        // null check, so this screen expects to be started with that extra.
        if (getIntent().hasExtra("obj")) {
            caipuDBClass = (CaseAndCaipuDBClass) getIntent().getSerializableExtra("obj");
            caipuBean = GsonUtil.getInstance().json2Bean(caipuDBClass.getInfo(), PublishCaipuBean.class);
        }
        initView();
        initData();
    }

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage("正在上传...");
        dialog.setTitle("提示");
        head_fl = ViewUtil.findById(this, R.id.head_fl);
        // With a translucent status bar the header is padded by the status bar height so its
        // content sits below the bar.
        setTranslucentStatus(true);
        head_fl.setPadding(0, getStatusBarHeight(), 0, 0);

        ivBack = ViewUtil.findById(this, R.id.iv_back);
        tvBack = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        tvTitle = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        tvRight = ViewUtil.findById(this, R.id.tv_message_common_title_right);

        tvFinal = ViewUtil.findById(this, R.id.tv_caipu_submit_final_img);
        ivFinal = ViewUtil.findById(this, R.id.iv_caipu_submit_final_img);
        tvVideo = ViewUtil.findById(this, R.id.tv_caipu_submit_video);
        ivVideo = ViewUtil.findById(this, R.id.iv_caipu_submit_video);
        etPrice = ViewUtil.findById(this, R.id.et_price);
        etRname = ViewUtil.findById(this, R.id.et_restaurant_name);
        etRaddress = ViewUtil.findById(this, R.id.et_restaurant_address);
        etBackgroud = ViewUtil.findById(this, R.id.et_background);
        etComment = ViewUtil.findById(this, R.id.et_simple_comment);


        tvTitle.setText("菜谱投稿");
        tvBack.setText("上一页");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        tvRight.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvFinal.setOnClickListener(this);
        ivFinal.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        //获取上传七牛token
        presenter.getQiniuToken();

        //成果图判断是否回传
        if (!TextUtils.isEmpty(caipuBean.getFinish_image_id()) && !TextUtils.isEmpty(caipuBean.getFinish_image_url())) {
            // The restored image is shown only when both its id and URL survive in the draft;
            // otherwise the placeholder text is shown for picking.
            tvFinal.setVisibility(View.GONE);
            ivFinal.setVisibility(View.VISIBLE);
            ImageUtil.loadImagView(this, caipuBean.getFinish_image_url(), ivFinal);
        } else {
            tvFinal.setVisibility(View.VISIBLE);
            ivFinal.setVisibility(View.GONE);
        }

        //视频判断是否回传
        if (!TextUtils.isEmpty(caipuBean.getVideo_hash()) && !TextUtils.isEmpty(caipuBean.getVideo_title())) {
            tvVideo.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);

            // decodeFile returns null if the cached thumbnail is gone or unreadable, which leaves
            // the image view empty.
            if (!TextUtils.isEmpty(caipuBean.getVideo_thumbnail_path())) {
                Bitmap bit = BitmapFactory.decodeFile(caipuBean.getVideo_thumbnail_path());
                ivVideo.setImageBitmap(bit);
            }
        } else {
            tvVideo.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.GONE);
        }

        //回传价格
        etPrice.setText(caipuBean.getPrice() == 0 ? "" : caipuBean.getPrice() + "");
        // Missing text fields become empty strings; the price set just above shows blank when it
        // is 0, so a draft with no price shows the empty field.
        etRname.setText(TextUtils.isEmpty(caipuBean.getRestaurant_name()) ? "" : caipuBean.getRestaurant_name());
        etRaddress.setText(TextUtils.isEmpty(caipuBean.getRestaurant_address()) ? "" : caipuBean.getRestaurant_address());
        etBackgroud.setText(TextUtils.isEmpty(caipuBean.getBackground()) ? "" : caipuBean.getBackground());
        etComment.setText(TextUtils.isEmpty(caipuBean.getComment()) ? "" : caipuBean.getComment());
    }

    private void initData() {
        // Files over 512 KB are sent in 256 KB chunks, so a 2 MB video goes up in 8 pieces; the
        // manager is built once here and reused by every video upload.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .build();
        // 重用uploadManager
        uploadManager = new UploadManager(config);

    }

    @Override
    public void onClick(View v) {
        // Going back finishes without writing this step's edits into the draft.
        if (v == tvBack || v == ivBack) {
            finish(); //回退上一页
        } else if (v == tvRight) {
            //发布
            //1.数据准备
            String address = etRaddress.getText().toString().trim();
            // The checks run in this order: finish image id, then non-empty price, and only then
            // the progress dialog is shown.
            String rName = etRname.getText().toString().trim();
            String backGround = etBackgroud.getText().toString().trim();
            String comment = etComment.getText().toString().trim();
            String price = etPrice.getText().toString().trim();

            //判断成品图是否有数值
            if (caipuBean != null) {
                // The id can come from a restored draft or from loadSucess after a new upload.
                if (TextUtils.isEmpty(caipuBean.getFinish_image_id())) {
                    Tip.showTip(this, "成品图不能为空");
                    return;
                }
            }

            //2.价格，价格是必传的
            if (TextUtils.isEmpty(price)) {
                Tip.showTip(this, "菜品实际售价不能为空");
                return;
            }
            //开始发布
            dialog.show();

            //是否选择视频
            if (hasPickVideo) {
                //上传视频的凭证是否完整
                if (TextUtils.isEmpty(videoHash) || TextUtils.isEmpty(videoKey)) {
                    // A picked video counts only after the upload callback has filled both key and
                    // hash, so publishing while the upload is still running or after it failed
                    // stops here.
                    Toast.makeText(this, "视频上传失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            //是否选择成品图
            if (hasPickPhoto) {
                //上传成品图是否成功
                if (TextUtils.isEmpty(caipuBean.getFinish_image_id())) {
                    Toast.makeText(this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (TextUtils.isEmpty(price)) {
                Toast.makeText(this, "菜品实际售价不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example "12.5" becomes 12.5, while "0" passes the empty check but is rejected
            // just below.
            double p = Double.parseDouble(price);
            if (p <= 0) {
                Toast.makeText(this, "菜品实际售价必须大于0", Toast.LENGTH_SHORT).show();
                return;
            }

            //3.传入指定对象集合
            caipuBean.setVideo_thumbnail_path(TextUtils.isEmpty(videoThumbilPath) ? "" : videoThumbilPath);
            caipuBean.setPrice(p);
            caipuBean.setRestaurant_address(TextUtils.isEmpty(address) ? "" : address);
            caipuBean.setRestaurant_name(TextUtils.isEmpty(rName) ? "" : rName);
            caipuBean.setBackground(TextUtils.isEmpty(backGround) ? "" : backGround);
            // An empty comment is stored as is; the presenter leaves empty comments out of the
            // request.
            caipuBean.setComment(comment);

            //4.开始请求
            presenter.createCaipu(caipuBean);

        } else if (v == tvFinal || v == ivFinal) {
            //上传照片
            presenter.pickPhoto(this);
        } else if (v == tvVideo || v == ivVideo) {
            //上传视频
            presenter.pickVedio(this);
        }
    }

    @Override
    public void onSelectSuccess(List<LocalMedia> list) {
    }


    //选择视频或照片的回调
    @Override
    public void onSelectSuccess(LocalMedia localMedia) {
        // One callback serves both pickers; the type compared below matches the setType(2) that
        // pickVedio passes to the picker, and anything else is treated as a photo.
        if (localMedia != null) {
            int mediaType = localMedia.getType();
            if (mediaType == 2) {
                //视频
                hasPickVideo = true;
                tvVideo.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                //展示缩略图
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(localMedia.getPath(),
                        MediaStore.Video.Thumbnails.MICRO_KIND);
                ivVideo.setImageBitmap(bitmap);
                //保存缩略图到缓存目录
                String picPath = ImageUtil.getDiskCacheDir(this);
                if (!TextUtils.isEmpty(picPath)) {
                    // The thumbnail is saved under the current time in milliseconds in the cache
                    // dir, and its path is kept only if saving returned a non-empty path.
                    String path = ImageUtil.saveBitmapToCache(bitmap, System.currentTimeMillis() + ".pne", picPath);
                    if (!TextUtils.isEmpty(path)) {
                        videoThumbilPath = path;
                    } else {
                        Toast.makeText(this, "视频缩略图保存失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "视频缩略图保存失败", Toast.LENGTH_SHORT).show();
                }

                //上传视频
                if (TextUtils.isEmpty(qiniuToken)) {
                    // The token arrives asynchronously after onCreate, so a video picked before it
                    // arrives is shown but not uploaded.
                    Toast.makeText(this, "视频上传失败，请返回上一页重试", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.show();
                    File file = new File(localMedia.getPath());
                    // Key and suffix are split at the last dot, so "dish.mp4" is uploaded as
                    // "dish" plus a random UUID plus ".mp4", which keeps repeated uploads of one
                    // file apart.
                    String key = file.getName().substring(0, file.getName().lastIndexOf("."));
                    String suffix = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());
                    uploadManager.put(file, key + UUID.randomUUID() + suffix, qiniuToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                                    dialog.dismiss();
                                    // On success the key and hash go both into the fields that
                                    // onClick checks and into caipuBean, which the presenter sends
                                    // as video_title and video_hash.
                                    if (info.isOK()) {
                                        Toast.makeText(CaipuStepThreeActivity.this, "视频上传成功", Toast.LENGTH_SHORT).show();
                                        try {
                                            videoKey = res.getString("key");
                                            videoHash = res.getString("hash");
                                            caipuBean.setVideo_hash(videoHash);
                                            caipuBean.setVideo_title(videoKey);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // 网络错误时res为空
                                        Toast.makeText(CaipuStepThreeActivity.this, res != null ? res.toString() : String.valueOf(info), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, null);
                }
            } else {
                //图片
                hasPickPhoto = true;
                // The photo is previewed from the local file at once, but finish_image_id changes
                // only when loadSucess parses the upload reply.
                String path = localMedia.getPath();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                tvFinal.setVisibility(View.GONE);
                ivFinal.setVisibility(View.VISIBLE);
                ivFinal.setImageBitmap(bitmap);
                presenter.upImage(path);//上传图片
            }
        }
    }

    private void getCompprssor() {


    }


    //获取七牛token
    @Override
    public void receiveQiniuToken(QiNiuToken qiNiuToken) {
        // A reply without data leaves any earlier token unchanged.
        if (qiNiuToken != null && qiNiuToken.getData() != null) {
            qiniuToken = qiNiuToken.getData().getUpdate_token();
        }
    }


    //成品图上传结果
    @Override
    public void loadSucess(String mResult) {
        dialog.dismiss();
        // The reply holds a list of uploaded images; only the first entry is used because a single
        // photo is uploaded.
        ResultPost resultPost = new Gson().fromJson(mResult, ResultPost.class);
        if (resultPost != null && resultPost.getData() != null && resultPost.getData().size() > 0) {
            String imgId = resultPost.getData().get(0).getImage_id();
            String url = resultPost.getData().get(0).getImage_url();
            caipuBean.setFinish_image_id(imgId);
            caipuBean.setFinish_image_url(url);
            Toast.makeText(CaipuStepThreeActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CaipuStepThreeActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 创建菜谱回调
     */
    @Override
    public void receiveCreateCaipu(String result) {
        // The code field is read first with JSONObject; any code other than 1, 169 or 170 falls
        // through the switch without touching the draft or showing a tip.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            switch (code) {
                case 1:
                    //成功
                    CreateCaipuResult createCaipuResult = GsonUtil.getInstance().json2Bean(result, CreateCaipuResult.class);
                    if (createCaipuResult.getCode() == 1) {
                        Tip.showTip(this, "创建菜谱成功");
                        //这个时候需要删除缓存的草稿
                        DbManager.deleteCaipuOrCaseBean(this, caipuDBClass);
                        MessageEvent messageEvent = new MessageEvent(2033, "success");
                        EventBus.getDefault().post(messageEvent);
                        finish();
                    } else {
                        // Each failure path serializes caipuBean back into the draft row, so
                        // uploaded ids, price and text are kept and onCreate restores them next
                        // time.
                        caipuDBClass.setInfo(new Gson().toJson(caipuBean));
                        DbManager.modifyCaipuOrCaseById(this, caipuDBClass);
                        Tip.showTip(this, "创建菜谱失败");
                    }
                    break;
                case 169:
                    //视频信息出错
                    caipuDBClass.setInfo(new Gson().toJson(caipuBean));
                    DbManager.modifyCaipuOrCaseById(this, caipuDBClass);
                    Tip.showTip(this, "视频信息出错");
                    break;
                case 170:
                    //视频重复
                    caipuDBClass.setInfo(new Gson().toJson(caipuBean));
                    DbManager.modifyCaipuOrCaseById(this, caipuDBClass);
                    Tip.showTip(this, "视频信息重复");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparsable reply is treated like a failed creation.
            caipuDBClass.setInfo(new Gson().toJson(caipuBean));
            DbManager.modifyCaipuOrCaseById(this, caipuDBClass);
            Tip.showTip(this, "创建菜谱失败");
        }
    }

}

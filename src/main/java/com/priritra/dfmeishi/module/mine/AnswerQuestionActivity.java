/*
 * Lets the user answer a question passed in the launching intent with any mix of typed text, one
 * picture and a held-to-record voice clip, then publishes the answer. The picture comes from the
 * camera or the gallery. Tapping publish checks login and that at least one part is present, then
 * runs a chain: the presenter uploads the picture, the presenter fetches a token and the clip goes
 * to Qiniu storage, then presenter.publishAnswer sends the answer. Each later step starts from the
 * callback of the step before, and a missing part is skipped. Camera, gallery and recording are
 * reached only through PermissUtil's grant or denied callbacks, keyed by request codes 5, 7 and 9.
 * The fields picPath, newfilepath and content carry the answer's parts between these callbacks.
 */
package com.priritra.dfmeishi.module.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.AnswerPublish;
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.PermissUtil;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionView;
import com.priritra.dfmeishi.utils.AudioRecoderUtils;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.StringUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.widiget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qding.community.audiorecorder.Mp3Recorder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as the IAnswerQuestionView for its presenter: uploadImageFinish, setQiniuToken and
 * publishAnswerResult are the presenter's replies, and onClick handles this screen's own buttons.
 */
public class AnswerQuestionActivity extends FireflyMvpActivity<IAnswerQuestionPresenter> implements IAnswerQuestionView,View.OnClickListener {
    private ImageView ivSpeak;
    private ImageView ivImage;
    private ImageView ivCamera;
    private CircleImageView ivAvator;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private EditText etContent;
    /**
     * Last picture file resolved in onActivityResult; its path feeds the preview.
     */
    private File file = null;
    private String picFilePath = null;
    private FrameLayout layoutAddImage;
    private ImageView ivSelectImage;
    private ImageView ivDelImage;
    private static final int PHOTO_WITH_CAMERA = 1010;
    private static final int PHOTO_WITH_DATA = 1020;
    /**
     * Public camera folder on external storage where goTake creates each capture file; the folder
     * itself is not created here.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Static, so one value is shared by all instances of this activity; goTake sets it and
     * onActivityResult reads its path for PHOTO_WITH_CAMERA.
     */
    private static File capturefile;
    private DisplayImageOptions options;
    private MyAnswerBean.DataBean answer;
    private String picPath;
    private File picFile;
    private PopupWindow photoActionView;
    private Dialog progressDialog;
    private LinearLayout speakContainer;
    private LinearLayout recordContainer;
    private TextView recordTxt;
    private LinearLayout layoutSound;
    private TextView answer_apeak_tv;
    private Mp3Recorder mp3Recorder;
    /**
     * Length of the current clip in whole seconds, shown by showRecord and reset to 0 when the
     * clip is deleted.
     */
    private Long voiceduration;
    private Date endRecordTime;
    private Date startRecordTime;
    private ImageView btnRecordDel;
    private ImageView ivMicrophone;
    private PopupWindow recordMask;
    private boolean isTakingPic = false;
    private String content;
    private ImageView ivSound;
    private String mp3FilePath;
    /**
     * Path of the finished voice clip; a blank value means no voice, both for the publish check
     * and uploadVoice, and an empty or null value makes grant show the hold-to-talk area.
     */
    String newfilepath;
    private UploadManager uploadManager;
    private FrameLayout heard_fl;

    @Override
    protected IAnswerQuestionPresenter createPresenter() {
        // The presenter is handed this activity, whose callbacks below continue the publish chain.
        return new AnswerQuestionPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        // The question being answered; initView and every upload step dereference it, so the
        // intent must carry a MyAnswerBean.DataBean under "question".
        answer=(MyAnswerBean.DataBean)getIntent().getSerializableExtra("question");
        // initView must run before initSpeak, which attaches its listener to speakContainer found
        // there; initRecordMask must also run before any press, because that listener shows
        // recordMask.
        initView();
        initUploader();
        initRecordMask();
        initSpeak();
        // This recorder is the one the hold-to-talk area drives.
        mAudioRecoderUtils = new AudioRecoderUtils();
        // 录音回调

        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            // 录音中....db为声音分贝，time为录音时长s
            @Override
            public void onUpdate(double db, long time) {

            }
            // 录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                // onStop is where the finished clip's path is stored; until it runs, newfilepath
                // keeps its previous value.
                Toast.makeText(AnswerQuestionActivity.this, "录音保存在：" + filePath, Toast.LENGTH_SHORT).show();
                newfilepath=filePath;
                Log.d("awgjingjing",""+filePath);
            }
        });

    }

    private void initView() {
        // Avatar display options: cached in memory and on disk, with the default loading image for
        // empty URIs, failures and while loading.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageForEmptyUri(R.mipmap.image_default_loading)
                .showImageOnFail(R.mipmap.image_default_loading).showStubImage(R.mipmap.image_default_loading)
                .build();
        heard_fl = (FrameLayout) findViewById(R.id.heard_fl);
        setTranslucentStatus(true);
        heard_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        ((ImageView) findViewById(R.id.finish_img)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_right)).setOnClickListener(this);
        answer_apeak_tv=(TextView)findViewById(R.id.answer_apeak_tv);
        etContent = (EditText) findViewById(R.id.et_content);
        ivAvator = (CircleImageView) findViewById(R.id.iv_avator);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ImageLoader.getInstance ().displayImage (answer.getAvatar_image(), ivAvator, options, null);
        tvName.setText(answer.getAskuser());
        // Creation time formatted, followed by the suffix meaning "asked".
        tvTime.setText(TimeUtil.formatDate(answer.getCreate_time())+"提问");
        tvContent.setText(answer.getComment());
        ivSpeak = (ImageView) findViewById(R.id.iv_speak);
        ivSpeak.setOnClickListener(this);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        ivImage.setOnClickListener(this);
        ivCamera = (ImageView) findViewById(R.id.iv_camera);
        ivCamera.setOnClickListener(this);
        layoutAddImage = (FrameLayout) findViewById(R.id.layout_add_image);
        ivSelectImage = (ImageView) findViewById(R.id.iv_select_image);
        ivDelImage = (ImageView) findViewById(R.id.iv_del);
        ivDelImage.setOnClickListener(this);
        speakContainer = (LinearLayout) findViewById(R.id.speak_container);
        recordContainer = (LinearLayout) findViewById(R.id.record_container);
        recordTxt = (TextView) findViewById(R.id.record_txt);
        layoutSound=(LinearLayout)findViewById(R.id.layout_sound);
        layoutSound.setOnClickListener(this);
        ivSound=(ImageView)findViewById(R.id.iv_sound);
        btnRecordDel = (ImageView) findViewById(R.id.record_del_btn);
        btnRecordDel.setOnClickListener(this);
    }

    /**
     * Builds the single UploadManager reused for every voice upload. It finds the system temp
     * directory by creating a throwaway temp file and gives that directory to a FileRecorder that
     * keeps chunked-upload progress. If this fails, fileRecorder stays null and the fallback path
     * is used only by the key generator.
     */
    private void initUploader() {
        FileRecorder fileRecorder = null;
        String tempdir = "/storage/emulated/0/Download";
        try {
//自定义使用指定目录为临时目录
            File f = File.createTempFile("qiniu_xxxx", ".tmp");
            Log.d("qiniu", f.getAbsolutePath().toString());
            tempdir = f.getParent();
            fileRecorder = new FileRecorder(tempdir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous KeyGenerator can capture it.
        final String dirPath = tempdir;

        KeyGenerator k = new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                // Record key is the upload key, the separator _._ and the reversed absolute path;
                // key k with path /a/b.amr gives k_._rma.b/a/.
                String path = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                Log.d("qiniu", path);
                // The record file for this key is named by the URL-safe Base64 of the record key
                // inside the temp directory; it is read to the end with its content discarded, and
                // a missing file is only logged.
                String tempFileName = dirPath + "/" + UrlSafeBase64.encodeToString(path);
                File recordFile = new File(tempFileName);
                try {
                    BufferedReader buffer = new BufferedReader(new FileReader(recordFile));
                    try {
                        while (buffer.readLine() != null) {
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            buffer.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Returns the record key itself, not the file name built above.
                return path;
            }
        };
        // Files over 512 KB go up in 256 KB chunks, so a 1 MB clip is sent as four chunks whose
        // progress the recorder keeps. Connect timeout is 10 s and response timeout 60 s; the
        // second recorder call also supplies the key generator k.
        Configuration config = new Configuration.Builder().chunkSize(256 * 1024)//分块上传时，每块的大小
                .putThreshhold(512 * 1024)// 启用分块上传阀值
                .connectTimeout(10)// 链接超时(秒)
                .responseTimeout(60) // 服务器响应超时(秒)
                .recorder(fileRecorder)
                .recorder(fileRecorder, k) // recorder分块上传时,已上传的容易记录信息
                .build();

// 重用uploadManager一次只需要创建一次。没必要每次上传都重新创建
        uploadManager = new UploadManager(config);
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_right:
                if (SPUtil.isUerLogin(AnswerQuestionActivity.this)) {
                    content = etContent.getText().toString();
                    // Publishing is refused only when text, clip path and picture path are all
                    // blank; any single part is enough, e.g. a picture alone is uploaded, the
                    // voice step is skipped and the answer goes out with empty text.
                    if (!StringUtil.isNotBlank(content) && !StringUtil.isNotBlank(newfilepath) && !StringUtil.isNotBlank(picPath)){
                        Tip.showTip(this, "你还没有回答问题");
                    } else {
                        // The waiting dialog stays up across the whole chain; the failure paths in
                        // uploadImageFinish and setQiniuToken close it with cancelDialog.
                        ProgressDialogUtil.showDialog(AnswerQuestionActivity.this);
                        uploadImage();
                    }
                } else {
                    Tip.showTip(this, "请先登录");
                    EasteatRouter.routeToLoginPage(AnswerQuestionActivity.this);
                }
                break;
            case R.id.finish_img:
                AnswerQuestionActivity.this.finish();
                break;
            case R.id.iv_camera:
                // Request code 5 must match the branch in grant that calls goTake and the camera
                // tip in denied.
                PermissUtil.needPermission(AnswerQuestionActivity.this, 5, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                });

                break;
            case R.id.iv_del:
                // Clearing picPath drops the picture from publishing, since uploadImage checks
                // only this field.
                picPath = null;
                layoutAddImage.setVisibility(View.GONE);
                break;
            case R.id.iv_image:
                // Code 7 makes grant open the gallery picker.
                PermissUtil.needPermission(AnswerQuestionActivity.this, 7, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                });

                break;
            case R.id.iv_speak:

                // Code 9 makes grant show the hold-to-talk area, or the clip row when a clip
                // already exists.
                PermissUtil.needPermission(AnswerQuestionActivity.this, 9, new String[]{
                        Manifest.permission.RECORD_AUDIO,
                });
                break;
            case R.id.layout_sound:
                // Plays the recorded clip while animating the sound icon's background; that
                // background must be an AnimationDrawable or the cast throws.
                final AnimationDrawable animationDrawable = (AnimationDrawable) ivSound
                        .getBackground();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                // A tap while the clip is playing does not stop or restart it.
                if (mp == null || !mp.isPlaying()) {// mediaPlayer播放

                    try {
                        // The player is created lazily with a completion listener that releases it
                        // and nulls the field, so each finished playback leaves the next tap to
                        // build a fresh player; a player that exists but is idle is reset and
                        // reused.
                        if (mp == null) {
                            mp = new MediaPlayer();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Clears the activity's own field along with the release, so
                                    // later taps and onDestroy see no player.
                                    AnswerQuestionActivity.this.mp.release();
                                    AnswerQuestionActivity.this.mp = null;
                                    if (animationDrawable.isRunning()) {
                                        animationDrawable.stop();
                                        // Puts the animation back on its first frame so the icon
                                        // looks idle.
                                        animationDrawable.selectDrawable(0);
                                    }

                                }
                            });

                        } else {
                            mp.reset();
                        }
                        // Plays from the path delivered by onStop; any failure here is only
                        // logged.
                        mp.setDataSource(newfilepath);
                        mp.prepare();
                        mp.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }


                break;
            case R.id.record_del_btn:
                // An empty string still counts as blank for the publish check and uploadVoice, and
                // makes grant show the hold-to-talk area again.
                newfilepath = "";
                voiceduration = Long.valueOf(0);
                hideSpeak();
                break;
        }
    }
    /**
     * Starts the system camera writing into a new file in PHOTO_DIR named IMG_ plus the date and
     * time in yyyyMMdd_HHmmss form plus .jpg. Nothing happens when external storage is not
     * mounted.
     */
    private void goTake() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capturefile = new File(PHOTO_DIR, getPhotoFileName());
            try {
                // If the file cannot be created the camera still starts, only without
                // EXTRA_OUTPUT, while capturefile keeps the path onActivityResult will read.
                capturefile.createNewFile();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturefile));
            } catch (IOException e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, PHOTO_WITH_CAMERA); //启动拍照功能
        }
    }

    /**
     * First link of the publish chain: with a picture, the presenter uploads it and replies
     * through uploadImageFinish; without one, control goes straight to the voice step.
     */
    private void uploadImage() {
        Log.d("TEST", "picPath:" + picPath);
        if (StringUtil.isNotBlank(picPath)) {
            presenter.uploadImage(picPath);
        } else {
            uploadVoice();
        }
    }

    @Override
    public void uploadImageFinish(boolean res) {
        Log.d("TEST", "uploadImageFinish:" + res);
        // The chain continues only on success. On false the presenter has shown its tip and the
        // waiting dialog is closed.
        if (res) {
            uploadVoice();
        } else {
            ProgressDialogUtil.cancelDialog();
        }
    }

    /**
     * Second link: with a clip, asks the presenter for an upload token of type voice using the
     * stored login token, answered in setQiniuToken; without one, publishes at once with empty key
     * and hash.
     */
    private void uploadVoice() {
        if (StringUtil.isNotBlank(newfilepath)) {
            presenter.getQiniuToken("voice", SPUtil.getString(this, "token", ""));
        } else {
            publishAnswer("", "");
        }
    }

    @Override
    public void setQiniuToken(QiNiuToken.DataBean dataBean) {
        // Keeps the extension with its dot, e.g. .amr from /x/ABC.amr; the path must contain a
        // dot, since lastIndexOf gives -1 otherwise and substring then throws.
        String filename =newfilepath.substring(newfilepath.lastIndexOf("."));
        // Storage key is the question id, a dash, the current milliseconds and the extension, e.g.
        // 42-1234567890123.amr, so uploads made in different milliseconds get different keys.
        String expectKey = answer.getId()+"-"+System.currentTimeMillis()+filename;
        Log.d("EASTEAST", "expectKey:" + expectKey);
        // The key and hash returned on completion are what publishAnswer sends as the image path
        // and video hash arguments. The options pass no extra parameters or MIME type, switch the
        // CRC check off, and give no cancellation signal.
        uploadManager.put(newfilepath, expectKey, dataBean.getUpdate_token(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
//res包含hash、key等信息，具体字段取决于上传策略的设置
                String imageName = "";
                String videoHash = "";

                // On a failed upload res carries no "key"/"hash", or is null. The exception is
                // caught, publishAnswer is not reached and a failure tip is shown.
                try {
                    Log.d("XXX", "--" + res.toString());
                    imageName = res.getString("key");
                    videoHash = res.getString("hash");
                    publishAnswer(imageName, videoHash);
                } catch (Exception e) {
                    e.printStackTrace();
                    ProgressDialogUtil.cancelDialog();
                    Tip.showTip(AnswerQuestionActivity.this, "发表失败，请稍后再试");
                }

            }
        }, new UploadOptions(null , null, false, new UpProgressHandler(){
            // Progress reports are ignored; nothing is shown while the clip uploads.
            @Override
            public void progress(String key, double percent){
            }
        }, null));
    }


    private void publishAnswer(String imagePath, String videoHash) {
        // Sends question id, stored user id, the question's master id, the typed text, three empty
        // strings and the uploaded key and hash; the presenter replies in publishAnswerResult.
        presenter.publishAnswer(answer.getId(), SPUtil.getString(this, "user_id", ""), answer.getMaster_id(), content, "", "", "", imagePath, videoHash);
        Log.d("ceshiceshiceshi","id="+answer.getId()+"userid="+SPUtil.getString(this, "user_id", "")+"master_id="+answer.getMaster_id()+"answer="+content+"image_id+video_title"+imagePath+"videohash"+videoHash);
    }

    @Override
    public void publishAnswerResult(AnswerPublish answerInfo) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Code 1 means success. Either way the activity finishes, so on failure the typed answer
        // is dropped as well.
        if (answerInfo.code == 1) {
            Tip.showTip(this, "发表成功");
            finish();
        } else {
            Tip.showTip(AnswerQuestionActivity.this, "发表失败，请稍后再试");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and picks leave the previous picture unchanged.
        if (resultCode == RESULT_OK) {
            // The camera writes to capturefile, so the path is taken from there rather than from
            // data.
            if (requestCode == PHOTO_WITH_CAMERA) {
                picPath = capturefile.getAbsolutePath();
                file = new File(picPath);
                // The preview is loaded separately from the file path by showSelectImage.
                Bitmap bm = decodeFile(file);
                BitmapDrawable bmpDraw = new BitmapDrawable(bm);
                showSelectImage(file.getPath());
            } else if (requestCode == PHOTO_WITH_DATA) {
                // Gallery results arrive as a Uri: file URIs give the path directly, content URIs
                // are resolved through the media DATA column.
                Uri pathUri = data.getData();
                String scheme = pathUri.getScheme();
                if (scheme.equalsIgnoreCase("file")) {
                    picPath = pathUri.getPath();
                    file = new File(picPath);
                    decodeFile(file);
                } else if (scheme.equalsIgnoreCase("content")) {
                    Cursor cursor = getContentResolver().query(pathUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    cursor.moveToFirst();
                    // Takes the DATA column of the first row as the file path.
                    picPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    file = new File(picPath);
                    file.length();
                    decodeFile(file);
                }
                // For any other scheme, picPath and file keep their earlier values.
                showSelectImage(file.getPath());
            }
        }
    }

    private void showSelectImage(String picPath) {
        this.picPath = picPath;
        Log.d("NNNN", picPath);
        layoutAddImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance ().displayImage ("file://" + picPath, ivSelectImage);
    }

    /**
     * Decodes the image twice: first only the bounds, then the pixels with a power-of-two sample
     * size that brings the longer side near 100 pixels. Returns null on any IOException, including
     * a missing file.
     */
    private Bitmap decodeFile(File f) {
        Bitmap b = null;
        final int IMAGE_MAX_SIZE = 100;
        int scale = 1;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                // Scale is 2 raised to the rounded log2 of longer side over 100: for 4000 x 3000,
                // 4000/100 = 40, log2 40 ≈ 5.32 rounds to 5, scale 32, about 125 x 94. Images
                // within 100 px on both sides keep scale 1.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }
            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {

        }
        return b;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names read IMG_, the date, an underscore and the
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Same name as getPhotoFileName without the .jpg suffix.
     */
    private String getPhotoFileNameNoExt() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    @Override
    public void loadSucess(String publish_id, String favoriteNum) {

    }

    /**
     * Builds the full-screen dark overlay shown while the speak area is held. The popup is neither
     * focusable nor outside-touchable. Its own listener records the first move of a gesture and,
     * on release, waits half a second on the UI thread before dismissing.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    private void initRecordMask() {
        View recordContent = LayoutInflater.from(this).inflate(R.layout.record_mask, null);
        RelativeLayout speakImgContainer = (RelativeLayout) recordContent.findViewById(R.id.record_img_container);
        recordContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isStartMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isStartMove) {
                            startY = (int) motionEvent.getY();
                            startTime = System.currentTimeMillis();
                            isStartMove = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        endY = (int) motionEvent.getY();
                        endTime = System.currentTimeMillis();
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        recordMask.dismiss();
                        int diff = endY - startY;

                        break;
                }
                return true;
            }
        });
        ivMicrophone = (ImageView) recordContent.findViewById(R.id.record_img);
        recordMask = new PopupWindow(recordContent, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recordMask.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.black_mask));
        recordMask.setOutsideTouchable(false);
        recordMask.setFocusable(false);
    }

    /**
     * Starts an Mp3Recorder into a file named by an upper-case random UUID with .amr under the
     * app's external files directory, stopping any previous recorder first. It sets mp3FilePath,
     * not newfilepath. An IllegalStateException closes the overlay and finishes the activity, and
     * other I/O errors are only logged.
     */
    private void startRecord() {
        try {
            if (mp3Recorder != null) {
                mp3Recorder.stopRecording();
            }
            mp3Recorder = new Mp3Recorder(this);
            String path = getExternalFilesDir("/easteat/audio/").getAbsolutePath();
            String amrFileName = UUID.randomUUID().toString().toUpperCase() + ".amr";
            mp3FilePath = path + File.separatorChar + amrFileName;
            mp3Recorder.startRecording(mp3FilePath);
            startRecordTime = new Date();
        } catch (IllegalStateException e) {
            if (recordMask != null && recordMask.isShowing()) {
                recordMask.dismiss();
            }
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops mp3Recorder, stores the elapsed whole seconds in voiceduration and shows the clip row;
     * startRecordTime must already be set or the subtraction throws.
     */
    private void endRecord() {
        try {
            mp3Recorder.stopRecording();
            endRecordTime = new Date();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Integer division truncates, so 2,900 ms gives 2 seconds.
        Long duration = (endRecordTime.getTime() - startRecordTime.getTime()) / 1000;
        Log.e("TEST", "the record duration is " + duration);
        voiceduration = duration;
        showRecord();
    }

    /**
     * Stops both recorders, then clears both clip paths; startRecordTime must be set because the
     * duration is still computed for the log.
     */
    private void cancelRecord() {
        mAudioRecoderUtils.stopRecord();
        try {
            if (mp3Recorder != null) {
                mp3Recorder.stopRecording();
            }
            endRecordTime = new Date();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Long duration = (endRecordTime.getTime() - startRecordTime.getTime()) / 1000;
        Log.e("TEST", "the record duration is " + duration);
        mp3FilePath = "";
        newfilepath = "";
    }

    /**
     * Shows the hold-to-talk area in place of the clip row.
     */
    private void showSpeak() {
        speakContainer.setVisibility(View.VISIBLE);
        recordContainer.setVisibility(View.GONE);
    }

    /**
     * Hides both voice rows, so no voice controls remain until the record permission flow runs
     * again.
     */
    private void hideSpeak() {
        speakContainer.setVisibility(View.GONE);
        recordContainer.setVisibility(View.GONE);
    }

    /**
     * Swaps the hold-to-talk area for the clip row, labelled with the seconds and a double-quote
     * mark, e.g. 7", and sized by getVoiceWidth.
     */
    private void showRecord() {
        speakContainer.setVisibility(View.GONE);
        recordContainer.setVisibility(View.VISIBLE);
        recordTxt.setText(voiceduration + "\"");
        recordTxt.setWidth(getVoiceWidth(voiceduration));
    }

    /**
     * Width in pixels grows by 15 per second from 100: 10 s gives 250, 20 s gives 400, and
     * anything over 20 s is capped at 400.
     */
    private int getVoiceWidth(Long duration) {
        if (duration != null && duration > 20) {
            return 400;
        }
        return (int)(100 + duration*15);
    }
    /**
     * Player for the recorded clip; null again after each completed playback, and released in
     * onDestroy.
     */
    private MediaPlayer mp;

    @Override
    protected void onDestroy() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the recording overlay is up, Back cancels the recording instead of leaving the
        // screen.
        if (recordMask != null && recordMask.isShowing()) {
            recordMask.dismiss();
            cancelRecord();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hold-to-talk: pressing shows the overlay and starts AudioRecoderUtils, and releasing stops
     * it and shows the clip row with the held duration. Returning true claims the gesture, so the
     * move and up events reach this listener.
     */
    private void initSpeak() {
        speakContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("TEST", "execute ontouch");
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isStartMove = false;
                        recordMask.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        mAudioRecoderUtils.startRecord();
                        // The press time starts the duration; the recorder's own length is not
                        // consulted.
                        startRecordTime = new Date();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isStartMove) {
                            startY = (int) motionEvent.getY();
                            startTime = System.currentTimeMillis();
                            isStartMove = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mAudioRecoderUtils.stopRecord();
                        endY = (int) motionEvent.getY();
                        endTime = System.currentTimeMillis();
                        try {
                            // Blocks the UI thread for half a second before the overlay closes.
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        recordMask.dismiss();
                        endRecordTime = new Date();
                        // Whole seconds held, truncated: a 3.8 s press shows 3. The clip path
                        // arrives separately through onStop.
                        Long duration = (endRecordTime.getTime() - startRecordTime.getTime()) / 1000;
                        voiceduration = duration;

                        showRecord();
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Shared by both touch listeners; isStartMove lets only the first move of a gesture record
     * startY and startTime.
     */
    private int endY;
    private int startY;
    private long startTime;
    private long endTime;
    private boolean isStartMove = false;
    AudioRecoderUtils mAudioRecoderUtils;
    /**
     * Dispatches a granted permission on the same request codes onClick passes to
     * PermissUtil.needPermission: 9 for recording, 5 for camera, 7 for the gallery.
     */
    public void grant(int requestCode) {
        if (requestCode == 9) {
            if (newfilepath != null && newfilepath.length() > 0 ) {


                showRecord();
            }
            else{
                showSpeak();
            }
        } else if (requestCode==5) {
            goTake();
        } else if (requestCode==7) {

            // Picks from the external images collection; the result returns to onActivityResult as
            // PHOTO_WITH_DATA.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PHOTO_WITH_DATA);
        }
    }

    /**
     * Shows a tip naming the missing permission for the same three codes; other codes do nothing.
     */
    public void denied(int requestCode) {
        if (requestCode == 9) {
            Tip.showTip(this, "请打开录音权限");
        } else if (requestCode==5) {
            Tip.showTip(this, "请打开拍照权限、文件存储权限");
        } else if (requestCode==7) {
            Tip.showTip(this, "请打开文件读写权限");
        }
    }
    public static final int MSG_UPDATE_VOLUMN = 1;
    /**
     * Maps the recorder's volume string to one of six microphone images in steps of 4: 13.7
     * truncates to 13, divided by 4 gives 3, showing the fourth image. Values of 24 and above, and
     * -1 to -3, show the first image.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_VOLUMN) {
                // The message is ignored when no Mp3Recorder exists or it has no volume yet; a
                // volume that is not a number makes parseDouble throw.
                if (mp3Recorder == null) {
                    return;
                }
                if (TextUtils.isEmpty(mp3Recorder.volumn)) {
                    return;
                }
                int vv = (int) Double.parseDouble(mp3Recorder.volumn);
                vv /=4;
                switch (vv) {
                    case 0:
                        ivMicrophone.setImageResource(R.mipmap.icon_microphone_big1);
                        break;
                    case 1:
                        ivMicrophone.setImageResource(R.mipmap.icon_microphone_big2);
                        break;
                    case 2:
                        ivMicrophone.setImageResource(R.mipmap.icon_microphone_big3);
                        break;
                    case 3:
                        ivMicrophone.setImageResource(R.mipmap.icon_microphone_big4);
                        break;
                    case 4:
                        ivMicrophone.setImageResource(R.mipmap.icon_microphone_big5);
                        break;
                    case 5:
                        ivMicrophone.setImageResource(R.mipmap.icon_microphone_big6);
                        break;
                    default:
                        ivMicrophone.setImageResource(R.mipmap.icon_microphone_big1);
                        break;
                }
            }
        }
    };
    /**
     * 初始化音量波形读取器
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            // Each run only schedules the next run SPACE ms later on handler, so once posted it
            // repeats until removed from the handler.
            handler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    };
    /**
     * Repeat interval in milliseconds for mUpdateMicStatusTimer.
     */
    private int SPACE = 2000;// 间隔取样时间
}

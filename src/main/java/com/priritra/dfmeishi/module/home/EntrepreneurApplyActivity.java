/*
 * Screen for applying as one of two kinds of named person, chosen by the from extra: 1, the
 * default, shows the extra teacher and award fields, and any other value hides them and changes
 * the title. The user picks an avatar through a bottom dialog, from the gallery or from the
 * camera. The camera button first asks for permissions through PermissUtil, and grant opens the
 * camera. The chosen picture is shown, scaled, written to a cache file and uploaded, and the
 * upload response is kept in upLoadBean. apply checks login, the text fields and upLoadBean, then
 * posts the form with OkGo and closes the screen after a parsed response.
 */
package com.priritra.dfmeishi.module.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.picture.UpLoadBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.FamousSq;
import com.priritra.dfmeishi.extra.PermissUtil;
import com.priritra.dfmeishi.extra.Util;
import com.priritra.dfmeishi.mvp.home.EntrepreneurApplyView;
import com.priritra.dfmeishi.mvp.home.EntrepreneurPresenter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.ImageFactory;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.UploadUtils;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.FileNotFoundException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**餐饮企业家/烹饪艺术家  申请
 * 1，烹饪艺术家   2，餐饮企业家
 * */
public class EntrepreneurApplyActivity extends FireflyMvpActivity<EntrepreneurPresenter> implements EntrepreneurApplyView ,View.OnClickListener{
    /**
     * ll_back closes the screen through the presenter; ll_right submits the form through apply.
     */
    private AutoLinearLayout ll_back,ll_right;
    private TextView titleName;
    /**
     * 1 selects the first kind; the same value is sent to the server as label.
     */
    private int from=1;
    private ImageView head;
    /**
     * Holds the latest picker dialog so the dialog buttons in onClick can dismiss it; createDialog
     * replaces it on every call.
     */
    private Dialog dialog;
    private TextView gallery;										//相册获取
    private TextView camera;										//拍照获取
    private TextView cancel;
    private EditText et_name;
    private EditText et_desc;
    private EditText et_works;
    private TextView tvSelect;
    /**
     * Stays null until an upload succeeds, and apply refuses to submit while it is null; the
     * image_id of its first data entry is sent as avatar_image_id.
     */
    private UpLoadBean upLoadBean;
    private EditText etGx;
    private EditText etHjx;
    /**
     * These rows are made visible only when from is 1.
     */
    private LinearLayout llScgx,llHjxx;
    @Override
    protected EntrepreneurPresenter createPresenter() {
        return new EntrepreneurApplyPreImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrepreneurapply);
        // A missing extra falls back to 1, the first kind.
        from=getIntent().getIntExtra("from",1);
        initView();
        // initView must run first, because initListener uses ll_back and ll_right, which only
        // initView looks up.
        initListener();
    }

    private void initListener() {
        ll_back.setOnClickListener(this);
        ll_right.setOnClickListener(this);
    }

    private void initView() {
       findViewById(R.id.ll_activity_self_portrait).setOnClickListener(this);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        llScgx= (LinearLayout) findViewById(R.id.ll_scgx);
        llHjxx= (LinearLayout) findViewById(R.id.ll_hjxx);
        // Only from == 1 turns the extra rows on; for other values they keep their layout
        // visibility.
        if (from==1){
            titleName.setText("烹饪艺术家申请");
            llScgx.setVisibility(View.VISIBLE);
            llHjxx.setVisibility(View.VISIBLE);
        }else {
            titleName.setText("餐饮企业家申请");
        }
        etGx= (EditText) findViewById(R.id.et_gx);
        etHjx= (EditText) findViewById(R.id.et_hjxx);
        ll_back = ViewUtil.findById(this, R.id.ll_back);
        tvSelect = ViewUtil.findById(this, R.id.tv_select);
        head = ViewUtil.findById(this, R.id.iv_activity_settings_selfdata_portrait);
        ll_right = ViewUtil.findById(this, R.id.ll_right);
        et_name = ViewUtil.findById(this, R.id.et_name);
        et_desc = ViewUtil.findById(this, R.id.et_desc);
        et_works = ViewUtil.findById(this, R.id.et_works);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the header buttons, the avatar row and the three dialog buttons,
        // since createDialog registers this activity on each of them.
        switch (v.getId()){
            case R.id.ll_back:
                presenter.closeView();
                break;
            case R.id.ll_right:
                apply(et_name.getText().toString().trim(),et_desc.getText().toString().trim(),et_works.getText().toString().trim(),this);
                break;
            case R.id.ll_activity_self_portrait:
                createDialog();
                break;
            case R.id.tv_activity_picture_cancel://点击取消
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_activity_picture_take_photo://点击拍照
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Request code 5 goes with the camera and storage permissions; the camera itself
                // opens in grant.
                PermissUtil.needPermission(this, 5, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            case R.id.tv_activity_picture_chose_from_gallery://从相册选择
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The gallery path starts the picker directly, without a permission request.
                picPhoto();
                break;
        }
    }

    private void apply(String name,String desc,String works,Context context){
        // Login is checked before anything else: an empty stored USER_TOKEN sends the user to the
        // login page and skips all field checks.
        if (TextUtils.isEmpty(SPUtil.getString(context, EasteatKey.USER_TOKEN, ""))) {
            EasteatRouter.routeToLoginPage(context);
            return;
        }
        // The checks run in order and stop at the first failure, so with both name and desc empty
        // only the name tip appears.
        if (TextUtils.isEmpty(name)){
            Tip.showTip(context,"用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(desc)){
            Tip.showTip(context,"用户简介不能为空");
            return;
        }
        if (TextUtils.isEmpty(works)){
            Tip.showTip(context,"个人简介不能为空");
            return;
        }
        if (upLoadBean==null){
            Tip.showTip(context,"头像不能为空");
            return;
        }
        // For the second kind these stay empty, so teacher and prize are posted as empty strings.
        String hjxx="";
        String gx="";
        if (from==1){
            gx=etGx.getText().toString().trim();
            if (TextUtils.isEmpty(gx)){
                Tip.showTip(context,"师承关系不能为空");
                return;
            }
            hjxx=etHjx.getText().toString().trim();
            if (TextUtils.isEmpty(hjxx)){
                Tip.showTip(context,"获奖信息不能为空");
                return;
            }
        }

        // The progress dialog shown here is cancelled in both onSuccess and onError.
        ProgressDialogUtil.showDialog(this);
        String token = SPUtil.getString(this,"token","");
        OkGo.post("https://app.example/home/fame/create?")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("token",token)
                .params(EasteatKey.USER_ID, SPUtil.getString(context, EasteatKey.USER_ID, ""))
                .params("label", from)
                .params("grade","")
                .params("name",name)
                .params("summary",desc)
                .params("teacher",gx)
                .params("prize",hjxx)
                .params("works",works)
                .params("avatar_image_id",upLoadBean==null?"":upLoadBean.getData().get(0).getImage_id())
                .params("achievement","")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ProgressDialogUtil.cancelDialog();
                        // A parse exception shows the failure tip and returns before finish, so
                        // the form stays open for another try; a null parse result shows no tip
                        // but still finishes.
                        try {
                            FamousSq famousSq = Util.parseObj(s, FamousSq.class);
                            if (famousSq!=null){
                                // Codes 201, 202 and 203 each get their own tip, and any other
                                // code counts as success. The activity finishes after every
                                // parsed onSuccess, even for these codes.
                                if (famousSq.getCode()==201){
                                    Tip.showTip(EntrepreneurApplyActivity.this,"已经提交过申请");
                                } else  if (famousSq.getCode()==202){
                                    Tip.showTip(EntrepreneurApplyActivity.this,"您当前已经是名人");
                                } else  if (famousSq.getCode()==203){
                                    Tip.showTip(EntrepreneurApplyActivity.this,"提交失败，请稍后再试");
                                }else {
                                    Tip.showTip(EntrepreneurApplyActivity.this,"提交成功");
                                }
                            }
                        } catch (Exception e) {
                            Tip.showTip(EntrepreneurApplyActivity.this,"提交失败，请稍后再试");
                            return;
                        }
                        finish();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The dialog is cancelled before the base callback runs, and the activity
                        // stays open because finish is not called.
                        ProgressDialogUtil.cancelDialog();
                        super.onError(call, response, e);
                    }
                });
    }


    // 从相册选择
    private void picPhoto() {
        // The gallery and camera options are the same except for setShowCamera.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setCropMode(11)
                .setCompress(true)
                .setEnablePixelCompress(false)
                .setEnableQualityCompress(false)
                .setSelectMode(2)
                .setShowCamera(false)
                .setEnablePreview(false)
                .create();

        // Only the single-item callback is acted on; the list callback does nothing.
        PictureConfig.getInstance().init(options).openPhoto(EntrepreneurApplyActivity.this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(LocalMedia resultMedia) {
                doSuess(resultMedia);
            }

            @Override
            public void onSelectSuccess(List<LocalMedia> resultMedia) {

            }
        });
    }

    private void takePhoto() {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setCropMode(11)
                .setCompress(true)
                .setEnablePixelCompress(false)
                .setEnableQualityCompress(false)
                .setSelectMode(2)
                .setShowCamera(true)
                .setEnablePreview(false)
                .create();

        // As with the gallery, only a single returned item is processed.
        PictureConfig.getInstance().init(options).startOpenCamera(EntrepreneurApplyActivity.this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(LocalMedia resultMedia) {
                doSuess(resultMedia);
            }

            @Override
            public void onSelectSuccess(List<LocalMedia> resultMedia) {

            }
        });
    }

    private void doSuess(LocalMedia resultMedia) {
        // A null result changes nothing; otherwise the full file is decoded for the preview, the
        // placeholder text is hidden and the original path is uploaded.
        if (resultMedia != null) {
            String picPath = resultMedia.getPath();
            Bitmap bitma = BitmapFactory.decodeFile(picPath);
            head.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
            head.setImageBitmap(bitma);
            upPic(picPath, EntrepreneurApplyActivity.this);
        }
    }

    private void upPic(String path, final Context mContext) {
        // The dialog is cancelled in uploadSuccess, in uploadFail or when the file is not found.
        ProgressDialogUtil.showDialog(mContext);
        ImageFactory mImageFactory = new ImageFactory();
        Bitmap bitmap = null;
        try {
            // ImageFactory.ratio takes 480 by 480 as its target size, and the result is written to
            // a fixed cache file that each new pick overwrites.
            bitmap = mImageFactory.ratio(path, 480f, 480f);
            mImageFactory.storeImage(bitmap, mContext.getCacheDir().getPath() + "/" + "temp.jpg");
            // The file is sent under the form field photo[] with no extra parameters.
            UploadUtils.getInstance().uploadFile(mContext.getCacheDir().getPath() + "/" + "temp.jpg",
                    "photo[]", "https://app.example/home/uploader/image_uploader", null);
            // The listener sits on the shared UploadUtils instance, and onDestroy clears it.
            UploadUtils.getInstance().setOnUploadProcessListener(new UploadUtils.OnUploadProcessListener() {
                @Override
                public void uploadInit(long size) {

                }

                @Override
                public void uploadProcess(int b) {
                }


                @Override
                public void uploadSuccess(final String response) {
                    ProgressDialogUtil.cancelDialog();
                    // Each successful upload replaces the bean, while a failed upload leaves the
                    // one from an earlier success in place.
                    upLoadBean = GsonUtil.getInstance().json2Bean(response, UpLoadBean.class);
                }

                @Override
                public void uploadFail(String msg) {
                    ProgressDialogUtil.cancelDialog();
                    Tip.showTip(mContext, "上传失败！");
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ProgressDialogUtil.cancelDialog();
        }
    }
    /**
     * 创建打开相机、相册的Dialog
     */
    private void createDialog() {
        // A new dialog is built on every avatar tap and stored in dialog for dismissal.
        dialog = new Dialog(this, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.activity_picture_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialog_view);
        // Touching outside does not close it, so the user leaves through one of its buttons.
        dialog.setCanceledOnTouchOutside(false);
        cancel = ViewUtil.findById(dialog_view, R.id.tv_activity_picture_cancel);
        camera = ViewUtil.findById(dialog_view, R.id.tv_activity_picture_take_photo);
        gallery = ViewUtil.findById(dialog_view, R.id.tv_activity_picture_chose_from_gallery);
        Window dialogWindow = dialog.getWindow();
        // Matching the parent width, wrapping the height and using bottom gravity make the dialog
        // a full-width sheet at the foot of the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // All three buttons route back to onClick, which dismisses the dialog before acting.
        cancel.setOnClickListener(EntrepreneurApplyActivity.this);						//取消
        camera.setOnClickListener(EntrepreneurApplyActivity.this);						//照相
        gallery.setOnClickListener(EntrepreneurApplyActivity.this);						//从相册中获取
    }

    @Override
    public void loadSucess(String json) {

    }

    /**
     * The request code is not checked, so any call opens the camera.
     */
    public void grant(int rquestCode) {
        takePhoto();
    }

    public void denied(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        // Clears the shared uploader's listener so it no longer holds callbacks that touch this
        // finished activity.
        UploadUtils.getInstance().setOnUploadProcessListener(null);
        super.onDestroy();
    }
}

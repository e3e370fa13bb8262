/*
 * Runs the artist application form. getNewsData requests an upload token, sets example hints on
 * the long text fields and attaches the click listeners. A picked image comes back through
 * onActivityResult into selectedPaths. Submitting is a two-step chain: submitApply checks the
 * required fields and uploads the first image through the presenter, then onImageUploaded reads
 * the form and calls applyArtist with the returned image id. onSubmitResult reports the outcome.
 * uploadToken and selectedPaths are shared between these steps, so the token response and an image
 * selection must both arrive before a submission can get past UploadUtils.upload.
 */
package com.priritra.dfmeishi.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.bean.ResultPostBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ArtistApplyPresenter;
import com.priritra.dfmeishi.mvp.view.ArtistApplyView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.PickerImageLoader;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.UploadUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArtistApplyActivity extends BaseActivity<ArtistApplyPresenter> implements ArtistApplyView, View.OnClickListener {

    public ImageView upImage,deleteImage;
    public Button submitButton;
    /**
     * Starts empty and changes only when onTokenReceived gets non-null data. submitApply passes
     * whatever value it holds at that moment to UploadUtils.upload.
     */
    public String uploadToken = "";
    /**
     * Only the first entry is previewed and uploaded. onActivityResult replaces this list,
     * clearImage empties it in place, and submitApply stops while it is null or empty.
     */
    public List<String> selectedPaths = new ArrayList<>();
    public EditText nameInput;//姓名
    public EditText phoneInput;//手机号
    public EditText introInput;//个人简介
    public EditText masterInput;//师承
    public EditText honorInput;//个人所获的奖项以及证书
    public EditText achievementInput;//个人业绩


    /**
     * Nothing is shown when the response data is null. A message containing "success" takes
     * priority over the code and closes the screen. Otherwise codes 201, 202 and 203 map to fixed
     * toasts, and any other code shows the server message as is.
     */
    @Override
    public void onSubmitResult(AlipayBean result) {

        if (result.getData() != null) {

            if (result.getMsg().contains("success")) {
                ToastUtils2.show(this, "申请成功，保持电话畅通，等待工作人员审核！");
                finish();
            } else {
                if (result.getCode() == 201) {
                    ToastUtils2.show(this, "已经提交过申请");
                } else if (result.getCode() == 202) {
                    ToastUtils2.show(this, "您当前已经是名人");
                } else if (result.getCode() == 203) {
                    ToastUtils2.show(this, "提交失败，请稍后再试");
                } else {
                    ToastUtils2.show(this, result.getMsg());
                }
            }
        }
    }

    @Override
    public void showMessage(String s) {
        ToastUtils2.show(this, s);
    }

    @Override
    public void onTokenReceived(QiNiuToken result) {
        // A response without data keeps the previously stored token.
        if (result.getData() != null) {
            uploadToken = result.getData().getUpdate_token();
        }
    }

    /**
     * Second step of submission, reached after presenter.uploadImage answers. Form text is read
     * here rather than when submit was tapped, so edits made during the upload are what gets sent.
     * Only the first returned image id is used, and vocation is always "1".
     */
    @Override
    public void onImageUploaded(ResultPostBean result) {
        if (result.getData() != null) {

            String name = nameInput.getText().toString();
            String phone = phoneInput.getText().toString();
            String introduce = introInput.getText().toString();
            String teacher = masterInput.getText().toString();
            String honor = honorInput.getText().toString();
            String achievement = achievementInput.getText().toString();
            // Falls back to "" when no userId is stored.
            String userid = SpUtils.getInstance().get("userId","").toString();
            String image = result.getData().get(0).getImage_id();
            String vocation = "1";
            presenter.applyArtist(name,phone,introduce,teacher,honor,achievement,userid,vocation,image);
        }
    }

    @Override
    public void getNewsData() {
        // The token is requested once per call, before the listeners below make the form usable.
        presenter.getUploadToken();

        introInput.setHint("简述自身简介，让我们更加了解\n\n" +
                "例如: 本人任职于XXX工作单位，从事厨师行\n" +
                "业X年，擅长XX菜系制作");
        masterInput.setHint("例如: \n" +
                "本人师父是XXX\n" +
                "本人徒弟有XXX");
        honorInput.setHint("列举您所获得的奖项\n\n" +
                "例如: \n" +
                "1、20XX年获得XX荣誉证书\n" +
                "2、20XX年获得XX奖杯");
        achievementInput.setHint("列举您个人业绩，让我们了解你的成绩吧\n\n" +
                "例如: \n" +
                "1、20XX年担任XX工作单位总厨师长\n" +
                "2、为单位带来XX收益\n" +
                "3、制作XX菜品");

        // Upload, submit and delete all route to the single onClick below, which dispatches on
        // view id.
        upImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        deleteImage = findViewById(R.id.img_select_case_del);
        nameInput = findViewById(R.id.name_et);
        phoneInput = findViewById(R.id.phone_number_et);
        upImage = findViewById(R.id.up_img);
        introInput = findViewById(R.id.information_et);
        masterInput = findViewById(R.id.master_et);
        honorInput = findViewById(R.id.honor_et);
        achievementInput = findViewById(R.id.achievement_et);
        submitButton = findViewById(R.id.tv_Open);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册选择
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedPaths = data.getStringArrayListExtra("selectItems");
            if (selectedPaths != null && selectedPaths.size() > 0) {
                ImageLoader.Companion.loadRoundImage(context, selectedPaths.get(0), upImage, 5);
                deleteImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.img_select_case_del://删除上传
                clearImage();
                break;
            case R.id.tv_Open: // 提交
                submitApply();
                break;
            case R.id.up_img: //选择图片
                // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted. If either is missing,
                // permissions are requested instead and the user has to tap again to open the
                // album.
                if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    AppUtils.requestPermissions(this);
                } else {
                    openAlbum();
                }
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure: name, phone, introduction, then
     * image. Master, honor and achievement fields are optional here.
     */
    public final void submitApply() {
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            ToastUtils2.show(this, "姓名不可为空");
            return;
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtils2.show(this, "手机号不可为空");
            return;
        }
        if (TextUtils.isEmpty(introInput.getText().toString())) {
            ToastUtils2.show(this, "个人简介不可为空");
            return;
        }
        if (selectedPaths == null || selectedPaths.size() == 0) {
            ToastUtils2.show(this, "头像不可为空");
            return;
        }
        // Only a return of 1 continues; any other value ends the submission with no message from
        // this method. The single file goes under the form name "photo[]" with its path as the
        // filename.
        if (UploadUtils.upload(uploadToken, selectedPaths) == 1) {
            List<MultipartBody.Part> photo = new ArrayList<>();
            photo.clear();

            File file = new File(selectedPaths.get(0));
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            photo.add(MultipartBody.Part.createFormData("photo[]", selectedPaths.get(0), photoRequestBody));

            presenter.uploadImage(photo);
        }
    }


    // 清空上传的图片
    public final void clearImage() {
        // Empties the same list instance rather than replacing it, so a later submitApply sees
        // size 0 and asks for an image.
        selectedPaths.clear();
        deleteImage.setVisibility(View.GONE);
        upImage.setImageResource(R.mipmap.pic_tianjiatupian);
    }

    @Override
    public ArtistApplyPresenter createPresenter() {
        return new ArtistApplyPresenter(this);
    }

    // 获取图片
    public final void openAlbum() {
        // Reached from onClick only after both permissions are confirmed.
        e.k.a.a.a_2.a()
                .e("相册")
                .f(true)
                .g(true)
                .h(false)
                .d(true)
                .c(1)
                .b(new PickerImageLoader())
                .i(this, 1);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_artist_apply,null);
    }
}

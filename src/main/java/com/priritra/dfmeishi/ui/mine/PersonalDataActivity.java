/*
 * Lets the user view their avatar and name and replace the avatar with a camera shot or an album
 * pick. getNewsData asks the presenter for an upload token, which onUploadTokenReceived stores in
 * uploadToken. Tapping the avatar row opens a popup whose buttons check permissions and then start
 * the camera (request code 1) or the album picker. Results arrive in onActivityResult under
 * request code 1 or 0. There uploadToQiniu sends the file to Qiniu and then uploadFileToServer
 * posts it to the presenter. The first returned image id then goes to presenter.setAvatar, and
 * showUploadResult reports the outcome.
 */
package com.priritra.dfmeishi.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.SetAvatarBean;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.PersonalDataPresenter;
import com.priritra.dfmeishi.mvp.view.PersonalDataView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.PhotoPopupWindow;
import com.priritra.dfmeishi.utils.PickerImageLoader;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PersonalDataActivity extends BaseActivity<PersonalDataPresenter> implements PersonalDataView, View.OnClickListener {

    public ImageView avatarImage;

    public RelativeLayout avatarLayout;
    public RelativeLayout usernameLayout;
    public RelativeLayout addressLayout;

    /**
     * Created on the first uploadToQiniu call and reused for every later upload.
     */
    public UploadManager uploadManager;
    /**
     * Stays null until onUploadTokenReceived gets a token with non-null data, and uploadToQiniu
     * passes whatever value it holds at the time.
     */
    public String uploadToken;

    public TextView nameText;
    /**
     * Filled from the "avatar_image" intent extra in initView; an empty or null value falls back
     * to the default drawable.
     */
    public String avatarPath = "";
    /**
     * Refreshed from the "name" preference in onResume, so the label also shows a name changed in
     * ModifyUserNameActivity.
     */
    public String userName = "";

    public TextView permissionTip;
    public PhotoPopupWindow popupWindow;
    /**
     * Set by launchCamera before the camera starts and read back in the request code 1 branch, so
     * it must outlive the round trip to the camera app.
     */
    public File photoFile; // 用于拍照输出文件

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater()
                .inflate(R.layout.activity_personal_data, null);
    }

    @Override
    public PersonalDataPresenter createPresenter() {
        PersonalDataPresenter presenter = new PersonalDataPresenter(this);
        return presenter;
    }

    @Override
    public void showToast(String s) {
        ToastUtils2.show(this,s);
    }

    @Override
    public void getNewsData() {
        // Fetches the Qiniu token that the later camera or album uploads depend on.
        presenter.getUploadToken();
    }

    @Override
    public void onUploadTokenReceived(QiNiuToken qiNiuToken) {
        if (qiNiuToken != null && qiNiuToken.getData() != null) {
            uploadToken = qiNiuToken.getData().getUpdate_token();
        }
    }

    @Override
    public void onImageUploaded(ResultPostBean resultPostBean) {
        if (resultPostBean != null && resultPostBean.getData() != null) {
            List<ResultPostBean.DataEntity> list = resultPostBean.getData();
            // The stored login token goes with the image id so the server can tie the avatar to
            // the current user.
            String accesstoken = SpUtils.getInstance().get("token", "")
                    .toString();
            // Only the first entry is used, matching the single "photo[]" part that
            // uploadFileToServer sends.
            Log.d("上传图片-----imageId: ", list.get(0).getImage_id());
            presenter.setAvatar(accesstoken, list.get(0).getImage_id());

        }
    }

    @Override
    public void showUploadResult(SetAvatarBean setAvatarBean) {
        if (setAvatarBean != null && setAvatarBean.getData() != null) {
            // Code 1 means the avatar was accepted for review; any other code shows the server's
            // own message.
            if(setAvatarBean.getCode() == 1){
                ToastUtils2.show(this, "上传成功,等待审核");
            }
            else {
                ToastUtils2.show(this, setAvatarBean.getMsg());

            }
        }
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // May be null when the extra is absent; the TextUtils.isEmpty check below covers both null
        // and empty.
        avatarPath = getIntent().getStringExtra("avatar_image");
        permissionTip = (TextView)this.findViewById(R.id.tv_sss);
        avatarImage = (ImageView) this.findViewById(R.id.img_user);
        nameText = (TextView) this.findViewById(R.id.tv_user_name);
        TextView addressText = (TextView) this.findViewById(R.id.tv_user_address);

        avatarLayout = this.findViewById(R.id.rl_user_img);
        usernameLayout = this.findViewById(R.id.rl_username);
        addressLayout = this.findViewById(R.id.rl_address);

        if (!TextUtils.isEmpty(avatarPath)) {
            ImageLoader.Companion.loadImage(this,avatarPath,avatarImage);
        } else {
            avatarImage.setImageDrawable(getResources().getDrawable(R.mipmap.init_log));
        }

        usernameLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        // userName is still empty at this point, so the label is blank until onResume loads the
        // saved name.
        nameText.setText(userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker skips both branches, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 comes from launchCamera, and the photo is in photoFile rather
                // than in the Intent.
                case 1:
                    if (photoFile != null) {
                        String ImagePath = photoFile.getAbsolutePath();
                        // The upload and the local preview both use the same path, so the preview
                        // appears before the upload finishes.
                        uploadToQiniu(uploadToken, ImagePath);
                        ImageLoader.Companion.loadRoundImage(context, ImagePath, avatarImage, 5);
                        Log.i("当前返回图片地址", "Image Path: " + ImagePath);
                    }
                    break;
                // Album results carry the chosen paths in the "selectItems" list, and only the
                // first path is used.
                case 0:
                    try {
                        final ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");

                        if (selectItems != null) {
                            uploadToQiniu(uploadToken,selectItems.get(0));
                            ImageLoader.Companion.loadRoundImage(context, selectItems.get(0), avatarImage, 5);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Passed empty to ModifyUserNameActivity; the address screen gets null instead.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_user_img:
                showPhotoPopup();
                break;

            case R.id.rl_username:
                Navigator.Companion.startActivity(this, ModifyUserNameActivity.class, false, bundle);
                break;

            case R.id.rl_address:
                Navigator.Companion.startActivity(this, ChangeAddressActivity.class, false, null);
                // This screen closes after opening the address screen, so going back from there
                // does not return here.
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the name here rather than in initView picks up edits made on other screens each
        // time the activity comes back to the front.
        userName = SpUtils
                .getInstance()
                .get("name", "").toString();
        if (nameText != null) {
            nameText.setText(userName);
        }
    }

    /**
     * These static helpers let the popup listeners reach instance members through an explicit
     * activity reference.
     */
    public static void openAlbum(PersonalDataActivity activity) {
        activity.pickAlbumImage();
    }

    public static TextView getPermissionTip(PersonalDataActivity activity) {
        return activity.permissionTip;
    }

    public static void openCamera(PersonalDataActivity activity) {
        activity.launchCamera();
    }

    public final void launchCamera() {
        // A new file is created on each launch, so earlier photos are left in the app's pictures
        // directory.
        photoFile = createImageFile();
        if (photoFile == null) {
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles ACTION_IMAGE_CAPTURE nothing is started, though the empty
        // temp file has already been created.
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            // 兼容Android7.0，设置FileProvider
            Uri photoURI;
            // From Android 7.0 a raw file Uri cannot be shared with another app, so a content Uri
            // from the app's FileProvider authority is used; older versions use the file Uri
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(this, "com.priritra.dfmeishi.fileprovider", photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            this.startActivityForResult(takePictureIntent, 1);
        }
    }

    public final File createImageFile() {
        // 时间格式化
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // For example the prefix becomes JPEG_<date>_<time>_, and createTempFile adds a random
        // suffix and ".jpg", so two shots within the same second still get different names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when createTempFile fails. launchCamera then does not open the camera.
        return imageFile;
    }


    public final void pickAlbumImage() {
        e.k.a.a.a_2.a().e("相册").f(true).g(true).h(false).d(true).c(1).b(new PickerImageLoader()).i(PersonalDataActivity.this, 0);
    }

    /**
     * 上传图片到服务器
     */
    public final void uploadFileToServer(String stringFilePath) {
        // The list is sent to the presenter with a single part named "photo[]", and the full local
        // path is used as the part's filename.
        List<MultipartBody.Part> stringFileList = new ArrayList<>();
        stringFileList.clear();
        File stringFile = new File(stringFilePath);
        stringFileList.add(MultipartBody.Part.createFormData("photo[]", stringFilePath,
                RequestBody.create(MediaType.parse("multipart/form-data"), stringFile)));

        presenter.uploadImages(stringFileList);

    }

    public final void showPhotoPopup() {
        // The first listener is the album button and the second is the camera button.
        popupWindow = new PhotoPopupWindow(this,
                // 相册按钮监听
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // 如果没有权限读取外存和相机权限，申请权限
                        if (ContextCompat.checkSelfPermission(PersonalDataActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(PersonalDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 申请权限
                            AppUtils.requestPermissions(PersonalDataActivity.this);
                        } else {
                            // 打开相册
                            openAlbum(PersonalDataActivity.this);
                        }
                    }
                },
                // 拍照按钮监听
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera path checks only the camera permission. When it is missing,
                        // the popup stays open and the tip view is shown until the permission is
                        // granted.
                        if (ContextCompat.checkSelfPermission(PersonalDataActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // 如果没有权限调起相机，申请权限
                            getPermissionTip(PersonalDataActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.requestPermissions(PersonalDataActivity.this);
                        } else {
                            // 已经获得权限，打开相机
                            getPermissionTip(PersonalDataActivity.this).setVisibility(View.GONE);
                            popupWindow.dismiss();
                            openCamera(PersonalDataActivity.this);
                        }
                    }
                });
        // 显示窗口
        View rootview = getWindow().getDecorView(); // 设置layout在PopupWindow中显示的位置
        // rootview is used only as an anchor for showAtLocation. The window opens at the
        // bottom, centred.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 上传图片到七牛
     */
    public final void uploadToQiniu(final String uploadToken, String imagePath) {
        // The config is built on every call but only used when uploadManager is first created, so
        // later changes here do not affect an existing manager.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)//链接超时
                .responseTimeout(60)//服务器响应超时
                .build();

        // 初始化七牛上传UploadManager
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }

        // 设置进度监听
        UploadOptions opt = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null);

        File file = new File(imagePath);

        // The extension is taken from the last dot, so "/x/JPEG_a_123.jpg" gives ".jpg" and a key
        // like "<random UUID>.jpg", which avoids clashes between uploads.
        String imageType = imagePath.substring(imagePath.lastIndexOf("."), imagePath.length());
        String keyName = UUID.randomUUID() + imageType;
        uploadManager.put(file, keyName, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        info.isOK();
                    }
                }, opt);
        // This starts right after put is issued and does not wait for the Qiniu completion
        // handler, so the two uploads run independently.
        uploadFileToServer(imagePath);
    }
}

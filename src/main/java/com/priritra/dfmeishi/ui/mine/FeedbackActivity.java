/*
 * Collects feedback text, a phone number and optional picked images, and submits them through
 * FeedbackPresenter. getNewsData fetches an upload token into uploadToken and makes the grid's add
 * slot open the image picker; onActivityResult appends the picked paths to selectedImages. On
 * submit, validation runs first. Without images the feedback is sent with an empty image string.
 * With images, uploadToQiniu sends each file to Qiniu and then calls uploadPhotos to post them to
 * the presenter, and onImagesUploaded submits the feedback with the returned image ids.
 * onFeedbackResult closes the screen on success.
 */
package com.priritra.dfmeishi.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import com.priritra.dfmeishi.adapter.FeedbackImageAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.FeedbackPresenter;
import com.priritra.dfmeishi.mvp.view.FeedbackView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.PickerImageLoader;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {
    public EditText phoneEdit;
    public EditText contentEdit;
    public TextView submitButton;
    public RecyclerView recyclerView;
    public FeedbackImageAdapter adapter;
    /**
     * Accumulates every picked path across picker returns; it is also the list the adapter shows
     * and the source for both uploads.
     */
    public List<String> selectedImages = new ArrayList<>();
    /**
     * Holds only the latest picker result until it is appended to selectedImages.
     */
    public List<String> selectedItems = new ArrayList<>();
    public UploadManager uploadManager;
    /**
     * Stays empty until onQiNiuToken receives a token, so a submit before that reply passes the
     * empty string to uploadToQiniu.
     */
    public String uploadToken = "";

    @Override
    public void initView() {
        setTranslucentStatus(true);
        phoneEdit = findViewById(R.id.img_reg_edit_phone);
        contentEdit = findViewById(R.id.img_edit_content);
        submitButton = findViewById(R.id.tv_Submit);
        recyclerView = findViewById(R.id.ry_feedback);
        adapter = new FeedbackImageAdapter(this, 3);
        recyclerView.setAdapter(adapter);
        // Uses three columns, with vertical scrolling disabled so the grid does not scroll on its
        // own.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止网格列表纵向滑动
                return false;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order content, phone present, phone format, and only the first
                // failure is toasted; the format check uses the trimmed number while the submitted
                // number is untrimmed.
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtils2.show(FeedbackActivity.this, "内容不能为空");
                } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils2.show(FeedbackActivity.this, "手机号不能为空");
                } else if (!AppUtils.isPhone(phoneEdit.getText().toString().trim())) {
                    ToastUtils2.show(FeedbackActivity.this, "手机号码不正确,请核对！");
                } else {
                    if (selectedImages.size() > 0) {
                        uploadToQiniu(uploadToken);
                    } else {
                        // The stored login token and user id fall back to empty strings when
                        // nothing has been saved under those keys.
                        String token = SpUtils.getInstance().get("token", "").toString();
                        String userId = SpUtils.getInstance().get("userId", "").toString();
                        presenter.submitFeedback(contentEdit.getText().toString(), phoneEdit.getText().toString(), Build.MODEL, userId, token, "");
                    }
                }
            }
        });
    }

    @Override
    public void getNewsData() {
        presenter.loadQiNiuToken();
        //点击添加图片
        adapter.setOnItemClickListener(new FeedbackImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or beyond the number of picked images are the add slot; taps on an
                // image that is already picked do nothing here.
                if (selectedImages.size() <= position) {
                    // The picker needs both camera and external-storage write permission; if
                    // either is missing, the permission request is made instead and the user has
                    // to tap again after granting.
                    if (ContextCompat.checkSelfPermission(FeedbackActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(FeedbackActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.requestPermissions(FeedbackActivity.this);
                    } else {
                        openAlbum();
                    }
                }
            }
        });
    }

    @Override
    public void onQiNiuToken(QiNiuToken token) {
        if (token != null && token.getData() != null) {
            // A null reply or missing data leaves the previous token in place.
            uploadToken = token.getData().getUpdate_token();
        }
    }

    @Override
    public void onImagesUploaded(ResultPostBean bean) {
        if (bean != null && bean.getData() != null) {
            String token = SpUtils.getInstance().get("token", "").toString();
            String userId = SpUtils.getInstance().get("userId", "").toString();
            List<ResultPostBean.DataEntity> imageList = bean.getData();
            // Builds "index|imageId" pairs joined by underscores with 1-based indexes, so ids 11,
            // 12 and 13 become "1|11_2|12_3|13".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < imageList.size(); i++) {
                if (i == 0) {
                    sb.append("1" + "|" + imageList.get(0).getImage_id());
                } else {
                    sb.append("_" + (i + 1) + "|" + imageList.get(i).getImage_id());
                }
            }
            Log.d("用户反馈imageId---------", sb.toString() + "");
            presenter.submitFeedback(contentEdit.getText().toString(), phoneEdit.getText().toString(), Build.MODEL,
                    userId, token, sb.toString());
        }
    }

    @Override
    public void onFeedbackResult(AlipayBean bean) {
        if (bean != null) {
            // Code 1 is success and closes the screen, 1001 goes to the login-expired handling,
            // and any other code shows the server message; a null reply is ignored.
            if (bean.getCode() == 1) {
                ToastUtils2.show(FeedbackActivity.this, "我们已收到您的投诉与建议，客服会及时跟进！");
                finish();
            } else if (bean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            } else {
                ToastUtils2.show(this, bean.getMsg());
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_feedback, null);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理返回图片的回调
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedItems = data.getStringArrayListExtra("selectItems");
            if (selectedItems != null && selectedItems.size() > 0) {
                for (int i = 0; i < selectedItems.size(); i++) {
                    // New picks are appended to the earlier ones, so choosing the same image twice
                    // lists it twice.
                    selectedImages.add(selectedItems.get(i));
                }
                adapter.setImages(selectedImages);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reached only from the add slot, and only after both permissions are granted.
     */
    public final void openAlbum() {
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

    //通过接口上传图片
    public final void uploadPhotos() {
        List<okhttp3.MultipartBody.Part> filesList = new ArrayList<>();
        filesList.clear();
        // Each selected path becomes a multipart part under the field name "photo[]", with the
        // full path as the file name, so all images go to the presenter in one list.
        for (int i = 0; i < selectedImages.size(); i++) {
            File file = new File(selectedImages.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            filesList.add(okhttp3.MultipartBody.Part.createFormData("photo[]", selectedImages.get(i), requestFile));
        }
        presenter.uploadImages(filesList);
    }

    //上传图片到七牛
    public final void uploadToQiniu(String token) {
        Configuration config = new Configuration.Builder().connectTimeout(10)// 连接超时10秒
                .responseTimeout(60)// 服务器响应超时60秒
                .build();
        // The manager is created once and reused on later submits, so the config built above is
        // applied only on that first creation.
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
        UploadOptions options = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

            }
        }, null);
        for (int i = 0; i < selectedImages.size(); i++) {
            File file = new File(selectedImages.get(i));
            //截取图片格式
            int dotIndex = selectedImages.get(i).lastIndexOf(".");
            // The extension is kept only when the last dot comes after the last slash:
            // "/sdcard/p.jpg" gives ".jpg", while "/sdcard/a.b/photo" gives "".
            String subString = dotIndex > selectedImages.get(i).lastIndexOf("/") ? selectedImages.get(i).substring(dotIndex) : "";
            // A random UUID key means images with the same file name from different folders do not
            // share a key.
            String key = UUID.randomUUID() + subString;
            uploadManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // Each failed upload shows its own toast; successful uploads give no feedback.
                    if (!info.isOK()) {
                        ToastUtils2.show(FeedbackActivity.this, "图片上传失败");
                    }
                }
            }, options);
        }
        // Runs right after the puts are queued and does not wait for their completion handlers, so
        // the presenter upload and the Qiniu uploads run side by side.
        uploadPhotos();
    }
}

/*
 * Collects a case title, one cover image, a category tag and body text, then publishes them.
 * getNewsData asks the presenter for the tag list and an upload token, and makes tag clicks store
 * selectedTagId and close the category popup; showTags and showUploadToken store those results.
 * Tapping release runs submitCase, which validates the fields and calls uploadFile. uploadFile
 * starts a Qiniu put with the stored token and then calls uploadImage, which sends the same file
 * through the presenter as multipart "photo[]". showUploadResult takes the first returned image_id
 * and calls publishCase, and showPublishResult closes the screen on code 1.
 */
package com.priritra.dfmeishi.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CaseTagBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import com.priritra.dfmeishi.adapter.TagAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.PublishCasePresenter;
import com.priritra.dfmeishi.mvp.view.PublishCaseView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.PickerImageLoader;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.ToastUtils2;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PublishCaseActivity extends BaseActivity<PublishCasePresenter> implements PublishCaseView, View.OnClickListener {

    public EditText caseNameEdit, contentEdit;
    public TextView mTipText, mFengText, releaseButton, selectTypeText;
    public ImageView deleteImage, selectImage;

    public RelativeLayout  selectTypeLayout;

    public TagAdapter tagAdapter;

    /**
     * Stays empty until showUploadToken receives a token response that has data; submitCase passes
     * whatever value is here at that moment.
     */
    public String uploadToken = "";

    /**
     * Set only by tag clicks; submitCase checks the category label text rather than this id.
     */
    public String selectedTagId = "";

    public PopupWindow categoryPopup;

    /**
     * Replaced with the picker's result list, which may be null; the upload steps only ever use
     * the first path.
     */
    public List<String> selectedImages = new ArrayList<>();

    public UploadManager uploadManager;

    @Override
    public void getNewsData() {
        presenter.loadTags();
        presenter.loadUploadToken();
        // tagAdapter is created in initView, so this must run after it; position indexes straight
        // into the adapter's current data list.
        tagAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking a tag also closes the popup, so one tap both selects and dismisses.
                if (categoryPopup != null) {
                    categoryPopup.dismiss();
                }


                selectTypeText.setText(tagAdapter.getData().get(position).getName());
                selectedTagId = tagAdapter.getData().get(position).getId();
            }
        });

    }

    @Override
    public void showTags(CaseTagBean caseTagBean) {
        if (caseTagBean == null || caseTagBean.getData() == null) {
            return;
        }
        // A null bean or null data leaves the previous tag list in place.
        tagAdapter.setList(caseTagBean.getData());
    }

    @Override
    public void showUploadToken(QiNiuToken qiNiuToken) {
        if (qiNiuToken == null || qiNiuToken.getData() == null) {
            return;
        }
        uploadToken = qiNiuToken.getData().getUpdate_token();
    }

    @Override
    public void showUploadResult(ResultPostBean resultPostBean) {
        if (resultPostBean == null || resultPostBean.getData() == null) {
            return;
        }
        // Only the first returned image id is used. Title and content are read again here, so
        // edits made after tapping release are the ones published.
        String image_id = resultPostBean.getData().get(0).getImage_id();
        String title = caseNameEdit.getText().toString();
        String content = contentEdit.getText().toString();
        presenter.publishCase(title, image_id, selectedTagId, content);
    }

    @Override
    public void showPublishResult(AlipayBean alipayBean) {
        // A null result is ignored. Code 1 toasts and closes the screen, 1001 triggers login
        // expiry, and any other code shows the generic failure toast.
        if (alipayBean != null) {
            if (alipayBean.getCode() == 1) {
                ToastUtils2.show(this, "发布成功");
                finish();
            } else if (alipayBean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            } else {
                ToastUtils2.show(this, "创建失败");
            }
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils2.show(this, error);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        tagAdapter = new TagAdapter();
        caseNameEdit = findViewById(R.id.ed_case_name);
        mTipText = findViewById(R.id.tv_tip);
        mFengText = findViewById(R.id.tv_feng);
        selectImage = findViewById(R.id.img_select);
        deleteImage = findViewById(R.id.img_select_case_del);
        selectTypeLayout = findViewById(R.id.rl_select_type);
        selectTypeText = findViewById(R.id.tv_select_type);
        contentEdit = findViewById(R.id.edit_content);
        releaseButton = findViewById(R.id.tv_case_release);

        mTipText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        selectTypeLayout.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_publish_case, null);
    }

    @Override
    public PublishCasePresenter createPresenter() {
        return new PublishCasePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tip:
                // Both camera and storage-write permissions are needed; if either is missing, this
                // tap only asks for permissions and does not open the picker.
                if (ContextCompat.checkSelfPermission(PublishCaseActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PublishCaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    AppUtils.requestPermissions(PublishCaseActivity.this);
                }
                break;
            case R.id.img_select_case_del:
                // Clearing the list matters as well as the views, because submitCase rejects an
                // empty list as a missing cover.
                selectedImages.clear();
                resetImageSelection();
                break;
            case R.id.rl_select_type:
                showTypePopup();
                break;
            case R.id.tv_case_release:
                submitCase();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the last argument in openImagePicker; the chosen paths come back
        // under "selectItems", and a null or empty list restores the placeholder.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedImages = data.getStringArrayListExtra("selectItems");
            if (selectedImages != null && selectedImages.size() > 0) {
                ImageLoader.Companion.loadRoundImage(context, selectedImages.get(0), selectImage, 5);
                deleteImage.setVisibility(View.VISIBLE);
                mFengText.setVisibility(View.GONE);
                mTipText.setVisibility(View.GONE);
                selectImage.setVisibility(View.VISIBLE);
            } else {
                resetImageSelection();
            }
        }
    }


    public final void submitCase() {
        // The checks run in order: title, cover, category label, content. The first one that fails
        // shows its toast and stops, so nothing is uploaded.
        if (TextUtils.isEmpty(caseNameEdit.getText().toString())) {
            ToastUtils2.show(this, "标题不可为空！");
            return;
        }
        if (selectedImages == null || selectedImages.size() == 0) {
            ToastUtils2.show(this, "封面图不可为空！");
            return;
        }

        if (TextUtils.isEmpty(selectTypeText.getText().toString())) {
            ToastUtils2.show(this, "类别不可为空！");
            return;
        }

        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtils2.show(this, "内容不可为空！");
            return;
        }

        //七牛云上传
        uploadFile(uploadToken);
    }

    public final void openImagePicker() {
        // The last argument, 1, is the request code that onActivityResult checks.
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

    public final void uploadImage() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.clear();
        // The form part's file name is the full local path of the first selected image, and its
        // body is typed multipart/form-data.
        File file = new File(selectedImages.get(0));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 构造表单文件分片
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo[]", selectedImages.get(0), requestBody);
        // 添加到 list 尾部
        parts.add(part);
        presenter.uploadImages(parts);
    }

    public final void resetImageSelection() {
        mFengText.setVisibility(View.VISIBLE);
        mTipText.setVisibility(View.VISIBLE);
        selectImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
    }

    public final void showTypePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.adapter_publish_case_layout, null);
        // A new popup is built on each call that opens it. Touching outside dismisses it.
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
            return;
        }
        categoryPopup = new PopupWindow(view);
        categoryPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        categoryPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        categoryPopup.setOutsideTouchable(true);
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        } else {
            // The popup is anchored to the bottom of the window; tags are laid out as horizontal
            // rows that wrap.
            categoryPopup.showAtLocation(selectTypeLayout, Gravity.BOTTOM, 0, 0);
            ImageView datePickerBack = view.findViewById(R.id.img_case_Back);
            RecyclerView categoryRecycler = view.findViewById(R.id.ry_publish_case);

            FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
            // 方向 主轴为水平方向，起点在左端
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);

            // The same tagAdapter instance is reattached each time, so the click listener set in
            // getNewsData still applies to every new popup.
            categoryRecycler.setAdapter(tagAdapter);
            categoryRecycler.setLayoutManager(manager);

            // 关闭类别选择
            datePickerBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryPopup.dismiss();
                }
            });
        }
    }

    /**
     * Timeouts are 10 for connecting and 60 for the response. The manager is built once and then
     * reused, so this config only takes effect on the first upload.
     */
    public final void uploadFile(String token) {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .build();

        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }

        // The progress callback is empty, so no upload progress reaches the UI.
        UploadOptions options = new UploadOptions(null, null, true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {

                    }
                },
                null);

        File file = new File(selectedImages.get(0));
        // The key is a random UUID plus the extension from the last dot. For "/sdcard/a/b.jpg" it
        // becomes "<uuid>.jpg"; a file name with no dot gives no extension.
        int dotIndex = selectedImages.get(0).lastIndexOf(".");
        String last = dotIndex > selectedImages.get(0).lastIndexOf("/") ? selectedImages.get(0).substring(dotIndex) : "";
        String key = UUID.randomUUID() + last;
        uploadManager.put(file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A failure only shows a toast; the success response and key are not used.
                        if (!info.isOK()) {
                            ToastUtils2.show(PublishCaseActivity.this, "图片上传失败");
                        }
                    }
                }, options);
        // uploadImage runs right after the put is started, not from its completion handler, so the
        // presenter upload and publish go ahead whatever the Qiniu result turns out to be.
        uploadImage();
    }

}

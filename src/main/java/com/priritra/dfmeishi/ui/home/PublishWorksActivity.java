/*
 * Lets a user publish a titled post with optional pictures and one chosen tag. Setup loads the
 * tags and an upload token through the presenter, and each reply comes back through a view
 * callback. Picked image paths build up in selectedImages. On release, a post with no pictures is
 * published at once. With pictures, the code starts a Qiniu upload per file and also sends the
 * files as one multipart request. Publishing then waits for onPicturesUploaded, which joins the
 * returned image ids into one string for publishWorks, and onPublishResult closes the screen when
 * the reply code is 1.
 */
package com.priritra.dfmeishi.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.adapter.ArticleTagAdapter;
import com.priritra.dfmeishi.adapter.PublishImageAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.mvp.presenter.PublishWorksPresenter;
import com.priritra.dfmeishi.mvp.view.PublishWorksView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.PickerImageLoader;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import e.k.a.a.a_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PublishWorksActivity extends BaseActivity<PublishWorksPresenter> implements PublishWorksView, View.OnClickListener {
    public List<String> selectedImages = new ArrayList<>();//图片路径
    public PublishImageAdapter imageAdapter;
    public UploadManager uploadManager;
    /**
     * Empty until onQiniuToken stores a token; it is passed to uploadToQiniu as it stands when
     * release is tapped.
     */
    public String uploadToken = "";
    public EditText contentInput, titleInput;
    public RecyclerView pictureList;
    /**
     * The default "1" is replaced in initView by the intent's "type" extra, which is null if the
     * extra is absent. The same value goes to getArticleTags and publishWorks.
     */
    public String type = "1";
    public TextView releaseView;
    public ArticleTagAdapter tagAdapter;
    public RecyclerView tagList;
    /**
     * Stays -1 until a tag is tapped, then holds the tapped position for the adapter's highlight.
     */
    public int selectedTagIndex = -1;
    /**
     * Sent with every publishWorks call. It is empty until the tag list arrives or a tag is
     * tapped.
     */
    public String tagId = "";
    /**
     * Replaced by each picker result. selectedImages is the list that keeps every pick.
     */
    public List<String> selectedItems = new ArrayList<>();

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(
                R.layout.activity_publish_works, null);
    }

    @Override
    public PublishWorksPresenter createPresenter() {
        return new PublishWorksPresenter(this);
    }

    @Override
    public void getNewsData() {
        presenter.getArticleTags(type);
        presenter.getQiniuToken();
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedTagIndex = position;
                tagId = tagAdapter.getData().get(position).getId();
                tagAdapter.setSelectedPosition(selectedTagIndex);
            }
        });
        imageAdapter.setOnImageClickListener(new PublishImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int postion) {
                // Only taps at or past the end of the picked list open the picker. For example,
                // with 2 images, tapping position 2 opens it, while taps on positions 0 and 1 do
                // nothing here.
                if (selectedImages.size() <= postion) {
                    // Both camera and write-storage permission are required. Otherwise permissions
                    // are requested and this tap does not open the picker.
                    if (ContextCompat.checkSelfPermission(PublishWorksActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(PublishWorksActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //权限已被授予
                        openAlbum();
                    } else {
                        //没有授予权限
                        AppUtils.requestPermissions(PublishWorksActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        type = getIntent().getStringExtra("type");
        // The same 9 is passed to the picker chain in openAlbum.
        imageAdapter = new PublishImageAdapter(this, 9);
        tagAdapter = new ArticleTagAdapter();
        contentInput = findViewById(R.id.edit_publish_content);
        tagList = findViewById(R.id.ry_publish_tag);
        releaseView = findViewById(R.id.tv_wechat_release);
        pictureList = findViewById(R.id.ry_publish);
        titleInput = findViewById(R.id.edit_publish_title);
        pictureList.setAdapter(imageAdapter);
        pictureList.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {//禁止滑动
                return false;
            }
        });
        tagList.setAdapter(tagAdapter);
        tagList.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {//禁止滑动
                return false;
            }
        });
        releaseView.setOnClickListener(this);
    }

    public final void openAlbum() {
        // The final 1 is the same number that onActivityResult tests as requestCode.
        a_2.a().e("相册")
                .f(true)
                .g(true)
                .h(false)
                .d(true).c(9).b(new PickerImageLoader())
                .i(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, leaves the picked list unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) { //选择了新图片后
            selectedItems = data.getStringArrayListExtra("selectItems");
            if (selectedItems != null && selectedItems.size() > 0) { //进行添加图片
                // New paths are appended, not substituted, so picks of 3 and then 2 images give 5
                // paths; a path picked twice appears twice.
                for (int i = 0; i < selectedItems.size(); i++) {
                    selectedImages.add(selectedItems.get(i));
                }
                imageAdapter.setImages(selectedImages);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_release:
                // The title is checked before the content, so an empty title shows only its own
                // toast.
                if (TextUtils.isEmpty(titleInput.getText().toString())) {
                    ToastUtils2.show(this, "发布标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(contentInput.getText().toString())) {
                    ToastUtils2.show(this, "发布内容不能为空");
                    return;
                }
                // With pictures, publishing is deferred until onPicturesUploaded receives image
                // ids. Without pictures, the post is published now with an empty image string.
                if (selectedImages.size() > 0) {
                    uploadToQiniu(uploadToken);
                } else {
                    String token = SpUtils.getInstance().get("token", "").toString();
                    String content = contentInput.getText().toString();
                    String name = titleInput.getText().toString();
                    presenter.publishWorks(name, content, token, type, tagId, "");
                }
                break;
        }
    }

    /**
     * 七牛上传文件
     */
    public final void uploadToQiniu(final String uploadToken) {
        // A new config is built on every call but only used when the manager is first created, so
        // the first call's timeouts stay in effect.
        Configuration config = new Configuration.Builder().connectTimeout(10).responseTimeout(60).build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
        // The progress handler ignores every update.
        final UploadOptions opt = new UploadOptions(null, null, true, new UpProgressHandler() {
            public void progress(String key, double percent) {
            }
        }, null);

        // The loop only starts each put call; the completion handlers run later.
        for (int i = 0; i < selectedImages.size(); i++) {
            final File file = new File(selectedImages.get(i));
            // Keeps the extension with its dot, e.g. "/sdcard/a.jpg" gives ".jpg"; a file name with
            // no dot gives an empty extension.
            int dotIndex = selectedImages.get(i).lastIndexOf(".");
            String substring = dotIndex > selectedImages.get(i).lastIndexOf("/") ? selectedImages.get(i).substring(dotIndex) : "";
            // Each file gets a random UUID key plus its extension, such as "<uuid>.jpg", so
            // uploading the same file twice gives two keys.
            String fileName = UUID.randomUUID() + substring;
            uploadManager.put(file, fileName, uploadToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // A failed upload only shows a toast; keys and responses are not kept.
                    if (!info.isOK()) {
                        ToastUtils2.show(PublishWorksActivity.this, "图片上传失败");
                    }
                }
            }, opt);
        }
        // Runs right after the puts are started, without waiting for their handlers; publishing
        // continues from this multipart request's reply.
        uploadImages();
    }


    /**
     * 多图上传
     */
    public final void uploadImages() {
        List<MultipartBody.Part> partList = new ArrayList<>();
        partList.clear();
        // One part per path, in list order, each under form field "photo[]" with the full local
        // path as its file name.
        for (int i = 0; i < selectedImages.size(); i++) {
            File file = new File(selectedImages.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("photo[]", selectedImages.get(i), requestBody);
            partList.add(part);
        }
        // The reply arrives in onPicturesUploaded.
        presenter.uploadPictures(partList);
    }

    @Override
    public void onQiniuToken(QiNiuToken qiNiuToken) {
        // A null reply or null data keeps the previous token.
        if (qiNiuToken != null && qiNiuToken.getData() != null) {
            uploadToken = qiNiuToken.getData().getUpdate_token();
        }
    }

    @Override
    public void onArticleTags(ArticleTagResult articleTagResult) {
        if (articleTagResult != null && articleTagResult.getData() != null) {
            List<ArticleTagResult.DataBean> data = articleTagResult.getData();
            tagAdapter.setList(data);
            List<ArticleTagResult.DataBean> articleList = tagAdapter.getData();
            // tagId defaults to the first tag's id, but no tag is highlighted and selectedTagIndex
            // stays -1 until a tap.
            if (!articleList.isEmpty()) {
                tagId = articleList.get(0).getId();
            }
        }
    }

    @Override
    public void onPicturesUploaded(ResultPostBean resultPostBean) {
        if (resultPostBean != null && resultPostBean.getData() != null) {
            List<ResultPostBean.DataEntity> entityList = resultPostBean.getData();
            StringBuffer stringBuffer = new StringBuffer();
            // Joins the ids as position|id, with the position starting at 1 and entries separated
            // by "_". For example, ids 11, 12 and 13 give "1|11_2|12_3|13", and an empty list
            // gives "".
            for (int i = 0; i < entityList.size(); i++) {
                if (i == 0) {
                    stringBuffer.append("1|" + entityList.get(0).getImage_id());
                } else {
                    stringBuffer.append("_" + (i + 1) + "|" + entityList.get(i).getImage_id());
                }
            }
            // The title and content are read now, not when release was tapped, so edits made
            // during the upload are what gets published.
            String token = SpUtils.getInstance().get("token", "").toString();
            String content = contentInput.getText().toString();
            String name = titleInput.getText().toString();
            presenter.publishWorks(name, content, token, type, tagId, stringBuffer.toString());
        }
    }


    @Override
    public void onPublishResult(AlipayBean alipayBean) {
        // A null reply is ignored. Code 1 shows success and closes the screen; any other code
        // shows the server's msg.
        if (alipayBean != null) {
            if (alipayBean.getCode() == 1) {
                ToastUtils2.show(this, "发布成功");
                finish();
            } else {
                ToastUtils2.show(this, alipayBean.getMsg());
            }
        }
    }

}

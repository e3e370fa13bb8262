/*
 * Opens a RichEditor loaded with the html passed in the "html" extra and wires the shared
 * formatting toolbar to it. The done button returns the edited html under the same key with
 * RESULT_OK, and the back button finishes with no result. The toolbar's insert-image button asks
 * the presenter to pick a photo and uploads its path. loadSucess then inserts the returned image
 * address into the text.
 */
package com.priritra.dfmeishi.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Rich text (富文本) editor: edits the html given in the "html" extra and hands the result back
 * under "html" with RESULT_OK. Pictures are uploaded and placed in the text by address.
 */
public class FuWenBenActivity extends FireflyMvpActivity<IFuWenBenPresenter> implements IFuWenBenView {

    private RichEditor editor;

    @Override
    protected IFuWenBenPresenter createPresenter() {
        return new FuWenBenPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wen_ben);
        editor = (RichEditor) ViewUtil.findById(this, R.id.fuwenben_editor);
        // An absent or empty extra leaves the editor empty, so the placeholder shows instead.
        String html = getIntent().getStringExtra("html");
        if (!TextUtils.isEmpty(html)) {
            editor.setHtml(html);
        }
        editor.setPlaceholder("请输入内容");
        RichEditorToolbar.bind(this, editor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickPhoto(new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> list) {
                        // Only the first selected picture is used, and it goes through the
                        // single-item callback below.
                        if (list != null && !list.isEmpty()) {
                            onSelectSuccess(list.get(0));
                        }
                    }

                    @Override
                    public void onSelectSuccess(LocalMedia media) {
                        if (media != null) {
                            // Uses the compressed copy when the picker produced one, and the
                            // original path otherwise.
                            presenter.upImage(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
                        }
                    }
                });
            }
        });
        ViewUtil.findById(this, R.id.fuwenben_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtil.findById(this, R.id.fuwenben_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // getHtml reads the editor's content at the moment of the tap.
                data.putExtra("html", editor.getHtml());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void loadSucess(String s) {
        // Stays null when the reply is not valid json, which leads to the failure tip below.
        ResultPost resultPost = null;
        try {
            resultPost = new Gson().fromJson(s, ResultPost.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success needs code 1 and at least one image entry. The first entry's url is inserted
        // with "image" as its alt text.
        if (resultPost != null && resultPost.getCode() == 1 && resultPost.getData() != null && !resultPost.getData().isEmpty()) {
            editor.insertImage(resultPost.getData().get(0).getImage_url(), "image");
        } else {
            Tip.showTip(this, "图片上传失败！");
        }
    }

    @Override
    public void uploadImageFinish(boolean result) {
    }
}

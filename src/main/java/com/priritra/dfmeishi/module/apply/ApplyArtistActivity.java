/*
 * Screen for applying with a profile form and one picked image. It uploads the image first and
 * submits the application only after the upload succeeds. Tapping up_img opens the album picker,
 * and onActivityResult keeps the first picked path in imgurl and previews it in upImg. Tapping
 * applynow_img uploads that path through the presenter, which reports back through loadSucess with
 * a JSON string. loadSucess reads the image id from the response, checks the required fields, and
 * only then calls presenter.newapply. The text fields are therefore checked after the upload, so
 * an upload can happen even when the form is incomplete.
 */
package com.priritra.dfmeishi.module.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.EntrepreneurApplyPreImpl;
import com.priritra.dfmeishi.mvp.home.EntrepreneurApplyView;
import com.priritra.dfmeishi.mvp.home.EntrepreneurPresenter;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.ImagePrickerUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;

public class ApplyArtistActivity extends FireflyMvpActivity<EntrepreneurPresenter> implements EntrepreneurApplyView {

    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.apply_head_img)
    ImageView applyHeadImg;
    @BindView(R.id.up_img)
    ImageView upImg;
    @BindView(R.id.information_et)
    EditText informationEt;
    @BindView(R.id.master_et)
    EditText masterEt;
    @BindView(R.id.honor_et)
    EditText honorEt;
    @BindView(R.id.achievement_et)
    EditText achievementEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.applynow_img)
    ImageView applynowImg;
    /**
     * Replaced entirely by each accepted picker result; only element 0 is ever read.
     */
    private ArrayList<Media> select;//选择图片
    /**
     * Local path of the chosen image; the empty string means nothing was picked, which is what the
     * submit check tests.
     */
    private String imgurl = "";

    @Override
    protected EntrepreneurPresenter createPresenter() {
        // The presenter gets this activity as its view, so upload and apply responses come back to
        // loadSucess.
        return new EntrepreneurApplyPreImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_artist);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // Pads the header by the status bar height so its content sits below the translucent
        // status bar turned on by the previous line.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
        informationEt.setHint("简述自身简介，让我们更加了解\n" +
                "\n" +
                "例如: 本人任职于XXX工作单位，从事厨师行\n业X年，擅长XX菜系制作");
        masterEt.setHint("例如: \n本人师父是XXX\n本人徒弟有XXX");
        honorEt.setHint("列举您所获得的奖项\n" +
                "\n" +
                "例如: \n1、20XX年获得XX荣誉证书\n" +
                "2、20XX年获得XX奖杯");
        achievementEt.setHint("列举您个人业绩，让我们了解你的成绩吧\n" +
                "\n" +
                "例如: \n1、20XX年担任XX工作单位总厨师长\n2、为单位带来XX收益\n3、制作XX菜品");
        select = new ArrayList<>();
    }


    @OnClick({R.id.finish_img, R.id.up_img, R.id.applynow_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_img:
                // Opens the album picker; the selection comes back through onActivityResult.
                ImagePrickerUtil.AlbumSelection(this, 1, -1L, 100);
                break;
            case R.id.finish_img:
                finish();
                break;
            case R.id.applynow_img:
                // With no image picked, nothing is uploaded and only a tip is shown.
                if (imgurl != null && !imgurl.equals("")) {
                    //上传头像
                    presenter.upnewImage(imgurl);
                } else {
                    Tip.showTip(this, "图片不可以为空 ");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is accepted with any result code, but 102 only with this exact result
        // code; every other result is ignored and the previous selection stays.
        if (requestCode == 101 || (requestCode == 102 && resultCode == 19901026)) {
            select = data.getParcelableArrayListExtra("select_result");
            if (select != null && select.size() > 0) {
                // Only the first media is used; with two picks, only index 0 becomes imgurl and
                // the preview.
                imgurl = select.get(0).path;
                ImageUtil.loadroadImageView(this, imgurl, upImg);
            }
        }

    }

    @Override
    public void loadSucess(String liste) {
        String newurl = "";
        ResultPost resultLogin = new Gson().fromJson(liste, ResultPost.class);
        // The image id comes from the first entry of the response's data list and is later sent as
        // the avatar.
        newurl = resultLogin.getData().get(0).getImage_id();

        // Any code other than 1 ends silently. Name, phone, introduction and image id are required
        // and are checked in that order; master, honor and achievement may be empty.
        if (resultLogin.getCode() == 1) {
            if (TextUtils.isEmpty(nameEt.getText())) {
                Tip.showTip(ApplyArtistActivity.this, "姓名不可为空");
                return;
            }
            if (TextUtils.isEmpty(phoneNumberEt.getText())) {
                Tip.showTip(ApplyArtistActivity.this, "手机号不可为空");
                return;
            }
            if (TextUtils.isEmpty(informationEt.getText())) {
                Tip.showTip(ApplyArtistActivity.this, "个人简介不可为空");
                return;
            }
            if (TextUtils.isEmpty(newurl)) {
                Tip.showTip(ApplyArtistActivity.this, "头像不可为空");
                return;
            }
            // Arguments follow newapply's order: name, phone, image id, introduction, master,
            // honor, achievement.
            presenter.newapply(nameEt.getText().toString(), phoneNumberEt.getText().toString(), newurl,
                    informationEt.getText().toString(), masterEt.getText().toString(), honorEt.getText().toString(), achievementEt.getText().toString());
        }
    }
}

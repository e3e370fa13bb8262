/*
 * Screen for asking a chosen teacher a paid question, optionally with one photo. The teacher comes
 * from the launching intent and is handed to the presenter. Sending first checks the text, then
 * asks the presenter for user info, and that reply triggers showPayDialog. The dialog either pays
 * through the presenter or, when the balance is short, opens the recharge page with the shortfall
 * and the draft. Picking a photo starts an upload, and its reply, success or error, arrives in
 * loadSucess and fills imgID.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity;
import com.priritra.dfmeishi.mvp.home.IAddQuestionPresenter;
import com.priritra.dfmeishi.mvp.home.IAddQuestionView;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class AddQuestionActivity extends FireflyMvpActivity<IAddQuestionPresenter> implements IAddQuestionView, View.OnClickListener, PictureConfig.OnSelectResultCallback {
    private LinearLayout backLL, rightLL;
    private UserBean teacher;
    private ImageView potraitCV;
    private TextView nameTV, priceTV;
    private EditText questionContentET;
    ProgressDialog prograss;
    private String imgID;
    private String imgUrl;
    private ImageView ivPhoto;
    private TextView tvPhoto;

    @Override
    protected IAddQuestionPresenter createPresenter() {
        return new AddQuestionPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);
        getData();
        initView();
    }

    private void getData() {
        Intent intent = getIntent();
        // Without this extra, teacher stays null and initView fails when it reads the portrait
        // URL, so callers must supply it.
        if (intent.hasExtra(EasteatKey.TEACHER_OBJ)) {
            teacher = (UserBean) intent.getSerializableExtra(EasteatKey.TEACHER_OBJ);
            presenter.setTeacher(teacher);
        }
    }

    private void initView() {
        backLL = (LinearLayout) findViewById(R.id.ll_back);
        rightLL = (LinearLayout) findViewById(R.id.ll_right);
        potraitCV = (ImageView) findViewById(R.id.cv_potrait);
        nameTV = (TextView) findViewById(R.id.tv_name);
        priceTV = (TextView) findViewById(R.id.tv_price);
        questionContentET = (EditText) findViewById(R.id.et_content);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        tvPhoto = (TextView) findViewById(R.id.tv_pick_photo);


        // Depends on getData having run first, which onCreate ensures by its call order.
        ImageUtil.loadCircleImageView(this, teacher.getPotraitUrl(), potraitCV, R.mipmap.default_potrait);
        nameTV.setText(teacher.getName());
        priceTV.setText(Html.fromHtml("提问需要支付<font color='#e60039'>" + teacher.getQuestionPrice() + "红豆</font>"));
        backLL.setOnClickListener(this);
        rightLL.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        prograss = new ProgressDialog(this);
        // Not cancelable, so it stays up until loadSucess dismisses it; the presenter routes both
        // upload success and failure there.
        prograss.setCancelable(false);
        prograss.setMessage("正在上传...");
        prograss.setTitle("提示");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                closePage();
                break;
            case R.id.ll_right:
                question();
                break;
            case R.id.iv_photo:
            case R.id.tv_pick_photo:
                presenter.pickPhoto(this);
                break;
        }

    }

    private void question() {
        if (TextUtils.isEmpty(questionContentET.getText().toString())) {
            Tip.showTip(AddQuestionActivity.this, "请输入问题的内容");
            return;
        }
        // The question text is not sent here. getUserInfo's reply opens the pay dialog, and the
        // text is read again when Pay is tapped.
        closeSoftKeyBoard();
        presenter.getUserInfo();
    }

    @Override
    public void closeSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void loadSucess(String message) {

        //得到上传后的字条串，解析，得到存上传的图片的id

        prograss.dismiss();
        // A body that does not parse, such as the error message the presenter forwards on upload
        // failure, leaves resultPost null and falls through to the failure toast.
        ResultPost resultPost = null;
        try {
            resultPost = new Gson().fromJson(message, ResultPost.class);
        } catch (JsonSyntaxException e) {
            resultPost = null;
        }
        if (resultPost != null && resultPost.getData() != null && resultPost.getData().size() > 0) {
            // Only the first returned image is used, matching the single-photo pick.
            imgID = resultPost.getData().get(0).getImage_id();
            imgUrl = resultPost.getData().get(0).getImage_url();
            Toast.makeText(this, "图片上传成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void closePageWithResultOK() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showPayDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_home_pay, null);
        dialog = DialogUtil.createFullScreenBottomDialog(this, view);
        dialog.show();
        LinearLayout exitLL = (LinearLayout) view.findViewById(R.id.ll_close);
        ImageView potraitCV = (ImageView) view.findViewById(R.id.cv_potrait);
        TextView productNameTV = (TextView) view.findViewById(R.id.tv_product_name);
        TextView productPriceTV = (TextView) view.findViewById(R.id.tv_product_price);
        TextView moneyCountTV = (TextView) view.findViewById(R.id.tv_money_count);
        TextView payTV = (TextView) view.findViewById(R.id.tv_pay);
        TextView chongzhiTV = (TextView) view.findViewById(R.id.tv_chongzhi);
        ImageUtil.loadCircleImageView(this, teacher.getPotraitUrl(), potraitCV, R.mipmap.default_potrait);
        productNameTV.setText("向  " + teacher.getName() + "  导师提问");
        // price and moneyCount are kept in fields because the recharge button later computes the
        // shortfall from them.
        price = Double.valueOf(teacher.getQuestionPrice());
        moneyCount = presenter.getUserBalance();
        productPriceTV.setText(Html.fromHtml("需要支付<font color='#e90033'>" + price + "红豆</font>"));
        moneyCountTV.setText("您当前共有:  " + moneyCount + "红豆");
        // Exactly one of Pay and Recharge is shown; a balance equal to the price counts as enough.
        if (moneyCount >= price) {
            payTV.setVisibility(View.VISIBLE);
            chongzhiTV.setVisibility(View.GONE);
        } else {
            payTV.setVisibility(View.GONE);
            chongzhiTV.setVisibility(View.VISIBLE);
        }
        exitLL.setOnClickListener(dialogListener);
        payTV.setOnClickListener(dialogListener);
        chongzhiTV.setOnClickListener(dialogListener);
    }

    /**
     * Set by showPayDialog and read by dialogListener; both stay 0 until the dialog has been
     * shown.
     */
    double price;
    double moneyCount;
    /**
     * Set once a photo is picked and never cleared; while it is set, Pay requires a non-empty
     * imgID from a finished upload.
     */
    private boolean hasPickPhoto = false;

    private View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_pay:
                    //支付
                    String questionContent = questionContentET.getText().toString();
                    // With no photo picked, imgID stays null and is sent as is; with a photo,
                    // payment waits until the upload returns an id. The early return skips the
                    // dismiss below, leaving the dialog open.
                    if (hasPickPhoto && TextUtils.isEmpty(imgID)) {
                        Tip.showTip(AddQuestionActivity.this, "图片上传失败，请重试");
                        return;
                    }
                    presenter.pay(questionContent, imgID);
                    break;
                case R.id.tv_chongzhi:
//              充值把数据传入充值页面
                    String priceServeE = String.valueOf((int) (price - moneyCount));
                    Intent intent = new Intent(AddQuestionActivity.this, ShoppingCookBookActivity.class);
                    if(!TextUtils.isEmpty(imgID)){
                        intent.putExtra("imgID", imgID);
                    }
                    intent.putExtra("priceses", priceServeE);
                    intent.putExtra("TeacherId", teacher.getTeacherId());
                    intent.putExtra("questionContent", questionContentET.getText().toString());
                    intent.putExtra("distinction", "3");
                    startActivity(intent);
                    // This screen closes, so the recharge page receives the draft question, image
                    // id and teacher id through the extras.
                    finish();
                    break;
            }
            // Reached for Pay, Recharge and the close button, which has no case of its own.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };
    /**
     * Held so dialogListener can dismiss the pay dialog after any button.
     */
    private Dialog dialog;

    @Override
    public void onSelectSuccess(LocalMedia localMedia) {
        if (localMedia != null) {
            hasPickPhoto = true;
            String path = localMedia.getCompressPath();
            // The compressed copy is both shown and uploaded, not the original file.
            Bitmap bm = BitmapFactory.decodeFile(path);
            tvPhoto.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            ivPhoto.setImageBitmap(bm);
            presenter.upImage(path);
            // upImage returns before the upload finishes, so the progress dialog shown after it is
            // still dismissed later by loadSucess.
            prograss.show();
        }
    }

    @Override
    public void onSelectSuccess(List<LocalMedia> list) {

    }


}

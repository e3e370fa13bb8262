/*
 * Lets the user compose a paid question to a teacher, using the id, price and name taken from the
 * launching intent. The question is up to 300 characters of text plus optional photos picked from
 * a grid. On submit, empty text is rejected; otherwise a progress dialog is shown and the keyboard
 * hidden. With no photos the code goes straight to presenter.getUserInfo. Otherwise
 * presenter.upImage uploads the list, and the result arrives in loadSucess, which keeps the
 * returned image id and then calls getUserInfo. The view callback showPayDialog compares the
 * balance with the price and offers pay or recharge; pay sends the text, img_id and teacher_id
 * through getUpQuesyion.
 */
package com.priritra.dfmeishi.module.consultingservice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.PhotoShowDialog;
import com.priritra.dfmeishi.module.consultingservice.mvp.INewUpQuestionPresenter;
import com.priritra.dfmeishi.module.consultingservice.mvp.INewUpQuestionView;
import com.priritra.dfmeishi.module.consultingservice.mvp.NewUpQuestionPresenterImpl;
import com.priritra.dfmeishi.module.imageviewpic.PictureSetAddAdapter;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ScrollGridView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class NewPutQuestionActivity extends FireflyMvpActivity<INewUpQuestionPresenter> implements INewUpQuestionView {
    @BindView(R.id.et_sgv)
    ScrollGridView etSgv;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.community_publish_num)
    TextView communityPublishNum;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.new_up_question_tv)
    TextView newUpQuestionTv;
    @BindView(R.id.new_put_teacher_name_tv)
    TextView newPutTeacherNameTv;

    /**
     * Holds the compressed paths of the picked photos. Its size decides whether tapping the grid
     * previews or picks, whether an upload runs on submit, and whether img_id is sent with the
     * question.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Added to the text length in the counter; the shown code never changes it from 0, so the
     * counter shows the text length alone.
     */
    private int etnum = 0;
    /**
     * Used for the length check in the text watcher; the counter text writes "/300" literally.
     */
    public int mMaxNum = 300;
    private int num;
    private PictureSetAddAdapter pictureSetAddAdapter;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ArrayList<Media> select;

    private List<ResultPost.DataEntity> data;
    private Dialog dialog;
    private String teacher_id;
    /**
     * Parsed from the "price" extra and compared with the user's balance in showPayDialog.
     */
    double price;
    private String name;
    /**
     * Stays empty until an image upload succeeds; loadSucess then sets it to the first returned
     * entry's image id.
     */
    private String img_id = "";

    @Override
    protected INewUpQuestionPresenter createPresenter() {
        // The presenter receives this activity as its view, so its results come back through the
        // INewUpQuestionView methods below.
        return new NewUpQuestionPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_put_question);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        Intent intent = getIntent();
        if (intent != null) {
            teacher_id = intent.getStringExtra("id");
            // The launcher must put a numeric string under "price", or Double.valueOf throws.
            price = Double.valueOf(intent.getStringExtra("price"));
            name = intent.getStringExtra("name");
            // price is a double, so an extra of "5" shows as "5.0" in this line.
            newPutTeacherNameTv.setText("向 " + name + " 发起提问 " + price + "红豆");

        }
        select = new ArrayList<>();
        // Asks for storage permission up front so the photo picker can read images.
        NewPutQuestionActivity.verifyStoragePermissions(this);
        pictureSetAddAdapter = new PictureSetAddAdapter(this, 1);
        etSgv.setAdapter(pictureSetAddAdapter);
        pictureSetAddAdapter.setList(list);
        etSgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below list.size() are existing photos and open a preview. With 2
                // photos, positions 0 and 1 preview, and any other position starts the picker.
                if (list.size() > position) {
                    PhotoShowDialog dialog = new PhotoShowDialog(NewPutQuestionActivity.this, list, position);
                    dialog.show();
                } else {
                    presenter.pickPhoto(new PictureConfig.OnSelectResultCallback() {
                        @Override
                        public void onSelectSuccess(LocalMedia localMedia) {
                            // Only the single-selection callback appends a path and refreshes the
                            // grid; the multi-selection callback does nothing.
                            list.add(localMedia.getCompressPath());
                            pictureSetAddAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onSelectSuccess(List<LocalMedia> list) {
                        }
                    });
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            // Keeps the latest text from onTextChanged so afterTextChanged can check its length.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after typing 12 characters the counter reads "12/300".
                int i = etnum + s.length();
                communityPublishNum.setText(i + "/300");
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                // Over the limit, the character just before the cursor (the one just typed) is
                // removed. For example, 301 characters with the cursor at 301 give delete(300,
                // 301), leaving 300. Calling setText runs this watcher again, and that pass finds
                // the text within the limit.
                if (wordNum.length() > mMaxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etContent.setText(s);
                    etContent.setSelection(tempSelection);
                    Tip.showTip(NewPutQuestionActivity.this, "最多输入300字");
                }
            }
        });
    }

    /**
     * Checks only the write permission but requests both storage permissions. The outcome of the
     * request is not examined here, and any exception is printed and swallowed so that onCreate
     * continues.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.finish_img, R.id.new_up_question_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                finish();
                break;
            case R.id.new_up_question_tv:
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Tip.showTip(this, "请输入问题的内容");
                    return;
                }
                // The progress dialog stays up across the network call. It is closed by
                // mDismissDialog when an upload fails in loadSucess, or when showPayDialog opens.
                mShowDialog();
                closeSoftKeyBoard();
                // With no photos there is nothing to upload, so the flow skips straight to
                // fetching user info; otherwise it continues in loadSucess.
                if (list.size() == 0){
                    presenter.getUserInfo();
                }else {
                    presenter.upImage(list);
                }
                break;
        }
    }

    @Override
    public void loadSucess(String result) {
        ResultPost resultPost = new Gson().fromJson(result, ResultPost.class);
        ProgressDialogUtil.cancelDialog();
        data = resultPost.getData();
        if (resultPost.getCode() == 1) {
            Tip.showTip(this, "图片上传成功！");
            img_id = resultPost.getData().get(0).getImage_id();
            presenter.getUserInfo();
        } else {
            mDismissDialog();
            Tip.showTip(this, "图片上传失败！");
        }

    }

    //支付弹窗点击事件
    private View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_chongzhi:
                    EasteatRouter.routeToRechargeActivity(NewPutQuestionActivity.this);
                    break;
                case R.id.tv_pay:
                    if (list.size() == 0) {
                        presenter.getUpQuesyion(etContent.getText().toString(), "",teacher_id);
                    } else {
                        presenter.getUpQuesyion(etContent.getText().toString(), img_id,teacher_id);
                    }
                    break;
                default:
                    break;
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    //显示充值/支付弹窗
    double moneyCount;

    @Override
    public void showPayDialog() {

        mDismissDialog();
        Log.d("xxxx",presenter.getUserBalance()+"");
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_home_pay, null);
        dialog = DialogUtil.createFullScreenBottomDialog(this, dialogView);
        dialog.show();
        //初始化控件
        LinearLayout ll_close = (LinearLayout) dialogView.findViewById(R.id.ll_close);
        ImageView cv_potrait = (ImageView) dialogView.findViewById(R.id.cv_potrait);
        TextView tv_product_name = (TextView) dialogView.findViewById(R.id.tv_product_name);
        TextView tv_product_price = (TextView) dialogView.findViewById(R.id.tv_product_price);
        TextView tv_money_count = (TextView) dialogView.findViewById(R.id.tv_money_count);
        TextView tv_pay = (TextView) dialogView.findViewById(R.id.tv_pay);
        TextView tv_chongzhi = (TextView) dialogView.findViewById(R.id.tv_chongzhi);
        cv_potrait.setVisibility(View.GONE);
        tv_product_name.setText("向  "+name+"  导师提问");
        moneyCount = presenter.getUserBalance();
        // Html.fromHtml renders the font tag so the amount to pay appears in red.
        tv_product_price.setText(Html.fromHtml("需要支付<font color='#e90033'>" + price + "红豆</font>"));
        tv_money_count.setText("您当前共有:  " + moneyCount + "红豆");
        if (moneyCount >= price) {
            tv_pay.setVisibility(View.VISIBLE);
            tv_chongzhi.setVisibility(View.GONE);
        } else {
            tv_pay.setVisibility(View.GONE);
            tv_chongzhi.setVisibility(View.VISIBLE);
        }
        //事件监听
        ll_close.setOnClickListener(dialogListener);
        tv_pay.setOnClickListener(dialogListener);
        tv_chongzhi.setOnClickListener(dialogListener);
    }

    @Override
    public void closePageWithResultOK() {
        finish();
    }

    /**
     * 关闭键盘
     */
    private void closeSoftKeyBoard() {
        // The keyboard is hidden using the decor view's window token; if the input service is
        // unavailable, nothing is done.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null)
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}

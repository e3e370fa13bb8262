/*
 * Lets the user build the step list of a recipe draft, where each step can have a photo and a
 * text, and passes the result on to the next publishing step. The draft arrives as a serialized
 * CaseAndCaipuDBClass whose info field holds PublishCaipuBean JSON. Its steps become rows in the
 * uploads list, which the adapter shows. Picking a photo for a row records that row in
 * currentIndex and asks the presenter for a picker. The chosen image is uploaded right away, and
 * loadSucess writes the server's image id and url back into that same row. Pressing next turns the
 * rows into the bean's params, saves the draft through DbManager and opens CaipuStepThreeActivity.
 */
package com.priritra.dfmeishi.module.publish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.bean.publish.UploadImageBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.CaipuStepTwoAdapter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepTwoPresenter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepTwoView;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.DbManager;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二部，选步骤菜谱上传
 */

public class CaipuStepTwoActivity extends FireflyMvpActivity<ICaipuStepTwoPresenter>
        implements ICaipuStepTwoView, View.OnClickListener, CaipuStepTwoAdapterCallback, PictureConfig.OnSelectResultCallback {

    private FrameLayout head_fl;
    private ImageView ivBack;
    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvRight;

    /**
     * One entry per step row; the adapter gets this same list instance, so changing entries and
     * calling notifyDataSetChanged refreshes the rows.
     */
    private List<UploadImageBean> uploads;//新的数据
    private PublishCaipuBean caipuBean;
    private CaseAndCaipuDBClass caipuDBClass;
    private ImageView tvAdd;

    private ListView uploadLv;
    private CaipuStepTwoAdapter adapter;
    /**
     * Row whose photo is being picked or uploaded; gotoPickPhoto sets it, and onSelectSuccess and
     * loadSucess both read it, so only one upload is tracked at a time.
     */
    private int currentIndex;

    /**
     * Parallel lists filled by onClick, kept the same length so index i of each describes the same
     * saved step.
     */
    private List<String> imgurls;
    private List<String> stepinfos;
    private List<String> imgIDs;

    @Override
    protected ICaipuStepTwoPresenter createPresenter() {
        return new CaipuStepTwoPresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receCaipuResult only sees events
        // posted while this screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_caipu_step_two);
        // initView reads caipuBean unconditionally, so the screen must be launched with an "obj"
        // extra whose info is PublishCaipuBean JSON.
        if (getIntent().hasExtra("obj")) {
            caipuDBClass = (CaseAndCaipuDBClass) getIntent().getSerializableExtra("obj");
            caipuBean = GsonUtil.getInstance().json2Bean(caipuDBClass.getInfo(), PublishCaipuBean.class);
        }
        initView();
    }

    /**
     * Not cancelable, which keeps the user from starting another pick while an upload for
     * currentIndex is in flight; loadSucess dismisses it.
     */
    ProgressDialog dialog;

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("正在上传...");
        dialog.setTitle("提示");
        head_fl = (FrameLayout) ViewUtil.findById(this, R.id.head_fl);
        setTranslucentStatus(true);
        head_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        tvBack = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        tvTitle = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        tvRight = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_right);
        tvAdd = (ImageView) ViewUtil.findById(this, R.id.acitivity_caipu_step_addStep);
        uploadLv = (ListView) ViewUtil.findById(this, R.id.upload_img_lv);

        tvTitle.setText("菜谱投稿");

        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
        tvBack.setText("上一步");

        tvAdd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        uploads = new ArrayList<>();
        imgurls=new ArrayList<>();
        stepinfos=new ArrayList<>();
        imgIDs=new ArrayList<>();
        // With no saved steps, two empty rows are shown and params gets an empty list, so the
        // clear and add calls in onClick have a list to work on.
        if (caipuBean.getParams() == null || caipuBean.getParams().size() == 0) {
            UploadImageBean bean = new UploadImageBean();
            bean.setSuccess(false);
            bean.setHasPick(false);
            bean.setLocal(false);
            UploadImageBean bean1 = new UploadImageBean();
            bean1.setSuccess(false);
            bean1.setHasPick(false);
            bean1.setLocal(false);
            uploads.add(bean);
            uploads.add(bean1);
            caipuBean.setParams(new ArrayList<PublishCaipuBean.ParamsBean>());
        } else {
            // Saved steps are marked as picked and uploaded with their stored id and url, so they
            // pass the upload check on next without being sent again; there is no local file,
            // hence the null path.
            List<PublishCaipuBean.ParamsBean> params = caipuBean.getParams();
            for (int i = 0; i < params.size(); i++) {
                PublishCaipuBean.ParamsBean bean = params.get(i);
                UploadImageBean bean1 = new UploadImageBean();
                bean1.setLocal(true);
                bean1.setHasPick(true);
                bean1.setSuccess(true);
                bean1.setImgID(bean.getImgID());
                bean1.setImgUrl(bean.getImgUrl());
                bean1.setInfo(bean.getImgDesc());
                bean1.setImgPath(null);
                uploads.add(bean1);
            }
        }
        adapter = new CaipuStepTwoAdapter(this, uploads);
        uploadLv.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        if (v == ivBack || v == tvBack) {
            finish();
        } else if (v == tvRight) {
            // Moving focus to the title button takes it away from any view in the list before the
            // rows are read.
            tvRight.setFocusable(true);
            tvRight.setFocusableInTouchMode(true);
            tvRight.requestFocus();
            imgurls.clear();
            stepinfos.clear();
            imgIDs.clear();
            // Example: rows [photo uploaded, id "7", no text], [no photo, text "stir"], [no photo,
            // no text] give ids ["7",""], texts ["","stir"]; the third row is dropped.
            for (int i=0;i<uploads.size();i++) {
                UploadImageBean bean1=uploads.get(i);
                if(bean1.isHasPick()){//选过图片了
                    if(bean1.isSuccess()){
                        imgIDs.add(bean1.getImgID());
                        stepinfos.add(TextUtils.isEmpty(bean1.getInfo())?"":bean1.getInfo());
                        imgurls.add(bean1.getImgUrl());
                    }else{
                        // Stops at the first picked photo that has not uploaded, before anything
                        // is cleared or saved.
                        Tip.showTip(this,"烹调步骤"+(i+1)+"图片上传失败");
                        return;
                    }
                }else if(!TextUtils.isEmpty(bean1.getInfo())){
                    imgurls.add("");
                    imgIDs.add("");
                    stepinfos.add(bean1.getInfo());
                }
            }
            // Rebuilds params from the parallel lists, replacing whatever steps the draft held
            // before.
            caipuBean.getParams().clear();
            for(int i=0;i<imgIDs.size();i++){
                PublishCaipuBean.ParamsBean params=new PublishCaipuBean.ParamsBean();
                params.setImgID(imgIDs.get(i));
                params.setImgUrl(imgurls.get(i));
                params.setImgDesc(stepinfos.get(i));
                caipuBean.getParams().add(params);
            }
            Intent intent = new Intent(this, CaipuStepThreeActivity.class);
            // The draft is saved to the local database first, so the stored copy and the one
            // passed to step three carry the same steps.
            caipuDBClass.setInfo(new Gson().toJson(caipuBean));
            DbManager.modifyCaipuOrCaseById(this, caipuDBClass);
            intent.putExtra("obj", caipuDBClass);
            Log.d("TTTT", "--" + new Gson().toJson(caipuBean));
            startActivity(intent);
        } else if (v == tvAdd) {
            // Appends an empty row, with no photo and no text, that onClick will skip unless it is
            // filled.
            UploadImageBean bean = new UploadImageBean();
            bean.setHasPick(false);
            bean.setSuccess(false);
            uploads.add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoPickPhoto(int position, UploadImageBean bean) {
        currentIndex = position;
        presenter.pickPhoto(this);
    }

    @Override
    public void onSelectSuccess(LocalMedia media) {
        // The picked path is stored and success stays false until the server reply arrives, so a
        // failed upload blocks the next button.
        if (media != null) {
            dialog.show();
            UploadImageBean bean = uploads.get(currentIndex);
            bean.setHasPick(true);
            bean.setSuccess(false);
            String path = media.getPath();
            bean.setImgPath(path);
            presenter.upImage(path);
        }
    }

    @Override
    public void onSelectSuccess(List<LocalMedia> medias) {

    }

    @Override
    public void loadSucess(String result) {
        dialog.dismiss();
        // On the presenter's error path result is null and Gson returns null, so the failure toast
        // shows and the row stays picked but not uploaded.
        ResultPost postResult = new Gson().fromJson(result, ResultPost.class);
        if (postResult != null && postResult.getData() != null && postResult.getData().size() > 0) {
            String imgurl = postResult.getData().get(0).getImage_url();
            String imgid = postResult.getData().get(0).getImage_id();
            uploads.get(currentIndex).setImgID(imgid);
            uploads.get(currentIndex).setImgUrl(imgurl);
            uploads.get(currentIndex).setSuccess(true);
            // Only the first returned image is used, matching the single file the presenter sends.
            uploads.get(currentIndex).setLocal(false);//变为网络图片
            adapter.notifyDataSetChanged();
            Toast.makeText(this, "图片上传成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receCaipuResult(MessageEvent messageEvent) {
        // Closes this screen when an event with type 2033 and message "success" is posted; it is
        // delivered on the main thread and is not sticky.
        if (messageEvent.getEventType() == 2033 && messageEvent.getEventMsg().equals("success")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

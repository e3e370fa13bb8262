/*
 * Collects a recipe form (name, cover image, category, style, three ingredient lists, illustrated
 * steps, price and intro), checks it, uploads its images and submits it through the presenter.
 * initView must run before getNewsData, because getNewsData binds the recycler views and adapters
 * that initView creates. getNewsData then asks the presenter for menu types and an upload token,
 * whose results come back through onMenuTypesLoaded and onTokenLoaded. Tapping release runs
 * validateForm, then uploadToQiniu and uploadFiles for the cover, then onImagesUploaded. That
 * callback repeats the upload for the step images and hands the assembled bean to submitRecipe,
 * whose server reply reaches onCreateResult. The shared fields uploadStage, uploadToken,
 * coverPath, pickTarget and editingStepIndex carry the state between these asynchronous callbacks.
 */
package com.priritra.dfmeishi.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MenuTypeBean;
import com.priritra.dfmeishi.bean.NewUpMenuBean;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.UpMenuBean;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import com.priritra.dfmeishi.adapter.BackUpFoodAdapter;
import com.priritra.dfmeishi.adapter.CondimentAdapter;
import com.priritra.dfmeishi.adapter.CategoryAdapter;
import com.priritra.dfmeishi.adapter.MainFoodAdapter;
import com.priritra.dfmeishi.adapter.MasterFoodAdapter;
import com.priritra.dfmeishi.adapter.StepAdapter;
import com.priritra.dfmeishi.adapter.StyleAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.PublishRecipesPresenter;
import com.priritra.dfmeishi.mvp.view.PublishRecipesView;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.PickerImageLoader;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as both the presenter's view callback target and the single click listener for every button
 * registered in initView.
 */
public class PublishRecipesActivity extends BaseActivity<PublishRecipesPresenter> implements PublishRecipesView,View.OnClickListener {
    /**
     * Holds the image id from the cover upload response; it is sent as finish_image_id only when
     * non-empty.
     */
    public String finishImageID="";
    public TextView addZhuliaoBtn,addFuliaoBtn,addTiaoliaoBtn,addBuzhouBtn,releaseBtn;
    public TextView modifyZhuliaoBtn,modifyFuliaoBtn,modifyTiaoliaoBtn,modifyBuzhouBtn;
    public RecyclerView masterFoodRv;
    public List<PublishCaipuBean.ParamsContent> masterFoodList;
    public MasterFoodAdapter masterFoodAdapter;

    public StepAdapter stepAdapter;
    public RecyclerView buzhouRv;
    public List<UpMenuBean> stepList;

    public RecyclerView fuliaoRv, tiaoliaoRv;
    public List<PublishCaipuBean.ParamsContent> backUpFoodList;
    public BackUpFoodAdapter backUpFoodAdapter;

    public List<PublishCaipuBean.ParamsContent> condimentList;
    public CondimentAdapter condimentAdapter;

    public CategoryAdapter categoryAdapter;
    public StyleAdapter styleAdapter;
    public MainFoodAdapter mainFoodAdapter;

    public TextView choiceTv,coverTv,categoryTv, styleTv;
    public ImageView choiceImg,caseDelImg;
    public LinearLayout categoryLayout, styleLayout;
    public PopupWindow categoryPopup;
    /**
     * Stays empty until an entry is picked in the category popup; validateForm checks the category
     * label text, not this id.
     */
    public String categoryId = "";
    public String styleId = "";
    public EditText nameEt,introEt,priceEt;
    public String coverPath = "";
    /**
     * A value of -1 means no step is waiting for an image; it is set by the step listener and
     * cleared once the picked image is stored.
     */
    public int editingStepIndex = -1;
    public int pickTarget = 1; // 1=封面, 2=步骤
    /**
     * Filled by onTokenLoaded; while it is null or empty, validateForm passes the form but starts
     * no upload.
     */
    public String uploadToken;
    public int uploadStage = 1;// 1=上传封面，2=上传步骤图
    /**
     * Replaced by the list the picker returns; uploadFiles uses its first entry as the cover
     * part's file name.
     */
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Created lazily on the first upload and reused for every later one.
     */
    public UploadManager uploadManager;

    /**
     * The presenter gets this activity as its view, so its results arrive in onTokenLoaded,
     * onMenuTypesLoaded, onImagesUploaded and onCreateResult.
     */
    @Override
    public PublishRecipesPresenter createPresenter() {
        return new PublishRecipesPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    /**
     * A null response or null data leaves any earlier token in place rather than clearing it.
     */
    @Override
    public void onTokenLoaded(QiNiuToken token) {
        if (token != null && token.getData() != null) {
            uploadToken = token.getData().getUpdate_token();
        }
    }

    /**
     * Works as a two-stage state machine keyed on uploadStage. Stage 1 expects at least one
     * returned entry and takes the first id as the cover id before starting the step upload with
     * the same token. Stage 2 turns the returned ids into step parameters.
     */
    @Override
    public void onImagesUploaded(ResultPostBean result) {
        if (result == null || result.getData() == null) return;
        if (uploadStage == 1) {
            finishImageID = result.getData().get(0).getImage_id();
            // validateForm sets uploadStage back to 1, so every release tap starts again at the
            // cover.
            uploadStage = 2;
            uploadToQiniu(uploadToken, 2);
        } else if (uploadStage == 2) {
            // Builds one ParamsBean per returned image, in response order, so entry i is later
            // paired with step i.
            List<PublishCaipuBean.ParamsBean> params = new ArrayList<>();
            for (ResultPostBean.DataEntity d : result.getData()) {
                PublishCaipuBean.ParamsBean p = new PublishCaipuBean.ParamsBean();
                p.setImgID(d.getImage_id());
                params.add(p);
            }
            List<UpMenuBean> steps = stepAdapter.getData();
            // Submission happens only when the counts match. For example, 3 steps and 3 ids give
            // step 0 the first id and step 0's text. With 3 steps and 2 ids, nothing is submitted
            // and no message is shown.
            if (steps.size() == params.size()) {
                for (int i = 0; i < params.size(); i++) {
                    params.get(i).setImgDesc(steps.get(i).getContent());
                }
                // The bean copies the adapters' current lists, so rows edited after release but
                // before this callback are included.
                PublishCaipuBean paramBean = new PublishCaipuBean();
                paramBean.setName(nameEt.getText().toString());
                paramBean.setCategory_id(categoryId);
                paramBean.setStyle_id(styleId);
                paramBean.setMasterFoods(masterFoodAdapter.getData());
                paramBean.setBackUpFoods(backUpFoodAdapter.getData());
                paramBean.setCondiments(condimentAdapter.getData());
                paramBean.setParams(params);
                paramBean.setFinish_image_id(finishImageID);
                submitRecipe(paramBean);
            }
        }
    }

    /**
     * The two requests return asynchronously, so the category and style popups stay empty and
     * release starts no upload until their callbacks have run.
     */
    @Override
    public void getNewsData() {
        presenter.requestMenuTypes();
        presenter.requestUploadToken();

        masterFoodRv.setLayoutManager(new LinearLayoutManager(this));
        masterFoodRv.setAdapter(masterFoodAdapter);
        masterFoodAdapter.setNewInstance(masterFoodList);
        // Removes the row at the adapter position from the field list and redraws the whole list;
        // pos must be a valid index into masterFoodList.
        masterFoodAdapter.setOnDeleteListener(new MasterFoodAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                masterFoodList.remove(pos);
                masterFoodAdapter.notifyDataSetChanged();
            }
        });

        fuliaoRv.setLayoutManager(new LinearLayoutManager(this));
        fuliaoRv.setAdapter(backUpFoodAdapter);
        backUpFoodAdapter.setNewInstance(backUpFoodList);
        // Same delete handling as the main-food list, applied to the backup-food rows.
        backUpFoodAdapter.setOnDeleteListener(new BackUpFoodAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                backUpFoodList.remove(pos);
                backUpFoodAdapter.notifyDataSetChanged();
            }
        });

        tiaoliaoRv.setLayoutManager(new LinearLayoutManager(this));
        tiaoliaoRv.setAdapter(condimentAdapter);
        condimentAdapter.setNewInstance(condimentList);
        // Same delete handling, applied to the condiment rows.
        condimentAdapter.setOnDeleteListener(new CondimentAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                condimentList.remove(pos);
                condimentAdapter.notifyDataSetChanged();
            }
        });

        buzhouRv.setLayoutManager(new LinearLayoutManager(this));
        buzhouRv.setAdapter(stepAdapter);
        stepAdapter.setNewInstance(stepList);
        // Action 1 deletes the step. Any other action is stored as pickTarget, together with the
        // step position, before the picker opens, so onActivityResult knows which step receives
        // the image.
        stepAdapter.setOnStepListener(new StepAdapter.OnStepListener() {
            @Override
            public void onStepAction(int pos, int action) {
                if (action == 1) {
                    stepList.remove(pos);
                    stepAdapter.notifyDataSetChanged();
                } else {
                    pickTarget = action;
                    editingStepIndex = pos;
                    // The picker opens only when camera and storage permissions are both already
                    // granted; otherwise only the request is made here.
                    if (ContextCompat.checkSelfPermission(PublishRecipesActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(PublishRecipesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    } else {
                        AppUtils.requestPermissions(PublishRecipesActivity.this);
                    }
                }
            }
        });

        // pos indexes the category data that onMenuTypesLoaded supplied. The label shows the
        // entry's name, while categoryId keeps its id for submitRecipe.
        categoryAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View v, int pos) {
                if (categoryPopup != null) categoryPopup.dismiss();
                categoryTv.setText(categoryAdapter.getData().get(pos).getName());
                categoryId = categoryAdapter.getData().get(pos).getId();
            }
        });

        // The style list shares categoryPopup with the category list, because showSelectPopup
        // stores every popup in that one field.
        styleAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View v, int pos) {
                if (categoryPopup != null) categoryPopup.dismiss();
                styleTv.setText(styleAdapter.getData().get(pos).getName());
                styleId = styleAdapter.getData().get(pos).getId();
            }
        });
    }

    /**
     * Each section's list is seeded with one blank entry, so the form opens with one empty
     * main-food, backup-food, condiment and step row. Every view that onClick switches on is
     * registered here with this activity as its listener.
     */
    @Override
    public void initView() {
        setTranslucentStatus(true);
        masterFoodAdapter = new MasterFoodAdapter();
        backUpFoodAdapter = new BackUpFoodAdapter();
        stepList = new ArrayList<>();
        stepList.add(new UpMenuBean());

        categoryAdapter = new CategoryAdapter();
        styleAdapter = new StyleAdapter();
        mainFoodAdapter = new MainFoodAdapter();

        stepAdapter = new StepAdapter();

        condimentList = new ArrayList<>();
        masterFoodList = new ArrayList<>();
        masterFoodList.add(new PublishCaipuBean.ParamsContent());
        condimentAdapter = new CondimentAdapter();

        // Only this second list is used from here on; it receives the blank starting condiment
        // row.
        condimentList = new ArrayList<>();
        condimentList.add(new PublishCaipuBean.ParamsContent());

        backUpFoodList = new ArrayList<>();
        backUpFoodList.add(new PublishCaipuBean.ParamsContent());

        nameEt = findViewById(R.id.upmenu_name_et);
        introEt = findViewById(R.id.jianjie_et);
        coverTv = findViewById(R.id.tv_mian);
        choiceTv = findViewById(R.id.choic_tv);
        priceEt = findViewById(R.id.price_et);
        choiceImg = findViewById(R.id.choic_img);
        caseDelImg = findViewById(R.id.img_select_case_del);
        categoryLayout = findViewById(R.id.choice_leibie_ll);
        categoryTv = findViewById(R.id.leibie_tv);
        styleLayout = findViewById(R.id.choice_caixi_ll);
        styleTv = findViewById(R.id.caixi_tv);

        masterFoodRv = findViewById(R.id.upmenu_zhuliao_rv);
        addZhuliaoBtn = findViewById(R.id.upmenu_addzhuliao_btn);
        modifyZhuliaoBtn = findViewById(R.id.rilg);

        fuliaoRv = findViewById(R.id.upmenu_fuliao_rv);
        addFuliaoBtn = findViewById(R.id.upmenu_addfuliao_btn);
        modifyFuliaoBtn = findViewById(R.id.modify_fuliao);

        tiaoliaoRv = findViewById(R.id.upmenu_tiaoliao_rv);
        addTiaoliaoBtn = findViewById(R.id.upmenu_addtiaoliao_btn);
        modifyTiaoliaoBtn = findViewById(R.id.modify_tiaoliao);

        buzhouRv = findViewById(R.id.upmenu_buzhou_rv);
        addBuzhouBtn = findViewById(R.id.upmenu_addbuzhou_btn);
        modifyBuzhouBtn = findViewById(R.id.modify_buzhou);

        releaseBtn = findViewById(R.id.tv_case_release);

        //发布相关
        categoryLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);

        choiceTv.setOnClickListener(this);
        caseDelImg.setOnClickListener(this);

        //主料配料调料步骤
        addZhuliaoBtn.setOnClickListener(this);
        modifyZhuliaoBtn.setOnClickListener(this);

        addBuzhouBtn.setOnClickListener(this);
        modifyBuzhouBtn.setOnClickListener(this);

        addFuliaoBtn.setOnClickListener(this);
        modifyFuliaoBtn.setOnClickListener(this);

        addTiaoliaoBtn.setOnClickListener(this);
        modifyTiaoliaoBtn.setOnClickListener(this);
        releaseBtn.setOnClickListener(this);

    }

    /**
     * Fills all three selection adapters at once; the main-food adapter appears only when
     * showSelectPopup gets a tab other than 1 or 2.
     */
    @Override
    public void onMenuTypesLoaded(MenuTypeBean bean) {
        if (bean == null || bean.getData() == null) return;
        categoryAdapter.setNewInstance(bean.getData().getCategory());
        mainFoodAdapter.setNewInstance(bean.getData().getMain_food());
        styleAdapter.setNewInstance(bean.getData().getStyle());
    }

    /**
     * Only request code 1 with RESULT_OK is handled, and only the first selected path is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedPaths = data.getStringArrayListExtra("selectItems");
            if (selectedPaths != null && selectedPaths.size() > 0) {
                // For the cover, the path becomes coverPath and the preview and delete icon
                // replace the placeholder views.
                if (pickTarget == 1) {
                    ImageLoader.Companion.loadRoundImage(context, selectedPaths.get(0), choiceImg, 5);
                    choiceImg.setVisibility(View.VISIBLE);
                    choiceTv.setVisibility(View.GONE);
                    coverTv.setVisibility(View.GONE);
                    coverPath = selectedPaths.get(0);
                    caseDelImg.setVisibility(View.VISIBLE);
                } else if (pickTarget == 2 && editingStepIndex != -1) {
                    stepAdapter.getItem(editingStepIndex).setImg_pic(selectedPaths.get(0));
                    stepAdapter.notifyItemChanged(editingStepIndex);
                    editingStepIndex = -1;
                }
            } else {
                // An empty or missing selection restores the placeholder views, whichever target
                // was being picked.
                resetCoverView();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choice_leibie_ll:
                // Tab 1 fills the popup with categories and tab 2 with styles; tapping again while
                // a popup is showing just closes it.
                showSelectPopup(categoryLayout, 1);
                break;
            case R.id.choice_caixi_ll:
                showSelectPopup(categoryLayout, 2);
                break;
            case R.id.choic_tv:
                // Setting pickTarget before the picker opens makes onActivityResult treat the
                // result as the cover.
                pickTarget = 1;
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    AppUtils.requestPermissions(this);
                }
                break;
            case R.id.img_select_case_del:
                // The selection, coverPath and the views are reset here.
                selectedPaths.clear();
                coverPath = "";
                resetCoverView();
                break;
            case R.id.rilg:      // modify_zhuliao
                masterFoodAdapter.toggleEditMode();
                break;
            case R.id.modify_fuliao:
                backUpFoodAdapter.toggleEditMode();
                break;
            case R.id.modify_tiaoliao:
                condimentAdapter.toggleEditMode();
                break;
            case R.id.modify_buzhou:
                stepAdapter.toggleEditMode();
                break;
            // The new row is blank. validateForm rejects any row whose left and right fields are
            // both empty, so release stays blocked until the row is filled or deleted.
            case R.id.upmenu_addzhuliao_btn:
                masterFoodAdapter.getData().add(new PublishCaipuBean.ParamsContent());
                masterFoodAdapter.notifyDataSetChanged();
                break;
            case R.id.upmenu_addfuliao_btn:
                backUpFoodAdapter.getData().add(new PublishCaipuBean.ParamsContent());
                backUpFoodAdapter.notifyDataSetChanged();
                break;
            case R.id.upmenu_addtiaoliao_btn:
                condimentAdapter.getData().add(new PublishCaipuBean.ParamsContent());
                condimentAdapter.notifyDataSetChanged();
                break;
            // A new step needs both its text and its image before validateForm lets release
            // proceed.
            case R.id.upmenu_addbuzhou_btn:
                stepAdapter.getData().add(new UpMenuBean());
                stepAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_case_release:
                validateForm();
                break;
        }
    }

    // 打开相册选图，结果在 onActivityResult 中以请求码 1 返回
    public final void openImagePicker() {
        // pickTarget, and for steps editingStepIndex, must already be set when this is called,
        // because onActivityResult reads them to route the returned path.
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

    /**
     * Every part is sent under the form field "photo[]". Stage 1 sends one part built from
     * coverPath. Stage 2 sends one part per step, in adapter order, which is the order
     * onImagesUploaded relies on when pairing ids with steps. Any other stage sends an empty list.
     */
    public final void uploadFiles(int stage) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (stage == 1) {
            parts.clear();
            File file = new File(coverPath);
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("photo[]", selectedPaths.get(0), reqFile));
        } else if (stage == 2) {
            parts.clear();
            for (int i = 0; i < stepAdapter.getData().size(); i++) {
                File file = new File(stepAdapter.getData().get(i).getImg_pic());
                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts.add(MultipartBody.Part.createFormData("photo[]", stepAdapter.getData().get(i).getImg_pic(), reqFile));
            }
        }
        presenter.uploadImages(parts);
    }

    /**
     * Only visibility changes here; coverPath and selectedPaths are left as they are, so callers
     * that discard the cover clear those themselves.
     */
    public final void resetCoverView() {
        choiceImg.setVisibility(View.GONE);
        choiceTv.setVisibility(View.VISIBLE);
        coverTv.setVisibility(View.VISIBLE);
        caseDelImg.setVisibility(View.GONE);
    }

    /**
     * Toggles a bottom popup listing categories, styles or main foods. The content view is
     * inflated even on calls that only dismiss.
     */
    public final void showSelectPopup(LinearLayout view, int tab) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.adapter_publish_case_layout, null);
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
            return;
        }
        // A new popup is made on every call that shows one. The older instance is replaced in
        // categoryPopup.
        categoryPopup = new PopupWindow(contentView);
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT sizes, so the popup spans the
        // full width and fits its content height.
        categoryPopup.setWidth(-1);
        categoryPopup.setHeight(-2);
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ImageView img_select_back = contentView.findViewById(R.id.img_case_Back);
        RecyclerView ry_publish_case = contentView.findViewById(R.id.ry_publish_case);
        // Flexbox lays the options out left to right and wraps them onto new lines, instead of a
        // single column.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置子项在纵轴对齐方式
        if (tab == 1) {
            ry_publish_case.setAdapter(categoryAdapter);
        } else if (tab == 2) {
            ry_publish_case.setAdapter(styleAdapter);
        } else {
            ry_publish_case.setAdapter(mainFoodAdapter);
        }
        ry_publish_case.setLayoutManager(flexboxLayoutManager);
        // The back icon closes the popup through the shared field, which at this point refers to
        // the instance just created.
        img_select_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPopup.dismiss();
            }
        });
    }

    /**
     * Starts asynchronous Qiniu puts for the given stage, then immediately calls uploadFiles for
     * the same stage.
     */
    public final void uploadToQiniu(String token, int stage) {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
        // The progress handler does nothing, so no upload progress is shown.
        UploadOptions options = new UploadOptions(null, null, true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                    }
                }, null);

        if (stage == 1) {
            File cover = new File(coverPath);
            // The extension is everything from the last dot on, so "/a/b/pic.jpg" gives ".jpg" and
            // a key like "<uuid>.jpg". A file name with no dot gives no extension.
            int dotIndex = coverPath.lastIndexOf(".");
            String ext = dotIndex > coverPath.lastIndexOf("/") ? coverPath.substring(dotIndex) : "";
            String fileName = UUID.randomUUID() + ext;
            // The put completes asynchronously, and its handler only reports failures with a
            // toast.
            uploadManager.put(cover, fileName, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (!info.isOK()) {
                                ToastUtils2.show(PublishRecipesActivity.this, "图片上传失败");
                            }
                        }
                    }, options);
        } else if (stage == 2) {
            // Each step image gets its own random key and its own put, in step order.
            for (int i = 0; i < stepAdapter.getData().size(); i++) {
                File file = new File(stepAdapter.getData().get(i).getImg_pic());
                // Same extension rule as the cover. A dot before the last slash, as in "/a.b/pic",
                // is not taken, so that key has no extension.
                int dotIndex = stepAdapter.getData().get(i).getImg_pic().lastIndexOf(".");
                String ext = dotIndex > stepAdapter.getData().get(i).getImg_pic().lastIndexOf("/") ? stepAdapter.getData().get(i).getImg_pic().substring(dotIndex) : "";
                String fileName = UUID.randomUUID() + ext;
                uploadManager.put(file, fileName, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (!info.isOK()) {
                                    ToastUtils2.show(PublishRecipesActivity.this, "图片上传失败");
                                }
                            }
                        }, options);
            }
        }
        // This runs right after the puts are started, not from their completion handlers, so the
        // server upload and the move to stage 2 do not wait for Qiniu's results.
        uploadFiles(stage);
    }

    /**
     * Flattens the bean into string form fields for presenter.submit. The login token is read from
     * SpUtils under "token", defaulting to empty.
     */
    public final void submitRecipe(PublishCaipuBean bean) {
        Map<String, String> params = new HashMap<>();
        String token = SpUtils.getInstance().getString("token", "").toString();
        params.put("token", token);
        params.put("name", bean.getName());
        params.put("category_id", bean.getCategory_id());
        params.put("style_id", bean.getStyle_id());
        params.put("main_food_type", "8");
        params.put("actual_price", bean.getPrice() + "");

        // Each ingredient row becomes "left|right" under an indexed key, so a first main-food row
        // of "pork" and "200g" is sent as master_food[0] = "pork|200g".
        for (int i = 0; i < bean.getMasterFoods().size(); i++) {
            PublishCaipuBean.ParamsContent content = bean.getMasterFoods().get(i);
            params.put("master_food[" + i + "]", content.getLeft() + "|" + content.getRight());
        }
        for (int i = 0; i < bean.getBackUpFoods().size(); i++) {
            PublishCaipuBean.ParamsContent content = bean.getBackUpFoods().get(i);
            params.put("backup_food[" + i + "]", content.getLeft() + "|" + content.getRight());
        }
        for (int i = 0; i < bean.getCondiments().size(); i++) {
            PublishCaipuBean.ParamsContent content = bean.getCondiments().get(i);
            params.put("condiment[" + i + "]", content.getLeft() + "|" + content.getRight());
        }

        // step[] 格式: "步骤号|描述|图片ID"
        for (int i = 0; i < bean.getParams().size(); i++) {
            // Steps are numbered from 1, so the first step with text "Chop" and image id X becomes
            // step[0] = "1|Chop|X".
            params.put("step[" + i + "]", (i + 1) + "|" + bean.getParams().get(i).getImgDesc() + "|" + bean.getParams().get(i).getImgID());
        }

        if (!TextUtils.isEmpty(finishImageID)) {
            params.put("finish_image_id", finishImageID);
        }
        // These keys are always sent, with empty values.
        params.put("video_title", "");
        params.put("video_hash", "");
        params.put("CookbookComment[]", "");
        params.put("content_key", "");
        params.put("background", "");
        params.put("comment", introEt.getText().toString());
        params.put("actual_price", priceEt.getText().toString());
        presenter.submit(params);
    }

    /**
     * Checks the fields in a fixed order; the first failing check shows its toast and returns
     * without uploading.
     */
    public final void validateForm() {
        List<File> uploadParts = new ArrayList<>();
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            ToastUtils2.show(this, "菜谱名称不可为空");
            return;
        }
        if (TextUtils.isEmpty(coverPath)) {
            ToastUtils2.show(this, "封面图不可为空");
            return;
        }
        File cover = new File(coverPath);
        uploadParts.add(cover);
        if (TextUtils.isEmpty(categoryTv.getText().toString())) {
            ToastUtils2.show(this, "类别不可为空");
            return;
        }
        if (TextUtils.isEmpty(styleTv.getText().toString())) {
            ToastUtils2.show(this, "菜系不可为空");
            return;
        }
        // An ingredient row fails only when both its left and right fields are empty; a row with
        // either side filled passes.
        for (PublishCaipuBean.ParamsContent bean : masterFoodAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getLeft()) && TextUtils.isEmpty(bean.getRight())) {
                ToastUtils2.show(this, "主料未填写完成");
                return;
            }
        }
        for (PublishCaipuBean.ParamsContent bean : backUpFoodAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getLeft()) && TextUtils.isEmpty(bean.getRight())) {
                ToastUtils2.show(this, "辅料未填写完成");
                return;
            }
        }
        for (PublishCaipuBean.ParamsContent bean : condimentAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getLeft()) && TextUtils.isEmpty(bean.getRight())) {
                ToastUtils2.show(this, "调料料未填写完成");
                return;
            }
        }
        // Unlike ingredient rows, a step fails when either its text or its image path is missing.
        for (UpMenuBean bean : stepAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getContent()) || TextUtils.isEmpty(bean.getImg_pic())) {
                ToastUtils2.show(this, "步骤缺少图片或说明");
                return;
            }
        }
        // Only the exact text "0" is rejected as a zero price, so "0.0" or "00" pass this check.
        if (TextUtils.isEmpty(priceEt.getText().toString()) || priceEt.getText().toString().equals("0")) {
            ToastUtils2.show(this, "价格不可为空或为0");
            return;
        }
        if (TextUtils.isEmpty(introEt.getText().toString())) {
            ToastUtils2.show(this, "简介不可为空");
            return;
        }

        // Resetting uploadStage here makes each release start again from the cover upload.
        if (!TextUtils.isEmpty(uploadToken)) {
            uploadStage = 1;
            uploadToQiniu(uploadToken, uploadStage);
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_publish_recipes, null);
    }

    /**
     * A null reply is ignored. Code 1 shows success and closes the screen; codes 169 and 170 get
     * their own messages; 1001 is passed to AppUtils.handleLoginExpired; any other code shows a
     * generic failure toast.
     */
    @Override
    public void onCreateResult(NewUpMenuBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                ToastUtils2.show(this, "创建菜谱成功");
                finish();
            } else if (bean.getCode() == 169) {
                ToastUtils2.show(this, "视频信息出错");
            } else if (bean.getCode() == 170) {
                ToastUtils2.show(this, "视频信息重复");
            } else if (bean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            } else {
                ToastUtils2.show(this, "创建失败");
            }
        }
    }
}

/*
 * Runs a recipe-publishing form and submits it in three asynchronous stages. The user picks a
 * cover image, enters a name, and picks a category, style and main-food type from lists the
 * presenter loads. They also fill editable rows for three ingredient groups and for steps, each
 * step carrying text and an image, plus a price and an introduction. On submit, the cover image is
 * uploaded first; its loadSucess callback uploads the step images, and the second loadSucess
 * builds a PublishCaipuBean and calls createCaipu, whose outcome arrives in receiveCreateCaipu.
 * Image picking shares the fields type and mPosition, which tell onActivityResult whether the
 * chosen photo is the cover or belongs to a step row.
 */
package com.priritra.dfmeishi.module.upmenu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.support.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewUpMenuBean;
import com.priritra.dfmeishi.bean.UpMenuBean;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.ImagePrickerUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter comes from createPresenter, and the INewMenuView callbacks below receive its
 * results: setShujuDate, loadSucess, showPostSucess and receiveCreateCaipu.
 */
public class UpMenuActivity extends FireflyMvpActivity<INewMenuPresenter> implements INewMenuView {


    @BindView(R.id.choic_img)
    ImageView choicImg;
    @BindView(R.id.choic_tv)
    TextView choicTv;
    @BindView(R.id.hanp)
    ImageView hanp;
    @BindView(R.id.leibie_tv)
    TextView leibieTv;
    @BindView(R.id.caixi_tv)
    TextView caixiTv;
    @BindView(R.id.shicai_tv)
    TextView shicaiTv;
    @BindView(R.id.upmenu_name_et)
    EditText upmenuNameEt;
    @BindView(R.id.upmenu_zhuliao_rv)
    RecyclerView upmenuZhuliaoRv;
    @BindView(R.id.upmenu_fuliao_rv)
    RecyclerView upmenuFuliaoRv;
    @BindView(R.id.upmenu_tiaoliao_rv)
    RecyclerView upmenuTiaoliaoRv;
    @BindView(R.id.upmenu_buzhou_rv)
    RecyclerView upmenuBuzhouRv;
    @BindView(R.id.jianjie_et)
    EditText jianjieEt;
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.upmenu_addzhuliao_btn)
    TextView upmenuAddzhuliaoBtn;
    @BindView(R.id.upmenu_addfuliao_btn)
    TextView upmenuAddfuliaoBtn;
    @BindView(R.id.upmenu_addtiaoliao_btn)
    TextView upmenuAddtiaoliaoBtn;
    @BindView(R.id.upmenu_addbuzhou_btn)
    TextView upmenuAddbuzhouBtn;
    @BindView(R.id.modify_buzhou)
    TextView modifyBuzhou;
    @BindView(R.id.modify_fuliao)
    TextView modifyFuliao;
    @BindView(R.id.modify_tiaoliao)
    TextView modifyTiaoliao;
    @BindView(R.id.rilg)
    TextView rilg;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.choice_leibie_ll)
    LinearLayout choiceLeibieLl;
    @BindView(R.id.choice_caixi_ll)
    LinearLayout choiceCaixiLl;
    @BindView(R.id.choice_shicai_ll)
    LinearLayout choiceShicaiLl;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    /**
     * Step rows, each holding its text and the local path of its picked image until upload. The
     * delete listeners remove from these fields while validation reads adapter.getData(). Both
     * must therefore be the same list object, which setNewData keeps.
     */
    private List<UpMenuBean> buzhoulist;
    /**
     * Bound to upmenuFuliaoRv below, not to the upmenuZhuliaoRv list.
     */
    private List<PublishCaipuBean.ParamsContent> zhuliaolist;
    private List<PublishCaipuBean.ParamsContent> tiaoliaolist;
    /**
     * Bound to upmenuZhuliaoRv; its rows are sent as setMasterFoods.
     */
    private List<PublishCaipuBean.ParamsContent> list;
    private UpMenuAdapter adapter;
    private UpMenuFuLiaoAdapter upMenuFuLiaoAdapter;
    private UpMenuTiaoLiaoAdapter upMenuTiaoLiaoAdapter;
    private UpMenuBuZhouAdapter upMenuBuZhouAdapter;
    /**
     * Holds the latest media picker result; only its first entry is ever used.
     */
    private ArrayList<Media> select;
    /**
     * IMGFEENGMIAN and IMGBUZHOU are passed to upnewImage and come back as the type argument of
     * loadSucess, telling which upload stage finished.
     */
    private String IMGFEENGMIAN = "fengmian";
    private String IMGBUZHOU = "buzhou";
    /**
     * Replaced by a new Dialog on every shouleibiedialog call, so the item listeners always
     * dismiss the one currently shown.
     */
    private Dialog choicedialog;
    private ChoicePoPAdapter choicePoPAdapter;
    private RecyclerView leibie_rv;
    private ChoicePoPCaiXiAdapter choicePoPCaiXiAdapter;
    private ChoicePoPShiCaiAdapter choicePoPShiCaiAdapter;
    /**
     * The name and id pairs below are set when an item in the choice dialog is tapped. Only the
     * ids go into the created bean; the names are only displayed.
     */
    private String leibieitem;
    private String caixiitem;
    private String leibieid;
    private String caixiid;
    private String shicaiitem;
    private String shicaiid;
    /**
     * Set from the first image id returned by the cover upload, and used in the second stage as
     * the finish image id.
     */
    private String fengmianimg_id;
    /**
     * Set just before the picker is opened (1 for the cover, 2 for a step image) and read in
     * onActivityResult to route the result.
     */
    private int type = 1;//1代表封面图选择
    /**
     * Index of the step row waiting for an image; -1 means none, and it is reset after use.
     */
    private int mPosition = -1;
    /**
     * Local path of the chosen cover; while it is null, submission stops at the first check.
     */
    private String imgurl;

    @Override
    protected INewMenuPresenter createPresenter() {
        return new NewUpMenuPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_menu);
        ButterKnife.bind(this);
        // setShujuDate writes into the three choice adapters constructed further down, so they
        // must exist by the time that callback runs.
        presenter.getData();//获取菜谱的分类，阐息，食材，
        select = new ArrayList<>();
        setTranslucentStatus(true);
        // The status bar is made translucent, so the header is padded by its height to keep its
        // content below the bar.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);


        // Each list starts with one blank row so the form shows an empty entry. Users may delete
        // every row; an empty ingredient group then passes validation, but an empty step list does
        // not.
        list = new ArrayList<>();//主料的集合
        list.add(new PublishCaipuBean.ParamsContent());
        zhuliaolist = new ArrayList<>();//辅料的集合
        zhuliaolist.add(new PublishCaipuBean.ParamsContent());
        tiaoliaolist = new ArrayList<>();//调料的集合
        tiaoliaolist.add(new PublishCaipuBean.ParamsContent());
        buzhoulist = new ArrayList<>();//步骤的集合
        buzhoulist.add(new UpMenuBean());


        choicePoPAdapter = new ChoicePoPAdapter();
        choicePoPCaiXiAdapter = new ChoicePoPCaiXiAdapter();

        upMenuTiaoLiaoAdapter = new UpMenuTiaoLiaoAdapter();
        choicePoPShiCaiAdapter = new ChoicePoPShiCaiAdapter();
        upMenuFuLiaoAdapter = new UpMenuFuLiaoAdapter();
        adapter = new UpMenuAdapter();//初始化适配器
        upMenuBuZhouAdapter = new UpMenuBuZhouAdapter();
        upmenuZhuliaoRv.setLayoutManager(new LinearLayoutManager(this));
        upmenuZhuliaoRv.setAdapter(adapter);
        adapter.setNewData(list);
        // The listener ignores which child view was clicked, so any registered child click deletes
        // that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        upmenuFuliaoRv.setLayoutManager(new LinearLayoutManager(this));
        upmenuFuliaoRv.setAdapter(upMenuFuLiaoAdapter);
        upMenuFuLiaoAdapter.setNewData(zhuliaolist);
        upMenuFuLiaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                zhuliaolist.remove(position);
                upMenuFuLiaoAdapter.notifyDataSetChanged();
            }
        });
        upmenuTiaoliaoRv.setLayoutManager(new LinearLayoutManager(this));
        upmenuTiaoliaoRv.setAdapter(upMenuTiaoLiaoAdapter);
        upMenuTiaoLiaoAdapter.setNewData(tiaoliaolist);
        upMenuTiaoLiaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                tiaoliaolist.remove(position);
                upMenuTiaoLiaoAdapter.notifyDataSetChanged();
            }
        });
        upmenuBuzhouRv.setLayoutManager(new LinearLayoutManager(this));
        upmenuBuzhouRv.setAdapter(upMenuBuZhouAdapter);
        upMenuBuZhouAdapter.setNewData(buzhoulist);
        upMenuBuZhouAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // im_del deletes the step row. choice_re remembers the row index and sets type 2
                // before opening the picker, so the returned image is attached to that row.
                if (view.getId() == R.id.im_del) {
                    buzhoulist.remove(position);
                    upMenuBuZhouAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.choice_re) {
                    type = 2;
                    mPosition = position;
                    ImagePrickerUtil.AlbumSelection(UpMenuActivity.this, 1, -1L, 100);
                }
            }
        });

        upmenuNameEt.clearFocus();

        // The three choice listeners each store the tapped item's name and id, show the name in
        // the matching TextView, and close the shared dialog.
        choicePoPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                leibieitem = choicePoPAdapter.getData().get(position).getName();
                leibieid = choicePoPAdapter.getData().get(position).getId();
                leibieTv.setText(leibieitem);
                choicedialog.dismiss();

            }
        });
        choicePoPCaiXiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                caixiitem = choicePoPCaiXiAdapter.getData().get(position).getName();
                caixiid = choicePoPCaiXiAdapter.getData().get(position).getId();
                caixiTv.setText(caixiitem);
                choicedialog.dismiss();
            }
        });
        choicePoPShiCaiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shicaiitem = choicePoPShiCaiAdapter.getData().get(position).getName();
                shicaiid = choicePoPShiCaiAdapter.getData().get(position).getId();
                shicaiTv.setText(shicaiitem);
                choicedialog.dismiss();
            }
        });
        // Submit handler. It runs the checks in a fixed order and stops at the first failure with
        // a tip. Only when every check passes does it show the progress dialog and upload the
        // cover as a one-file list tagged IMGFEENGMIAN.
        hanp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> list = new ArrayList<>();

                if (imgurl == null) {
                    Tip.showTip(UpMenuActivity.this, "封面图不可为空");
                    return;
                } else {
                    list.add(new File(imgurl));
                }
                if (TextUtils.isEmpty(upmenuNameEt.getText().toString())) {
                    Tip.showTip(UpMenuActivity.this, "菜谱名称不可为空");
                    return;
                }
                // These three checks test the displayed TextViews, which are filled only by the
                // choice listeners, so they ensure an id was picked for each.
                if (TextUtils.isEmpty(leibieTv.getText().toString())) {
                    Tip.showTip(UpMenuActivity.this, "类别不可为空");
                    return;
                }
                if (TextUtils.isEmpty(caixiTv.getText().toString())) {
                    Tip.showTip(UpMenuActivity.this, "菜系不可为空");
                    return;
                }
                if (TextUtils.isEmpty(shicaiTv.getText().toString())) {
                    Tip.showTip(UpMenuActivity.this, "食材类型不可为空");
                    return;
                }
                // An ingredient row fails only when both sides are empty. For example, left
                // "flour" with an empty right side passes.
                for (PublishCaipuBean.ParamsContent paramsContent : adapter.getData()) {
                    if (TextUtils.isEmpty(paramsContent.getLeft()) && TextUtils.isEmpty(paramsContent.getRight())) {
                        Tip.showTip(UpMenuActivity.this, "主料未填写完成");
                        return;
                    }
                }
                for (PublishCaipuBean.ParamsContent paramsContent : upMenuFuLiaoAdapter.getData()) {
                    if (TextUtils.isEmpty(paramsContent.getLeft()) && TextUtils.isEmpty(paramsContent.getRight())) {
                        Tip.showTip(UpMenuActivity.this, "辅料未填写完成");
                        return;
                    }
                }
                for (PublishCaipuBean.ParamsContent paramsContent : upMenuTiaoLiaoAdapter.getData()) {
                    if (TextUtils.isEmpty(paramsContent.getLeft()) && TextUtils.isEmpty(paramsContent.getRight())) {
                        Tip.showTip(UpMenuActivity.this, "调料料未填写完成");
                        return;
                    }
                }
                if (upMenuBuZhouAdapter.getData().isEmpty()) {
                    Tip.showTip(UpMenuActivity.this, "步骤不可为空");
                    return;
                }
                // Every step needs both text and an image path. loadSucess relies on this so that
                // it uploads exactly one file per row, in row order.
                for (UpMenuBean upMenuTiaoLiaoBean : upMenuBuZhouAdapter.getData()) {
                    if (TextUtils.isEmpty(upMenuTiaoLiaoBean.getContent()) || TextUtils.isEmpty(upMenuTiaoLiaoBean.getImg_pic())) {
                        Tip.showTip(UpMenuActivity.this, "步骤缺少图片");
                        return;
                    }
                }
                // Empty text, the exact string "0" and text that is not a number are rejected.
                // "0.0" or "00" pass here and reach Double.valueOf later.
                if (TextUtils.isEmpty(priceEt.getText().toString())||priceEt.getText().toString().equals("0")) {

                    Tip.showTip(UpMenuActivity.this, "价格不可为空或为0");
                    return;
                }
                // The parsed value is thrown away here; this call only validates the text. "abc"
                // is rejected, while "12.5" passes and is parsed again when the bean is built.
                try {
                    Double.valueOf(priceEt.getText().toString());
                } catch (NumberFormatException e) {
                    Tip.showTip(UpMenuActivity.this, "价格格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(jianjieEt.getText().toString())) {
                    Tip.showTip(UpMenuActivity.this, "简介不可为空");
                    return;
                }
                // Nothing more happens on this click; the flow continues in loadSucess when the
                // cover upload reports back.
                mShowDialog();
                presenter.upnewImage(list, IMGFEENGMIAN);

            }
        });
    }


    /**
     * The three choice rows open the shared dialog in modes 1, 2 and 3. The add buttons append a
     * blank row to the adapter's data and refresh it. The modify buttons call each adapter's
     * setVisibility.
     */
    @OnClick({R.id.choic_tv, R.id.choic_img, R.id.choice_leibie_ll, R.id.choice_caixi_ll, R.id.choice_shicai_ll, R.id.upmenu_addzhuliao_btn, R.id.upmenu_addfuliao_btn, R.id.modify_buzhou, R.id.modify_fuliao, R.id.modify_tiaoliao, R.id.rilg, R.id.upmenu_addtiaoliao_btn, R.id.upmenu_addbuzhou_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_leibie_ll:
                shouleibiedialog(1);
                break;
            case R.id.choice_caixi_ll:
                shouleibiedialog(2);
                break;
            case R.id.choice_shicai_ll:
                shouleibiedialog(3);
                break;
            //点击选择封面图
            case R.id.choic_tv:
                // Setting type to 1 makes onActivityResult treat the next picked image as the
                // cover.
                type = 1;
                ImagePrickerUtil.AlbumSelection(UpMenuActivity.this, 1, -1L, 100);
                break;
            //添加主料调用
            case R.id.upmenu_addzhuliao_btn:
                adapter.getData().add(new PublishCaipuBean.ParamsContent());
                adapter.notifyDataSetChanged();
                break;
            //添加辅料调用
            case R.id.upmenu_addfuliao_btn:
                upMenuFuLiaoAdapter.getData().add(new PublishCaipuBean.ParamsContent());
                upMenuFuLiaoAdapter.notifyDataSetChanged();
                break;
            //添加调料调用
            case R.id.upmenu_addtiaoliao_btn:
                upMenuTiaoLiaoAdapter.getData().add(new PublishCaipuBean.ParamsContent());
                upMenuTiaoLiaoAdapter.notifyDataSetChanged();
                break;
            //添加步骤调用
            case R.id.upmenu_addbuzhou_btn:
                upMenuBuZhouAdapter.getData().add(new UpMenuBean());
                upMenuBuZhouAdapter.notifyDataSetChanged();
                break;
            //修改菜谱步骤
            case R.id.modify_buzhou:
                upMenuBuZhouAdapter.setVisibility();
                break;
            //修改菜谱辅料
            case R.id.modify_fuliao:
                upMenuFuLiaoAdapter.setVisibility();
                break;
            //修改菜谱调料
            case R.id.modify_tiaoliao:
                upMenuTiaoLiaoAdapter.setVisibility();
                break;
            //修改菜谱主料
            case R.id.rilg:
                adapter.setVisibility();
                break;

        }
    }


    @Override
    public void setShujuDate(CaipuCategory caipuCategory) {
        // Fills the three choice dialogs' lists; the item listeners later read names and ids from
        // these same data lists by position.
        choicePoPAdapter.setNewData(caipuCategory.getData().getCategory());//将类别赋值
        choicePoPCaiXiAdapter.setNewData(caipuCategory.getData().getStyle());//将菜系赋值
        choicePoPShiCaiAdapter.setNewData(caipuCategory.getData().getMain_food());//将食材类型赋值
    }

    @Override
    public void loadSucess(String imgResult, String type) {
        ResultPost resultPost = new Gson().fromJson(imgResult, ResultPost.class);//图片上传结果
        if (resultPost == null) {
            // the upload failed: the presenter passes null
            mDismissDialog();
            Tip.showTip(this, "图片上传失败，请稍后再试");
            return;
        }
        // Cover stage: keep the first returned image id, then upload each step image as the second
        // stage.
        if (type.equals(IMGFEENGMIAN)) {
            fengmianimg_id = resultPost.getData().get(0).getImage_id();
            List<File> list = new ArrayList<>();
            list.clear();
            // Only rows with both text and image are added. Since validation already required both
            // on every row, the files follow the rows one to one.
            for (UpMenuBean menuBean : upMenuBuZhouAdapter.getData()) {
                if (!TextUtils.isEmpty(menuBean.getContent()) && !TextUtils.isEmpty(menuBean.getImg_pic())) {
                    list.add(new File(menuBean.getImg_pic()));
                }
            }
            presenter.upnewImage(list, IMGBUZHOU);
        } else {
            // Step stage: each returned image id becomes a ParamsBean, and the beans are paired
            // with step rows by index.
            List<PublishCaipuBean.ParamsBean> paramsBeans = new ArrayList<>();
            for (ResultPost.DataEntity data : resultPost.getData()) {
                PublishCaipuBean.ParamsBean p = new PublishCaipuBean.ParamsBean();
                p.setImgID(data.getImage_id());
                paramsBeans.add(p);
            }
            List<UpMenuBean> datas = upMenuBuZhouAdapter.getData();
            // Pairing assumes the ids come back in upload order. With 3 steps and 3 ids, id i gets
            // step i's text; if the counts differ, no recipe is created.
            if (datas.size() == paramsBeans.size()) {
                for (int i = 0; i < paramsBeans.size(); i++) {

                    paramsBeans.get(i).setImgDesc(datas.get(i).getContent());
                    Log.d("XXXXX", paramsBeans.get(i).getImgDesc());

                }
                PublishCaipuBean bean = new PublishCaipuBean();
                bean.setName(upmenuNameEt.getText().toString());
                bean.setCategory_id(leibieid);
                bean.setStyle_id(caixiid);
                bean.setMain_food_type(shicaiid);
                bean.setMasterFoods(adapter.getData());
                bean.setBackUpFoods(upMenuFuLiaoAdapter.getData());
                bean.setCondiments(upMenuTiaoLiaoAdapter.getData());
                // The price text was checked to parse as a double at submit time.
                bean.setPrice(Double.valueOf(priceEt.getText().toString()));
                bean.setComment(jianjieEt.getText().toString());
                bean.setParams(paramsBeans);
                bean.setFinish_image_id(fengmianimg_id);

                // The final result arrives in receiveCreateCaipu.
                presenter.createCaipu(bean);
            }


        }


    }

    @Override
    public void showPostSucess() {

    }

    @Override
    public void receiveCreateCaipu(NewUpMenuBean createCaipuBean) {
        // Code 1 closes the screen after a success tip. Codes 169 and 170 get their own messages,
        // and any other code gets a generic failure tip. Every branch dismisses the progress
        // dialog.
        if (createCaipuBean.getCode() == 1) {
            Tip.showTip(this, "创建菜谱成功");
            mDismissDialog();
            finish();
        } else if (createCaipuBean.getCode() == 169) {
            Tip.showTip(this, "视频信息出错");
            mDismissDialog();
        } else if (createCaipuBean.getCode() == 170) {
            Tip.showTip(this, "视频信息重复");
            mDismissDialog();
        } else {
            Tip.showTip(this, "创建失败");
            mDismissDialog();
        }
    }


    /**
     * Builds a fresh bottom dialog whose list wraps items into rows. Mode 1 shows categories and 2
     * shows styles; any other value shows main-food types.
     */
    public void shouleibiedialog(int i) {
        choicedialog = new Dialog(this, R.style.edit_AlertDialog_style);
        choicedialog.setContentView(R.layout.up_menu_pop);
        choicedialog.setCanceledOnTouchOutside(true);
        leibie_rv = choicedialog.findViewById(R.id.leibie_rv);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        leibie_rv.setLayoutManager(flexboxLayoutManager);

        if (i == 1) {
            leibie_rv.setAdapter(choicePoPAdapter);
        } else if (i == 2) {
            leibie_rv.setAdapter(choicePoPCaiXiAdapter);
        } else {

            leibie_rv.setAdapter(choicePoPShiCaiAdapter);
        }


        // This local lookup finds the close icon inside the dialog layout and shadows the bound
        // field of the same name.
        ImageView finishImg = choicedialog.findViewById(R.id.finish_img);
        finishImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicedialog.dismiss();
            }
        });

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window window = choicedialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        // The height is 40% of the display height, truncated to int; for example, 1920 px gives
        // 768 px.
        lp.height = (int) (d.getHeight() * 0.4); //设置高度


        window.setAttributes(lp);
        // Anchored to the bottom at full width, so the dialog slides up as a sheet using the given
        // animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.take_photo_anim);
        choicedialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts request 101 with any result code, or request 102 only with this exact result
        // code, then reads the "select_result" list from the intent.
        if (requestCode == 101 || (requestCode == 102 && resultCode == 19901026)) {
            select = data.getParcelableArrayListExtra("select_result");
            if (select != null && select.size() > 0) {
                // For the cover, the prompt text is hidden and the image view is shown with the
                // picked path, which is also kept in imgurl for submission.
                if (type == 1) {
                    choicTv.setVisibility(View.GONE);
                    choicImg.setVisibility(View.VISIBLE);
                    imgurl = select.get(0).path;

                    ImageUtil.loadroadImageView(this, imgurl, choicImg);
                } else if (type == 2 && mPosition != -1) {
                    upMenuBuZhouAdapter.getItem(mPosition).setImg_pic(select.get(0).path);
                    upMenuBuZhouAdapter.notifyItemChanged(mPosition);
                    mPosition = -1;
                }
            }

        }


    }
}

/*
 * Collects the first step of a recipe submission. It asks the presenter for category data and
 * shows it in a list whose adapter shares the caipuBean instance. When the title bar's right
 * button is tapped, it checks that bean field by field. If every check passes, it stores the bean
 * as JSON in a CaseAndCaipuDBClass draft row, inserting a new row or updating the one it was
 * opened with, and starts CaipuStepTwoActivity with that row. It is registered on EventBus from
 * onCreate until onDestroy, and it closes itself when an event of type 2033 with message "success"
 * arrives.
 */
package com.priritra.dfmeishi.module.publish;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.CaipuSubmitStepOneAdapter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepOnePresenter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepOneView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.DbManager;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaipuStepOneActivity extends FireflyMvpActivity<ICaipuStepOnePresenter> implements ICaipuStepOneView, View.OnClickListener {

    private TextView tvNext, caipubianhao_tv;
    private RecyclerView recyclerView;
    /**
     * 页面整体数据
     */
    private PublishCaipuBean caipuBean;

    /**
     * True once caipuBean is backed by a stored draft row, either because the intent carried one
     * under "key" or after a successful insert. It decides whether the Next button inserts a new
     * row or updates the existing one.
     */
    private boolean isLocal = false;
    private FrameLayout head_fl;
    /**
     * Recipe number read from the intent extra "bianhao" and shown in the header label exactly as
     * received.
     */
    String bianhao;
    /**
     * The draft row this page edits. It is set only while isLocal is true, and its info field
     * holds caipuBean serialized as JSON.
     */
    private CaseAndCaipuDBClass caipuDBClass;

    @Override
    protected ICaipuStepOnePresenter createPresenter() {
        return new CaipuStepOnePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caipu_submit_one);
        // Registration lasts until onDestroy, so receCaipuResult can receive the 2033 event at any
        // time while this screen exists.
        EventBus.getDefault().register(this);
        bianhao = getIntent().getStringExtra("bianhao");
        initViews();
        // The presenter passes its result back through setRecyclerview, which uses caipuBean.
        // initViews runs first so the bean already exists when the adapter is built.
        presenter.getRecyclerviewData("https://app-server.example/home/cookbook/category");
    }

    private void initViews() {
        head_fl = (FrameLayout) ViewUtil.findById(this, R.id.head_fl);
        setTranslucentStatus(true);
        // Pads the header by the status bar height so its content sits below the status bar, which
        // was made translucent on the line above.
        head_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        caipubianhao_tv = (TextView) ViewUtil.findById(this, R.id.caipubianhao_tv);
        recyclerView = (RecyclerView) ViewUtil.findById(this, R.id.recycler_activity_caipu_submit_one);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Rect.set takes left, top, right and bottom, so each row gets a 10 pixel gap
                // above it and no other offset.
                outRect.set(0, 10, 0, 0);
            }
        });
        TextView t = (TextView) ViewUtil.findById(this, R.id.tv_common_title_content);
        ImageView iLeft = (ImageView) ViewUtil.findById(this, R.id.iv_common_title_left);
        tvNext = (TextView) ViewUtil.findById(this, R.id.tv_common_title_right);
        caipubianhao_tv.setText("您的菜谱编号为 : " + bianhao);
        t.setText("菜谱投稿");
        tvNext.setText("下一步");
        iLeft.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // An intent carrying a serialized draft under "key" reopens that draft. Its stored JSON is
        // parsed back into caipuBean so the form starts from the saved values.
        if (getIntent() != null && getIntent().hasExtra("key")) {
            isLocal = true;
            caipuDBClass = (CaseAndCaipuDBClass) getIntent().getSerializableExtra("key");
            caipuBean = GsonUtil.getInstance().json2Bean(caipuDBClass.getInfo(), PublishCaipuBean.class);
        } else {
            // A new submission starts with the selected flag set and all three ingredient lists
            // empty. The size checks in onClick therefore see zero entries rather than null.
            caipuBean = new PublishCaipuBean();
            caipuBean.setSelectd(true);
            caipuBean.setBackUpFoods(new ArrayList<PublishCaipuBean.ParamsContent>());
            caipuBean.setCondiments(new ArrayList<PublishCaipuBean.ParamsContent>());
            caipuBean.setMasterFoods(new ArrayList<PublishCaipuBean.ParamsContent>());
        }
    }

    @Override
    public void setRecyclerview(CaipuCategory caipuCategory) {
        // The adapter is handed the same caipuBean instance that onClick later checks and
        // serializes.
        recyclerView.setAdapter(new CaipuSubmitStepOneAdapter(this, this, caipuCategory, caipuBean, ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_title_left:
                finish();
                break;
            case R.id.tv_common_title_right:
                // Moves focus onto the Next button before the checks read the bean, taking it away
                // from whichever view held it.
                tvNext.setFocusable(true);
                tvNext.setFocusableInTouchMode(true);
                tvNext.requestFocus();
                // Checks run in a fixed order and stop at the first failure, each showing its own
                // tip. The order is: selected flag, name, category, style, main food type, then
                // the master food, backup food and condiment lists. For category, style and main
                // food type, both an empty value and the placeholder "请选择" fail. Each list must be
                // non-empty, and every entry needs both left and right text.
                if (caipuBean.isSelectd()) {
                    if (!TextUtils.isEmpty(caipuBean.getName())) {
                        if (!"请选择".equals(caipuBean.getCategory_id()) && !TextUtils.isEmpty(caipuBean.getCategory_id())) {
                            if (!"请选择".equals(caipuBean.getStyle_id()) && !TextUtils.isEmpty(caipuBean.getStyle_id())) {
                                if (!"请选择".equals(caipuBean.getMain_food_type()) && !TextUtils.isEmpty(caipuBean.getMain_food_type())) {
                                    if (caipuBean.getMasterFoods().size() > 0) {
                                        for (PublishCaipuBean.ParamsContent masterFood : caipuBean.getMasterFoods()) {
                                            // Example: with two master foods whose second entry
                                            // has an empty right text, the loop shows the
                                            // master-food tip on that entry and returns. Nothing
                                            // is saved and step two does not open.
                                            if (TextUtils.isEmpty(masterFood.getLeft()) || TextUtils.isEmpty(masterFood.getRight())) {
                                                Tip.showTip(CaipuStepOneActivity.this, "主料食材内容不能为空");
                                                return;
                                            }
                                        }
                                        if (caipuBean.getBackUpFoods().size() > 0) {
                                            for (PublishCaipuBean.ParamsContent backUpFood : caipuBean.getBackUpFoods()) {
                                                if (TextUtils.isEmpty(backUpFood.getLeft()) || TextUtils.isEmpty(backUpFood.getRight())) {
                                                    Tip.showTip(CaipuStepOneActivity.this, "辅料食材内容不能为空");
                                                    return;
                                                }
                                            }
                                            if (caipuBean.getCondiments().size() > 0) {
                                                for (PublishCaipuBean.ParamsContent condiment : caipuBean.getCondiments()) {
                                                    if (TextUtils.isEmpty(condiment.getLeft()) || TextUtils.isEmpty(condiment.getRight())) {
                                                        Tip.showTip(CaipuStepOneActivity.this, "调料内容不能为空");
                                                        return;
                                                    }
                                                }
                                                // All checks have passed. The bean is written to
                                                // storage before step two opens, and the row travels
                                                // to the next page in the "obj" extra.
                                                Intent intent = new Intent(CaipuStepOneActivity.this, CaipuStepTwoActivity.class);
                                                if (!isLocal) {
                                                    // First save builds a new row of type 1 named after
                                                    // the recipe. If the insert fails, a tip is shown
                                                    // but step two still opens with the unsaved row. If
                                                    // it succeeds, later taps on Next take the update
                                                    // branch instead of inserting again.
                                                    CaseAndCaipuDBClass cacdbc = new CaseAndCaipuDBClass();
                                                    cacdbc.setName(caipuBean.getName());
                                                    cacdbc.setType(1);
                                                    cacdbc.setInfo(new Gson().toJson(caipuBean));
                                                    boolean b = DbManager.inSertCaipuOrCase(CaipuStepOneActivity.this, cacdbc);
                                                    if (!b) {
                                                        Tip.showTip(CaipuStepOneActivity.this, "草稿存储失败");
                                                    } else {
                                                        isLocal = true;
                                                        caipuDBClass = cacdbc;
                                                    }
                                                    intent.putExtra("obj", cacdbc);
                                                    // hasSaved is false on this insert path even when
                                                    // the insert succeeded, and true on the update path
                                                    // below.
                                                    intent.putExtra("hasSaved", false);
                                                } else {
                                                    // Overwrites the existing row's JSON with the
                                                    // current bean, so edits made after the first save
                                                    // reach storage on every later tap of Next.
                                                    caipuDBClass.setInfo(new Gson().toJson(caipuBean));
                                                    DbManager.modifyCaipuOrCaseById(CaipuStepOneActivity.this, caipuDBClass);
                                                    intent.putExtra("obj", caipuDBClass);
                                                    intent.putExtra("hasSaved", true);
                                                }
                                                startActivity(intent);
                                            } else {
                                                Tip.showTip(CaipuStepOneActivity.this, "调料内容数量不能为0");
                                            }
                                        } else {
                                            Tip.showTip(CaipuStepOneActivity.this, "辅料食材数量不能为0");
                                        }
                                    } else {
                                        Tip.showTip(CaipuStepOneActivity.this, "主料食材数量不能为0");
                                    }
                                } else {
                                    Tip.showTip(CaipuStepOneActivity.this, "请选择主料食材类型");
                                }
                            } else {
                                Tip.showTip(CaipuStepOneActivity.this, "请选择菜谱种类");
                            }
                        } else {
                            Tip.showTip(CaipuStepOneActivity.this, "请选择菜谱类别");
                        }

                    } else {
                        Tip.showTip(CaipuStepOneActivity.this, "请输入菜谱名称");
                    }
                } else {
                    Tip.showTip(CaipuStepOneActivity.this, "请先阅读并接受投稿须知");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receCaipuResult(MessageEvent messageEvent) {
        // Acts only on event type 2033 carrying the message "success"; any other event reaching
        // this subscriber is ignored.
        if (messageEvent.getEventType() == 2033) {
            if (messageEvent.getEventMsg().equals("success")) {
                finish();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}

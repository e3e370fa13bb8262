/*
 * Shows the first form of a case submission: text fields, wheel pickers for area, category, seat
 * count, per-head spend and daily turnover, and an agreement checkbox. onCreate registers with
 * EventBus, binds the views, marks the form as local when the intent carries a "key" draft, and
 * asks the presenter for the category list. Only when setCaseCategoryList delivers that list does
 * refreshView fill the form from the draft, because the category label is looked up in it. Pickers
 * write their choice into a TextView's text, and for area and category also into its tag, which
 * the ICaseStepOneView getters read back for the presenter. Next passes the draft, or null, to
 * presenter.saveData, and an EventBus event of type 2032 carrying "success" closes the screen.
 */
package com.priritra.dfmeishi.module.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.address.City;
import com.priritra.dfmeishi.bean.address.County;
import com.priritra.dfmeishi.bean.address.Province;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.bean.publish.CaseCategory;
import com.priritra.dfmeishi.bean.publish.PublishCaseBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.publish.ICaseStepOnePresenter;
import com.priritra.dfmeishi.mvp.publish.ICaseStepOneView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.picker.AddressPicker;
import com.priritra.dfmeishi.widiget.picker.ConvertUtils;
import com.priritra.dfmeishi.widiget.picker.LogUtils;
import com.priritra.dfmeishi.widiget.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseStepOneActivity extends FireflyMvpActivity<ICaseStepOnePresenter> implements ICaseStepOneView, View.OnClickListener {

    /**
     * tvAreaSelect and tvTypeSelect hold the chosen ids in their tags as well as the labels in
     * their text. The other selectors keep only text.
     */
    private TextView tvAreaSelect, tvTypeSelect, tvMealSelect, tvConsumeSelect, tvTurnoverSelect, tvNext;
    private FrameLayout head_fl;
    /**
     * Starts true to match ivCheck being selected in initViews. onClick flips the flag and the
     * icon together.
     */
    private boolean isCheck = true;
    private ImageView ivCheck;
    private EditText etCaseName, etFromTime, etDetailAddress, etRestName;
    /**
     * Category names shown by the category picker. Index i here matches list.get(i), which
     * createCategory relies on to turn a picked index into an id.
     */
    private List<String> categorys;
    /**
     * Category beans from the server response. This is null until setCaseCategoryList runs.
     */
    private List<CaseCategory.DataBean> list;
    /**
     * Draft passed in through the "key" extra. For a new form it stays null, so saveData gets null
     * and the presenter falls back to the draft it inserted itself.
     */
    private CaseAndCaipuDBClass localBean;
    /**
     * Tells setCaseCategoryList whether to run refreshView once categories arrive.
     */
    private boolean isLocal = false;

    @Override
    protected ICaseStepOnePresenter createPresenter() {
        return new CaseStepOnePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_submit_one);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        // The draft is read before the category request is sent, so isLocal is already set by the
        // time the response reaches setCaseCategoryList.
        if (getIntent().hasExtra("key")) {
            localBean = (CaseAndCaipuDBClass) getIntent().getSerializableExtra("key");
            isLocal = true;
        }
        presenter.getCaseCategory("https://api.example/home/case/category");
    }


    //显示本地存储
    private void refreshView() {
        // The draft's info is the JSON of a PublishCaseBean, as the presenter writes it on Next.
        // The displayed name comes from the draft's own name, not from the bean's title.
        PublishCaseBean caseFromJson = GsonUtil.getInstance().json2Bean(localBean.getInfo(), PublishCaseBean.class);
        etCaseName.setText(TextUtils.isEmpty(localBean.getName()) ? "" : localBean.getName());
        etFromTime.setText(TextUtils.isEmpty(caseFromJson.getHappen_time()) ? "" : caseFromJson.getHappen_time());
        // Empty values fall back to "" for text fields and to the "请选择" placeholder for selectors,
        // so the presenter's placeholder checks still catch them.
        tvAreaSelect.setText(TextUtils.isEmpty(caseFromJson.getLocation_name()) ? "请选择" : caseFromJson.getLocation_name());
        // The stored location id goes back into the tag so getAreaId returns it even if the area
        // is not picked again.
        tvAreaSelect.setTag(caseFromJson.getLocation_id());
        etFromTime.setText(TextUtils.isEmpty(caseFromJson.getHappen_time()) ? "" : caseFromJson.getHappen_time());
        etDetailAddress.setText(TextUtils.isEmpty(caseFromJson.getAddress()) ? "" : caseFromJson.getAddress());
        // Recovers the category label by matching the stored id against the fetched list. If
        // nothing matches, the placeholder stays and the tag stays null.
        for (CaseCategory.DataBean b : list) {
            if (b.getId().equals(caseFromJson.getCategory_id())) {
                tvTypeSelect.setText(b.getName());
                tvTypeSelect.setTag(b.getId());
            }
        }
        etRestName.setText(TextUtils.isEmpty(caseFromJson.getRestaurant_name()) ? "" : caseFromJson.getRestaurant_name());
        // Seat count, spend and turnover are stored as the picker's display strings, so they are
        // shown back verbatim.
        tvMealSelect.setText(TextUtils.isEmpty(caseFromJson.getSeat_number()) ? "请选择" : caseFromJson.getSeat_number());
        tvConsumeSelect.setText(TextUtils.isEmpty(caseFromJson.getPer_consume()) ? "请选择" : caseFromJson.getPer_consume());
        tvTurnoverSelect.setText(TextUtils.isEmpty(caseFromJson.getTurnvoer_day()) ? "请选择" : caseFromJson.getTurnvoer_day());
    }

    private void initViews() {
        categorys = new ArrayList<>();
        head_fl = (FrameLayout) ViewUtil.findById(this, R.id.head_fl);
        setTranslucentStatus(true);
        // With a translucent status bar the layout draws under it, so the header is pushed down by
        // the bar's height.
        head_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        TextView tvTitle = (TextView) ViewUtil.findById(this, R.id.tv_common_title_content);
        tvNext = (TextView) ViewUtil.findById(this, R.id.tv_common_title_right);
        TextView tvNotice = (TextView) ViewUtil.findById(this, R.id.notice);
        tvAreaSelect = (TextView) ViewUtil.findById(this, R.id.area_select);
        tvTypeSelect = (TextView) ViewUtil.findById(this, R.id.type_select);
        tvMealSelect = (TextView) ViewUtil.findById(this, R.id.meal_select);
        tvConsumeSelect = (TextView) ViewUtil.findById(this, R.id.consume_select);
        tvTurnoverSelect = (TextView) ViewUtil.findById(this, R.id.turnover_select);
        ImageView ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_common_title_left);
        ivCheck = (ImageView) ViewUtil.findById(this, R.id.isCheck);
        ivCheck.setSelected(true);

        etCaseName = (EditText) ViewUtil.findById(this, R.id.et_case_name);
        etFromTime = (EditText) ViewUtil.findById(this, R.id.et_fromm_time);
        etDetailAddress = (EditText) ViewUtil.findById(this, R.id.et_detail_address);
        etRestName = (EditText) ViewUtil.findById(this, R.id.et_restaurant_name);

        RelativeLayout rlAreaSelect = (RelativeLayout) ViewUtil.findById(this, R.id.rl_area_select);
        RelativeLayout rlTypeSelect = (RelativeLayout) ViewUtil.findById(this, R.id.rl_type_select);
        RelativeLayout rlMealSelect = (RelativeLayout) ViewUtil.findById(this, R.id.rl_meal_select);
        RelativeLayout rlConsumeSelect = (RelativeLayout) ViewUtil.findById(this, R.id.rl_consume_select);
        RelativeLayout rlTurnoverSelect = (RelativeLayout) ViewUtil.findById(this, R.id.rl_turnover_select);
        tvNext.setText("下一步");
        tvTitle.setText("案例投稿");

        tvNext.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        rlTurnoverSelect.setOnClickListener(this);
        rlConsumeSelect.setOnClickListener(this);
        rlMealSelect.setOnClickListener(this);
        rlTypeSelect.setOnClickListener(this);
        rlAreaSelect.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public boolean isCheck() {
        return isCheck;
    }


    /**
     * Returns the tag set by the category picker or refreshView. It is null if no category was
     * ever chosen.
     */
    @Override
    public String getCategroyId() {
        return (String) tvTypeSelect.getTag();
    }

    @Override
    public String getAreaId() {
        // Returns the city id set by the address picker or refreshView, and null before either
        // runs.
        return (String) tvAreaSelect.getTag();
    }

    @Override
    public String getCaseName() {
        return etCaseName.getText().toString().trim();
    }

    @Override
    public String getCaseTime() {
        return etFromTime.getText().toString().trim();
    }

    @Override
    public String getCaseArea() {
        // Returns the visible label, which is "请选择" until an area is picked. The presenter
        // compares against that text instead of checking for empty.
        return tvAreaSelect.getText().toString().trim();
    }

    @Override
    public String getCaseAddress() {
        return etDetailAddress.getText().toString().trim();
    }

    @Override
    public String getCaseType() {
        return tvTypeSelect.getText().toString().trim();
    }

    @Override
    public String getCaseRestName() {
        return etRestName.getText().toString().trim();
    }

    @Override
    public String getCaseMeal() {
        return tvMealSelect.getText().toString().trim();
    }

    @Override
    public String getCaseConsume() {
        return tvConsumeSelect.getText().toString().trim();
    }

    @Override
    public String getCaseTurnover() {
        return tvTurnoverSelect.getText().toString().trim();
    }

    /**
     * Stores the beans and appends their names in the same order, keeping categorys and list
     * aligned by index.
     */
    @Override
    public void setCaseCategoryList(CaseCategory caseBean) {
        list = caseBean.getData();
        for (int i = 0; i < caseBean.getData().size(); i++) {
            categorys.add(caseBean.getData().get(i).getName());
        }
        // The draft is shown only after the list is set, because refreshView iterates it to find
        // the category label.
        if (isLocal) {
            refreshView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.isCheck://是否接受服务条款
                if (isCheck) {
                    ivCheck.setSelected(false);
                    isCheck = false;
                } else {
                    isCheck = true;
                    ivCheck.setSelected(true);
                }
                break;
            case R.id.tv_common_title_right://下一步
                // localBean is null for a new form. The presenter then uses its own saved draft,
                // if it has one.
                presenter.saveData(localBean);
                break;
            case R.id.iv_common_title_left:
                finish();
                break;
            case R.id.notice:
                EasteatRouter.routeAgreement(this, 3);
                break;
            case R.id.rl_area_select:
                createAddress();
                break;
            case R.id.rl_type_select:
                // The list is empty until the category request has been answered, so the picker is
                // not opened on nothing.
                if (categorys != null && categorys.size() > 0) {
                    createCategory();
                } else {
                    Tip.showTip(this, "案例类别获取失败,，请返回重试或检查您的网络");
                }
                break;
            case R.id.rl_meal_select:
                createMeal();
                break;
            case R.id.rl_consume_select:
                createConsume();
                break;
            case R.id.rl_turnover_select:
                createTurnover();
                break;
        }
    }

    //创建案例类别选择器
    private void createCategory() {
        OptionPicker picker = new OptionPicker(this, categorys);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(22);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvTypeSelect.setText(item);
                // The picked index is valid for list because categorys was built from it in the
                // same order. For example, picking index 2 tags the view with list.get(2).getId().
                tvTypeSelect.setTag(list.get(index).getId());
            }
        });
        picker.show();
    }

    //创建餐位数选择器
    private void createMeal() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "0-100", "100-300", "300-600",
                "600-1000", "1000-3000", "3000以上",
        });
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(22);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Only the label is kept. The presenter saves this exact string as seat_number.
                tvMealSelect.setText(item);
            }
        });
        picker.show();
    }

    //创建人均消费选择器
    private void createConsume() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "0-40", "40-80", "80-120",
                "120-200", "200-500", "500以上",
        });
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(22);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // As with the seat picker, the label itself becomes per_consume.
                tvConsumeSelect.setText(item);
            }
        });
        picker.show();
    }

    //创建单日营业额选择器
    private void createTurnover() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "0-5000", "5000-10000", "10000-30000",
                "30000-60000", "60000-100000", "100000以上",
        });
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(22);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The label itself becomes turnvoer_day.
                tvTurnoverSelect.setText(item);
            }
        });
        picker.show();
    }

    //创建地址选择器
    private void createAddress() {
        try {
            ArrayList<Province> data = new ArrayList<>();
            // city.json is read from assets and parsed every time the picker opens. Nothing is
            // cached between openings.
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            Gson g = new Gson();
            Province[] proves = g.fromJson(json, Province[].class);
            for (int i = 0; i < proves.length; i++) {
                data.add(proves[i]);
            }
            AddressPicker picker = new AddressPicker(this, data);
            picker.setHideProvince(false);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The label joins the three level names with two spaces, and this text is what
                    // the presenter saves as location_name.
                    tvAreaSelect.setText(province.getName() + "  " + city.getName() + "  " + county.getName());
                    // Only the city id is kept, not the county id. For example, picking province
                    // A, city B and county C tags the view with B's id.
                    tvAreaSelect.setTag(city.getId());
                }
            });
            picker.show();
        } catch (Exception e) {
            // Any failure while reading or parsing shows the stack trace in a toast, and no picker
            // appears.
            Toast.makeText(this, LogUtils.toStackTraceString(e), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receCaseResult(MessageEvent event) {
        // Only type 2032 with the message "success" closes this step. Any other message leaves the
        // form open.
        if (event.getEventType() == 2032) {
            if (event.getEventMsg().equals("success")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Validates the step-one form through ICaseStepOneView, stores it as a local draft and opens
 * CaseStepTwoActivity. saveData picks the draft to work on: the view's, or else the one this
 * presenter inserted earlier. isLegal rebuilds intent and publishCaseBean on every call and stops
 * at the first empty field or "请选择" placeholder with a tip. It then copies the fields into the
 * bean and either inserts or updates the draft through DbManager. getCaseCategory sends a request
 * tagged 1005, and receiveList parses the matching event into a CaseCategory for the view.
 */
package com.priritra.dfmeishi.module.publish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.bean.publish.CaseCategory;
import com.priritra.dfmeishi.bean.publish.PublishCaseBean;
import com.priritra.dfmeishi.mvp.publish.ICaseStepOnePresenter;
import com.priritra.dfmeishi.mvp.publish.ICaseStepOneView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.DbManager;
import com.priritra.dfmeishi.utils.Tip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseStepOnePresenterImpl extends MvpBasePresenter<ICaseStepOneView> implements ICaseStepOnePresenter {
    private Context mContext;
    private Intent intent;
    private PublishCaseBean publishCaseBean;
    /** The draft a new form inserted; a later Next updates it instead of inserting another. */
    private CaseAndCaipuDBClass saved;

    public CaseStepOnePresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void saveData(CaseAndCaipuDBClass cacdbc) {
        // For a new form, the first valid Next inserts a draft and keeps it in saved. A second
        // Next then passes saved, so that draft is updated and hasSaved is true.
        if (isLegal(cacdbc != null ? cacdbc : saved)) {//合法
            // intent is filled only when isLegal returns true, so the activity starts only after a
            // full pass.
            intent.setClass(mContext, CaseStepTwoActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * 检测是否合法，同时准备intent
     */
    private boolean isLegal(CaseAndCaipuDBClass cacdbc) {
        if (cacdbc == null){ //为空则新建对象
            publishCaseBean = new PublishCaseBean();
        } else{//不为空就用原来的
            // Starts from the draft's stored JSON, so bean fields the form does not set survive
            // the overwrite below.
            publishCaseBean = GsonUtil.getInstance().json2Bean(cacdbc.getInfo(), PublishCaseBean.class);
        }
        // A fresh intent on every call keeps extras from an earlier attempt from leaking into this
        // one.
        intent = new Intent();
        if (!getView().isCheck()) {
            Tip.showTip(mContext, "请先阅读并接受投稿须知！");
            return false;
        }

        if (TextUtils.isEmpty(getView().getCaseName())) {
            Tip.showTip(mContext, "请填写案例名称！");
            return false;
        }
        if (TextUtils.isEmpty(getView().getCaseTime())) {
            Tip.showTip(mContext, "请填写案例时间！");
            return false;
        }
        // Selectors never become empty; until chosen, they show the placeholder, so they are
        // compared with it.
        if (getView().getCaseArea().equals("请选择")) {
            Tip.showTip(mContext, "请选择所在地区！");
            return false;
        }
        if (TextUtils.isEmpty(getView().getCaseAddress())) {
            Tip.showTip(mContext, "请填写详细地址！");
            return false;
        }
        if (getView().getCaseType().equals("请选择")) {
            Tip.showTip(mContext, "请选择案例类型！");
            return false;
        }
        if (TextUtils.isEmpty(getView().getCaseRestName())){
            Tip.showTip(mContext, "请填写案例所在餐厅名称！");
            return false;
        }
        if (getView().getCaseMeal().equals("请选择")) {
            Tip.showTip(mContext, "请选择餐位数！");
            return false;
        }
        if (getView().getCaseConsume().equals("请选择")) {
            Tip.showTip(mContext, "请选择人均消费！");
            return false;
        }
        if (getView().getCaseTurnover().equals("请选择")) {
            Tip.showTip(mContext, "请选择单日营业额！");
            return false;
        }
        /**
         * 放入对象中
         */
        publishCaseBean.setAddress(getView().getCaseAddress());
        publishCaseBean.setTitle(getView().getCaseName());
        publishCaseBean.setHappen_time(getView().getCaseTime());
        publishCaseBean.setLocation_id(getView().getAreaId());
        publishCaseBean.setCategory_id(getView().getCategroyId());
        publishCaseBean.setRestaurant_name(getView().getCaseRestName());
        publishCaseBean.setSeat_number(getView().getCaseMeal());
        publishCaseBean.setPer_consume(getView().getCaseConsume());
        publishCaseBean.setTurnvoer_day(getView().getCaseTurnover());
        publishCaseBean.setLocation_name(getView().getCaseArea());
        //把对象存到数据库中
        if (cacdbc == null){//第一次存储
            cacdbc = new CaseAndCaipuDBClass();
            cacdbc.setType(0);
            cacdbc.setName(publishCaseBean.getTitle());
            cacdbc.setInfo(new Gson().toJson(publishCaseBean));

            // If the insert fails, a tip is shown and saved stays unset. The next step still
            // opens, with hasSaved false.
            if (DbManager.inSertCaipuOrCase(mContext, cacdbc) == false) {
                Tip.showTip(mContext, "草稿存储失败");
            } else {
                saved = cacdbc;
            }
            intent.putExtra("obj", cacdbc);
            intent.putExtra("hasSaved", false);
        } else{
            // Only info is rewritten here. The draft's name keeps the title from its first save.
            cacdbc.setInfo(new Gson().toJson(publishCaseBean)); //把传进来的对象更新
            DbManager.modifyCaipuOrCaseById(mContext, cacdbc);//同时更新数据库
            //已经存在，做了修改，重新传递
            intent.putExtra("obj", cacdbc);
            intent.putExtra("hasSaved", true);
        }
        // The bean is sent separately from the draft that wraps its JSON.
        intent.putExtra("publish", publishCaseBean);

        return true;
    }

    @Override
    public void getCaseCategory(String url) {
        // The request is sent only while a view is attached.
        if (isViewAttached()) {
            addSubscribe(RequestUtils.stringRequest(url, null, null, 1005));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(MessageEvent msg) {
        // 1005 is the tag getCaseCategory gives its request, so other events are ignored here.
        if (msg.getEventType() == 1005) {
            CaseCategory caseBean = GsonUtil.getInstance().json2Bean(msg.getEventMsg(), CaseCategory.class);
            getView().setCaseCategoryList(caseBean);
        }
    }

}

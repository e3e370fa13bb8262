/*
 * Requests case data for three screens through one presenter typed on BaseView, so each callback
 * casts the held view to the interface of the screen that asked before handing over the result
 * bean. Every request gives post a URL, the parameters, a response class and a callback that
 * forwards the bean to the view. The list and search screens post to the same list endpoint with
 * differently built parameters. The detail requests share InteractionRequests for labels and
 * parameter builders. Calling a method from another screen's part makes the cast in its callback
 * throw ClassCastException.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.bean.CaseDataBean;
import com.priritra.dfmeishi.bean.CaseDetailsBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.DetailsThumbsBean;
import com.priritra.dfmeishi.bean.PayResultBean;
import com.priritra.dfmeishi.bean.QueryUserBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.CaseListView;
import com.priritra.dfmeishi.mvp.view.CaseView;
import com.priritra.dfmeishi.ui.home.SearchCaseActivity;
import com.priritra.lib_net.model.HttpParams;

/**
 * Cases, for three screens: the case list (categories, banner, filtered pages; CaseListView), the
 * case search (SearchCaseActivity, which has no view interface of its own) and a case's details
 * with its comments, likes, favourites and purchase (CaseView). Each screen only calls the
 * methods of its part.
 */
public class CasePresenter extends RequestPresenter<BaseView> {

    /**
     * Passed as the label to the shared banner request; EbookPresenter and
     * CaterersReadingPresenter take their label from the caller instead.
     */
    static final String CASE_BANNER_LABEL = "200";

    public CasePresenter(BaseView view) {
        super(view);
    }

    /**
     * Cast on each call rather than once in the constructor, so the presenter can hold any
     * BaseView; only the list-screen methods use it.
     */
    private CaseListView listView() {
        return (CaseListView) view;
    }

    private CaseView detailView() {
        return (CaseView) view;
    }

    // ---- case list ----

    public void loadCategories() {
        // Passes null as the parameters, while every other request in this class builds some.
        post(EasteatConfig.CASE_CATEGORY, null, CaseCategory.class, bean -> listView().showCategories(bean));
    }

    public void loadBanners() {
        post(MagazineRequests.BANNER, MagazineRequests.banner(CASE_BANNER_LABEL), CaseBannerBean.class,
                bean -> listView().onBannersLoaded(bean));
    }

    /**
     * offset goes out as start and num as the page size, both unchanged; keyword, categoryId and
     * parentId become empty strings when null, so all five fields are always sent. Example:
     * loadCases(null, 20, "10", "3", null) posts keyword "", start 20, num "10", category_id "3",
     * parent_id "".
     */
    public void loadCases(String keyword, int offset, String num, String categoryId, String parentId) {
        HttpParams params = new HttpParams();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("start", offset);
        params.put("num", num);
        params.put("category_id", categoryId == null ? "" : categoryId);
        params.put("parent_id", parentId == null ? "" : parentId);
        post(EasteatConfig.CASE_CLIST, params, CaseDataBean.class, bean -> listView().onCasesLoaded(bean));
    }

    // ---- case search ----

    public void search(String keyword, int offset) {
        // Shares the list endpoint with loadCases but builds its page with SearchPages.page, and
        // casts to the activity itself because the search screen has no view interface.
        post(EasteatConfig.CASE_CLIST, SearchPages.page(keyword, offset), CaseDataBean.class,
                bean -> ((SearchCaseActivity) view).showCases(bean));
    }

    // ---- case details ----

    public void loadDetail(String caseId) {
        // Reuses the parameters built for the purchase request to identify the case.
        post(EasteatConfig.SERVERURL + "home/case/detail", InteractionRequests.buy(caseId), CaseDetailsBean.class,
                bean -> detailView().showCaseDetails(bean));
    }

    public void loadComments(String caseId) {
        // Fixes the label to LABEL_CASE, while like and favorite take theirs from the caller.
        post(InteractionRequests.COMMENTS, InteractionRequests.comments(InteractionRequests.LABEL_CASE, caseId),
                CommentBean.class, bean -> detailView().showComments(bean));
    }

    public void like(String caseId, String label) {
        post(InteractionRequests.LIKE, InteractionRequests.item(label, caseId), DetailsThumbsBean.class,
                bean -> detailView().onThumbsResult(bean));
    }

    public void favorite(String caseId, String label) {
        post(InteractionRequests.COLLECT, InteractionRequests.item(label, caseId), DetailsDianBean.class,
                bean -> detailView().onCollectResult(bean));
    }

    /**
     * Comment and reply both parse into AlipayBean but report through separate callbacks,
     * onFeedbackResult and onReplyResult.
     */
    public void comment(String caseId, String text) {
        post(InteractionRequests.COMMENT, InteractionRequests.comment(InteractionRequests.LABEL_CASE, caseId, text),
                AlipayBean.class, bean -> detailView().onFeedbackResult(bean));
    }

    /**
     * commentId and userId are forwarded with the text to InteractionRequests.reply, with the case
     * label fixed.
     */
    public void reply(String caseId, String text, String commentId, String userId) {
        post(InteractionRequests.REPLY,
                InteractionRequests.reply(InteractionRequests.LABEL_CASE, caseId, text, commentId, userId),
                AlipayBean.class, bean -> detailView().onReplyResult(bean));
    }

    /**
     * The user's red-bean balance, before buying the case with it.
     */
    public void showRedBean() {
        // Sends only the token parameters, with no case id.
        post(InteractionRequests.USER_INFO, tokenParams(), QueryUserBean.class, bean -> detailView().onUserInfo(bean));
    }

    public void buy(String caseId) {
        // The detail request is built from the same parameters; the two differ only in endpoint
        // and response class.
        post(EasteatConfig.SERVERURL + "home/case/buy", InteractionRequests.buy(caseId), PayResultBean.class,
                bean -> detailView().onPayResult(bean));
    }

    @Override
    protected void onFailure(String msg) {
        // Checked in this order, so a view implementing both CaseView and CaseListView gets
        // showMessage; a view matching none of the three shows nothing.
        if (view instanceof CaseView) {
            detailView().showMessage(msg);
        } else if (view instanceof CaseListView) {
            listView().showError(msg);
        } else if (view instanceof SearchCaseActivity) {
            ((SearchCaseActivity) view).showToast(msg);
        }
    }
}

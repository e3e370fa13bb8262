/*
 * Loads one kind of favourite per method: each posts MessagePages.page(offset) to that kind's
 * endpoint and sends the result bean to its own view callback. The screen can page each kind
 * separately by passing that kind's own offset. Failures of any kind go to the one showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CollectionCaseBean;
import com.priritra.dfmeishi.bean.CollectionCircleBean;
import com.priritra.dfmeishi.bean.CollectionMenuBean;
import com.priritra.dfmeishi.bean.MyCollectionBookBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.CollectionView;

/**
 * The user's favourites by kind (books, recipes, cases, catering-circle posts), a page of ten from
 * the given offset.
 */
public class CollectionPresenter extends RequestPresenter<CollectionView> {

    /**
     * Package-visible and built from SERVERURL, like the circle endpoint that loadCircleCollection
     * builds inline.
     */
    static final String BOOK_COLLECTION = EasteatConfig.SERVERURL + "home/collect/magazine";

    public CollectionPresenter(CollectionView view) {
        super(view);
    }

    public void loadBookCollection(int offset) {
        post(BOOK_COLLECTION, MessagePages.page(offset), MyCollectionBookBean.class, view::onBookData);
    }

    public void loadMenuCollection(int offset) {
        post(EasteatConfig.COLLECTION_COOKBOOK, MessagePages.page(offset), CollectionMenuBean.class, view::onMenuData);
    }

    public void loadCaseCollection(int offset) {
        post(EasteatConfig.COLLECTION_CASE, MessagePages.page(offset), CollectionCaseBean.class, view::onCaseData);
    }

    public void loadCircleCollection(int offset) {
        post(EasteatConfig.SERVERURL + "home/collect/post", MessagePages.page(offset), CollectionCircleBean.class,
                view::onCircleData);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}

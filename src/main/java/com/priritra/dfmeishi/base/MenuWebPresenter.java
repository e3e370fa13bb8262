package com.priritra.dfmeishi.base;

/**
 * Presenter of the recipe web page; the page loads its URL itself, so it only holds the view.
 */
public class MenuWebPresenter extends BasePresenter {

    public MenuWebPresenter(BaseView view) {
        super(view);
    }
}

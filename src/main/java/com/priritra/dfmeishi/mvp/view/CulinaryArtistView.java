package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ListArtistsBean;

/**
 * What CulinaryArtistPresenter hands back to its screen, CulinaryArtistActivity.
 */
public interface CulinaryArtistView extends BaseView {

    void showArtists(ListArtistsBean listArtistsBeans);

    void showError(String message);
}

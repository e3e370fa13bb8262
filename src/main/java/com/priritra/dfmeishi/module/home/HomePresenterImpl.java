/*
 * Presenter for the home screen that forwards tab and navigation requests, but only while a view
 * is attached. The two tab methods call straight back into the attached view. Search goes through
 * the app router using the context given at construction. The sliding menu is requested by posting
 * a MessageEvent on the default EventBus for listeners of type 3004.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.mvp.home.IHomePresenter;
import com.priritra.dfmeishi.mvp.home.IHomeView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

import org.greenrobot.eventbus.EventBus;

public class HomePresenterImpl extends MvpBasePresenter<IHomeView> implements IHomePresenter {


    /**
     * Context from the constructor, used only to start the search route.
     */
    private Context mContext;

    public HomePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void showChuShiTab() {
        // Every action is gated on isViewAttached, so calls made after the view detaches are
        // dropped silently.
        if(isViewAttached()){
            getView().showChuShiTab();
        }
    }

    @Override
    public void showManagerTab() {
        if(isViewAttached()){
            getView().showManagerTab();
        }
    }

    @Override
    public void routerSearch() {
        if(isViewAttached()){
          EasteatRouter.routeToSearch(mContext);
        }
    }

    @Override
    public void showSlidingMenu() {
        if(isViewAttached()){
            // Listeners match on event type 3004; this presenter does not open the menu itself.
            EventBus.getDefault().post(new MessageEvent(3004));
        }
    }
}

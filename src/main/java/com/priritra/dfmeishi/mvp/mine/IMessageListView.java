/*
 * Five setters, one for each message category (asks, interactions, notices, orders and pays), each
 * receive raw String data.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpView;

public interface IMessageListView extends MvpView {

    void setAsks(String data);

    void setInteractions(String data);

    void setNotices(String data);

    void setOrders(String data);

    void setPays(String data);
}

/*
 * Contract for the consultation detail presenter: it fetches the detail, fetches the user's info
 * and balance, and buys an item by id.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IConsultingServiceDetailPresenter extends MvpPresenter<IConsultingServiceDetailView> {

    void setDetaildate(String entity_id);

    double getUserBalance();

    void getUserInfo();

    void pay(String ask_id);
}

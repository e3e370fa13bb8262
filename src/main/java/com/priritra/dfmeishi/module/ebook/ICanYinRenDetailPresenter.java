/*
 * Requests a detail screen can make: its lists, ordering, Alipay and WeChat order info, and
 * payment status. Replies come back through ICanYinRenDetailView.
 */
package com.priritra.dfmeishi.module.ebook;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICanYinRenDetailPresenter extends MvpPresenter<ICanYinRenDetailView> {
    void setCanYinRenDetailparameter(String magazine_id, String token);

    void getartistparameter(String id);

    void gethonghuangDate(String magazine_id, String token);

    void getjinagzhiDate(String magazine_id, String token);

    void getAlipayInfo(String id , String total_amount);

    void checkPayStauts(String payNo , int payType);

    void getWechatInfo(String totalFee, String id);
}

/*
 * Presenter calls for the voice course screen: list paging, Alipay and WeChat orders, payment
 * status check.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface VoiceCurriculumPresenter extends MvpPresenter<VoiceListView> {
  void getVoiceListData(int start);
  void getAlipayInfo(String total_amount);
  void getWechatInfo(String total_fee);
  void checkPayStauts(String pay_no, int mWhichPay);
}

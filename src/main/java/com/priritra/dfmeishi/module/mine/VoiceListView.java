/*
 * Callback contract for a voice-course list screen, through which a presenter hands back WeChat
 * and Alipay order details, payment results and the data for a popup.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.mine.VoiceCurriculumBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.support.MvpView;

public interface VoiceListView extends MvpView {
    /**
     * 微信订单信息回调
     * @param result
     */
    void getWechatOrderInfo(WechatOrderResultBean result);

    /**
     * 获取微信结果
     * @param str
     */
    void getWechatResult(String str);

    /**
     * 阿里订单信息回调
     * @param result
     */
    void getAlipayOrderInfo(AliResult result);

    void getPayStatusResult(String aliResult);

    void setPopData(VoiceCurriculumBean bean);
}

/*
 * Callbacks the detail presenter uses to deliver the parsed detail, open the pay dialog and report
 * a successful payment.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import com.priritra.dfmeishi.bean.ConsultingServiceBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IConsultingServiceDetailView  extends MvpView {
    void getDetailDate(ConsultingServiceBean consultingServiceBean);

    void showPayDialog();

    void paySuccess();

}

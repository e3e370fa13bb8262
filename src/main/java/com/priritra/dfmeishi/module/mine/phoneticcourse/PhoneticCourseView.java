/*
 * Callback that receives the parsed voice detail for display.
 */
package com.priritra.dfmeishi.module.mine.phoneticcourse;

import com.priritra.dfmeishi.bean.mine.VoiceDetailBean;
import com.priritra.dfmeishi.support.MvpView;

public interface PhoneticCourseView extends MvpView {
    void setPopData(VoiceDetailBean voiceDetailBean);

}

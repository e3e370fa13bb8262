/*
 * Contract for fetching a voice course's details by id.
 */
package com.priritra.dfmeishi.module.mine.phoneticcourse;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface PhoneticCoursePresenter extends MvpPresenter<PhoneticCourseView> {
    /**
     * 获取语音详情
     */
    void getVoiceDetailData(String ids);
}

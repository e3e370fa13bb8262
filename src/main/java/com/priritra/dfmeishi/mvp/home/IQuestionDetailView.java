/*
 * View for a question detail page. It sets up the question, answer, teacher, description and
 * comments, and controls video playback and the audio animation. It also updates the zan and
 * collect counts and the media lengths, shows share and pay dialogs, and can close.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.CommentBean;
import com.priritra.dfmeishi.support.MvpView;

import java.util.ArrayList;

public interface IQuestionDetailView extends MvpView {

    void initquestion();

    void initAnser();

    void initTeacher();

    void onPlayVideo();

    void onPaseVideo();

    void initComment(ArrayList<CommentBean> list);

    void setZanState();

    void clearCommentInput();

    void showShareDialog();

    void showPayDialog();

    void setZanCount();

    void displayVideo(String path);

    void setVideoLength(String length);

    void setCollectCount();

    void stopPlayAudioAnimate();

    void startPlayAudioAnimate();

    void setAudionLength(String time);

    void closePage();

    void initQuestionDesc();
}

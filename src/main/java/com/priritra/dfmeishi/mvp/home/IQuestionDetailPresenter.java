/*
 * Presenter for a question detail page. It holds a question bean, plays its video and audio, loads
 * and posts comments, and handles paying, zan, collecting and video download. It shares to four
 * targets by content id and routes to the reply, login, Chongzhi, teacher answer and add-question
 * pages. A teacher and position are passed along to the teacher answer page, and a teacher to the
 * add-question page.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.support.MvpPresenter;

public interface IQuestionDetailPresenter extends MvpPresenter<IQuestionDetailView> {

    void setQuestionBean(QuestionBean questionBean);

    void playVideo();

    void playAudio();

    void getCommentList();

    void comment(String commend);

    void routerToReplyPage(String id, String type, String name, int position);

    void pay();

    double getUserBalance();

    void getUserInfo();

    void routeToLoginPage();

    void initAudioPlayer();

    void routerToChongzhiPage();

    void routerToTeacherAnserListPage(UserBean teacher, int position);

    void zan();

    void routerToAddQuestionPage(UserBean teacher);

    void collect();

    void downLoadViedo(String path);

    void getQuestionInfo();

    void sharwToWXCircle(String contentID);

    void sharwToWXFriend(String contentID);

    void sharwToAliFriend(String contentID);

    void sharwToLifeCircle(String contentID);
}

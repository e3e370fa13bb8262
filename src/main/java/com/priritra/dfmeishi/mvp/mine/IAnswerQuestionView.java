/*
 * Results the answer presenter delivers: a publish result, an upload success flag, a
 * QiNiuToken.DataBean, and a file key paired with its url.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.question.AnswerPublish;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.support.MvpView;

public interface IAnswerQuestionView extends MvpView {
    void publishAnswerResult(AnswerPublish result);

    void uploadImageFinish(boolean isOk);

    void setQiniuToken(QiNiuToken.DataBean token);

    void loadSucess(String fileKey, String url);
}

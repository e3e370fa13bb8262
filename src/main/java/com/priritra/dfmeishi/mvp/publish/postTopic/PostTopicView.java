/*
 * Callbacks the topic presenter uses to hand results back to its screen: upload responses, parsed
 * tag lists, post outcome and two login hooks.
 */
package com.priritra.dfmeishi.mvp.publish.postTopic;

import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.support.MvpView;

public interface PostTopicView extends MvpView {

    public void showTips(String str);
    public void loadSucess(String result, String type);
    public void showPostSucess();
    public void showFaild();

    public void initTags(ArticleTagResult articleTagResult);

    public void showLoginButtonClick(boolean logined);

    public void showLogining();
}

/*
 * Presenter that loads one page of questions and returns it to the view. getQuestion sends a
 * string request with the start offset and a page size of 10, tagged 1841. receiveData runs on the
 * main thread for MessageEvents, keeps only type 1841, parses its JSON into NewQuestionListBean
 * and passes it to initQuesyionList.
 */
package com.priritra.dfmeishi.module.home;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.NewQuestionListBean;
import com.priritra.dfmeishi.mvp.home.INewQuestionListPresenter;
import com.priritra.dfmeishi.mvp.home.INewQuestionListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewQuestionListPresenterImpl extends MvpBasePresenter<INewQuestionListView> implements INewQuestionListPresenter {

    @Override
    public void getQuestion(final int start) {
        HttpParams params = new HttpParams();
        // start is the offset of the first item, and with num fixed at 10 the next page begins at
        // start + 10, e.g. 0, 10, 20.
        params.put("start", start);
        params.put("num", "10");
        RequestUtils.stringRequest("https://guard-safe-app.cookbook.example/home/ask/list_list", null, params, 1841);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent messageEvent) {
        // The 1841 tag ties this response to the request above; other event types are ignored.
        if (1841 == messageEvent.getEventType()) {
            getView().initQuesyionList(GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), NewQuestionListBean.class));
        }
    }
}

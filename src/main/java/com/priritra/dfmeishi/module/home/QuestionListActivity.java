/*
 * Lists questions in a single-column RecyclerView and links to the pages for asking a teacher.
 * onCreate loads the first page, and reaching the bottom while scrolling asks the presenter for
 * the next one; the presenter keeps the question list and passes it back through initQuestionList.
 * Asking needs a login: the bottom bar opens a teacher picker for a result, a picked teacher opens
 * the add-question page for another result, and a successful add refreshes the list from the
 * start.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.module.adapter.QuestionAdapter;
import com.priritra.dfmeishi.mvp.home.IQuestionListPresenter;
import com.priritra.dfmeishi.mvp.home.IQuestionListView;
import com.priritra.dfmeishi.utils.EastFoodUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;

import java.util.ArrayList;

public class QuestionListActivity extends FireflyMvpActivity<IQuestionListPresenter> implements IQuestionListView, View.OnClickListener {
    private String TAG = "QuestionListActivity";

    private ImageView backLL;
    private TextView rightLL;
    private FrameLayout heard_fl;
    private RelativeLayout bottomRL;
    private RecyclerView questionRV;
    private QuestionAdapter adapter;
    /**
     * Request codes that tell onActivityResult which step of the ask flow has returned.
     */
    private int REQUEST_CODE_TEACHER = 3;
    private int REQUEST_CODE_ADD_QUESTION=4;

    @Override
    protected IQuestionListPresenter createPresenter() {
        return new QuestionListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        initView();
        presenter.getQuestionList(false);
    }

    private void initView() {
        heard_fl = (FrameLayout)findViewById(R.id.heard_fl);
        backLL = (ImageView) findViewById(R.id.ll_back);
        rightLL = (TextView) findViewById(R.id.ll_right);
        bottomRL = (RelativeLayout) findViewById(R.id.rl_bottom);
        questionRV = (RecyclerView) findViewById(R.id.rl_questions);

        setTranslucentStatus(true);
        // With a translucent status bar, the header is padded by the status bar height so its
        // content is not drawn under the bar.
        heard_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        // A one-column staggered layout, which behaves as a vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        questionRV.setLayoutManager(layoutManager);

        backLL.setOnClickListener(this);
        rightLL.setOnClickListener(this);
        bottomRL.setOnClickListener(this);


        //滑动事件监听
        questionRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on each scroll step that ends at the bottom, and each such step asks the
                // presenter for the next page.
                if (isSlideToBottom(recyclerView)) {
                    presenter.getQuestionList(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 判断recyclerview滑动到底部
     *
     * @param recyclerView
     * @return
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Visible extent plus scroll offset reaching the total range means the end is shown; for
        // example, range 2000, extent 800 and offset 1200 give 2000, so the method returns true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void initQuestionList(ArrayList<QuestionBean> questions) {
        // The adapter is built once over the list the presenter passes in; later calls receive
        // that same list with rows appended, so notifying is enough.
        if(adapter==null){
            adapter = new QuestionAdapter(this, questions);
            adapter.setItemClickListener(new OnRecycleViewItemClickListener() {
                @Override
                public void onItemClick(int position, Object obj) {
                    LoggerUtils.e(TAG, "onItemClick,"+position);
                    // The clicked item object is cast to QuestionBean and sent to the detail page.
                    presenter.routerQuestionDetailPage((QuestionBean) obj);
                }
            });
            questionRV.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                closePage();
                break;
            case R.id.ll_right:
                // A user who is not logged in is sent to the login page instead.
                if(EastFoodUtil.isLogin(this)){
                    presenter.routerApplyTeacherPage();
                }else{
                    presenter.routeToLoginPage();
                }
                break;
            case R.id.rl_bottom:
                if(EastFoodUtil.isLogin(QuestionListActivity.this)){
                    presenter.routerTeacherListPage(REQUEST_CODE_TEACHER);
                }else{
                    presenter.routeToLoginPage();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so extras are read only on success.
        if(Activity.RESULT_OK!=resultCode){
            return;
        }
        if(REQUEST_CODE_TEACHER==requestCode){
            // The picked teacher comes back as a Serializable extra and starts the add-question
            // step.
            UserBean teacher = (UserBean) data.getSerializableExtra(EasteatKey.TEACHER_OBJ);
            presenter.routerAddQuestionPage(teacher, REQUEST_CODE_ADD_QUESTION);
        }else if(REQUEST_CODE_ADD_QUESTION==requestCode){
            // A refresh clears the presenter's list, so loading starts again at offset 0 and
            // includes the new question.
            presenter.getQuestionList(true);
        }
    }

    @Override
    public void closePage() {
        finish();
    }
}

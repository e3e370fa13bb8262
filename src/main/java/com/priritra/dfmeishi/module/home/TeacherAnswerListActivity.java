/*
 * Shows the questions put to one teacher, loaded from the server page by page, and lets the user
 * pick one to return to the calling screen. From the bottom bar the user can also go on to ask a
 * new question, but only if the teacher is online. The teacher arrives as a serializable intent
 * extra and is passed to the presenter before the first page is requested, because the presenter
 * puts the teacher's id into each list request. The presenter delivers its growing list through
 * initQuestionList, and scrolling to the bottom asks it for the next page.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.DaoShiBean;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.module.adapter.TeacherAnswerAdapter;
import com.priritra.dfmeishi.mvp.home.ITeacherAnswerListView;
import com.priritra.dfmeishi.mvp.home.IteacherAnswerListPresenter;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.Tip;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 导师问答列表
 */

public class TeacherAnswerListActivity extends FireflyMvpActivity<IteacherAnswerListPresenter> implements ITeacherAnswerListView,
        View.OnClickListener {

    private String TAG = "TeacherAnswerListActivity";
    private LinearLayout backLL;
    private RelativeLayout bottomRL;
    private RecyclerView questionRV;

    private TeacherAnswerAdapter adapter;

    private UserBean teacher;
    /**
     * Request code handed to the add-question page when it is opened from the bottom bar.
     */
    private int REQUEST_CODE_ADD_QUESTION = 4;

    @Override
    protected IteacherAnswerListPresenter createPresenter() {
        return new  TeacherAnswerListPresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_answer_list);
        // getData must run first, because it gives the presenter the teacher whose id the list
        // request below reads.
        getData();
        initView();
        // false keeps any questions already loaded, and the presenter uses its current list size
        // as the request offset.
        presenter.getQuestionList(false);
    }

    private void getData() {
        Intent intent = getIntent();
        // The teacher is read and passed to the presenter only when this extra is present.
        if (intent.hasExtra(EasteatKey.TEACHER_OBJ)) {
            teacher = (UserBean) intent.getSerializableExtra(EasteatKey.TEACHER_OBJ);
            presenter.setTeacher(teacher);
        }
    }

    private void initView() {
        backLL = findViewById(R.id.ll_back);
        bottomRL = findViewById(R.id.rl_bottom);
        questionRV = findViewById(R.id.rl_questions);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionRV.setLayoutManager(linearLayoutManager);



        backLL.setOnClickListener(this);
        bottomRL.setOnClickListener(this);

        questionRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll callback that ends at the bottom asks for another page, offset by
                // the number of items the presenter already holds.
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
     * Reports whether the visible window reaches the end of the content. With a range of 2000 px,
     * an extent of 800 and an offset of 1200, 800 + 1200 >= 2000 gives true. A null view gives
     * false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void initQuestionList(ArrayList<QuestionBean> list) {
        // A new adapter is built and set on every delivery, over the list the presenter passes in.
        adapter = new TeacherAnswerAdapter(this, list);
        adapter.setItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemData) {
                LoggerUtils.e(TAG, "onItemClick," + position);
                Intent intent = new Intent();
                // The tapped question goes back to the caller as a serializable extra with
                // RESULT_OK, then the page closes.
                intent.putExtra(EasteatKey.QUESTION_OBJ, (QuestionBean) itemData);
                setResult(RESULT_OK, intent);
                closePage();
            }
        });
        questionRV.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                closePage();
                break;
            case R.id.rl_bottom:
                //判断导师是否在线
                OkHttp3Utils.doGet("https://api.app.example/home/master/detail?user_id="+teacher.getUserId(), new GsonObjectCallback<DaoShiBean>() {
                    @Override
                    public void onUi(DaoShiBean ret) {
                        // Only a status whose string form is "2" opens the add-question page; any
                        // other value shows a tip instead.
                        if(ret.getData().getStatus().toString().equals("2")){
                            //导师在线，打开添加问答页面
                            presenter.routerToAddQuestionPage(teacher, REQUEST_CODE_ADD_QUESTION);
                        }else{
                            Tip.showTip(TeacherAnswerListActivity.this,"该导师已下线");
                        }
                    }

                    @Override
                    public void onFailed(Call call, IOException e) {

                    }
                });

                break;
        }
    }

    @Override
    public void closePage() {
        finish();
    }
}

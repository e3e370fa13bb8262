/*
 * Lists teachers page by page and, when one is tapped, opens the add-question page for that
 * teacher and closes itself. The presenter fetches on creation and again whenever scrolling
 * reaches the bottom, each time handing back the same growing list. The first delivery builds the
 * adapter, and later deliveries only notify it. The header also links to the teacher application
 * page.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.TutorListBen;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.module.adapter.TeacherAdapter;
import com.priritra.dfmeishi.mvp.home.ITeacherListPresenter;
import com.priritra.dfmeishi.mvp.home.ITeacherListView;

import java.util.ArrayList;

/**
 * 导师列表
 */

public class TeacherListActivity extends FireflyMvpActivity<ITeacherListPresenter> implements ITeacherListView {

    private ImageView backLL;
    private RecyclerView teacherRV;


    private TeacherAdapter adapter;
    private FrameLayout heard_fl;
    private TextView ll_right;

    @Override
    protected ITeacherListPresenter createPresenter() {
        return new TeacherListPresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);
        initView();
        presenter.getTeacherList();
    }

    private void initView() {
        // With a translucent status bar the layout draws underneath it, so the header is padded
        // down by the bar's height.
        setTranslucentStatus(true);
        heard_fl = findViewById(R.id.heard_fl);
        heard_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        backLL = findViewById(R.id.ll_back);
        teacherRV = findViewById(R.id.rv_techers);
        ll_right = findViewById(R.id.ll_right);
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherListActivity.this, ApplyTeacherActivity.class);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teacherRV.setLayoutManager(linearLayoutManager);

        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        teacherRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll that reaches the bottom asks for another page, offset by the number
                // of teachers already loaded.
                if (isSlideToBottom(recyclerView)) {
                    presenter.getTeacherList();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Reports the bottom when extent plus offset covers the range, for example extent 600 + offset
     * 1400 >= range 2000. Returns false for a null view.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void initNewTutorList(TutorListBen newTutorList) {

    }

    @Override
    public void initTeacherList(ArrayList<UserBean> list) {
        // The adapter is created once, over the presenter's list. Later calls receive that same
        // list with new items appended, so notifying the existing adapter is enough to show them.
        if (adapter == null) {
            adapter = new TeacherAdapter(this, list);
            adapter.setItemClickListener(new OnRecycleViewItemClickListener() {
                @Override
                public void onItemClick(int position, Object itemData) {
                    // Request code 4 is used, and this list closes as soon as the add-question
                    // page is started.
                    EasteatRouter.routeToAddQuestionPage(TeacherListActivity.this, (UserBean) itemData,4);
                    closePage();
                }
            });

            teacherRV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void closePage() {
        finish();
    }
}

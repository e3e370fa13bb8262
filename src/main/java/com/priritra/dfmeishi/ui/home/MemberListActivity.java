/*
 * Shows a member list filtered by a type passed in the launching intent ("high_value", "sleep", or
 * anything else for all) and by a search keyword. The presenter's result fills members with the
 * full unfiltered list. Every load, error and keystroke then reruns filterMembers, which builds
 * the visible subset from members and updates the adapter, the count label and the empty view.
 * initView must set memberType before any filtering happens.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MemberListBean;

import com.priritra.dfmeishi.adapter.MemberListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MemberListPresenter;
import com.priritra.dfmeishi.mvp.view.MemberListView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseActivity<MemberListPresenter> implements MemberListView {
    public MemberListAdapter adapter;

    /**
     * Holds the unfiltered list from the last load; the adapter only ever receives filtered copies
     * built from it.
     */
    public List<MemberListBean.DataBean.ListBean> members = new ArrayList<>();

    public TextView titleText;

    public TextView vipNumberView;

    public EditText searchEdit;

    public TextView emptyView;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView memberRecycler;

    /**
     * Set once in initView and never null after it; "high_value" and "sleep" pick both the title
     * and the filter rule.
     */
    public String memberType;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, MemberListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Stops the spinner and shows the message, then refilters whatever members already holds, so
     * the previous list stays on screen.
     */
    @Override
    public void showError(String errorMsg) {
        refreshLayout.setRefreshing(false);
        ToastUtils2.show(this, errorMsg);

        reloadMembers();
    }

    @Override
    public void getNewsData() {
        // Starts the first load; the result arrives in onMemberListLoaded or showError.
        presenter.loadMembers();
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_member_list, null);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        memberType = getIntent().getStringExtra("type");
        if (memberType == null) {
            memberType = "all";
        }

        titleText = findViewById(R.id.tvTitle);
        vipNumberView = findViewById(R.id.tv_all_vip_number);
        searchEdit = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.swipe_refresh);
        memberRecycler = findViewById(R.id.rv_member);
        emptyView = findViewById(R.id.tv_empty);
        if ("high_value".equals(memberType)) {
            titleText.setText("高价值会员");
        } else if ("sleep".equals(memberType)) {
            titleText.setText("沉睡会员");
        } else {
            titleText.setText("会员总表");
        }


        adapter = new MemberListAdapter();
        memberRecycler.setLayoutManager(new LinearLayoutManager(this));
        memberRecycler.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.accent_purple);
        // A pull reloads the whole list from the presenter; the current search text is reapplied
        // when the result comes back.
        refreshLayout.setOnRefreshListener(() -> presenter.loadMembers());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke against members in memory, without a new request.
                filterMembers(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onMemberListLoaded(MemberListBean memberListBean) {
        refreshLayout.setRefreshing(false);
        // Cleared before the code checks, so an expired login or any failed response leaves an
        // empty list, which then shows the empty view and a count of 0.
        members.clear();

        if (memberListBean.getCode() == 1001) {
            AppUtils.handleLoginExpired(this);
            reloadMembers();
            return;
        }

        // Only code 1 with non-null data counts as success; any other code keeps members empty.
        if (memberListBean.getCode() == 1 && memberListBean.getData() != null) {
            List<MemberListBean.DataBean.ListBean> list = memberListBean.getData().getList();
            if (list != null) {
                members.addAll(list);
            }
        }
        // Reapplies the search box text so a refresh keeps the user's filter.
        filterMembers(searchEdit.getText().toString().trim());

    }

    @Override
    public MemberListPresenter createPresenter() {
        return new MemberListPresenter(this);
    }

    /**
     * A member is kept only if it has the flag for memberType and, for a non-empty keyword, its
     * name or phone contains the keyword as a case-sensitive substring; for example with "sleep"
     * and "138", a sleeping member with phone "13800001111" is kept and a member who is not
     * sleeping is dropped.
     */
    public final void filterMembers(String keyword) {
        List<MemberListBean.DataBean.ListBean> filteredMembers = new ArrayList<>();

        for (MemberListBean.DataBean.ListBean member : members) {
            if ("high_value".equals(memberType) && !member.isIs_high_value()) {
                continue;
            }

            if ("sleep".equals(memberType) && !member.isIs_sleepy()) {
                continue;
            }

            if (!keyword.isEmpty()) {
                boolean matchesName = member.getName() != null && member.getName().contains(keyword);
                boolean matchesPhone = member.getPhone() != null && member.getPhone().contains(keyword);
                if (!matchesName && !matchesPhone) {
                    continue;
                }
            }
            filteredMembers.add(member);
        }


        // The count shows the filtered size, not members.size().
        vipNumberView.setText("共" + filteredMembers.size() + "位会员");

        // Gives the adapter null instead of an empty list when nothing matches, and the empty view
        // is shown in the same case.
        adapter.setNewInstance(filteredMembers.isEmpty() ? null : filteredMembers);
        emptyView.setVisibility(filteredMembers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws from data in memory only; it sends no request.
     */
    public final void reloadMembers() {

        filterMembers(searchEdit.getText().toString().trim());
    }
}

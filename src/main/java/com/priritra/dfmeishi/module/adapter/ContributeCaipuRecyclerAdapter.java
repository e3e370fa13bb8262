/*
 * Holds its own growing list of submitted recipes and maps each one to one of three view types by
 * its status string. onCreateViewHolder picks a layout per type, and onBindViewHolder hands the
 * row to that holder's setData. Rows under review and passed rows share TitleHolder, told apart
 * only by layout and content view id. Refused rows use RefuseHolder, which adds a second text for
 * the reason.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.ContributeCaipuBean;
import com.priritra.dfmeishi.module.adapter.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's submitted recipes, in the same three row kinds as the submitted cases: under review
 * (status "1"/"2"), passed ("3"), refused with the reason ("4"). Rows arrive only through addData.
 */
public class ContributeCaipuRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These values are private to this adapter and only need to be distinct from one another.
     */
    private static final int TYPE_TEST = 1;
    private static final int TYPE_PASS = 2;
    private static final int TYPE_REFUSE = 3;

    private final Context context;
    /**
     * Owned by the adapter, so a caller's list is never read again after addData returns.
     */
    private final List<ContributeCaipuBean.DataBean> data = new ArrayList<>();

    public ContributeCaipuRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends (a copy of) the rows and redraws the list.
     */
    public void addData(List<ContributeCaipuBean.DataBean> rows) {
        // A null batch is ignored and triggers no redraw.
        if (rows != null) {
            data.addAll(rows);
            // The whole list is redrawn after each append, not only the new range.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any status other than "3" and "4", including null, falls into the review type. equals is
        // called on the literal, so a null status does not throw.
        String status = data.get(position).getStatus();
        if ("3".equals(status)) {
            return TYPE_PASS;
        } else if ("4".equals(status)) {
            return TYPE_REFUSE;
        }
        return TYPE_TEST;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default branch covers TYPE_TEST along with any other value.
        switch (viewType) {
            case TYPE_PASS:
                return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.activity_contribute_item2, parent, false),
                        R.id.tv_activity_collection_item2_content);
            case TYPE_REFUSE:
                return new RefuseHolder(LayoutInflater.from(context).inflate(R.layout.activity_contribute_item3, parent, false));
            default:
                return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.activity_contribute_item1, parent, false),
                        R.id.tv_activity_collection_item1_content);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // setData is called through the raw BaseViewHolder type. Every holder created above takes
        // a ContributeCaipuBean.DataBean, so the row types line up.
        holder.setData(context, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * One holder class serves two layouts: the caller passes the id of the text view in whichever
     * layout it inflated.
     */
    static class TitleHolder extends BaseViewHolder<ContributeCaipuBean.DataBean> {
        private final TextView tvContent;

        TitleHolder(View view, int contentId) {
            super(view);
            tvContent = (TextView) ViewUtil.findById(view, contentId);
        }

        @Override
        public void setData(Context context, ContributeCaipuBean.DataBean bean) {
            tvContent.setText(bean.getName());
        }
    }

    static class RefuseHolder extends BaseViewHolder<ContributeCaipuBean.DataBean> {
        private final TextView tvContent;
        private final TextView tvReason;

        /**
         * Both views come from the refused-row layout, which is the only one this holder is built
         * with.
         */
        RefuseHolder(View view) {
            super(view);
            tvContent = (TextView) ViewUtil.findById(view, R.id.tv_activity_collection_item3_content);
            tvReason = (TextView) ViewUtil.findById(view, R.id.tv_activity_collection_item3_reason);
        }

        @Override
        public void setData(Context context, ContributeCaipuBean.DataBean bean) {
            tvContent.setText(bean.getName());
            // The refuse field supplies the reason line shown under the recipe name.
            tvReason.setText(bean.getRefuse());
        }
    }
}

/*
 * Shows a user's contributed cases in a RecyclerView, choosing one of three row layouts from each
 * item's status string. The adapter keeps its own copy of the list, and addData grows it.
 * getItemViewType maps the status to a view type, and onCreateViewHolder inflates the matching
 * layout and holder. onBindViewHolder then checks the holder's class and passes either the title
 * alone or the title together with the refusal reason.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.ContributeCaseBean;
import com.priritra.dfmeishi.bean.mine.personal.ContributeFragmentBean;
import com.priritra.dfmeishi.module.adapter.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ContributeCaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    /**
     * Owned copy of the rows. The caller's list is copied in, so later edits to that list reach
     * the adapter only when passed to addData.
     */
    private final List<ContributeCaseBean.DataBean> data;
    private static final int TYPE_TEST = 1;
    private static final int TYPE_PASS = 2;
    private static final int TYPE_REFUSE = 3;

    /**
     * Copies every element of data into a fresh list; a null list makes ArrayList.addAll throw a
     * NullPointerException.
     */
    public ContributeCaseRecyclerAdapter(Context context, List<ContributeCaseBean.DataBean> data) {
        this.context = context;
        this.data = new ArrayList<>();
        this.data.addAll(data);
    }

    /**
     * Appends the new rows after the existing ones and redraws the whole list, so pages loaded
     * later leave earlier rows in place.
     */
    public void addData(List<ContributeCaseBean.DataBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type from getItemViewType inflates its own layout: TYPE_TEST uses item1,
        // TYPE_PASS item2 and TYPE_REFUSE item3, each with a holder that reads that layout's own
        // text view ids.
        switch (viewType){
            case TYPE_TEST:{
                return new HolderOne(LayoutInflater.from(context).inflate(R.layout.activity_contribute_item1, parent, false));
            }
            case TYPE_PASS:{
                return new HolderTwo(LayoutInflater.from(context).inflate(R.layout.activity_contribute_item2, parent, false));
            }
            case TYPE_REFUSE:{
                return new HolderThree(LayoutInflater.from(context).inflate(R.layout.activity_contribute_item3, parent, false));
            }
            default:{
                return null;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Status "1" or "2" uses the review layout, "3" the passed layout and "4" the refused
        // layout. Status must be non-null, because equals is called on it. Any other value also
        // uses the review layout.
        if(data.get(position).getStatus().equals("2")||data.get(position).getStatus().equals("1")){
            return TYPE_TEST;
        }else if(data.get(position).getStatus().equals("3")){
            return TYPE_PASS;
        }else if(data.get(position).getStatus().equals("4")){
            return TYPE_REFUSE;
        }else{
            return TYPE_TEST;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder class, fixed by the view type, decides what gets bound. A refused row is the
        // only kind that also receives the refusal reason, wrapped with the title in a
        // ContributeFragmentBean.
        if(holder instanceof HolderOne){
            ((HolderOne) holder).setData(context,data.get(position).getTitle());
        }else if(holder instanceof HolderTwo){
            ((HolderTwo) holder).setData(context,data.get(position).getTitle());
        }else if(holder instanceof HolderThree){
            ((HolderThree) holder).setData(context,new ContributeFragmentBean(data.get(position).getTitle(),data.get(position).getRefuse()));
        }
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class HolderOne extends BaseViewHolder<String>{
        private final TextView tvContent;

        public HolderOne(View view) {
            super(view);
            tvContent = ViewUtil.findById(view, R.id.tv_activity_collection_item1_content);
        }

        @Override
        public void setData(Context context, String data) {
            tvContent.setText(data);
        }
    }

    class HolderTwo extends BaseViewHolder<String>{
        private final TextView tvContent;
        public HolderTwo(View view) {
            super(view);
            tvContent = ViewUtil.findById(view, R.id.tv_activity_collection_item2_content);
        }

        @Override
        public void setData(Context context, String data) {
            tvContent.setText(data);
        }
    }

    /**
     * Row for refused items: shows the content and the reason from the bean built in
     * onBindViewHolder.
     */
    class HolderThree extends BaseViewHolder<ContributeFragmentBean>{
        private final TextView tvContent;
        private final TextView tvReason;
        public HolderThree(View view) {
            super(view);

            tvContent = ViewUtil.findById(view, R.id.tv_activity_collection_item3_content);
            tvReason = ViewUtil.findById(view, R.id.tv_activity_collection_item3_reason);
        }

        @Override
        public void setData(Context context, ContributeFragmentBean data) {
            tvContent.setText(data.getContent());
            tvReason.setText(data.getReason());
        }
    }

}

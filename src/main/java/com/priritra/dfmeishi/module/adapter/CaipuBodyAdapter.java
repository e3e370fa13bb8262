/*
 * Drives a recipe editing list made of one header row, one row per parameter entry and a closing
 * row, and takes add and delete requests from its own row holders through the two listener
 * interfaces. Option holders get this adapter as their listener, and the last holder gets it
 * together with the context. Only the constructor that takes a parameter list fills
 * paramsContents. With the other two constructors it stays null, and rows are laid out as for an
 * empty list: header, one option row, then the closing row. Adapter position p maps to list index
 * p-1 throughout.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.module.adapter.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.LastViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.OptionViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.TextViewHolder;
import com.priritra.dfmeishi.mvp.publish.ICaipuAddItemListener;
import com.priritra.dfmeishi.mvp.publish.ICaipuDeleteItemListener;

import java.util.List;

public class CaipuBodyAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ICaipuAddItemListener,ICaipuDeleteItemListener {

    private String name;

    private PublishCaipuBean.DateBean dataBean;

    /**
     * Handed to the option holders together with a list index when they are bound.
     */
    List<PublishCaipuBean.ParamsContent> paramsContents;

    private Context context;

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_OPTION = 1;
    private static final int TYPE_LAST = 2;

    private int defaultSize;

    private PublishCaipuBean caipuBean;

    public CaipuBodyAdapter(Context context, String name, PublishCaipuBean caipuBean) {
        this.context = context;
        this.name = name;
        this.caipuBean = caipuBean;

    }

    public CaipuBodyAdapter(Context context,String name,List<PublishCaipuBean.ParamsContent> paramsContents){
        this.context = context;
        this.name = name;
        this.paramsContents = paramsContents;

    }

    public CaipuBodyAdapter(Context context, String name, PublishCaipuBean.DateBean dateBean) {
        this.context = context;
        this.name = name;
        this.dataBean = dateBean;
        // Throws if dateBean or its list is null.
        defaultSize = dateBean.getList().size() + 3;
    }

    /**
     * Adds a blank entry. Its list index is size-1, and with the header in row 0 its adapter
     * position is size. For example, going from 2 to 3 entries inserts at position 3, just before
     * the closing row. paramsContents must be non-null, so this needs the list constructor.
     */
    @Override
    public void notifyList() {
        paramsContents.add(new PublishCaipuBean.ParamsContent());
        notifyItemInserted(paramsContents.size());
    }

    @Override
    public void deleteItem(int postion) {
        // NO_POSITION is -1, so returning here avoids calling remove with index -2.
        if (postion == RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter positions are one ahead of list indexes because row 0 is the header. Position 3
        // removes index 2. Removing the only entry brings in the blank row of an empty list.
        paramsContents.remove(postion-1);
        notifyItemRemoved(postion);
        if (paramsContents.isEmpty()) {
            notifyItemInserted(postion);
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_TEXT;
        }

        // A null or empty list gives 3 rows: position 1 is an option row and position 2 is the
        // closing row, which matches getItemCount.
        if (paramsContents == null || paramsContents.size() == 0) {
            if (position == 2){
                return TYPE_LAST;
            }
            else {
                return TYPE_OPTION;
            }
        }

        // The closing row comes after the header and every entry. With 4 entries, positions 1 to 4
        // are options and position 5 is last.
        if (position == paramsContents.size() + 1) {
            return TYPE_LAST;
        }
        else {
            return TYPE_OPTION;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_TEXT: {
                viewHolder = new TextViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_text_caipu, parent, false));
                break;
            }

            case TYPE_OPTION: {
                viewHolder = new OptionViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_three_activity_caipu_step_one, parent, false), this);
                break;
            }

            case TYPE_LAST: {
                viewHolder = new LastViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_four_activity_caipu_step_one, parent, false), context,this);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The holder's class, not the view type, decides how to bind, because each type is created
        // as exactly one holder class.
        if (holder instanceof TextViewHolder) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.setData(context,name);
        }

        else if (holder instanceof OptionViewHolder){
            OptionViewHolder viewHolder = (OptionViewHolder) holder;
            // Passes the list index, which is one less than the adapter position.
            viewHolder.setData(context, paramsContents,position-1);
        }

        else if (holder instanceof LastViewHolder) {
            LastViewHolder viewHolder = (LastViewHolder) holder;
            viewHolder.setData(context, name);
        }

    }

    @Override
    public int getItemCount() {

        // An empty list still gets one option row to fill in. Otherwise the count is the entries
        // plus the header and closing rows, so 4 entries give 6.
        if (paramsContents == null || paramsContents.size() == 0) {
            return 3;
        } else {
            return paramsContents.size() + 2;
        }
    }
}

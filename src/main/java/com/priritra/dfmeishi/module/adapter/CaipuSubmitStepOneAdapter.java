/*
 * Builds the first recipe submission page as a RecyclerView of exactly five rows: a head row, a
 * name row, and three body rows for main ingredients, secondary ingredients and seasonings.
 * Position alone decides each row's type. The same PublishCaipuBean is given to the head, name and
 * body holders, so edits made in different rows land on one object. The activity and bianhao go
 * only to the name row, which gets the category when it is bound.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.module.adapter.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.BodyViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.HeadViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.NameViewHolder;

public class CaipuSubmitStepOneAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Body row titles, read at index position minus 2. Its three entries match the body positions
     * 2 to 4.
     */
    private String[] names = {"主料食材", "辅料食材", "调料"};

    private final Activity activity;
    private final CaipuCategory caipuCategory;
    private PublishCaipuBean caipuBean;

    private final static int TYPE_HEAD = 0;
    private final static int TYPE_NAME = 1;
    private final static int TYPE_BODY = 2;
    private String bianhao;


    public CaipuSubmitStepOneAdapter(Context context,
                                     Activity activity,
                                     CaipuCategory caipuCategory,
                                     PublishCaipuBean caipuBean,
                                     String bianhao) {
        this.context = context;
        this.activity = activity;
        this.caipuCategory = caipuCategory;
        this.caipuBean = caipuBean;
        this.bianhao = bianhao;
    }

    /**
     * Positions 0 to 4 each have an explicit type. getItemCount is fixed at 5, so bound rows never
     * reach the superclass fallback.
     */
    @Override
    public int getItemViewType(int position) {

        switch (position) {
            case 0: {
                return TYPE_HEAD;
            }

            case 1: {
                return TYPE_NAME;
            }

            case 2:
            case 3:
            case 4: {
                return TYPE_BODY;
            }
        }


        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_HEAD: {
                viewHolder = new HeadViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_one_caipu_submit_one, parent, false),
                        caipuBean);
                break;
            }

            case TYPE_NAME: {
                viewHolder = new NameViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_two_activity_caipu_step_one, parent, false),
                        activity,
                        caipuBean,
                        bianhao);
                break;
            }

            case TYPE_BODY: {
                viewHolder = new BodyViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.activity_caipu_submit_one_recycler, parent, false),
                        caipuBean);
                break;
            }
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Binding goes by the holder's class. For example, the body row at position 3 gets
        // names[1] along with position 3.
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).setData(context,"gg");
        } else if (holder instanceof NameViewHolder) {
            ((NameViewHolder) holder).setData(context, caipuCategory);
        } else if (holder instanceof BodyViewHolder) {
            ((BodyViewHolder) holder).setData(context, names[position-2], caipuBean,position);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed. Adding a body row also needs a names entry and a case in
        // getItemViewType.
        return 5;
    }
}

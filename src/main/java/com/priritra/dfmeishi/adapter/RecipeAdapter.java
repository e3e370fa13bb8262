/*
 * Fills adapter_recipe rows from the user's recipes. The mark text is fixed by the type passed to
 * the constructor, so one instance serves one kind of list and every row in it carries the same
 * mark.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CollectionMenuBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The user's recipes: picture, name and introduction, with a mark by type (0 collected,
 * 1 purchased).
 */
public class RecipeAdapter extends BaseQuickAdapter<CollectionMenuBean.DataBean, BaseViewHolder> {

    /**
     * Set once when the adapter is built; any value other than 0 or 1 hides the mark on every row.
     */
    private final int type;

    public RecipeAdapter(int type) {
        super(R.layout.adapter_recipe);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionMenuBean.DataBean item) {
        ImageView picture = holder.getView(R.id.img_recipe_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        holder.setText(R.id.tv_recipe_name, item.getName());
        holder.setText(R.id.tv_recipe_intro, item.getComment());
        TextView mark = holder.getView(R.id.tv_recipe_mark);
        // Each branch sets the visibility itself, since a reused row keeps whatever state its last
        // bind left.
        if (type == 0) {
            mark.setVisibility(View.VISIBLE);
            mark.setText("已收藏");
        } else if (type == 1) {
            mark.setVisibility(View.VISIBLE);
            mark.setText("已购买");
        } else {
            mark.setVisibility(View.GONE);
        }
    }
}

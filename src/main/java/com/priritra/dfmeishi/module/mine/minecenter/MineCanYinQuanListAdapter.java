/*
 * Renders each post as a card showing the avatar, name, formatted time, text, view and comment
 * counts, a nested image grid, and, when type is "1", a coloured review-status label. convert
 * creates a fresh MineCanYinQuanListImgAdapter on every bind and sizes the nested grid by the
 * number of images. convert compares type, so setType must be called before the first item is
 * bound.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MineCenterBean;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class MineCanYinQuanListAdapter extends BaseQuickAdapter<MineCenterBean.DataBean.PostBean, BaseViewHolder> {
    /**
     * "1" shows the status label on each card, and any other value hides it.
     */
    String type;

    public MineCanYinQuanListAdapter() {
        super(R.layout.newpostlist_two_item);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCenterBean.DataBean.PostBean item) {
        // A new inner adapter on every bind keeps a recycled card from showing another post's
        // images.
        MineCanYinQuanListImgAdapter adapter = new MineCanYinQuanListImgAdapter();
        RecyclerView newpostlist_item_rv = helper.getView(R.id.newpostlist_item_rv);
        ImageUtil.loadCircleImageView(mContext, item.getUser_avatar_image(), (ImageView) helper.getView(R.id.newpostlist_item_touxiang), R.mipmap.default_potrait);
        // When the post has no user name, a fixed fallback name is shown instead.
        if (item.getUser_name() == null) {
            helper.setText(R.id.newpostlist_item_name, "东方美食");
        } else {
            helper.setText(R.id.newpostlist_item_name, item.getUser_name());
        }
        helper.setText(R.id.newpostlist_item_time, TimeUtil.formatDate(item.getCreate_time()));
        Log.d("ceshishijian", item.getCreate_time()+"");
        helper.setText(R.id.newpostlist_item_body, item.getDetail());
        // The single-image view is always hidden, so images appear only in the nested grid.
        helper.getView(R.id.newpostlist_item_body_img).setVisibility(View.GONE);
        newpostlist_item_rv.setVisibility(View.VISIBLE);
        helper.setText(R.id.newpost_browse, item.getView_number() + "");
        helper.setText(R.id.newpost_comment, item.getDiscuss_num() + "");

        adapter.setNewData(item.getImage_list());
        newpostlist_item_rv.setAdapter(adapter);
        // Exactly four images produce a 2-column grid with a 120 dp right margin, which makes a
        // compact 2x2 block. Any other count uses 3 columns with 13 dp margins, so 5 images fill
        // rows of 3 and 2. The cast requires the grid's parent to be a LinearLayout.
        if (item.getImage_list().size() == 4) {
            ((LinearLayout.LayoutParams) newpostlist_item_rv.getLayoutParams()).setMargins(DimensUtil.dip2px(mContext, 13), DimensUtil.dip2px(mContext, 13), DimensUtil.dip2px(mContext, 120), 0);
            // Vertical scrolling is turned off so the nested grid lays out at full height inside
            // the scrolling outer list instead of taking the swipe itself.
            newpostlist_item_rv.setLayoutManager(new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            ((LinearLayout.LayoutParams) newpostlist_item_rv.getLayoutParams()).setMargins(DimensUtil.dip2px(mContext, 13), DimensUtil.dip2px(mContext, 13), DimensUtil.dip2px(mContext, 13), 0);
            newpostlist_item_rv.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }

        TextView itemtype = helper.getView(R.id.item_type);
        if (type.equals("1")) {
            itemtype.setVisibility(View.VISIBLE);
            // Status "1" or "2" shows "under review" in orange, "3" shows "approved" in green, and
            // any other value shows "rejected" in red.
            if (item.getStatus().equals("1") || item.getStatus().equals("2")) {
                helper.setText(R.id.item_type, "审核中");
                itemtype.setTextColor(mContext.getResources().getColor(R.color.color_ff6d3d));
            } else if (item.getStatus().equals("3")) {
                helper.setText(R.id.item_type, "审核通过");
                itemtype.setTextColor(mContext.getResources().getColor(R.color.green));
            } else {
                helper.setText(R.id.item_type, "被驳回");
                itemtype.setTextColor(mContext.getResources().getColor(R.color.red));
            }
        } else {
            itemtype.setVisibility(View.GONE);
        }
    }
}

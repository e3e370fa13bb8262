/*
 * Feeds an ExpandableListView from a list of FameListLimitBean groups, each holding a grade and a
 * child list of people. Group headers show the grade followed by "段" and a more link. Child rows
 * use the same layout and badge rules as FameGradeListAdapter. The label and name given to the
 * constructor are never displayed. They are only forwarded, together with the tapped group's
 * grade, when the more link routes to the per-grade list screen. Group and child counts are read
 * live from the held list, so changes to it show after the list is refreshed.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.FameListLimit;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.widiget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FameListAdapter extends BaseExpandableListAdapter {

    /**
     * Passed to EasteatRouter when a group's more link is tapped.
     */
    private Activity context;
    private List<FameListLimit.FameListLimitBean> fameList;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    /**
     * label and name are not shown in any row; they are forwarded unchanged on each routing call.
     */
    private String label;
    private String name;

    public FameListAdapter(Activity context, List<FameListLimit.FameListLimitBean> fameList, String label,String name) {
        this.context = context;
        this.fameList = fameList;
        this.label = label;
        this.name=name;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.image_default_loading)
                .showImageOnFail(R.mipmap.image_default_loading)
                .showStubImage(R.mipmap.image_default_loading)
                .build();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group first and then the child; neither index is checked, so positions must
        // stay within the counts this adapter reports.
        return fameList.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its position inside its group, in the same way that a group id is the
        // group position.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return fameList.get(groupPosition).list.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A fresh child row is inflated and its views cached in a ChildViewHolder tag; a recycled
        // row reuses that holder.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.list_item_fame_list_child, parent, false);
            holder = new ChildViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvSummary = (TextView) convertView.findViewById(R.id.tv_summery);
            holder.ivAvator = (CircleImageView) convertView.findViewById(R.id.iv_avator);
            holder.ivMao = (ImageView) convertView.findViewById(R.id.iv_mao);
            holder.ivZuan = (ImageView) convertView.findViewById(R.id.iv_zuan);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        FameListLimit.FameListLimitFameBean child = (FameListLimit.FameListLimitFameBean) getChild(groupPosition, childPosition);
        if (null != child) {
            ImageLoader.getInstance().displayImage(child.headpic, holder.ivAvator, options, null);
            holder.tvName.setText(child.name);
            holder.tvSummary.setText(child.summary);
            // user_type 1, 2 or 5 shows ivZuan and 3 or 5 shows ivMao; visibility is set in both
            // branches because rows are recycled.
            if (child.user_type == 1 || child.user_type == 2 || child.user_type == 5) {
                holder.ivZuan.setVisibility(View.VISIBLE);
            } else {
                holder.ivZuan.setVisibility(View.GONE);
            }
            if (child.user_type == 3 || child.user_type == 5) {
                holder.ivMao.setVisibility(View.VISIBLE);
            } else {
                holder.ivMao.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fameList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return fameList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.list_item_fame_list_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvGrade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.tvMore = (TextView) convertView.findViewById(R.id.tv_more);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // This local hides the fameList field, so inside this method the name means the bound
        // group bean and not the whole list.
        final FameListLimit.FameListLimitBean fameList = (FameListLimit.FameListLimitBean) getGroup(groupPosition);
        if (null != fameList) {
            // For example, grade 3 displays "3段", and the same text is passed as the last routing
            // argument.
            holder.tvGrade.setText(fameList.grade + "段");
            // A new listener is set on every bind, replacing the one on a recycled header, so a
            // tap always routes with the grade of the group currently shown.
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasteatRouter.routeToFameGradeListActivity(context, label,name, fameList.grade, fameList.grade + "段");

                }
            });
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids to the list, which relies on the position-based ids above.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver click events for every child row.
        return true;
    }

    static class GroupViewHolder {
        TextView tvGrade;
        TextView tvMore;
    }

    static class ChildViewHolder {
        CircleImageView ivAvator;
        ImageView ivZuan;
        ImageView ivMao;
        TextView tvName;
        TextView tvSummary;
    }
}

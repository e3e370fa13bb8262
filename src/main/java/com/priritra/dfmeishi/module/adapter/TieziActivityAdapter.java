/*
 * Fills a list of collected posts through a BaseAdapter. Each row shows the author's name and
 * avatar, the title, a count, the formatted creation time, a tag built from the post's label and
 * tag, and up to three thumbnails. getView reuses convert views by keeping a Holder of child views
 * in each view's tag, so child lookups happen only when a row is first inflated. A null list is
 * reported as zero rows.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.collection.CollectionTieziBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * 收藏界面帖子item适配器
 */
public class TieziActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied; the caller's list is read directly whenever a row is drawn.
     */
    private List<CollectionTieziBean.DataBean> data;

    public TieziActivityAdapter(Context context, List<CollectionTieziBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so getView is never asked for a row.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new view has its children looked up once and stored in its tag; a recycled view takes
        // that stored Holder back instead.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_tiezi_item, null);
            holder = new Holder();
            holder.portrait = (ImageView) ViewUtil.findById(convertView, R.id.iv_activity_tiezi_item_portrait);
            holder.iv1 = (ImageView) ViewUtil.findById(convertView, R.id.iv_activity_tiezi_item_pic1);
            holder.iv2 = (ImageView) ViewUtil.findById(convertView, R.id.iv_activity_tiezi_item_pic2);
            holder.iv3 = (ImageView) ViewUtil.findById(convertView, R.id.iv_activity_tiezi_item_pic3);

            holder.tvContent = (TextView) ViewUtil.findById(convertView, R.id.tv_activity_tiezi_item_content);
            holder.tvName = (TextView) ViewUtil.findById(convertView, R.id.tv_activity_tiezi_item_name);
            holder.tvTag = (TextView) ViewUtil.findById(convertView, R.id.tv_activity_tiezi_item_tag);
            holder.tvTime = (TextView) ViewUtil.findById(convertView, R.id.tv_activity_tiezi_item_time);
            holder.tvCommentCount = (TextView) ViewUtil.findById(convertView, R.id.tv_activity_tiezi_item_comment_count);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CollectionTieziBean.DataBean bean = data.get(position);

        holder.tvName.setText(bean.getUser_name());
        holder.tvContent.setText(bean.getTitle());

        holder.tvCommentCount.setText(bean.getView_number());
        holder.tvTime.setText(TimeUtil.formatDate(bean.getCreate_time()));    //时间

        // Labels "1", "2" and "3" each pick a prefix joined to the post tag by a dash, so label
        // "2" with tag X shows KTP游学-X. Any other label clears the text, so a recycled row drops
        // its old tag.
        if (bean.getLabel().equals("1")) {
            holder.tvTag.setText("CTP培训-" + bean.getPost_tag());
        } else if (bean.getLabel().equals("2")) {
            holder.tvTag.setText("KTP游学-" + bean.getPost_tag());
        } else if (bean.getLabel().equals("3")) {
            holder.tvTag.setText("JTP绝技-" + bean.getPost_tag());
        } else {
            holder.tvTag.setText("");
        }

        ImageUtil.loadCircleImageView(context, bean.getUser_avatar_image(), holder.portrait);    //动态头像

        // The number of images decides how many of the three picture slots are filled.
        int size = bean.getImage_list().size();

         switch (size) {
            // With no images all three slots are GONE, which collapses the picture row.
            case 0:
                holder.iv1.setVisibility(View.GONE);
                holder.iv2.setVisibility(View.GONE);
                holder.iv3.setVisibility(View.GONE);
                break;
            case 1:  //只有一张图
                holder.iv1.setVisibility(View.VISIBLE);
                ImageUtil.loadImagView(context, bean.getImage_list().get(0).getImage(), holder.iv1);

                // INVISIBLE keeps the space of the empty slots, unlike the GONE used when there
                // are no images.
                holder.iv2.setVisibility(View.INVISIBLE);
                holder.iv3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                ImageUtil.loadImagView(context, bean.getImage_list().get(0).getImage(), holder.iv1);
                ImageUtil.loadImagView(context, bean.getImage_list().get(1).getImage(), holder.iv2);
                holder.iv3.setVisibility(View.INVISIBLE);
                break;
            // Three or more images fill every slot from the first three entries, so a post with
            // five images shows entries 0, 1 and 2 only.
            default:
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.VISIBLE);
                ImageUtil.loadImagView(context, bean.getImage_list().get(0).getImage(), holder.iv1);
                ImageUtil.loadImagView(context, bean.getImage_list().get(1).getImage(), holder.iv2);
                ImageUtil.loadImagView(context, bean.getImage_list().get(2).getImage(), holder.iv3);
        }
        return convertView;
    }

    /**
     * Child views of one row, stored in that row view's tag for reuse.
     */
    class Holder {
        ImageView portrait;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
        TextView tvName;
        TextView tvContent;
        TextView tvTag;
        TextView tvCommentCount;
        TextView tvTime;
    }
}

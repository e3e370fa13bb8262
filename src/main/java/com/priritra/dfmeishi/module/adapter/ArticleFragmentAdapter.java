/*
 * Renders a list of posts in a RecyclerView, one item_home_tiezi row per entry. Each row shows a
 * circular avatar, the author name or an anonymous fallback, the title, up to three pictures, the
 * time difference text and the comment count. Tapping anywhere on the row sends that post to the
 * ArticleItemClickListener, and the delete button stays hidden. The list is held by reference, so
 * changes the caller makes show up after a notify.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.module.article.ArticleItemClickListener;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 帖子adapter
 */
public class ArticleFragmentAdapter extends RecyclerView.Adapter<ArticleFragmentAdapter.ArticleHolder> {

    private Context context;
    private List<ArticleResult.DataBean> articles;
    private ArticleItemClickListener articleItemClickListener;

    public ArticleFragmentAdapter(Context context, List<ArticleResult.DataBean> articles, ArticleItemClickListener articleItemClickListener) {
        this.context = context;
        this.articles = articles;
        this.articleItemClickListener = articleItemClickListener;
    }


    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArticleHolder holder = new ArticleHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tiezi, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ArticleHolder holder, int position) {
        final ArticleResult.DataBean dataBean = articles.get(position);
        // R.mipmap.default_potrait is passed as the avatar's default image.
        ImageUtil.loadCircleImageView(context, dataBean.getUser_avatar_image(), holder.potraitCV, R.mipmap.default_potrait);
        // A null or empty name shows the fixed anonymous label instead.
        if (TextUtils.isEmpty(dataBean.getUser_name())) {
            holder.nameTV.setText("匿名作家");
        }else {
            holder.nameTV.setText(dataBean.getUser_name());
        }
        holder.contentTV.setText(dataBean.getTitle());
        // Rows are recycled, so picture visibility is reset on every bind before this post's
        // images decide it.
        holder.picsLL.setVisibility(View.GONE);
        List<ArticleResult.DataBean.ImageListBean> images = dataBean.getImage_list();
        if (images != null && images.size() > 0) {
            holder.picsLL.setVisibility(View.VISIBLE);
            // All three slots are hidden first, then revealed one per image: with 2 images, pic1
            // and pic2 show while pic3 stays invisible but keeps its space. The break at the third
            // image ignores any images beyond three.
            holder.pic1IV.setVisibility(View.INVISIBLE);
            holder.pic2IV.setVisibility(View.INVISIBLE);
            holder.pic3IV.setVisibility(View.INVISIBLE);
            for (int i = 0; i < images.size(); i++) {
                if (i == 0) {
                    holder.pic1IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(context, images.get(i).getImage(), holder.pic1IV);
                } else if (i == 1) {
                    holder.pic2IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(context, images.get(i).getImage(), holder.pic2IV);
                } else if (i == 2) {
                    holder.pic3IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(context, images.get(i).getImage(), holder.pic3IV);
                    break;
                }
            }
        } else {
            holder.picsLL.setVisibility(View.GONE);
        }
        TimeUtil.formatTime2Chinese(dataBean.getCreate_time(),"yyyy-MM-dd hh:mm");
        // The displayed time is the post's time_dif text.
        holder.timeTV.setText(dataBean.getTime_dif());
        holder.commentCountTV.setText(dataBean.getDiscuss_num() + "");
        // The delete button is hidden and its listener cleared, so a recycled row keeps no handler
        // from a previous binding.
        holder.deleteTV.setVisibility(View.GONE);
        holder.deleteTV.setOnClickListener(null);
        // A new listener on each bind captures this row's post, so the click reports the post
        // currently shown.
        holder.llTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleItemClickListener != null) {
                    articleItemClickListener.getDetailPage(dataBean);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns the post at a position with no range check.
     */
    public ArticleResult.DataBean getIteam(int position) {
        return articles.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Looks up each child view once, when the holder is created, so binds only set data.
     */
    class ArticleHolder extends RecyclerView.ViewHolder {
        ImageView potraitCV;
        TextView nameTV;
        TextView contentTV;
        LinearLayout picsLL;
        ImageView pic1IV;
        ImageView pic2IV;
        ImageView pic3IV;
        TextView timeTV;
        TextView commentCountTV;
        TextView deleteTV;
        AutoLinearLayout llTotal;

        public ArticleHolder(View itemView) {
            super(itemView);
            potraitCV = (ImageView) itemView.findViewById(R.id.cv_potrait);
            nameTV = (TextView) itemView.findViewById(R.id.tv_name);
            contentTV = (TextView) itemView.findViewById(R.id.tv_content);
            picsLL = (LinearLayout) itemView.findViewById(R.id.ll_pics);
            pic1IV = (ImageView) itemView.findViewById(R.id.iv_pic1);
            pic2IV = (ImageView) itemView.findViewById(R.id.iv_pic2);
            pic3IV = (ImageView) itemView.findViewById(R.id.iv_pic3);
            timeTV = (TextView) itemView.findViewById(R.id.tv_time);
            commentCountTV = (TextView) itemView.findViewById(R.id.tv_comment_count);
            deleteTV = (TextView) itemView.findViewById(R.id.tv_delete);
            llTotal = (AutoLinearLayout) itemView.findViewById(R.id.ll_totoal);
        }
    }

}

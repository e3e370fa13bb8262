/*
 * Binds each post in a list to a card with the author's avatar, name, badge, time, body text,
 * counters and a grid of pictures. convert fills one recycled row. It builds a fresh
 * NewPostListTwoImgAdapter for the post's image list and picks a two- or three-column,
 * non-scrolling grid based on the image count. It then wires clicks so the badge opens the artist
 * route and any picture opens the post's detail screen.
 */
package com.priritra.dfmeishi.module.postlist;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class NewPostListTwoAdapter extends BaseQuickAdapter<ArticleResult.DataBean, BaseViewHolder> {

    public NewPostListTwoAdapter() {
        // All rows inflate one layout, which must contain every view id that convert looks up.
        super(R.layout.newpostlist_two_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleResult.DataBean item) {

        // A new image adapter is made on each bind, so its data and click listener belong to this
        // post alone and nothing carries over from the recycled row.
        NewPostListTwoImgAdapter newPostListTwoImgAdapter = new NewPostListTwoImgAdapter();

        RecyclerView newpostlist_item_rv=helper.getView(R.id.newpostlist_item_rv);


        //用户头像
        ImageUtil.loadCircleImageView(mContext,item.getUser_avatar_image(),(ImageView) helper.getView(R.id.newpostlist_item_touxiang),R.mipmap.default_potrait);

        //用户昵称
        if (item.getUser_name()==null){
            // A null name shows a fixed anonymous-user label; an empty name is shown as it is.
            helper.setText(R.id.newpostlist_item_name,"匿名用户");
        }else {
            helper.setText(R.id.newpostlist_item_name,item.getUser_name());
        }

        // The creation time is formatted by TimeUtil for display and also logged unformatted under
        // a debug tag.
        helper.setText(R.id.newpostlist_item_time, TimeUtil.formatDate(item.getCreate_time()));
        Log.d("ceshishijian",""+item.getCreate_time());


        // 正文
        String body = item.getDetail() + "  ";

        TextView newpostlist_item_body = helper.getView(R.id.newpostlist_item_body);

        newpostlist_item_body.setText(body);

        // This layout always shows pictures in the grid, so every bind hides the single-image view
        // and shows the grid, undoing whatever state recycling left behind.
        helper.getView(R.id.newpostlist_item_body_img).setVisibility(View.GONE);
        newpostlist_item_rv.setVisibility(View.VISIBLE);


        // 阅读/评论/点赞/收藏
        helper.setText(R.id.newpost_browse, "" + item.getView_number());
        helper.setText(R.id.newpost_comment, "" + item.getDiscuss_num());
        helper.setText(R.id.newpost_dianzan, "" + item.getLike());
        helper.setText(R.id.newpost_like, "" + item.getCollect());


        newPostListTwoImgAdapter.setNewData(item.getImage_list());

        newpostlist_item_rv.setAdapter(newPostListTwoImgAdapter);

        // 四张图片时两列显示，其余三列显示
        if (item.getImage_list().size()==4){

            // The cast requires the grid's parent to be a LinearLayout. Both branches set margins
            // because a recycled grid would otherwise keep the previous post's margins. Here the
            // 120dp right margin narrows the two-column grid, so four images fill two rows of two.
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)newpostlist_item_rv.getLayoutParams();


            layoutParams.setMargins(DimensUtil.dip2px(mContext,13f),DimensUtil.dip2px(mContext,13f),DimensUtil.dip2px(mContext,120f),0);



            // With vertical scrolling turned off, the grid does not scroll on its own inside the
            // list row.
            GridLayoutManager gridLayoutManagerFour=new GridLayoutManager(mContext,2){

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            newpostlist_item_rv.setLayoutManager(gridLayoutManagerFour);

        }else {

            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)newpostlist_item_rv.getLayoutParams();


            // Any other count, zero included, uses three columns with equal 13dp side margins: six
            // images give two rows of three, and seven give three rows.
            layoutParams.setMargins(DimensUtil.dip2px(mContext,13f),DimensUtil.dip2px(mContext,13f),DimensUtil.dip2px(mContext,13f),0);



            GridLayoutManager gridLayoutManagerOther=new GridLayoutManager(mContext,3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };


            newpostlist_item_rv.setLayoutManager(gridLayoutManagerOther);

        }




//艺术家标识
        final ImageView newpostlist_item_isyishujia = helper.getView(R.id.newpostlist_item_isyishujia);

        // Levels "1" to "5" each select their own small badge icon; any other value hides the
        // badge.
        if (item.getIs_artist().equals("1")) {
            newpostlist_item_isyishujia.setVisibility(View.VISIBLE);
            newpostlist_item_isyishujia.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vone_small));

        } else if (item.getIs_artist().equals("2")) {
            newpostlist_item_isyishujia.setVisibility(View.VISIBLE);
            newpostlist_item_isyishujia.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vtwo_small));

        } else if (item.getIs_artist().equals("3")) {
            newpostlist_item_isyishujia.setVisibility(View.VISIBLE);
            newpostlist_item_isyishujia.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vthree_small));

        } else if (item.getIs_artist().equals("4")) {
            newpostlist_item_isyishujia.setVisibility(View.VISIBLE);
            newpostlist_item_isyishujia.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vfour_small));

        } else if (item.getIs_artist().equals("5")) {
            newpostlist_item_isyishujia.setVisibility(View.VISIBLE);
            newpostlist_item_isyishujia.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vfive_small));

        } else {
            newpostlist_item_isyishujia.setVisibility(View.GONE);
        }

        newpostlist_item_isyishujia.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The badge click passes the post's raw level string to EasteatRouter
                        // together with the context.
                        EasteatRouter.routeToYiShuJia(mContext, item.getIs_artist());

                    }
                });


//         帖子图片点击事件

        newPostListTwoImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping any picture opens the post's detail screen with its id and label; the
                // tapped position is ignored.
                CardDetailActivity.launch(mContext, item.getId(), item.getLabel());

            }
        });

    }

    private Spanned colorText(String topicName) {
        // Wraps the name in an HTML font tag with a fixed colour and parses it into styled text.
        return Html.fromHtml(String.format("<font color='#4F7BB3'>%1$s</font>", topicName));
    }
}

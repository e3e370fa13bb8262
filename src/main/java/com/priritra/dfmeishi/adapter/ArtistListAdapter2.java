/*
 * Binds each culinary artist to a row whose colours come from the artist's own colour set, read as
 * strings. convert chooses between a loaded avatar picture and a text avatar on a gradient circle,
 * then styles the level tag. Every colour goes through color(), which falls back to a fixed value
 * when the string is missing or cannot be parsed.
 */
package com.priritra.dfmeishi.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ListArtistsBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Culinary artists: avatar (or, without a picture, the avatar text on the artist's colour
 * gradient), name, certified mark, level in the artist's colours, cuisine, master and year.
 */
public class ArtistListAdapter2 extends BaseQuickAdapter<ListArtistsBean.DataBean.ChefListBean, BaseViewHolder> {

    public ArtistListAdapter2() {
        super(R.layout.adapter_artist_list2);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListArtistsBean.DataBean.ChefListBean item) {
        ListArtistsBean.DataBean.ChefListBean.ColorsBean colors = item.getColors();
        ImageView avatar = holder.getView(R.id.img_artist_avatar);
        TextView avatarText = holder.getView(R.id.tv_artist_avatar_text);
        // Both branches set the visibility of both views, because a recycled row may come from the
        // other case.
        if (!TextUtils.isEmpty(item.getAvatar_url())) {
            avatar.setVisibility(View.VISIBLE);
            avatarText.setVisibility(View.GONE);
            ImageUtil.loadCircleImageView(getContext(), item.getAvatar_url(), avatar);
        } else {
            avatar.setVisibility(View.GONE);
            avatarText.setVisibility(View.VISIBLE);
            avatarText.setText(item.getAvatar_text());
            // The gradient runs from avatar_from at top left to avatar_to at bottom right; with no
            // colour set it runs from 0xFFE60039 to 0xFFFF6D3D.
            GradientDrawable circle = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                    color(colors == null ? null : colors.getAvatar_from(), 0xFFE60039),
                    color(colors == null ? null : colors.getAvatar_to(), 0xFFFF6D3D)});
            circle.setShape(GradientDrawable.OVAL);
            avatarText.setBackground(circle);
        }
        holder.setText(R.id.tv_artist_name, item.getName());
        ImageView certified = holder.getView(R.id.img_artist_certified);
        certified.setVisibility(item.isCertified() ? View.VISIBLE : View.GONE);
        TextView level = holder.getView(R.id.tv_artist_level);
        level.setText(item.getLevel_name());
        level.setTextColor(color(colors == null ? null : colors.getColor(), 0xFFE60039));
        GradientDrawable levelBg = new GradientDrawable();
        // The radius is in pixels. A new drawable per bind gives each row its own background
        // colour.
        levelBg.setCornerRadius(8);
        levelBg.setColor(color(colors == null ? null : colors.getBg(), 0xFFFFF0F3));
        level.setBackground(levelBg);
        holder.setText(R.id.tv_artist_cuisine, TextUtils.isEmpty(item.getCuisine()) ? "" : "菜系：" + item.getCuisine());
        holder.setText(R.id.tv_artist_master, TextUtils.isEmpty(item.getMaster()) ? "" : "师承：" + item.getMaster());
        // A year above zero shows as that number followed by 年度; zero or less shows nothing.
        holder.setText(R.id.tv_artist_year, item.getYear() > 0 ? item.getYear() + "年度" : "");
    }

    /**
     * Returns fallback for null or empty input and for any string Color.parseColor rejects, so
     * "#FF6D3D" gives 0xFFFF6D3D while "abc" gives fallback.
     */
    private static int color(String value, int fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}

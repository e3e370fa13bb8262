/*
 * Shows a restaurant's profile page: the presenter loads a RestaurantInfoBean and hands it back
 * through showRestaurantInfo, which fills a banner and then rebuilds five card sections plus a GEO
 * completeness score from the same DataBean. Every view the bind methods touch is a public field
 * looked up in initView, so initView must have run before any data arrives. The row and tag
 * builders create their views in code and append them to container layouts. Each container-based
 * section clears its container first, so a repeated load replaces its rows rather than stacking
 * them. Tapping the GEO card shows or hides its expanded part.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.bean.RestaurantInfoBean;
import com.priritra.dfmeishi.mvp.presenter.RestaurantInfoPresenter;
import com.priritra.dfmeishi.mvp.view.RestaurantInfoView;
import com.priritra.dfmeishi.utils.FlowLayout;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * 餐厅主页信息页
 */
public class RestaurantInfoActivity extends BaseActivity<RestaurantInfoPresenter> implements RestaurantInfoView {

    // ========== 页面入口 ==========

    public static void start(Context context) {
        // Opens the page with no extras; everything shown comes from the load that getNewsData
        // starts.
        Intent intent = new Intent(context, RestaurantInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RestaurantInfoPresenter createPresenter() {
        // Hands this activity to the presenter as its RestaurantInfoView.
        return new RestaurantInfoPresenter(this);
    }

    @Override
    public void getNewsData() {
        // Only starts the load; the page is filled when showRestaurantInfo is later called with a
        // bean whose code is 1.
        presenter.loadRestaurantInfo();
    }

    @Override
    public void showRestaurantInfo(RestaurantInfoBean bean) {
        // A null bean, any code other than 1, or missing data ends the call without touching the
        // views, so whatever the page showed before stays on screen.
        if (bean == null || bean.getCode() != 1) return;
        RestaurantInfoBean.DataBean data = bean.getData();
        if (data == null) return;

        // Banner：封面图
        if (data != null && !TextUtils.isEmpty(data.getCover_image())) {
            // The cover and the banner slogan are only ever switched to visible here, never
            // hidden, so their starting visibility comes from the layout.
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader.Companion.loadImage(this, data.getCover_image(), coverImage);
        }

        // Banner：店名
        String shopName = data.getShop_name();
        // A null shop name leaves the banner text as it was; an empty string still overwrites it.
        if (shopName != null) {
            shopNameText.setText(shopName);
        }

        // Banner：品牌宣传语
        if (data != null && !TextUtils.isEmpty(data.getSlogan())) {
            bannerSloganText.setText(data.getSlogan());
            bannerSloganText.setVisibility(View.VISIBLE);
        }

        // 绑定各区块数据
        if (data != null) {
            // Each binder reads the same DataBean and none uses another's output, so the order
            // only decides which section is built first.
            bindBasicInfo(data);
            bindDescription(data);
            bindFeatures(data);
            bindKeywords(data);
            bindSlogan(data);
            bindGeoProgress(data);
        }
    }

    @Override
    public void onError(String error) {
        // The error text is shown as a toast and the page content is left unchanged.
        ToastUtils2.show(this, error);
    }

    // ========== 各区块数据绑定方法 ==========

    /** 基础信息区 */
    public final void bindBasicInfo(RestaurantInfoBean.DataBean data) {
        // Clearing first keeps a second load from appending another full set of rows below the
        // first.
        basicInfoContainer.removeAllViews();
        // Missing values are rendered as "-" by addColoredInfoRow, so every labelled row appears
        // even when its field is null or empty.
        addInfoRow("店名", data.getShop_name());
        addInfoRow("品类", data.getCategory());
        addInfoRow("经营规模", data.getScale());
        addInfoRow("城市", data.getCity());
        addInfoRow("区域/商圈", data.getDistrict());
        addInfoRow("详细地址", data.getAddress());
        addInfoRow("联系电话", data.getContact_phone());

        // 人均消费：红色
        if (data.getAvg_price() > 0) {
            addColoredInfoRow("人均消费", "¥" + data.getAvg_price(), "#D9242B");
        } else {
            addInfoRow("人均消费", "");
        }

        addInfoRow("营业时间", data.getBusiness_hours());
    }

    /** 餐厅简介区 */
    public final void bindDescription(RestaurantInfoBean.DataBean data) {
        String desc = data.getDescription();
        if (!TextUtils.isEmpty(desc)) {
            descriptionText.setText(desc);
            // The count is String.length(), so spaces and punctuation count too: "好吃 实惠" gives 5.
            int wordCount = desc.length();
            wordCountText.setText(wordCount + " 字");
            // The SEO status label is shown only while a description exists and hidden otherwise.
            seoStatusText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setText("暂无简介");
            wordCountText.setText("0 字");
            seoStatusText.setVisibility(View.GONE);
        }
    }

    /** 服务特色区 */
    public final void bindFeatures(RestaurantInfoBean.DataBean data) {
        featuresContainer.removeAllViews();
        RestaurantInfoBean.DataBean.FeaturesBean features = data.getFeatures();
        // With no features object the container stays empty and the count reads "0 项".
        if (features == null) {
            featureCountText.setText("0 项");
            return;
        }

        int count = 0;
        // Each flag counts as on when greater than zero, and addFeatureTag returns 1 only when it
        // draws a tag, so the sum equals the tags shown: takeout, wifi and parking set gives "3
        // 项".
        count += addFeatureTag(features.getTakeout() > 0, "外卖配送");
        count += addFeatureTag(features.getReservation() > 0, "预约订座");
        count += addFeatureTag(features.getParking() > 0, "免费停车");
        count += addFeatureTag(features.getPrivate_room() > 0, "独立包间");
        count += addFeatureTag(features.getWifi() > 0, "免费WiFi");
        count += addFeatureTag(features.getHalal() > 0, "清真认证");
        count += addFeatureTag(features.getVegetarian() > 0, "素食可选");
        count += addFeatureTag(features.getOutdoor_seat() > 0, "户外就餐");

        featureCountText.setText(count + " 项");
    }

    /** 关键词标签区 */
    public final void bindKeywords(RestaurantInfoBean.DataBean data) {
        keywordsContainer.removeAllViews();
        String seoTags = data.getSeo_tags();
        if (TextUtils.isEmpty(seoTags)) return;

        // Splits on both the ASCII comma and the full-width comma, so "火锅, 川菜，夜宵" yields three
        // tags; pieces that are blank after trimming, as in "a,,b", are skipped.
        String[] tags = seoTags.split("[,，]");
        for (String tag : tags) {
            tag = tag.trim();
            if (!tag.isEmpty()) {
                addTagView(keywordsContainer, tag, "#4A6FC9", "#F0F4FF", false);
            }
        }
    }

    /** 推荐语区 */
    public final void bindSlogan(RestaurantInfoBean.DataBean data) {
        String slogan = data.getSlogan();
        if (!TextUtils.isEmpty(slogan)) {
            // Wraps the slogan in straight double quotes; a null or empty slogan shows the
            // placeholder text instead.
            sloganText.setText("\"" + slogan + "\"");
        } else {
            sloganText.setText("暂未设置宣传语");
        }
    }

    /** GEO完整度区 */
    public final void bindGeoProgress(RestaurantInfoBean.DataBean data) {
        // The checklist rows are rebuilt on each call so they always match the current data.
        geoItemsContainer.removeAllViews();
        int fullness = 0;

        // The eight weights add up to 100, so the sum is a percentage: a profile with only
        // description, cover image and city scores 25 + 15 + 10 = 50, giving progress 50 and
        // "50%".
        fullness += addGeoItem("餐厅简介", 25, !TextUtils.isEmpty(data.getDescription()));
        fullness += addGeoItem("SEO关键词", 15, !TextUtils.isEmpty(data.getSeo_tags()));
        fullness += addGeoItem("封面图片", 15, !TextUtils.isEmpty(data.getCover_image()));
        // Features count as present when any single flag is positive, the same test bindFeatures
        // uses to draw tags.
        fullness += addGeoItem("服务特色", 15, hasAnyFeature(data.getFeatures()));

        // Environment images need a non-null, non-empty list; a null list and an empty list both
        // score 0 here.
        boolean hasEnvImage = data.getEnv_images() != null && !data.getEnv_images().isEmpty();
        fullness += addGeoItem("环境图片", 10, hasEnvImage);

        fullness += addGeoItem("所在城市", 10, !TextUtils.isEmpty(data.getCity()));
        fullness += addGeoItem("营业时间", 5, !TextUtils.isEmpty(data.getBusiness_hours()));
        fullness += addGeoItem("宣传语", 5, !TextUtils.isEmpty(data.getSlogan()));

        // 更新进度条和百分比
        fullnessBar.setProgress(fullness);
        // The bar gets the raw 0–100 sum, which fits ProgressBar's default maximum of 100 unless
        // the layout sets another.
        fullnessPercentText.setText(fullness + "%");
    }

    // ========== 辅助方法 ==========

    public final boolean hasAnyFeature(RestaurantInfoBean.DataBean.FeaturesBean f) {
        // A null features object is treated as having no features.
        if (f == null) return false;
        return f.getTakeout() > 0 || f.getReservation() > 0 || f.getParking() > 0
                || f.getPrivate_room() > 0 || f.getWifi() > 0 || f.getHalal() > 0
                || f.getVegetarian() > 0 || f.getOutdoor_seat() > 0;
    }

    /** 添加基础信息行 */
    public final void addInfoRow(String label, String value) {
        // Plain rows use the dark value colour; only the price row passes its own.
        addColoredInfoRow(label, value, "#333333");
    }

    /** 添加基础信息行（带颜色控制） */
    public final void addColoredInfoRow(String label, String value, String valueColor) {
        // Converts 8dp to pixels with rounding: at density 2.0, 8 × 2 + 0.5 = 16.5 truncates to
        // 16px of top and bottom padding.
        int pad = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        float density = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setPadding(0, pad, 0, pad);

        TextView labelTv = new TextView(this);
        // Label and value have zero widths and weights 1 and 2.5, so the label takes about 29% of
        // the row and the value about 71%.
        labelTv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        labelTv.setTextSize(14);
        labelTv.setTextColor(Color.parseColor("#999999"));
        labelTv.setIncludeFontPadding(false);
        labelTv.setText(label);

        TextView valueTv = new TextView(this);
        valueTv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.5f));
        valueTv.setTextSize(14);
        // A colour string that Color.parseColor rejects falls back to dark grey instead of
        // throwing.
        try {
            valueTv.setTextColor(Color.parseColor(valueColor));
        } catch (Exception e) {
            valueTv.setTextColor(Color.parseColor("#333333"));
        }
        valueTv.setGravity(Gravity.RIGHT);
        valueTv.setIncludeFontPadding(false);
        // Long values stay on one line, right-aligned, and are cut with an ellipsis at the end.
        valueTv.setEllipsize(android.text.TextUtils.TruncateAt.END);
        valueTv.setMaxLines(1);
        // Null or empty values display as "-".
        valueTv.setText(TextUtils.isEmpty(value) ? "-" : value);

        row.addView(labelTv);
        row.addView(valueTv);
        basicInfoContainer.addView(row);
    }

    /** 添加服务特色标签，已添加返回1，否则返回0 */
    public final int addFeatureTag(boolean enabled, String name) {
        // Returning 0 or 1 lets bindFeatures total the drawn tags by simple addition.
        if (!enabled) {
            return 0;
        }
        // Feature tags are white text on a red fill with a check mark; keyword tags come through
        // the same builder with blue text on a pale fill and no check.
        addTagView(featuresContainer, name, "#FFFFFF", "#E53935", true);
        return 1;
    }

    /**
     * 通用标签创建
     */
    public final void addTagView(android.view.ViewGroup parent, String name,
                                 String textColor, String bgColor, boolean showCheck) {
        float density = getResources().getDisplayMetrics().density;
        // Spacing is dp converted to px with rounding; at density 3.0 the horizontal padding is
        // (int) 30.5 = 30px and the vertical (int) 12.5 = 12px.
        int marginBottom = (int) (6 * density + 0.5f);
        int hPad = (int) (10 * density + 0.5f);
        int vPad = (int) (4 * density + 0.5f);

        LinearLayout tag = new LinearLayout(this);
        tag.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right margin reuses the horizontal padding, so neighbouring tags sit one hPad apart.
        tagParams.setMargins(0, 0, hPad, marginBottom);
        tag.setLayoutParams(tagParams);
        tag.setPadding(hPad, vPad, hPad, vPad);
        tag.setGravity(Gravity.CENTER_VERTICAL);

        // 圆角背景
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        // The corner radius is twice the vertical padding, 24px at density 3.0.
        bg.setCornerRadius(vPad * 2f);
        // Fill and 1px stroke both parse colour strings; if either throws, the fill becomes light
        // grey, and a bad text colour also leaves the tag without a stroke.
        try {
            bg.setColor(Color.parseColor(bgColor));
            bg.setStroke(1, Color.parseColor(textColor));
        } catch (Exception e) {
            bg.setColor(Color.LTGRAY);
        }
        tag.setBackground(bg);

        // 勾选图标
        if (showCheck) {
            // The check mark's colour is fixed at white and does not follow textColor.
            TextView check = new TextView(this);
            check.setText("✓");
            check.setTextSize(11);
            check.setTextColor(Color.parseColor("#FFFFFF"));
            check.setIncludeFontPadding(false);
            LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int smallMargin = (int) (2 * density + 0.5f);
            checkParams.setMarginEnd(smallMargin);
            check.setLayoutParams(checkParams);
            tag.addView(check);
        }

        // 标签文字
        TextView tagText = new TextView(this);
        tagText.setText(name);
        tagText.setTextSize(12);
        tagText.setIncludeFontPadding(false);
        try {
            tagText.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
            tagText.setTextColor(Color.GRAY);
        }
        tag.addView(tagText);

        // The tag goes into whichever parent is passed, so one builder serves both the feature and
        // keyword containers.
        parent.addView(tag);
    }

    /** 添加GEO完整度项 */
    public final int addGeoItem(String name, int score, boolean completed) {
        // 4dp vertical padding and an 8dp gap after the icon, each converted to px with rounding.
        int pad = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        int marginRight = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout item = new LinearLayout(this);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        item.setPadding(0, pad, 0, pad);
        item.setGravity(Gravity.CENTER_VERTICAL);

        TextView icon = new TextView(this);
        icon.setTextSize(13);
        icon.setIncludeFontPadding(false);
        icon.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        icon.setPadding(0, 0, marginRight, 0);
        // Completed items get a green tick and darker text, open ones a grey box and lighter text.
        if (completed) {
            icon.setText("✔");
            icon.setTextColor(Color.parseColor("#16A448"));
        } else {
            icon.setText("⬜");
            icon.setTextColor(Color.parseColor("#CCCCCC"));
        }

        TextView nameTv = new TextView(this);
        nameTv.setText(name);
        nameTv.setTextSize(13);
        nameTv.setIncludeFontPadding(false);
        nameTv.setTextColor(Color.parseColor(completed ? "#333333" : "#999999"));

        TextView scoreTv = new TextView(this);
        scoreTv.setText("(" + score + "%)");
        scoreTv.setTextSize(13);
        scoreTv.setIncludeFontPadding(false);
        scoreTv.setTextColor(Color.parseColor(completed ? "#666666" : "#CCCCCC"));

        item.addView(icon);
        item.addView(nameTv);
        item.addView(scoreTv);

        geoItemsContainer.addView(item);
        // Returns the item's weight only when completed, so bindGeoProgress sums the earned points
        // directly.
        return completed ? score : 0;
    }

    // ========== 视图控件 ==========
    public LinearLayout restaurantLayout;
    public ImageView coverImage;
    public TextView shopNameText;
    public TextView bannerSloganText;
    public ImageView geoArrow;

    // GEO完整度卡片（点击展开/收起）
    public RelativeLayout geoCard;
    /**
     * Shown or hidden by tapping geoCard, with geoArrow's image following its state.
     */
    public android.widget.LinearLayout geoExpandedLayout;

    // 各区块
    public android.widget.LinearLayout basicInfoContainer;
    public TextView descriptionText;
    public TextView wordCountText;
    public TextView seoStatusText;
    public FlowLayout featuresContainer;
    public TextView featureCountText;
    public FlowLayout keywordsContainer;
    public TextView sloganText;
    public ProgressBar fullnessBar;
    public TextView fullnessPercentText;
    /**
     * Holds the checklist rows that bindGeoProgress rebuilds.
     */
    public android.widget.LinearLayout geoItemsContainer;

    public RelativeLayout editButton;

    // ========== 生命周期 ==========

    @Override
    public View setContentLayoutView() {
        // Inflated with a null root, so no parent layout params are applied at inflation time.
        return getLayoutInflater().inflate(R.layout.activity_restaurant_info, null);
    }

    @Override
    public void initView() {
        hideTitleBar();
        // With a translucent status bar the content starts under it, which is why restaurantLayout
        // later gets a top padding equal to the status bar height.
        setTranslucentStatus(true);

        // The back icon just closes the page.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        restaurantLayout = findViewById(R.id.linear_restaurant);

        // Banner
        coverImage = findViewById(R.id.iv_banner_cover);
        shopNameText = findViewById(R.id.tv_banner_name);
        bannerSloganText = findViewById(R.id.tv_banner_slogan);

        // GEO完整度卡片
        geoCard = findViewById(R.id.rl_geo_card);
        geoExpandedLayout = findViewById(R.id.ly_geo_expanded);
        geoArrow = findViewById(R.id.iv_geo_arrow);
        // The expanded section's current visibility is the only state: each tap flips it and swaps
        // the arrow image to match.
        geoCard.setOnClickListener(v -> {
            boolean expanded = geoExpandedLayout.getVisibility() == View.VISIBLE;
            if (expanded) {
                geoExpandedLayout.setVisibility(View.GONE);
                geoArrow.setImageResource(R.mipmap.image_xiala);
            } else {
                geoExpandedLayout.setVisibility(View.VISIBLE);
                geoArrow.setImageResource(R.mipmap.image_shangla);
            }
        });

        // 各区块
        basicInfoContainer = findViewById(R.id.ly_basic_info_container);
        descriptionText = findViewById(R.id.tv_desc_content);
        wordCountText = findViewById(R.id.tv_desc_word_count);
        seoStatusText = findViewById(R.id.tv_desc_seo_status);
        featuresContainer = findViewById(R.id.ly_features_container);
        featureCountText = findViewById(R.id.tv_features_count);
        keywordsContainer = findViewById(R.id.ly_keywords_container);
        sloganText = findViewById(R.id.tv_slogan_content);
        fullnessBar = findViewById(R.id.pb_geo_fullness);
        fullnessPercentText = findViewById(R.id.tv_geo_fullness_percent);
        geoItemsContainer = findViewById(R.id.ly_geo_items_container);

        editButton = findViewById(R.id.rl_btn_edit);
        // Editing only shows a toast; no page is opened from here.
        editButton.setOnClickListener(v -> {
            ToastUtils2.show(this, "跳转编辑资料页");
        });

        // 设置沉浸式状态栏padding
        restaurantLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }
}

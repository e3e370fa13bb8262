/*
 * Shows a restaurant owner's dashboard. initView binds the widgets, stamps today's date and
 * installs the click handlers. getNewsData asks the presenter for restaurant info, and
 * showRestaurant fills the member panel, today's consumption panel and profile panel from the
 * returned bean. The isVip field is the shared state: showRestaurant sets it from a code 1
 * response, and most click handlers read it to choose between a toast that prompts for VIP and
 * opening a detail screen. A code 1001 response goes to the login-expiry handler instead.
 */
package com.priritra.dfmeishi.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.RestaurantBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MyRestaurantPresenter;
import com.priritra.dfmeishi.mvp.view.MyRestaurantView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyRestaurantActivity extends BaseActivity<MyRestaurantPresenter> implements MyRestaurantView {
    // 是否 VIP（控制权限，VIP 才看详细数据，其他 section 锁定）
    public boolean isVip = false;

    public TextView restaurantNameText;
    public TextView dateText;
    public LinearLayout upVipLayout, allVipLayout, sleepVipLayout, unVipLayout;
    public RelativeLayout caseLayout, vipAllLayout;
    public RelativeLayout viewInfoLayout, editInfoLayout;

    // GEO 面板
    public ImageView coverImage;
    public TextView geoShopNameText, geoCuisineText, geoCityText, geoPerPriceText, geoSimpleInfoText;
    public LinearLayout geoTagsLayout;
    public ProgressBar geoProgressBar;
    public TextView geoPercentText, geoTipText;

    // VIP 面板
    public TextView sloganText, vipTotalText, monthNewText, balanceText, sleepyText;
    public TextView highValueText;

    // 数据面板
    public TextView dayCountText, dayAmountText, dayOrderCountText;

    // 营销面板
    public RelativeLayout dayPriceLayout, issueCouponsLayout, couponRecordLayout;
    public LinearLayout dayPriceContainer;

    @Override
    public void showError(String error) {
        ToastUtils2.show(this, error);
    }

    @Override
    public void getNewsData() {
        presenter.loadRestaurantInfo();
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        // 基础信息
        restaurantNameText = findViewById(R.id.tv_restaurant_name);
        caseLayout = findViewById(R.id.rl_jing_anli);

        // VIP 后台 section 数据 TextView
        sloganText = findViewById(R.id.tv_content_item);
        dateText = findViewById(R.id.tv_restaurant_time);
        vipTotalText = findViewById(R.id.tv_vip_all_num);
        monthNewText = findViewById(R.id.tv_yue_number);
        highValueText = findViewById(R.id.tv_vip_top_num);
        balanceText = findViewById(R.id.tv_top_Up_number);
        sleepyText = findViewById(R.id.tv_slumber_num);

        // 数据面板 TextView
        dayCountText = findViewById(R.id.tv_day_price);
        dayAmountText = findViewById(R.id.tv_all_price);
        dayOrderCountText = findViewById(R.id.tv_pen_number);

        // 点击区域
        vipAllLayout = findViewById(R.id.rl_vip_all);
        issueCouponsLayout = findViewById(R.id.rl_issue_coupons);
        couponRecordLayout = findViewById(R.id.rl_coupon_record);
        sleepVipLayout = findViewById(R.id.ly_seep_vip);
        upVipLayout = findViewById(R.id.ly_up_vip);
        dayPriceContainer = findViewById(R.id.ly_day_price);
        dayPriceLayout = findViewById(R.id.rl_day_price);
        allVipLayout = findViewById(R.id.ly_all_vip);
        unVipLayout = findViewById(R.id.ly_un_vip);

        // GEO 面板
        coverImage = findViewById(R.id.iv_restaurant_cover);
        geoShopNameText = findViewById(R.id.tv_geo_shop_name);
        geoTagsLayout = findViewById(R.id.ly_geo_tags);
        geoCuisineText = findViewById(R.id.tv_geo_cuisine);
        geoCityText = findViewById(R.id.tv_geo_city);
        geoPerPriceText = findViewById(R.id.tv_geo_per_price);
        geoSimpleInfoText = findViewById(R.id.tv_geo_simple_info);
        geoProgressBar = findViewById(R.id.pb_geo_progress);
        geoPercentText = findViewById(R.id.tv_geo_percent);
        geoTipText = findViewById(R.id.tv_geo_tip);

        // GEO 操作按钮
        viewInfoLayout = findViewById(R.id.rl_view_restaurant_info);
        editInfoLayout = findViewById(R.id.rl_edit_restaurant_info);

        // 点击事件
        viewInfoLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP获取更多权限");
                return;
            }
            RestaurantInfoActivity.start(this);
        });
        editInfoLayout.setOnClickListener(v -> ToastUtils2.show(this, "在线编辑餐厅资料"));

        // 当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateText.setText(sdf.format(new Date()));

        // ---- 点击事件 ----
        // 开通VIP
        unVipLayout.setOnClickListener(v -> {
            if (isVip) return;
            Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false, null);
        });
        // ---- 餐厅案例入口 ----
        caseLayout.setOnClickListener(v -> {
            Navigator.Companion.startActivity(this, CaseListActivity.class, false, null);
        });

        // 优惠券发放
        issueCouponsLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，解锁优惠券管理功能");
                return;
            }
            // Even for a VIP this entry opens no screen; it only shows a toast.
            ToastUtils2.show(this, "暂未开放移动端，请登录PC端进行发放");
        });

        // 优惠券发放记录
        couponRecordLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，查看优惠券发放记录");
                return;
            }
            CouponListActivity.start(this);
        });

        // 今日消费
        dayPriceLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，查看每日消费明细");
                return;
            }
            ConsumeListActivity.start(this);
        });
        // Two views lead to the same consumption list behind the same gate and message, so a
        // change to one should be copied to the other.
        dayPriceContainer.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，查看每日消费明细");
                return;
            }
            ConsumeListActivity.start(this);
        });

        // 累计会员
        vipAllLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，管理您的会员数据");
                return;
            }
            MemberListActivity.start(this, "all");
        });

        // 累计会员/全部客户 (allVip 和 vipAll 都控制)
        allVipLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，管理您的会员数据");
                return;
            }
            MemberListActivity.start(this, "all");
        });

        // 高价值会员
        upVipLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，查看高价值会员分析");
                return;
            }
            MemberListActivity.start(this, "high_value");
        });

        // 沉睡会员
        sleepVipLayout.setOnClickListener(v -> {
            if (!isVip) {
                ToastUtils2.show(this, "开通VIP会员，查看沉睡会员唤醒方案");
                return;
            }
            MemberListActivity.start(this, "sleep");
        });
    }

    @Override
    public void showRestaurant(RestaurantBean bean) {
        // A null bean is ignored, and codes other than 1 and 1001 leave the screen unchanged.
        if (bean != null) {
            if (bean.getCode() == 1) {
                // 解析 VIP 状态
                isVip = bean.getData().isIs_vip();

                // 餐厅名称
                restaurantNameText.setText(bean.getData().getShop_name());

                // 会员数据面板
                RestaurantBean.DataBean.MembersBean members = bean.getData().getMembers();
                if (members != null) {
                    vipTotalText.setText(String.valueOf(members.getTotal()));
                    // For new_month 3 and new_today 1 this shows "本月+ 3 今日+1".
                    monthNewText.setText("本月+ " + members.getNew_month() + " 今日+" + members.getNew_today());
                    highValueText.setText(String.valueOf(members.getHigh_value()));
                    balanceText.setText("储值¥" + members.getTotal_balance());
                    sleepyText.setText(String.valueOf(members.getSleepy()));
                }

                // 今日消费数据
                RestaurantBean.DataBean.ConsumeTodayBean consume = bean.getData().getConsume_today();
                if (consume != null) {
                    dayCountText.setText(String.valueOf(consume.getCnt()));
                    // A non-empty amount_str wins over the numeric amount; for amount_str "12.50"
                    // and cnt 4 the order line reads "4笔 共 ¥12.50". A null or empty string falls
                    // back to the numeric field.
                    String amtDisplay = (consume.getAmount_str() != null && !consume.getAmount_str().isEmpty())
                        ? "¥" + consume.getAmount_str()
                        : "¥" + consume.getAmount();
                    dayAmountText.setText(amtDisplay);
                    dayOrderCountText.setText(consume.getCnt() + "笔 共 " + amtDisplay);
                }

                // 餐厅资料 (GEO 面板)
                RestaurantBean.DataBean.RestaurantInfoBean info = bean.getData().getRestaurant_info();
                boolean profileExists = (info != null);

                // 店名
                String shopName = info != null ? info.getShop_name() : null;
                // With no profile, the shop name and slogan are set to null, which a TextView
                // shows as empty.
                geoShopNameText.setText(shopName);

                // 标语
                sloganText.setText(info != null ? info.getSlogan() : null);

                // 完成度计算
                int percent;
                if (!profileExists) {
                    percent = 0;
                } else {
                    // The weights add up to 100, so percent stays within 0 to 100. For example, a
                    // profile with a description, cover and city but nothing else scores 25 + 15 +
                    // 10 = 50.
                    int score = 0;
                    if (!isEmptyText(info.getDescription())) score += 25;
                    if (!isEmptyText(info.getSeo_tags())) score += 15;
                    if (!isEmptyText(info.getCover_image())) score += 15;
                    // Any feature flag above zero earns the points; there are no extra points for
                    // several features.
                    if (hasAnyFeature(info.getFeatures())) score += 15;
                    if (info.getEnv_images() != null && !info.getEnv_images().isEmpty()) score += 10;
                    if (!isEmptyText(info.getCity())) score += 10;
                    if (!isEmptyText(info.getBusiness_hours())) score += 5;
                    if (!isEmptyText(info.getSlogan())) score += 5;
                    percent = score;
                }
                geoProgressBar.setProgress(percent);
                geoPercentText.setText(percent + "%");

                // 引导文字
                if (percent >= 80) {
                    geoTipText.setText("资料完善，AI推荐效果佳");
                } else if (percent >= 40) {
                    geoTipText.setText("继续完善资料，提升AI搜索曝光");
                } else {
                    geoTipText.setText("完善资料可大幅提升AI搜索曝光");
                }

                // GEO 信息行
                String category = "中餐";
                if (profileExists) {
                    String cuisineType = info.getCategory();
                    String city = info.getCity();
                    int avgPrice = info.getAvg_price();

                    // The tag row needs both a non-empty city and a positive average price; the
                    // category may still be blank there. A city with an average price of 0 drops
                    // to the single-line label.
                    boolean hasTags = city != null && !city.isEmpty() && avgPrice > 0;
                    if (hasTags) {
                        geoCuisineText.setText(cuisineType != null ? cuisineType : "");
                        geoCityText.setText(city);
                        geoPerPriceText.setText("人均¥" + avgPrice);
                        geoTagsLayout.setVisibility(View.VISIBLE);
                        geoSimpleInfoText.setVisibility(View.GONE);
                    } else {
                        geoSimpleInfoText.setText(cuisineType != null && !cuisineType.isEmpty() ? cuisineType : category);
                        geoTagsLayout.setVisibility(View.GONE);
                        geoSimpleInfoText.setVisibility(View.VISIBLE);
                    }

                    // 封面图
                    String coverUrl = info.getCover_image();
                    // A null or empty URL hides the image view, so a blank cover never leaves
                    // space on screen.
                    if (coverUrl != null && !coverUrl.isEmpty()) {
                        coverImage.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(this).load(coverUrl).into(coverImage);
                        ImageLoader.Companion.loadRoundImage(this, coverUrl, coverImage, 5);
                    } else {
                        coverImage.setVisibility(View.GONE);
                    }
                } else {
                    // Without a profile, only the fallback label is visible; the tag row and cover
                    // are hidden.
                    geoSimpleInfoText.setText(category);
                    geoTagsLayout.setVisibility(View.GONE);
                    geoSimpleInfoText.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.GONE);
                }
            } else if (bean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @Override
    public MyRestaurantPresenter createPresenter() {
        return new MyRestaurantPresenter(this);
    }

    /**
     * Null and "" count as empty, but whitespace-only text counts as filled and earns completeness
     * points.
     */
    public final boolean isEmptyText(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Returns false for a null features object; zero or negative flag values all count as off.
     */
    public final boolean hasAnyFeature(RestaurantBean.DataBean.RestaurantInfoBean.FeaturesBean f) {
        if (f == null) return false;
        return f.getTakeout() > 0 || f.getReservation() > 0 || f.getParking() > 0
            || f.getPrivate_room() > 0 || f.getWifi() > 0 || f.getHalal() > 0
            || f.getVegetarian() > 0 || f.getOutdoor_seat() > 0;
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_my_restaurant, null);
    }
}

/*
 * Shows one chef's profile screen: initView reads the "id" extra and asks the presenter for
 * details, and showChefDetail, the ChefDetailView callback, fills the views from a ChefDetailsBean
 * and stores share and chat values in fields. The click handlers set in getNewsData read those
 * fields only when tapped. Until a successful detail arrives, the fields keep their defaults:
 * empty share strings, a null chat URL and isVip false. Two lists show classic and hot dishes, and
 * tapping one opens a search by the dish name. Four bars pulse in a staggered loop while their
 * views stay attached.
 */
package com.priritra.dfmeishi.ui.mine;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ChefDetailsBean;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.home.SearchWholeNetworkActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import com.priritra.dfmeishi.adapter.ClassicDishesAdapter;
import com.priritra.dfmeishi.adapter.HotDishesAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ChefDetailPresenter;
import com.priritra.dfmeishi.mvp.view.ChefDetailView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ChefDetailActivity extends BaseActivity<ChefDetailPresenter> implements ChefDetailView {

    public ImageView backButton;
    public TextView titleText;
    public LinearLayout topChefLayout;
    public ImageView avatarView;
    public TextView certifyYearText;
    public TextView nameText;
    public TextView certifyBadge;
    public TextView levelText;
    public TextView cuisineText;
    public TextView workYearsText;
    public TextView companyText;
    public TextView teacherText;
    public LinearLayout honorLayout;
    public TextView achievementText;
    public TextView skillsText;
    public TextView resumeText;
    public RecyclerView classicDishesList;
    public RecyclerView hotDishesList;
    public LinearLayout classicDishesLayout;
    public LinearLayout hotDishesLayout;
    public ImageView shareButton;

    public ClassicDishesAdapter classicDishesAdapter;
    public HotDishesAdapter hotDishesAdapter;
     public View firstWaveBar;
     public View secondWaveBar;
     public View thirdWaveBar;
     public View fourthWaveBar;
     /**
      * The three share values start empty and keep those values if the detail call never delivers
      * a successful bean, so a share before then sends empty text.
      */
     public   String shareTitle="";
     /**
      * Filled from the "id" extra in initView. It stays -1 when no extra was given, and that -1 is
      * still sent to the presenter and used in the share link.
      */
     public int chefId=-1;
     public String shareImage="";
    public String skillsDescription="";
    public LinearLayout aiChatButton;
    /**
     * chatUrl, chatTitle and isVip are set together in showChefDetail and read only by the AI chat
     * click handler.
     */
    public String  chatUrl;
    public String  chatTitle;
    public boolean isVip;




    @Override
    public void showToast(String message) {
        ToastUtils2.show(this,message);
    }

    @Override
    public void getNewsData() {
        // Sharing needs a login. The share link appends chefId to a fixed profile address, so a
        // chef id of 42 gives a link ending in "/42".
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SpUtils.isLogin()){
                    AppUtils.share(ChefDetailActivity.this, shareButton, shareImage, shareTitle, skillsDescription, "https://portal.example/chef-profile/"+chefId);
                }else{
                    ToastUtils.showLongToast(ChefDetailActivity.this,"登陆后可分享");

                }

            }
        });
        // There are three outcomes. A logged-out user goes to the login screen. A logged-in VIP
        // opens the chat page in a web view, passing chatUrl and chatTitle under the "url" and
        // "title" keys. Any other logged-in user gets the VIP guide dialog. Because isVip is false
        // until a successful detail arrives, a tap before then shows the dialog.
        aiChatButton.setOnClickListener(v -> {
            if (SpUtils.isLogin()) {
                if (isVip) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", chatUrl);
                    bundle.putString("title", chatTitle);
                    Navigator.Companion.startActivity(context, WebviewBActivity.class, false, bundle);
                } else {
                    showVipGuideDialog();
                }
            } else {
                getContext();
                Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
            }

        });
    }

    @Override
    public void initView() {
        // bindViews pads the header by the status bar height to match this translucent status bar
        // setting.
        hideTitleBar();
        this.setTranslucentStatus(true);

        // Views are bound first, because setupDishLists and initBackClick both use fields that
        // bindViews fills.
        bindViews();
        setupDishLists();
        initBackClick();
        chefId=getIntent().getIntExtra("id",-1);
        // The artist list sends the chef's int id under "id". When the extra is absent it defaults
        // to -1 and is passed on without a check.
        presenter.getChefDetail(chefId);
    }

    @Override
    public void showChefDetail(ChefDetailsBean bean) {
        // Populate the UI with artist data
        if (bean.getCode() == 1 && bean.getData() != null) {
            // Set basic information
            chatUrl = "https://portal.example/chef-chat-app.php?id=" + bean.getData().getId();
            // This block runs only when the code is 1 and data is present. Otherwise no view or
            // field changes, and the screen keeps its layout defaults. The chat URL set just above
            // uses the id from the response, not the id from the intent.
            chatTitle = "与 "+ bean.getData().getName()+ " 对话";
            isVip=bean.getData().isIs_vip();
            // Load avatar
            if (bean.getData().getAvatar() != null && !bean.getData().getAvatar().isEmpty()) {
                // When an avatar URL is present, that URL also becomes the share image. With no
                // URL, the view keeps its layout image, and the share image falls back to an app
                // resource URI built from the package name.
                com.bumptech.glide.Glide.with(this)
                        .load(bean.getData().getAvatar())
                        .placeholder(R.drawable.ic_avatar_placeholder) // Placeholder while loading
                        .error(R.drawable.ic_avatar_placeholder) // Error placeholder
                        .centerCrop()
                        .into(avatarView);
                shareImage=bean.getData().getAvatar();
            } else {
                shareImage = "android.resource://" + getPackageName() + "/2131492915";
            }

            // Set certification badge and its year text
            if (bean.getData().getCertify_status() == 1) {
                // Certify status 1 gets the filled badge with white text. Any other value,
                // including 0 or an unknown code, gets the light badge with dark text.
                certifyBadge.setBackgroundResource(R.drawable.bg_v_badge);
                certifyBadge.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                certifyBadge.setBackgroundResource(R.drawable.bg_v_badge_f5);
                certifyBadge.setTextColor(Color.parseColor("#1D1D1D"));
            }
            // The year is shown with a unit character appended, so 2018 becomes "2018年".
            certifyYearText.setText(bean.getData().getYear()+ "年");


            // The share title joins the year, unit character, level name and name with no spaces.
            // For example, year 2018, level L and name N give "2018年LN".
            shareTitle=bean.getData().getYear()+ "年" +  bean.getData().getLevel_name()+  bean.getData().getName();
            // Set name
            nameText.setText(bean.getData().getName());
            titleText.setText(bean.getData().getName()+"—艺术家详情");
            // Set level tag
            levelText.setText(bean.getData().getLevel_name());

            // Set cuisine type
            cuisineText.setText(bean.getData().getCuisine_type());

            // Set work years
            workYearsText.setText(bean.getData().getCooking_age() + " 年");

            // Set work company
            companyText.setText( bean.getData().getWork_unit());

            // Set teacher/mentor
            teacherText.setText(bean.getData().getMaster());

            // Set achievement/honor
            if (bean.getData().getHonor_public_welfare()!=null&&!TextUtils.isEmpty( bean.getData().getHonor_public_welfare())) {
                // TextUtils.isEmpty already covers null, so the honor section is hidden for null
                // or empty text and shown otherwise.
                honorLayout.setVisibility(View.VISIBLE);
                achievementText.setText( bean.getData().getHonor_public_welfare());
            } else {
                honorLayout.setVisibility(View.GONE);
            }

            // Set professional skills
            skillsText.setText(bean.getData().getProfessional_skill());

            // The skills view shows the raw text even when it is empty. The share description
            // falls back to a fixed placeholder phrase, so sharing does not send an empty
            // description.
            if (!TextUtils.isEmpty(bean.getData().getProfessional_skill())) {
                skillsDescription=bean.getData().getProfessional_skill();
            } else {
                skillsDescription="暂无介绍";
            }

            // Set resume
            resumeText.setText(bean.getData().getWork_resume());

            // Populate classic dishes
            if (bean.getData().getClassic_dishes()!=null && !bean.getData().getClassic_dishes().isEmpty()) {
                // setNewInstance replaces the adapter's list. For a null or empty list the section
                // is only hidden, and the adapter keeps any data it held before.
                classicDishesAdapter.setNewInstance(bean.getData().getClassic_dishes());
                classicDishesLayout.setVisibility(View.VISIBLE);
            } else {
                classicDishesLayout.setVisibility(View.GONE);
            }

            // Populate popular dishes
            if (bean.getData().getHot_dishes() != null && !bean.getData().getHot_dishes().isEmpty()) {
                hotDishesAdapter.setNewInstance(bean.getData().getHot_dishes());
                hotDishesLayout.setVisibility(View.VISIBLE);
            } else {
                hotDishesLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View setContentLayoutView() {
        // The layout is inflated with a null parent, so the root element's XML layout params are
        // not applied at inflation.
        return getLayoutInflater().inflate(R.layout.activity_chef_detail , null);
    }

    @Override
    public ChefDetailPresenter createPresenter() {
        // The presenter receives this activity as its ChefDetailView.
        return new ChefDetailPresenter(this);
    }

    /**
     * Find all view references from the layout
     */
    public final void bindViews() {
        avatarView = findViewById(R.id.ivAvatar);
        nameText = findViewById(R.id.tvName);
        levelText = findViewById(R.id.tvLevelTag);
        cuisineText = findViewById(R.id.tvCuisine);
        workYearsText = findViewById(R.id.tvWorkYears);
        companyText = findViewById(R.id.tvCompany);
        teacherText = findViewById(R.id.tvTeacher);
        skillsText = findViewById(R.id.flexboxSkills);
        resumeText = findViewById(R.id.tvResume);
        classicDishesList = findViewById(R.id.rvClassicDishes);
        hotDishesList = findViewById(R.id.rvHotDishes);
        classicDishesLayout = findViewById(R.id.ly_classic_dishes );
        hotDishesLayout = findViewById(R.id.ly_popular_dishes);
        certifyBadge = findViewById(R.id.tvVBadge);
        certifyYearText = findViewById(R.id.tvCertifyYear);
        shareButton = findViewById(R.id.btnShare);
        achievementText = findViewById(R.id.tv_achievement);
        honorLayout = findViewById(R.id.ly_honor);
        titleText = findViewById(R.id.tvNavTitle);
        backButton=findViewById(R.id.btnBack);
        topChefLayout=findViewById(R.id.ly_top_chef);
        firstWaveBar=findViewById(R.id.waveBar1);
        secondWaveBar=findViewById(R.id.waveBar2);
        thirdWaveBar=findViewById(R.id.waveBar3);
        fourthWaveBar=findViewById(R.id.waveBar4);
        aiChatButton=findViewById(R.id.btnAiChat);


      // The header gets top padding equal to the status bar height, so its content starts below
      // the status bar.
      topChefLayout.setPadding(0, getStatusBarHeight(),0,0);

      // Start delays of 0, 150, 300 and 450 ms offset the bars. ObjectAnimator applies a start
      // delay only before the first run, not between repeats, so the bars stay out of step by
      // these amounts for the whole loop.
      startWaveAnimation(firstWaveBar,0);
      startWaveAnimation(secondWaveBar,150);
      startWaveAnimation(thirdWaveBar,300);
      startWaveAnimation(fourthWaveBar,450);


    }

    /**
     * Set up classic and popular dishes RecyclerViews
     */
    public final void setupDishLists() {
        // Classic dishes
        classicDishesAdapter = new ClassicDishesAdapter();
        classicDishesList.setLayoutManager(new LinearLayoutManager(this));
        classicDishesList.setAdapter(classicDishesAdapter);
        classicDishesList.setNestedScrollingEnabled(false); // 禁止内部滚动
        // A click opens SearchWholeNetworkActivity with the tapped dish's name under "title". The
        // position indexes the adapter's current data, which setNewInstance last replaced.
        classicDishesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", classicDishesAdapter.getData().get(position).getName());
                Navigator.Companion.startActivity(ChefDetailActivity.this, SearchWholeNetworkActivity.class, false,bundle);
            }
        });

        // Popular dishes
        hotDishesAdapter = new HotDishesAdapter();
        hotDishesList.setLayoutManager(new LinearLayoutManager(this));
        hotDishesList.setAdapter(hotDishesAdapter);
        hotDishesList.setNestedScrollingEnabled(false); // 禁止内部滚动
        // Works the same way as the classic list, but reads the name from the hot dishes adapter's
        // data.
        hotDishesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", hotDishesAdapter.getData().get(position).getName());
                Navigator.Companion.startActivity(ChefDetailActivity.this, SearchWholeNetworkActivity.class, false,bundle);
            }
        });
    }

    public final void initBackClick() {
       // The back button only finishes this activity and returns nothing to the caller.
       backButton.setOnClickListener(v -> finish());
    }

    /**
     * Show VIP guide dialog
     */
    public final void showVipGuideDialog() {
        // A new dialog is built on each call, so repeated taps each create their own dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_vip_guide);

        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the dialog layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Set dialog width to 85% of screen
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
            // For example, a 1080 px wide screen gives (int)(1080 * 0.85) = 918 px, and the cast
            // drops any fraction.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = width;
            dialog.getWindow().setAttributes(params);
        }

        // Close button
        dialog.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());

        // Open VIP button
        dialog.findViewById(R.id.btnOpenVip).setOnClickListener(v -> {
            // The dialog is dismissed before navigating, so it is not still showing over this
            // screen when the user comes back.
            dialog.dismiss();
            Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false, null);
        });

        dialog.show();
    }

    /**
     * Start wave animation infinite loop
     */
    public final void startWaveAnimation(View view, long delay) {
        // In each 800 ms cycle, scaleY goes from 0.5 to 1.5 and back to 0.5, eased at both ends,
        // and the cycle repeats without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.5f, 0.5f);
        animator.setDuration(800);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Cancelling on detach stops the endless repeat once the bar leaves the window. The attach
        // callback is empty, so a bar that is detached and then reattached stays still.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
        animator.start();
    }
}

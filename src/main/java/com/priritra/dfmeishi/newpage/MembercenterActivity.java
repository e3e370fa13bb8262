/*
 * Shows a member-center screen: a narrowed ViewPager of three card images with neighbours peeking
 * in, and a set of benefit icons and labels that change with the selected card. onCreate binds
 * views, builds the card list in initData, sizes and decorates the pager, then installs a
 * listener. Its onPageSelected rewrites the icons' selected state and the labels' text and colour
 * for page 0, 1 or 2. Touches on the root layout are forwarded to the pager, so swipes outside its
 * narrowed bounds still move it.
 */
package com.priritra.dfmeishi.newpage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.GallyPageTransformer;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.MyViewPagerAdapter;
import com.priritra.dfmeishi.utils.ShadowUtils;

import java.util.ArrayList;
import java.util.List;

public class MembercenterActivity extends AppCompatActivity {


    @BindView(R.id.membercenter_vp)
    ViewPager membercenterVp;
    /**
     * Card images in page order, filled by initData and handed to MyViewPagerAdapter; indexes 0, 1
     * and 2 are the pages onPageSelected handles.
     */
    private List<ImageView> imageViews;
    @BindView(R.id.activity_membercenter)
    LinearLayout activityMembercenter;
    @BindView(R.id.member_cookimg)
    ImageView memberCookimg;
    @BindView(R.id.member_iconimg)
    ImageView memberIconimg;
    @BindView(R.id.discount_img)
    ImageView discountImg;
    @BindView(R.id.freeadmission_img)
    ImageView freeadmissionImg;
    @BindView(R.id.freeadmission_imgq)
    ImageView freeadmissionImgq;
    @BindView(R.id.singin_img)
    ImageView singinImg;
    @BindView(R.id.discountcook_tv)
    TextView discountcookTv;
    @BindView(R.id.signin_tv)
    TextView signinTv;
    @BindView(R.id.freeadmission_tv)
    TextView freeadmissionTv;
    @BindView(R.id.freeadmission_tvq)
    TextView freeadmissionTvq;
    @BindView(R.id.member_headimg)
    ImageView memberHeadimg;
    RelativeLayout vipcenter;
    /**
     * Pager width in pixels, two thirds of the screen width.
     */
    private int pagerWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membercenter);
        // Must run right after setContentView, so the @BindView fields are set before anything
        // below touches them.
        ButterKnife.bind(this);
        // Runs before setAdapter, which is given imageViews; moving it later would hand the
        // adapter a null list.
        initData();
        ImageUtil.loadCircleImageView(this, "https://img-blog.csdn.net/20171102194732334?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvcXFfMzk0OTM3Nzc=/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/SouthEast", memberHeadimg, R.mipmap.default_potrait);
        vipcenter = (RelativeLayout) findViewById(R.id.vipcenter);
        memberCookimg.setSelected(true);
        memberIconimg.setSelected(true);
        // With three pages, a limit of 3 keeps every card page alive instead of destroying distant
        // ones.
        membercenterVp.setOffscreenPageLimit(3);

        //计算缩略后的宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Multiplying by 3 and dividing by 4.5 gives two thirds of the width, truncated by the
        // cast: a 1080-pixel screen gives 720.
        pagerWidth = (int) (dm.widthPixels * 3f / 4.5f);
        //设置Pager的宽度
        ViewGroup.LayoutParams layoutParams = membercenterVp.getLayoutParams();
        // A view with no layout params gets new ones sized to pagerWidth and full height;
        // otherwise only the width changes and the rest is kept.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(pagerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = pagerWidth;
        }
        membercenterVp.setLayoutParams(layoutParams);
        //设置左右两侧间隔
        membercenterVp.setPageMargin(-50);
        // The pager is narrower than this root layout, so touches landing beside it are forwarded
        // to the pager; returning its result marks the event handled when the pager consumed it.
        activityMembercenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //手指滑动的时候，将touch事件分发给pager，这样就能使滑动平滑
                return membercenterVp.dispatchTouchEvent(event);
            }
        });
        // The first argument asks ViewPager to draw pages in reverse order while
        // GallyPageTransformer transforms them.
        membercenterVp.setPageTransformer(true, new GallyPageTransformer());
        membercenterVp.setAdapter(new MyViewPagerAdapter(imageViews));


        // Captured before any page change, so page 0 can put back the layout's own label text
        // after page 1 or 2 has overwritten it.
        final CharSequence baseDiscountText = discountcookTv.getText();
        final CharSequence baseSigninText = signinTv.getText();
        membercenterVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onPageSelected(int position) {
                // Page 0 clears the four benefit icons and restores the base texts in
                // color_handlemember. Pages 1 and 2 select those icons, show fixed discount and
                // sign-in texts and turn the labels red; the two differ only in those texts.
                if (position == 0) {
                    memberCookimg.setSelected(true);
                    memberIconimg.setSelected(true);

                    discountImg.setSelected(false);
                    freeadmissionImg.setSelected(false);
                    freeadmissionImgq.setSelected(false);
                    singinImg.setSelected(false);
                    discountcookTv.setText(baseDiscountText);
                    signinTv.setText(baseSigninText);
                    discountcookTv.setTextColor(getResources().getColor(R.color.color_handlemember));
                    freeadmissionTv.setTextColor(getResources().getColor(R.color.color_handlemember));
                    freeadmissionTvq.setTextColor(getResources().getColor(R.color.color_handlemember));
                    signinTv.setTextColor(getResources().getColor(R.color.color_handlemember));

                } else if (position == 1) {
                    memberCookimg.setSelected(true);
                    memberIconimg.setSelected(true);

                    discountImg.setSelected(true);
                    freeadmissionImg.setSelected(true);
                    freeadmissionImgq.setSelected(true);
                    singinImg.setSelected(true);
                    discountcookTv.setText("菜谱案例7折");
                    signinTv.setText("签到2倍红豆");
                    discountcookTv.setTextColor(getResources().getColor(R.color.red));
                    freeadmissionTv.setTextColor(getResources().getColor(R.color.red));
                    freeadmissionTvq.setTextColor(getResources().getColor(R.color.red));
                    signinTv.setTextColor(getResources().getColor(R.color.red));
                } else if (position == 2) {
                    memberCookimg.setSelected(true);
                    memberIconimg.setSelected(true);
                    discountImg.setSelected(true);
                    freeadmissionImg.setSelected(true);
                    freeadmissionImgq.setSelected(true);
                    singinImg.setSelected(true);
                    discountcookTv.setText("菜谱案例5折");
                    signinTv.setText("签到4倍红豆");
                    discountcookTv.setTextColor(getResources().getColor(R.color.red));
                    freeadmissionTv.setTextColor(getResources().getColor(R.color.red));
                    freeadmissionTvq.setTextColor(getResources().getColor(R.color.red));
                    signinTv.setTextColor(getResources().getColor(R.color.red));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one ImageView per card from ShadowUtils.getReverseBitmapById; the add order
     * (experiencecard, monthlycard, yearcard) fixes which card is page 0, 1 and 2.
     */
    private void initData() {

        imageViews = new ArrayList<>();
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(ShadowUtils.getReverseBitmapById(R.mipmap.experiencecard, this));
        ImageView imageView2 = new ImageView(this);
        imageView2.setImageBitmap(ShadowUtils.getReverseBitmapById(R.mipmap.monthlycard, this));
        ImageView imageView3 = new ImageView(this);
        imageView3.setImageBitmap(ShadowUtils.getReverseBitmapById(R.mipmap.yearcard, this));
        imageViews.add(imageView);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
    }
}

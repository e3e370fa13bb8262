/*
 * Shows one consulting question. Its id arrives in the intent extra "id", the presenter loads it,
 * and getDetailDate fills in the asker's part, an optional voice clip, the price and counts. It
 * then shows either the tutor's answer or a pay button, depending on the buy status. The pay
 * button checks login and asks the presenter for user info, while showPayDialog compares the
 * balance with the price and offers pay or recharge. paySuccess reloads the detail so the answer
 * appears. A single MediaPlayer, mp, and its mpPrepared flag are shared by getDetailDate, the
 * voice click and onPause, and the player is rebuilt whenever it has been released.
 */
package com.priritra.dfmeishi.module.consultingservice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ConsultingServiceBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.consultingservice.mvp.ConsultingServiceDetailImpl;
import com.priritra.dfmeishi.module.consultingservice.mvp.IConsultingServiceDetailPresenter;
import com.priritra.dfmeishi.module.consultingservice.mvp.IConsultingServiceDetailView;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.qding.community.audiorecorder.Mp3Recorder;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;

public class ConsultingServiceDetailActivity extends FireflyMvpActivity<IConsultingServiceDetailPresenter>
        implements IConsultingServiceDetailView, View.OnClickListener {

    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.tiwen_userup_img)
    ImageView tiwenUserupImg;
    @BindView(R.id.tiwen_user_img)
    ImageView tiwenUserImg;
    @BindView(R.id.tiwen_user_name_tv)
    TextView tiwenUserNameTv;
    @BindView(R.id.tiwen_user_time_tv)
    TextView tiwenUserTimeTv;
    @BindView(R.id.tiwen_user_question_tv)
    TextView tiwenUserQuestionTv;
    @BindView(R.id.tiwen_master_img)
    ImageView tiwenMasterImg;
    @BindView(R.id.tiwen_master_name_tv)
    TextView tiwenMasterNameTv;
    @BindView(R.id.tiwen_master_time_tv)
    TextView tiwenMasterTimeTv;
    @BindView(R.id.tiwen_master_question_tv)
    TextView tiwenMasterQuestionTv;
    @BindView(R.id.tiwen_master_question_img)
    ImageView tiwenMasterQuestionImg;
    @BindView(R.id.detail_price_tv)
    TextView detailPriceTv;
    @BindView(R.id.detail_buy_num_tv)
    TextView detailBuyNumTv;
    @BindView(R.id.detail_fabulous_tv)
    TextView detailFabulousTv;
    @BindView(R.id.detail_user_question_ll)
    LinearLayout detailUserQuestionLl;
    @BindView(R.id.detail_price_pay)
    TextView detailPricePay;
    /**
     * Question id from the intent. It is reused for loading, for paying and for reloading after
     * payment.
     */
    private String id;
    @BindView(R.id.pay_back_ll)
    LinearLayout payBackLl;
    @BindView(R.id.detail_user)
    LinearLayout detailUser;


    @Override
    protected IConsultingServiceDetailPresenter createPresenter() {
        // Creates the presenter with this activity as its view, so results come back through the
        // IConsultingServiceDetailView methods below.
        return new ConsultingServiceDetailImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting_service_detail);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        Log.d("XXX", id);
        // Starts loading. The result arrives in getDetailDate, which runs again after each
        // successful payment.
        presenter.setDetaildate(id);

    }

    @Override
    public void getDetailDate(ConsultingServiceBean consultingServiceBean) {
        // A non-empty voice path shows the sound layout and prepares a MediaPlayer asynchronously.
        // Once it is prepared, the layout_sound click starts that player without preparing it again.
        String voice = consultingServiceBean.getData().getVoice();
        if (!TextUtils.isEmpty(voice)) {
            layoutSound.setVisibility(View.VISIBLE);


            // The path is kept so a tap can build a fresh player after this one has been released.
            mp3FilePath = voice;
            // Releasing any earlier player matters when the detail is reloaded, since each load
            // creates a new one.
            if (mp != null) {
                mp.release();
            }
            mp = new MediaPlayer();
            // mpPrepared stays false until onPrepared runs, so a tap in the meantime resets and
            // re-prepares the player instead of starting it.
            mpPrepared = false;
            //设置音频文件路径
            try {
                mp.setDataSource(mp3FilePath);
                //准备: prepareAsync() returns at once; the length is shown when the source is ready.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                        //获取音频的时长（ms）
                        int duration = player.getDuration();
                        // Duration is in milliseconds and is truncated to whole seconds. For
                        // example, 75000 ms gives 75 s, width 400 and the text 1'15, while 8500 ms
                        // gives 8 s, width 220 and the text 8".
                        if (duration != 0) {
                            int i3 = duration / 1000;
                            long duration2 = duration / 1000;

                            recordTxt.setWidth(getVoiceWidth(duration2));
                            String string = i3 / 60 + "'" + i3 % 60;
                            Log.d("VVVV", string);
                            if (i3 / 60 == 0) {
                                recordTxt.setText(i3 % 60 + "\"");
                            } else {

                                recordTxt.setText(string);
                            }
                        }
                    }
                });
                mp.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
                // On a bad source the player is dropped, so a later tap starts from a new
                // MediaPlayer.
                mp.release();
                mp = null;
            }

        } else {
            layoutSound.setVisibility(View.GONE);
        }

        // An empty image string hides the upload view. The value must not be null, since equals is
        // called on it.
        if (consultingServiceBean.getData().getImage().equals("")) {
            tiwenUserupImg.setVisibility(View.GONE);
        } else {
            tiwenUserupImg.setVisibility(View.VISIBLE);
            //加载用户上传的（图片）
            ImageUtil.loadImagView(ConsultingServiceDetailActivity.this, consultingServiceBean.getData().getImage(), tiwenUserupImg);
        }
        // teacher and questionprice are saved here because the pay dialog is built from them
        // later.
        teacher = consultingServiceBean.getData().getMaster().getName();
        String str = "价值（元）\n" + consultingServiceBean.getData().getPrice();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The span covers the first five characters, the label 价值（元）, so only the label is set to
        // 15dip. The number after the line break keeps the view's own size.
        style.setSpan(new AbsoluteSizeSpan(15, true), 0, 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailPriceTv.setText(style);


        questionprice = consultingServiceBean.getData().getMaster().getUser_ask_price();

        String str1 = "旁听\n" + consultingServiceBean.getData().getView_number();

        // The same scheme applies to the two-character labels: indexes 0 to 2 cover 旁听 here and 点赞
        // below.
        SpannableStringBuilder style1 = new SpannableStringBuilder(str1);
        //设置文字的大小
        style1.setSpan(new AbsoluteSizeSpan(15, true), 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailBuyNumTv.setText(style1);


        String str2 = "点赞\n" + consultingServiceBean.getData().getCircusee_num();

        SpannableStringBuilder style2 = new SpannableStringBuilder(str2);
        //设置文字的大小
        style2.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        detailFabulousTv.setText(style2);
        //加载（用户头像）
        ImageUtil.loadCircleImageView(ConsultingServiceDetailActivity.this, consultingServiceBean.getData().getUser().getAvatar_image(), tiwenUserImg);
        //加载（用户名字）
        tiwenUserNameTv.setText(consultingServiceBean.getData().getUser().getUsername());
        //加载（用户的时间）
        tiwenUserTimeTv.setText(TimeUtil.formatDate(consultingServiceBean.getData().getCreate_time()));
        //加载（用户的问的问题）
        tiwenUserQuestionTv.setText(consultingServiceBean.getData().getComment());

        // A buy status of exactly 1 reveals the answer block and hides the pay button. Any other
        // value shows the price button instead.
        if (consultingServiceBean.getData().getUser_buy_status() == 1) {
            payBackLl.setVisibility(View.VISIBLE);
            detailPricePay.setVisibility(View.GONE);
            //加载导师的问题的回答
            tiwenMasterQuestionTv.setText(consultingServiceBean.getData().getAnswer());
            //导师回答（头像）
            ImageUtil.loadCircleImageView(ConsultingServiceDetailActivity.this, consultingServiceBean.getData().getMaster().getAvatar_image(), tiwenMasterImg);
            //导师回答（名字）
            tiwenMasterNameTv.setText(consultingServiceBean.getData().getMaster().getName());
            //导师回答（时间）
            tiwenMasterTimeTv.setText(TimeUtil.formatDate(consultingServiceBean.getData().getAnswer_time()));

            // As with the question image, an empty answer image string hides its view.
            if (consultingServiceBean.getData().getAnswer_image().equals("")) {
                tiwenMasterQuestionImg.setVisibility(View.GONE);


            } else {
                tiwenMasterQuestionImg.setVisibility(View.VISIBLE);

                ImageUtil.loadImagView(ConsultingServiceDetailActivity.this, consultingServiceBean.getData().getAnswer_image(), tiwenMasterQuestionImg);
            }
        } else {

            // The button shows the master's user_ask_price, the same value stored in questionprice
            // and checked in the pay dialog.
            detailPricePay.setText("￥" + consultingServiceBean.getData().getMaster().getUser_ask_price() + "旁听");

            payBackLl.setVisibility(View.GONE);
            detailPricePay.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Held so dialogListener can dismiss the dialog built by the most recent showPayDialog call.
     */
    private Dialog dialog;

    @Override
    public void showPayDialog() {
        // 1.获取支付布局
        View payView = getLayoutInflater().inflate(R.layout.dialog_home_pay,
                null);
        // 2.设置dialog配置
        dialog = DialogUtil.createFullScreenBottomDialog(this, payView);
        // 3.弹出dialog
        dialog.show();
        // 4.点击dialog外层 是否隐藏dialog
        dialog.setCanceledOnTouchOutside(true);
        // 初始化 操作按钮
        LinearLayout ll_close = (LinearLayout) payView
                .findViewById(R.id.ll_close);
        TextView tv_product_name = (TextView) payView
                .findViewById(R.id.tv_product_name);
        TextView tv_product_price = (TextView) payView
                .findViewById(R.id.tv_product_price);
        TextView tv_money_count = (TextView) payView
                .findViewById(R.id.tv_money_count);

        TextView tv_pay = (TextView) payView.findViewById(R.id.tv_pay);
        TextView tv_chongzhi = (TextView) payView.findViewById(R.id.tv_chongzhi);
        TextView money_zhuanqu = (TextView) payView.findViewById(R.id.money_zhuanqu);
        TextView money_chongzhi = (TextView) payView.findViewById(R.id.money_chongzhi);
        money_chongzhi.setVisibility(View.GONE);
        money_zhuanqu.setVisibility(View.GONE);

        String product_name = "围观" + teacher + "导师的回答";
        // questionprice must be a numeric string here, since Double.valueOf parses it. For
        // example, a balance of 10.0 against a price of 9.9 shows the pay button, and a balance of
        // 5.0 shows the recharge button instead.
        double user_ask_price = Double.valueOf(questionprice);
        double money = presenter.getUserBalance();
        tv_chongzhi.setText("红豆不足，立即充值");
        tv_product_name.setText(product_name);
        tv_product_price.setText(Html.fromHtml("需要支付<font color='#e90033'>"
                + questionprice + "红豆</font>"));
        tv_money_count.setText("您当前共有:  "
                + money + "红豆");
        if (money >= user_ask_price) {
            tv_pay.setVisibility(View.VISIBLE);
            tv_chongzhi.setVisibility(View.GONE);
        } else {
            tv_pay.setVisibility(View.GONE);
            tv_chongzhi.setVisibility(View.VISIBLE);
        }

        // All three controls share one listener that switches on the view id.
        ll_close.setOnClickListener(dialogListener);
        tv_pay.setOnClickListener(dialogListener);
        tv_chongzhi.setOnClickListener(dialogListener);
    }


    private View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.ll_close: // 关闭对话框
                    dialog.dismiss();
                    break;
                // 充值
                case R.id.tv_chongzhi:
                    EasteatRouter.routeToRechargeActivity(ConsultingServiceDetailActivity.this);
                    break;
                case R.id.tv_pay: // 支付
                    // Payment goes through the presenter with the question id. On success,
                    // paySuccess reloads the detail.
                    presenter.pay(id);
                    break;
            }
            // Whichever control was tapped, the dialog is dismissed afterwards, so paying or going
            // to recharge also closes it.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    @Override
    public void paySuccess() {
        // Fetches the detail again so the buy status and the answer fields reflect the purchase.
        presenter.setDetaildate(id);
    }


    private Mp3Recorder mp3Recorder;
    private String teacher;
    /**
     * Price text from the master's user_ask_price, parsed as a number when the pay dialog is
     * shown.
     */
    public String questionprice;
    private MediaPlayer mp;
    /** Whether mp has finished preparing; a player still preparing, or failed, is prepared afresh by a tap. */
    private boolean mpPrepared;
    private String mp3FilePath;//录音文件路径

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.detail_price_pay, R.id.finish_img, R.id.layout_sound, R.id.pay_back_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_price_pay:
                // Logged-in users go on to the presenter's user info request. Others are sent to
                // the login page.
                if (SPUtil.isUerLogin(this)) {
                    presenter.getUserInfo();
                } else {
                    EasteatRouter.routeToLoginPage(this);

                }

                break;
            case R.id.finish_img:
                finish();
                break;
            // If mp is a prepared player, it is started directly, or left playing if it already is.
            // If mp is null (after completion or onPause) or not prepared (still preparing, or failed),
            // a player is prepared from mp3FilePath and starts when ready. The animation is started either way.
            case R.id.layout_sound:
                // 获取AnimationDrawable
                final AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice
                        .getBackground();
                // 开始播放动画
                if (!animationDrawable.isRunning()) {
                    // The voice icon's background must be an AnimationDrawable. It is started only
                    // when not already running, so repeated taps do not restart it.
                    animationDrawable.start();
                }
                if (mp == null) {
                    mp = new MediaPlayer();
                }// 创建出MediaPlayer的对象
                else if (!mpPrepared) {
                    // reset returns an unprepared player to its idle state, abandoning any
                    // preparation under way, so setDataSource below can be called on it again.
                    mp.reset();
                }
                else {
                    // 已准备好的播放器直接播放
                    if (!mp.isPlaying()) {
                        try {
                            // 设置音频播放情况监听事件监听
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp2) {
                                    // On completion the player is released and cleared and the
                                    // animation returns to its first frame, so the next tap
                                    // prepares a new player from mp3FilePath.
                                    mp.release();// 释放资源
                                    mp = null;// 提供资源的清空
                                    if (animationDrawable.isRunning()) {
                                        animationDrawable.stop();
                                        animationDrawable.selectDrawable(0);
                                    }
                                }
                            });
                            mp.start();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning skips the prepare path below, which serves only a null or
                    // unprepared player.
                    return;
                }
                try {
                    // 设置音频播放情况监听事件监听
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp3) {
                            mp.release();// 释放资源
                            mp = null;// 提供资源的清空
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        }
                    });
                    // The flag is lowered before preparing, so a tap during preparation takes the
                    // reset branch.
                    mpPrepared = false;
                    mp.setDataSource(mp3FilePath);// 设置数据源的路径
                    // prepareAsync() returns at once; playback starts when the source is ready.
                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            mpPrepared = true;
                            player.start();// 开始音频播放
                        }
                    });
                    mp.prepareAsync();// 进行准备（解压，解码，读取）
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // An unreadable source drops the player and stops the animation, leaving mp
                    // null for the next tap.
                    mp.release();
                    mp = null;
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    /**
     * Maps seconds to a pixel width for setWidth: 100 plus 15 per second up to 20 seconds, and 400
     * above that. 0 s gives 100 and 20 s gives exactly 400, so the two ranges meet.
     */
    private int getVoiceWidth(Long seconds) {
        int voiceWidth = 0;
        if (seconds > 20) {
            voiceWidth = 400;
        } else {
            voiceWidth = (100 + seconds.intValue() * 15);
        }
        return voiceWidth;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases the player and stops playback, and the next tap finds mp
        // null and builds a new one. mpPrepared is left as it is, but the null branch does not
        // read it.
        if (mp != null) {
            mp.release();// 释放资源
            mp = null;
        }
    }

    /**
     * Bound by ButterKnife like the fields at the top. The voice click relies on ivVoice, and
     * getDetailDate on recordTxt and layoutSound.
     */
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.record_txt)
    TextView recordTxt;
    @BindView(R.id.layout_sound)
    AutoLinearLayout layoutSound;
}

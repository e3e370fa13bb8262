/*
 * Shows one voice course's details and plays its audio clip. onCreate reads the "id" extra and
 * asks the presenter to fetch the details. The presenter later calls back setPopData, which fills
 * the bound views and the web view and stores the audio address in fillpath. Tapping the sound
 * layout starts the icon's frame animation and plays that address through a lazily built
 * MediaPlayer. The player is released when playback completes or the screen is destroyed. Until
 * setPopData has run, fillpath is null and taps on the sound layout do nothing.
 */
package com.priritra.dfmeishi.module.mine.phoneticcourse;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.VoiceDetailBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.io.IOException;

/*
 * Description :语音课程详情
 */

public class PhoneticCourseActivity extends FireflyMvpActivity<PhoneticCoursePresenter> implements PhoneticCourseView {


    @BindView(R.id.voice_detail_title)
    TextView voiceDetailTitle;
    @BindView(R.id.voice_detail_touxiang)
    ImageView voiceDetailTouxiang;
    @BindView(R.id.voice_detail_username)
    TextView voiceDetailUsername;
    @BindView(R.id.voice_detail_usercontent)
    TextView voiceDetailUsercontent;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.record_txt)
    TextView recordTxt;
    @BindView(R.id.layout_sound)
    LinearLayout layoutSound;
    @BindView(R.id.voice_detail_neirongimg)
    ImageView voiceDetailNeirongimg;
    @BindView(R.id.voice_detail_content)
    TextView voiceDetailContent;
    @BindView(R.id.menuvideolist_back)
    RelativeLayout menuvideolistBack;

    @BindView(R.id.phonetic_web)
    WebView phoneticWeb;
    /**
     * Built on the first sound tap and set back to null by the completion listener, so the next
     * tap after a finished clip builds a fresh player.
     */
    private MediaPlayer mp;

    /**
     * Taken unchanged from the "id" intent extra, so it is null when the extra is absent; it is
     * passed straight to the presenter.
     */
    private String id;

    @Override
    protected PhoneticCoursePresenter createPresenter() {
        return new VoiceDetailPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonetic_course);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // The fetch completes later; its result arrives through setPopData, which writes into the
        // views bound just above.
        presenter.getVoiceDetailData(id);
        setTranslucentStatus(true);
    }

    @Override
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // The window must draw system bar backgrounds for the setStatusBarColor call below to
            // take effect.
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setPopData(VoiceDetailBean voiceDetailBean) {
        voiceDetailTitle.setText(voiceDetailBean.getData().getTitle());
        voiceDetailUsername.setText(voiceDetailBean.getData().getMaster().getName());
        voiceDetailUsercontent.setText(voiceDetailBean.getData().getMaster().getSkill());
        ImageUtil.loadCircleImageView(this, voiceDetailBean.getData().getMaster().getAvatar_image(), voiceDetailTouxiang);
        ImageUtil.loadImagView(this, voiceDetailBean.getData().getImage(), voiceDetailNeirongimg);
        // The answer appears twice: as raw text in voiceDetailContent and rendered as HTML in the
        // web view below.
        voiceDetailContent.setText(voiceDetailBean.getData().getAnswer());
        // Once this is set, taps on the sound layout start playback.
        fillpath= voiceDetailBean.getData().getVoice();
        // A null base URL loads the answer string itself as UTF-8 HTML instead of fetching a page.
        phoneticWeb.loadDataWithBaseURL(null, voiceDetailBean.getData().getAnswer(), "text/html", "utf-8", null);
        phoneticWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 自适应屏幕
        phoneticWeb.getSettings().setJavaScriptEnabled(false);
        // A color of 0 is fully transparent, so the layout behind shows through the web view.
        phoneticWeb.setBackgroundColor(0);
    }
    /**
     * The audio address; it stays null until setPopData runs.
     */
    String fillpath ;

    @OnClick({R.id.menuvideolist_back, R.id.layout_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menuvideolist_back:
                finish();
                break;
            case R.id.layout_sound:
                if (fillpath == null) {
                    break;
                }
                // Assumes ivSound's background is an AnimationDrawable; any other drawable makes
                // this cast throw ClassCastException.
                final AnimationDrawable animationDrawable = (AnimationDrawable) ivSound.getBackground();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }

                // isPlaying() is still false while prepareAsync is working, so a second tap during
                // preparation resets the player and starts loading the source again.
                if (mp == null || !mp.isPlaying()) {
                    try {
                        if (mp == null) {
                            mp = new MediaPlayer();
                            // The callback's parameter shadows the field, so the field is reached
                            // through PhoneticCourseActivity.this to release it and clear it.
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    PhoneticCourseActivity.this.mp.release();
                                    PhoneticCourseActivity.this.mp = null;
                                    if (animationDrawable.isRunning()) {
                                        animationDrawable.stop();
                                        // Stopping leaves the current frame showing; selecting
                                        // frame 0 returns the icon to its resting image.
                                        animationDrawable.selectDrawable(0); //当stop了drawable之后调用selectDrawable(0)  就是显示第一张图片
                                    }
                                }
                            });
                        } else {
                            // Returns an existing, non-playing player to the idle state, which
                            // setDataSource requires.
                            mp.reset();
                        }
                        mp.setDataSource(fillpath);
                        // prepareAsync() returns at once; playback starts when the source is
                        // ready.
                        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {
                                player.start();
                            }
                        });
                        mp.prepareAsync();
                    } catch (IOException e) {
                        // For any of these four failures the animation is rewound and the player
                        // stays in the field, to be reset on the next tap.
                        e.printStackTrace();
                        stopSoundAnimation(animationDrawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        stopSoundAnimation(animationDrawable);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        stopSoundAnimation(animationDrawable);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        stopSoundAnimation(animationDrawable);
                    }
                }
                break;
        }
    }

    /**
     * Stops the sound icon's animation and shows its first frame again.
     */
    private void stopSoundAnimation(AnimationDrawable animationDrawable) {
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback if it is running, then releases the player still held when the screen
        // goes away.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
    }
}

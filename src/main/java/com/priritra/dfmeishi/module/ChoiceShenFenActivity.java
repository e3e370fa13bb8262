/*
 * Lets the user pick one of three role images, then submit or skip. Image taps keep exactly one of
 * three flags set and swap the drawables. Submit sends user_id with a code derived from the flags
 * to the presenter, whose reply arrives in choiseBean and closes the screen only on code 1. Skip
 * stores a marker in shared preferences and closes at once.
 */
package com.priritra.dfmeishi.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.QianDao;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.newhome.INewHomePresenter;
import com.priritra.dfmeishi.module.newhome.INewHomeView;
import com.priritra.dfmeishi.module.newhome.NewHomePresenterImpl;
import com.priritra.dfmeishi.utils.SPUtil;

/**
 * describe: 选择身份界面
 */
public class ChoiceShenFenActivity extends FireflyMvpActivity<INewHomePresenter> implements INewHomeView {


    @BindView(R.id.choice_chushi)
    ImageView choiceChushi;
    @BindView(R.id.choice_jingyingzhe)
    ImageView choiceJingyingzhe;
    @BindView(R.id.choice_caigouzhe)
    ImageView choiceCaigouzhe;
    @BindView(R.id.choice_tijiao)
    ImageView choiceTijiao;
    @BindView(R.id.choice_tiaoguo)
    TextView choiceTiaoguo;
    private boolean chushi;
    private boolean jingli;
    private boolean caigou;
    /**
     * Read once in onCreate; an empty string is sent if nothing was stored under "user_id".
     */
    private String user_id;

    @BindView(R.id.head_fl)
    FrameLayout headFl;


    @Override
    protected INewHomePresenter createPresenter() {
        return new NewHomePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_shen_fen);
        // Binding must follow setContentView so the views that the fields and onViewClicked rely
        // on can be found.
        ButterKnife.bind(this);
        user_id = SPUtil.getString(this, "user_id", "");
        // Preselects the first role so a submit without any tap sends code "0"; the other two
        // images keep whatever drawable the layout gives them.
        chushi = true;
        choiceChushi.setImageDrawable(getResources().getDrawable(R.mipmap.img_chushi_s));
        setTranslucentStatus(true);//设置透明状态栏
        // Top padding equal to the status bar height keeps the header below the now translucent
        // status bar.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @OnClick({R.id.choice_chushi, R.id.choice_jingyingzhe, R.id.choice_caigouzhe, R.id.choice_tijiao, R.id.choice_tiaoguo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_chushi:
                //选中厨师
                chushi = true;
                jingli = false;
                caigou = false;
                choiceChushi.setImageDrawable(getResources().getDrawable(R.mipmap.img_chushi_s));
                choiceJingyingzhe.setImageDrawable(getResources().getDrawable(R.mipmap.img_jingyingzhe_n));
                choiceCaigouzhe.setImageDrawable(getResources().getDrawable(R.mipmap.img_caigouzhe));
                break;
            case R.id.choice_jingyingzhe:
                //选中经营者
                chushi = false;
                jingli = true;
                caigou = false;
                choiceChushi.setImageDrawable(getResources().getDrawable(R.mipmap.img_chushi_n));
                choiceJingyingzhe.setImageDrawable(getResources().getDrawable(R.mipmap.img_jingyingzhe_s));
                choiceCaigouzhe.setImageDrawable(getResources().getDrawable(R.mipmap.img_caigouzhe));
                break;
            case R.id.choice_caigouzhe:
                //选中采购的
                chushi = false;
                jingli = false;
                caigou = true;
                choiceChushi.setImageDrawable(getResources().getDrawable(R.mipmap.img_chushi_n));
                choiceJingyingzhe.setImageDrawable(getResources().getDrawable(R.mipmap.img_jingyingzhe_n));
                choiceCaigouzhe.setImageDrawable(getResources().getDrawable(R.mipmap.img_caigouzhe_s));
                break;
            case R.id.choice_tijiao:
                //提交选择身份
                if (chushi) {
                    presenter.getchoise(user_id, "0");
                } else if (jingli) {
                    presenter.getchoise(user_id, "1");
                } else {
                    presenter.getchoise(user_id, "2");
                }
                break;
            case R.id.choice_tiaoguo:
                //跳过 设置一个完成标记
                SharedPreferences preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("over", "over");//Tag用来标记状态 可以跳过了
                editor.commit();
                finish();
                break;
        }
    }

    @Override
    public void setShujuDate(Bean shujuaBean) {

    }

    @Override
    public void choiseBean(ChoiseSFBean choiseSFBean) {
        // Any code other than 1 leaves the screen open with the current selection, so the user can
        // submit again.
        if (choiseSFBean.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void setSign(QianDao qianDao) {

    }

}

/*
 * Lists one artist's magazine entries and decides, on each tap, whether the user may open the
 * entry, must log in, or must buy. onCreate asks the presenter for the list using the intent's
 * artist id and the stored user id; the result comes back through setsaucelist, which fills the
 * adapter and records the price, purchase flag and VIP flag. A tap first re-checks the stored
 * token with a GET request, then opens the detail screen, opens login, or shows a buy dialog whose
 * buy button asks the presenter for an order. ArtistDetailsEvent messages delivered to onNext step
 * through the same list via mNext and reply with MagazineDetailEvent.
 */
package com.priritra.dfmeishi.module.newliuxingjiangzhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.ArtistDetailBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.ceshi.MagazineDetailActivity;
import com.priritra.dfmeishi.module.home.ceshi.TokenCode;
import com.priritra.dfmeishi.module.home.ceshi.artistmap.ArtistPresenterlmpl;
import com.priritra.dfmeishi.module.home.ceshi.artistmap.IArtistPresenter;
import com.priritra.dfmeishi.module.home.ceshi.artistmap.IArtistView;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.MyDialog;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.ArtistDetailsEvent;
import com.priritra.dfmeishi.utils.eventbus.MagazineDetailEvent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiuXingJiangZhiActivity extends FireflyMvpActivity<IArtistPresenter> implements IArtistView,View.OnClickListener {

    @BindView(R.id.back_left)
    LinearLayout backLeft;
    @BindView(R.id.artist_detail_tv)
    TextView artistDetailTv;
    @BindView(R.id.artistd_detail_rv)
    RecyclerView artistdDetailRv;
    private String artistid;
    private String user_id;
    private LiuXingJiangZhiAdapter liuXingJiangZhiAdapter;
    private View view;
    private MyDialog mMyDialog;
    private String price;
    private String magazinedetailid;
    /**
     * Server VIP flag; 1 lets any entry open without a purchase.
     */
    int uservip;
    /**
     * Index of the entry shown on the detail screen, moved by onNext; stays at -1 until an entry
     * is opened on the purchased path.
     */
    private int mNext=-1;
    /**
     * Copy of the adapter's data reference, taken on each tap and read by onNext.
     */
    private List<ArtistDetailBean.DataBean.MagazineListBean> magazineLists;
    /**
     * Server purchase flag; 1 means this artist's set is bought.
     */
    int isbuy = 0;

    @Override
    protected IArtistPresenter createPresenter() {
        return new ArtistPresenterlmpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liu_xing_jiang_zhi);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        artistid = intent.getStringExtra("artistid");
        user_id = SPUtil.getString(this, "user_id", "");
        // The list, price and flags arrive later through setsaucelist.
        presenter.getsaucemeter(artistid, user_id);

        liuXingJiangZhiAdapter = new LiuXingJiangZhiAdapter();
        artistdDetailRv.setLayoutManager(new LinearLayoutManager(this));
        artistdDetailRv.setAdapter(liuXingJiangZhiAdapter);

        view = LayoutInflater.from(this).inflate(R.layout.newebooklist_head, null, false);
        liuXingJiangZhiAdapter.setHeaderView(view);

        liuXingJiangZhiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The token is validated against the server on every tap, so a session ended
                // elsewhere is caught before any entry opens.
                String token = SPUtil.getString(LiuXingJiangZhiActivity.this, "token", "");
                String url = "https://api.example/home/my/index?token=" + token;
                OkHttp3Utils.doGet(url, new GsonObjectCallback<TokenCode>() {
                    @Override
                    public void onUi(TokenCode user) {
                        // 1: token valid, 1000: not logged in, otherwise logged in elsewhere
                        int code = user.getCode();
                        magazineLists = liuXingJiangZhiAdapter.getData();
                        if (code == 1) {
                            // Only this purchased path stores the tapped position in mNext, so
                            // onNext steps from the opened entry.
                            if (isbuy==1) {
                                mNext=position;
                                Intent intent = new Intent(LiuXingJiangZhiActivity.this, MagazineDetailActivity.class);
                                intent.putExtra("magazinedetailid", liuXingJiangZhiAdapter.getData().get(position).getId());
                                intent.putExtra("pagetitle",liuXingJiangZhiAdapter.getData().get(position).getTitle());
                                startActivity(intent);
                            } else if(uservip == 1) {
                                Intent intent = new Intent(LiuXingJiangZhiActivity.this, MagazineDetailActivity.class);
                                intent.putExtra("magazinedetailid", liuXingJiangZhiAdapter.getData().get(position).getId());
                                intent.putExtra("pagetitle",liuXingJiangZhiAdapter.getData().get(position).getTitle());
                                startActivity(intent);
                            }else {
                                // Neither bought nor VIP, so the user is offered a purchase
                                // instead of the entry.
                                showbuydialog();
                            }

                        } else if (code == 1000) {
                            Intent intent = new Intent(LiuXingJiangZhiActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LiuXingJiangZhiActivity.this, LoginActivity.class);
                            startActivity(intent);
                            Tip.showTip(LiuXingJiangZhiActivity.this, "您已在其他地方登陆，请重新登录！");
                        }
                    }


                    // A failed check is ignored and the tap has no visible effect.
                    @Override
                    public void onFailed(Call call, IOException e) {

                    }
                });

            }
        });

    }

    /**
     * Builds a cancelable purchase dialog; all three text views send clicks to this activity's
     * onClick, where the price label matches no case and falls to default.
     */
    private void showbuydialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_artist, null);
        mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        TextView textView = (TextView) view.findViewById(R.id.artist_detail_dialog_price);
        TextView textView1 = (TextView) view.findViewById(R.id.artist_detail_dialog_finish);
        TextView textView2 = (TextView) view.findViewById(R.id.artist_detail_dialog_buy);

        textView.setOnClickListener(this);
        // The price string is the last value from setsaucelist, e.g. a price of 12.5 shows "价格:
        // 12.5元".
        textView.setText("价格: " + price + "元");

        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
    }

    /**
     * Replaces the adapter's data with the server list and caches the price, purchase flag and VIP
     * flag that the tap handler and dialog read later.
     */
    @Override
    public void setsaucelist(ArtistDetailBean bean) {
        liuXingJiangZhiAdapter.setNewData(bean.getData().getMagazine_list());
        price = String.valueOf(bean.getData().getPrice());
        isbuy = bean.getData().getIsbuy();
        uservip = bean.getData().getUser_vip();
        // Leaves magazinedetailid holding the last entry's id; an empty list leaves it unchanged.
        for (int i=0;i<bean.getData().getMagazine_list().size();i++){
            magazinedetailid = bean.getData().getMagazine_list().get(i).getId();
        }
    }

    /**
     * Required by IArtistView; this screen does nothing with this result, nor with the order and
     * payment results below.
     */
    @Override
    public void setartistlist(ArtistDetailBean bean) {

    }

    @Override
    public void setmagazineplaceanorder(MagazineOrderBean bean) {

    }

    @Override
    public void getWechatResult(String bean) {

    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean bean) {

    }

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean bean) {

    }

    @Override
    public void getPayStatusResult(String bean) {

    }

    @OnClick(R.id.back_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Moves mNext one step and answers with the entry's id and title under code 200; past either
     * end it clamps and answers with code 201 and a message instead of a title. With 3 entries and
     * mNext 2, "next" makes 3, clamps back to 2 and posts 201 for the last entry; with mNext 0,
     * "previous" makes -1, clamps to 0 and posts 201 for the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(ArtistDetailsEvent event) {

        if (event.isNext()) {
            mNext++;
            if (mNext > magazineLists.size()-1) {
                mNext = magazineLists.size() -1;
                EventBus.getDefault().post(new MagazineDetailEvent(magazineLists.get(mNext).getId(), 201, "最后一页了", ""));
            } else {
                EventBus.getDefault().post(new MagazineDetailEvent(magazineLists.get(mNext).getId(), 200, "", magazineLists.get(mNext).getTitle()));
            }
        } else {
            mNext--;
            if (mNext < 0) {
                mNext = 0;
                EventBus.getDefault().post(new MagazineDetailEvent(magazineLists.get(mNext).getId(), 201, "第一页", ""));
            } else {
                EventBus.getDefault().post(new MagazineDetailEvent(magazineLists.get(mNext).getId(), 200, "", magazineLists.get(mNext).getTitle()));
            }
        }
    }


    /**
     * Handles the buy dialog's buttons: finish closes it, buy requests an order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.artist_detail_dialog_finish:
                mMyDialog.dismiss();
                break;
            case R.id.artist_detail_dialog_buy:
                String userToken = SPUtil.getString(LiuXingJiangZhiActivity.this, "token", "");
                Log.d("asdaldlkasj", "我的ID==" + user_id);
                // The order result returns through setmagazineplaceanorder, which does nothing on
                // this screen.
                presenter.getmagazineordermeter(artistid, user_id, userToken);
                break;
            default:
                break;
        }
    }

}

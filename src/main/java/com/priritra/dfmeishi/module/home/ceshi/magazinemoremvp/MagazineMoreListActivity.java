/*
 * Shows one of three magazine categories, chosen by the "difference" extra ("1", "2" or "3"), as a
 * two-column grid under a header image. The list is requested through the presenter on create and
 * on pull-to-refresh, and the grid fills when setmagazinemorelist is called. Tapping an entry
 * opens a web page or a point list, depending on whether the entry has an hurl, and logged-out
 * users go to login instead. For category "1" a bottom dialog is shown once, guarded by the
 * "OnlyDialog" value in the "sp_dialog" preferences; its image starts a phone call after the
 * CALL_PHONE permission check.
 */
package com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.NewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.EBookListAdapter;
import com.priritra.dfmeishi.module.home.magazinesearch.MagazineSearchActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineMoreListActivity extends FireflyMvpActivity<IMagazineMorePresenter> implements IMagazineMoreView, View.OnClickListener {

    @BindView(R.id.magazinemore_xr)
    RecyclerView magazinemoreXr;
    @BindView(R.id.magazine_black)
    LinearLayout magazineBlack;
    @BindView(R.id.artist_detail_tv)
    TextView artistDetailTv;
    @BindView(R.id.magazinemore_fl)
    FrameLayout magazinemoreFl;
    @BindView(R.id.list_srl)
    SwipeRefreshLayout listSrl;
    @BindView(R.id.et_word)
    EditText etWord;
    @BindView(R.id.sousuo_tv)
    ImageView sousuoTv;
    /**
     * Grid adapter: onCreate gives it a header view, and setmagazinemorelist replaces its data and
     * passes the category code through setLeixing.
     */
    private EBookListAdapter eBookListAdapter;
    List<MagazineMoreBean> magazineMoreBeanList = new ArrayList<>();
    /**
     * Header view above the grid items; onCreate picks its image per category.
     */
    private View inflate;
    /**
     * Category code from the intent, read again on each refresh and item tap. With any value other
     * than "1", "2" or "3", nothing is loaded, no title is set and taps do nothing.
     */
    private String difference;
    /**
     * Stored "OnlyDialog" preference, "" when unset. Only "1" brings up the dialog, and showing it
     * stores "2".
     */
    private String onlydialog;
    /**
     * Created only by showOnlyDialog. The onClick branches that use it are reached only through
     * listeners set on the dialog's own views, so it is set whenever they run.
     */
    private Dialog handlevipdialog;
    /**
     * Views inside the dialog layout, looked up in showOnlyDialog; all four get this activity as
     * their click listener.
     */
    private RelativeLayout magazine_list_dialog_rv;
    private RelativeLayout magazine_list_dialog_rv_two;
    private Button onlydialog_btn;
    private ImageView redbook_dialog_finish;
    private Button onlydialog_btn_right;
    private ImageView redbook_dialog_img;

    @Override
    protected IMagazineMorePresenter createPresenter() {
        return new MagazineMorePresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because the @BindView fields are looked
        // up in the inflated layout.
        setContentView(R.layout.activity_magazine_more_list);
        ButterKnife.bind(this);
        SharedPreferences sp= getSharedPreferences("sp_dialog", Context.MODE_PRIVATE);
        onlydialog=sp.getString("OnlyDialog","");
        magazinemoreXr.setLayoutManager(new GridLayoutManager(this, 2));
        eBookListAdapter = new EBookListAdapter();
        magazinemoreXr.setAdapter(eBookListAdapter);
        // Inflated without a parent and attached as an adapter header, so it scrolls with the grid
        // instead of staying fixed.
        inflate = LayoutInflater.from(this).inflate(R.layout.ebook_head_img, null, false);
        eBookListAdapter.addHeaderView(inflate);
        ImageView img_head = inflate.findViewById(R.id.ebook_head_img);
        difference = getIntent().getStringExtra("difference");
        if (difference.equals("1")) {
            // The dialog check sits inside category "1", so the other categories never show it,
            // even when the preference is "1".
            if (onlydialog.equals("1")){
                showOnlyDialog();
            }
            //烹饪艺术家
            presenter.setmagazinemoreparameter("");
            artistDetailTv.setText("烹饪艺术家");
            img_head.setImageResource(R.mipmap.yishujia_new);
        } else if (difference.equals("2")) {
            //餐饮经理人
            presenter.setjinglirenparameter("");
            artistDetailTv.setText("餐饮经理人");
            img_head.setImageResource(R.mipmap.pic_jingliren_ebook);
        } else if (difference.equals("3")) {
            //流行酱汁
            presenter.setsauceparameter();
            artistDetailTv.setText("流行酱汁");
            img_head.setImageResource(R.mipmap.pic_jiangzhi_ebook);
        }
        //下拉刷新
        listSrl.setColorSchemeResources(R.color.blue);
        // Refresh sends the category's load again; the spinner stops only when setmagazinemorelist
        // runs.
        listSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (difference.equals("1")) {
                    presenter.setmagazinemoreparameter("");
                } else if (difference.equals("2")) {
                    presenter.setjinglirenparameter("");
                } else if (difference.equals("3")) {
                    presenter.setsauceparameter();
                }
            }
        });
        setTranslucentStatus(true);
        // Once the status bar is translucent, content would draw under it, so the frame is padded
        // down by the status bar's height.
        magazinemoreFl.setPadding(0, getStatusBarHeight(), 0, 0);
        // Keeps the keyboard closed on entry, even though etWord is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //添加回车的监听
        etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: the keyboard is hidden and the typed text is
                // shown as a tip. Returning true consumes the action; other actions return false
                // and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    v.getWindowToken(),
                                    0);
                    Tip.showTip(MagazineMoreListActivity.this, etWord.getText().toString());
                    return true;
                }
                return false;
            }
        });
        eBookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When logged in, a tap opens the web page if the entry has an hurl, and the point
                // list otherwise. The codes passed differ by category: "3" sends "3" to both
                // targets, "2" sends "2" to the web page and "1" to the list, and "1" sends "2" to
                // both.
                if (difference.equals("3")) {
                    //流行酱汁
                    if (SPUtil.isUerLogin(MagazineMoreListActivity.this)) {
                        if (eBookListAdapter.getData().get(position).getHurl() != null) {
                            EasteatRouter.routeToDianWebActivity(MagazineMoreListActivity.this, eBookListAdapter.getData().get(position).getId(), "3", "流行酱汁");
                        } else {
                            //点位列表
                            EasteatRouter.routeToDianListActivity(MagazineMoreListActivity.this, eBookListAdapter.getData().get(position).getId(), eBookListAdapter.getData().get(position).getName(), difference);
                        }
                    } else {
                        EasteatRouter.routeToOtherActivity(MagazineMoreListActivity.this, LoginActivity.class);
                    }
                } else if (difference.equals("2")) {
                    //餐饮经理人
                    if (SPUtil.isUerLogin(MagazineMoreListActivity.this)) {
                        if (eBookListAdapter.getData().get(position).getHurl() != null) {
                            EasteatRouter.routeToDianWebActivity(MagazineMoreListActivity.this, eBookListAdapter.getData().get(position).getId(), "2", "餐饮经理人");
                        } else {
                            //点位列表
                            EasteatRouter.routeToDianListActivity(MagazineMoreListActivity.this, eBookListAdapter.getData().get(position).getId(), eBookListAdapter.getData().get(position).getName(), "1");
                        }
                    } else {
                        EasteatRouter.routeToOtherActivity(MagazineMoreListActivity.this, LoginActivity.class);
                    }
                } else if (difference.equals("1")) {
                    //烹饪艺术家
                    if (SPUtil.isUerLogin(MagazineMoreListActivity.this)) {
                        if (eBookListAdapter.getData().get(position).getHurl() != null) {
                            EasteatRouter.routeToDianWebActivity(MagazineMoreListActivity.this, eBookListAdapter.getData().get(position).getId(), "2", "烹饪艺术家");
                        } else {
                            //点位列表
                            EasteatRouter.routeToDianListActivity(MagazineMoreListActivity.this, eBookListAdapter.getData().get(position).getId(), eBookListAdapter.getData().get(position).getName(), "2");
                        }
                    } else {
                        EasteatRouter.routeToOtherActivity(MagazineMoreListActivity.this, LoginActivity.class);
                    }
                }
            }
        });
        sousuoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen without passing the text typed in etWord.
                startActivity(new Intent(MagazineMoreListActivity.this, MagazineSearchActivity.class));
            }
        });
    }
    private void showOnlyDialog() {
        // The dialog shows the second panel and hides the first, spans the full display width and
        // sits at the bottom of the window; a tap outside closes it.
        handlevipdialog = new Dialog(this, R.style.edit_AlertDialog_style);
        handlevipdialog .setContentView(R.layout.only_dialog);
        handlevipdialog.setCanceledOnTouchOutside(true);
        magazine_list_dialog_rv= (RelativeLayout) handlevipdialog.findViewById(R.id.magazine_list_dialog_rv);
        magazine_list_dialog_rv_two= (RelativeLayout) handlevipdialog.findViewById(R.id.magazine_list_dialog_rv_two);
        magazine_list_dialog_rv.setVisibility(View.GONE);
        magazine_list_dialog_rv_two.setVisibility(View.VISIBLE);
        onlydialog_btn= (Button) handlevipdialog.findViewById(R.id.onlydialog_btn);
        redbook_dialog_img= (ImageView) handlevipdialog.findViewById(R.id.redbook_dialog_img);
        redbook_dialog_finish= (ImageView) handlevipdialog.findViewById(R.id.redbook_dialog_finish);
        onlydialog_btn_right= (Button) handlevipdialog.findViewById(R.id.onlydialog_btn_right);
        onlydialog_btn.setOnClickListener(this);
        redbook_dialog_img.setOnClickListener(this);
        redbook_dialog_finish.setOnClickListener(this);
        onlydialog_btn_right.setOnClickListener(this);
        Display display=  getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =   handlevipdialog.getWindow().getAttributes();
        params.width  =display.getWidth()*1;
        handlevipdialog.getWindow() .setAttributes(params);
        handlevipdialog.getWindow().setGravity(Gravity.BOTTOM);
        // commit writes synchronously and runs before show, so a later onCreate reads "2" and
        // skips the dialog even if this screen is left at once.
        SharedPreferences.Editor editor = getSharedPreferences("sp_dialog", Context.MODE_PRIVATE).edit();
        editor.putString("OnlyDialog","2");
        editor.commit();
        handlevipdialog.show();
    }


    @OnClick(R.id.magazine_black)
    public void onViewClicked() {
        // The back row closes this screen.
        this.finish();
    }


    @Override
    public void setmagazinemorelist(MagazineMoreBean magazineMoreBeanList) {
        // Re-enables the refresh layout and stops its spinner, then uses the reply's magazine_list
        // as the grid's whole data set; for example, four entries give two rows of two below the
        // header.
        listSrl.setEnabled(true);
        listSrl.setRefreshing(false);
        eBookListAdapter.setNewData(magazineMoreBeanList.getData().getMagazine_list());
        // setLeixing receives the current category code after every load.
        eBookListAdapter.setLeixing(difference);
    }

    @Override
    public void getNewRedBookList(NewRedBookBean newRedBookBeanList) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // Only tag 3013 gets a response, and only a log line; every other tag is ignored here.
        if (messageEvent.getEventType() == 3013) {
            Log.d("ASDALDJPSA", "我收到了信息");
        }
    }

    @Override
    public void onClick(View v) {
        // The button and the close icon both just dismiss the dialog; ids not listed fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.onlydialog_btn:
                handlevipdialog.dismiss();
                break;
            case R.id.redbook_dialog_finish://关闭dialog
                handlevipdialog.dismiss();
                break;
            case R.id.redbook_dialog_img:
                // Without CALL_PHONE, a request with code 1 is made and the call waits for
                // onRequestPermissionsResult; with the permission, the call starts at once. Either
                // way the dialog is dismissed right away.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},1);
                }else {
                    call();
                }
                handlevipdialog.dismiss();
                break;
            default:
                break;

        }
    }
    private void call(){
        try{
            // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE. A
            // SecurityException from startActivity is printed, not rethrown, so the activity keeps
            // running.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:13800000000"));
            startActivity(intent);
        }catch (SecurityException e){
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the one requested in onClick. An empty grantResults, as when the request is
        // interrupted, counts as a denial and shows the tip.
        switch (requestCode){
            case 1:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    call();
                }else {
                    Tip.showTip(this,"你禁止了拨打电话的权限");
                }
                break;
            default:
                break;
        }
    }
}

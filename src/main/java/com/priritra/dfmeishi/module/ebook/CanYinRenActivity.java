/*
 * Lists reading items in a two-column grid under a fixed header image. Items load through the
 * presenter on create and on pull-to-refresh, and the data comes back in setCanYinRenlist. Tapping
 * an item opens its reader page only when the user is logged in and the item has a non-empty hurl.
 * The header's subscribe image opens a service dialog whose two numbers can be copied. A one-time
 * dialog, shown when the "sp_dialog" preference holds "1", offers a phone call or a VIP route. One
 * onClick method serves the views of both dialogs, and request code 1 ties the CALL_PHONE
 * permission request to onRequestPermissionsResult.
 */
package com.priritra.dfmeishi.module.ebook;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CanYinRenBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

public class CanYinRenActivity extends FireflyMvpActivity<ICanYinRenPresenter> implements ICanYinRenView, View.OnClickListener {


    private TextView dialog_phone_one;
    private TextView dialog_phone_two;
    /**
     * Rebuilt on every showkefuDialog call; onClick dismisses whichever instance was built last.
     */
    private Dialog fukedialog;

    @Override
    protected ICanYinRenPresenter createPresenter() {
        // The presenter returned here is the one that onCreate and the refresh listener call into.
        return new CanYinRenPresenterlmpl();
    }

    @BindView(R.id.magazine_black)
    LinearLayout magazineBlack;
    @BindView(R.id.artist_detail_tv)
    TextView artistDetailTv;
    @BindView(R.id.canyinren_rv)
    RecyclerView canyinrenRv;
    @BindView(R.id.newhomeSrl)
    SwipeRefreshLayout newhomeSrl;

    @BindView(R.id.newpost_fl)
    FrameLayout newpostFl;
    private CanYinRenAdapter canYinRenAdapter;
    private View inflate;
    /**
     * Read once in onCreate; only the value "1" triggers the one-time dialog.
     */
    private String onlydialog;
    private Button onlydialog_btn;
    ImageView redbook_dialog_img;
    private ImageView redbook_dialog_finish;
    private Button onlydialog_btn_right;
    private Dialog handlevipdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_yin_ren);
        ButterKnife.bind(this);
        // Starts the first load; the resulting list is applied in setCanYinRenlist.
        presenter.setCanYinRenparameter();
        SharedPreferences only = getSharedPreferences("sp_dialog", MODE_PRIVATE);
        // A missing key yields "", so the dialog is skipped unless "1" has been stored.
        onlydialog = only.getString("OnlyDialog", "");
        if (onlydialog.equals("1")) {
            showOnlyDialog();
        }
        //设置android状态栏的背景色为半透明无色
        setTranslucentStatus(true);
        // Top padding equal to the status-bar height keeps the content below the translucent
        // status bar.
        newpostFl.setPadding(0, getStatusBarHeight(), 0, 0);

        canyinrenRv.setLayoutManager(new GridLayoutManager(this, 2));
        canYinRenAdapter = new CanYinRenAdapter();
        canyinrenRv.setAdapter(canYinRenAdapter);
        inflate = LayoutInflater.from(this).inflate(R.layout.ebook_head_img, null, false);
        // The header takes the first row of the grid, ahead of the magazine items.
        canYinRenAdapter.addHeaderView(inflate);
        ImageView ebook_head_dinggou = (ImageView) inflate.findViewById(R.id.ebook_head_dinggou);
        // The subscribe image is made visible here; its click, set below, opens the service
        // dialog.
        ebook_head_dinggou.setVisibility(View.VISIBLE);
        ImageView head_img = (ImageView) inflate.findViewById(R.id.ebook_head_img);
        head_img.setImageResource(R.mipmap.pic_canyinrenaidu);

        newhomeSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same request as on create; setCanYinRenlist stops the spinner when the data
                // arrives.
                presenter.setCanYinRenparameter();

            }
        });


        ebook_head_dinggou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showkefuDialog();
            }
        });
        //设置颜色
        newhomeSrl.setColorSchemeColors(Color.BLUE);

        canYinRenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked first, so a logged-out user gets the login tip even for items
                // that are not yet online.
                if (SPUtil.isUerLogin(CanYinRenActivity.this)) {
                    // A null or "" hurl marks an item as not yet online, the same rule
                    // CanYinRenAdapter uses to show its badge.
                    if (canYinRenAdapter.getData().get(position).getHurl() != null && !canYinRenAdapter.getData().get(position).getHurl().equals("")) {
                        // Passes the item id, the fixed "1" and the page title to the reader
                        // route.
                        EasteatRouter.routeToDianWebActivity(CanYinRenActivity.this, canYinRenAdapter.getData().get(position).getId(), "1", "餐饮人爱读");
                    } else {
                        Tip.showTip(CanYinRenActivity.this, "暂未上线，敬请期待");
                    }
                } else {
                    Tip.showTip(CanYinRenActivity.this, "请先登录");
                }


            }
        });
    }

    private void showkefuDialog() {
        // Each tap builds a new Dialog, and the phone fields are reassigned to its views, so
        // onClick copies from the dialog now shown.
        fukedialog = new Dialog(this, R.style.edit_AlertDialog_style);
        fukedialog.setContentView(R.layout.kefu_dialog);
        fukedialog.setCanceledOnTouchOutside(true);
        dialog_phone_one = (TextView) fukedialog.findViewById(R.id.dialog_phone_one);
        dialog_phone_two = (TextView) fukedialog.findViewById(R.id.dialog_phone_two);
        ImageView dialog_kefu_fuzhi_one = (ImageView) fukedialog.findViewById(R.id.dialog_kefu_fuzhi_one);
        ImageView dialog_kefu_fuzhi_two = (ImageView) fukedialog.findViewById(R.id.dialog_kefu_fuzhi_two);

        dialog_kefu_fuzhi_one.setOnClickListener(this);
        dialog_kefu_fuzhi_two.setOnClickListener(this);
        //  获取屏幕大小
        Display display = getWindowManager().getDefaultDisplay();
        //设置dialog宽度
        WindowManager.LayoutParams p = fukedialog.getWindow().getAttributes();
        // Width is 80% of the display width, truncated: a 1080-pixel display gives 864.
        p.width = (int) (display.getWidth() * 0.8);
        fukedialog.getWindow().setAttributes(p);
        fukedialog.getWindow().setGravity(Gravity.CENTER);
        fukedialog.show();
    }

    private void showOnlyDialog() {
        // Built each time it is shown; only onCreate calls this, and only when the stored flag is
        // "1".
        handlevipdialog = new Dialog(this, R.style.edit_AlertDialog_style);
        handlevipdialog.setContentView(R.layout.only_dialog);
        handlevipdialog.setCanceledOnTouchOutside(true);
        onlydialog_btn = (Button) handlevipdialog.findViewById(R.id.onlydialog_btn);
        redbook_dialog_img = (ImageView) handlevipdialog.findViewById(R.id.redbook_dialog_img);
        redbook_dialog_finish = (ImageView) handlevipdialog.findViewById(R.id.redbook_dialog_finish);
        onlydialog_btn_right = (Button) handlevipdialog.findViewById(R.id.onlydialog_btn_right);
        onlydialog_btn.setOnClickListener(this);
        redbook_dialog_img.setOnClickListener(this);
        redbook_dialog_finish.setOnClickListener(this);
        onlydialog_btn_right.setOnClickListener(this);
        //  获取屏幕大小
        Display display = getWindowManager().getDefaultDisplay();
        //设置dialog宽度
        WindowManager.LayoutParams p = handlevipdialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        handlevipdialog.getWindow().setAttributes(p);
        handlevipdialog.getWindow().setGravity(Gravity.CENTER);
        // "2" is stored before showing, so a later onCreate reads "2" and skips the dialog; commit
        // writes synchronously.
        SharedPreferences.Editor onlydialog = getSharedPreferences("sp_dialog", MODE_PRIVATE).edit();
        onlydialog.putString("OnlyDialog", "2");
        onlydialog.commit();

        handlevipdialog.show();

    }

    @Override
    public void setCanYinRenlist(CanYinRenBean canYinRenBean) {
        // Stops the refresh spinner whether onCreate or a pull started the load.
        newhomeSrl.setRefreshing(false);
        // Replaces the whole list, so a refresh does not append duplicates.
        canYinRenAdapter.setNewData(canYinRenBean.getData().getMagazine_list());

    }

    @OnClick(R.id.magazine_black)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request made when the call image is tapped.
        if (requestCode == 1) {
            // An empty grantResults array, as a cancelled request can return, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                Tip.showTip(this, "你禁止了拨打电话的权限");
            }
        }
    }

    private void call() {
        try {
            // ACTION_CALL dials directly and throws SecurityException without CALL_PHONE; the
            // exception is caught and only printed.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "10000000000"));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from both dialogs land here; each id belongs to one dialog, so one switch can
        // route them all.
        switch (view.getId()) {
            case R.id.dialog_kefu_fuzhi_one:
                //获取剪贴板管理器：
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the current service dialog shows for the first number.
                cm1.setText(dialog_phone_one.getText());
                Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show();
                fukedialog.dismiss();
                break;
            case R.id.dialog_kefu_fuzhi_two:
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Same as the case above, for the second number.
                cm2.setText(dialog_phone_two.getText());
                Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show();
                fukedialog.dismiss();
                break;
            case R.id.onlydialog_btn:
                handlevipdialog.dismiss();
                break;
            case R.id.redbook_dialog_img:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    call();
                }
                // The dialog closes at once, even while the permission prompt is pending; in that
                // case the call happens in onRequestPermissionsResult.
                handlevipdialog.dismiss();
                break;
            case R.id.redbook_dialog_finish:
                handlevipdialog.dismiss();
                break;
            case R.id.onlydialog_btn_right:
                // The dialog stays open after routing; only the other buttons dismiss it.
                EasteatRouter.handvip(this);
                break;
        }
    }
}

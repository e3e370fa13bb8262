/*
 * Shows a purchase-choice dialog that fills its views from fields set before it is shown and sends
 * each button press to an optional callback. Callers set texts and listeners, then call show().
 * onCreate runs initview, initData and initEvent in that order, because the last two need the
 * views that initview finds. The two constructor flags decide which buttons are visible, and every
 * button press calls its listener if one is set and then dismisses the dialog. The window width is
 * fixed at 80% of the display width.
 */
package com.priritra.dfmeishi.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

public class MynewDialog extends Dialog {
    /**
     * Compared against "1" in initview; null, as the one-argument constructor leaves it, counts as
     * not "1", so the VIP button stays visible.
     */
    private String openVipFlag;//判断是否为vip 0,不是   1：是
    /**
     * Only the value "1" shows handle_img_anli instead of Originalbuy_tv; any other value,
     * including null, shows Originalbuy_tv.
     */
    private String quren;

    public onanliListener getOnanliListener() {
        return onanliListener;
    }

    public void setOnanliListener(onanliListener onanliListener) {
        this.onanliListener = onanliListener;
    }


    /**
     * A null text keeps the previous label, but the listener is always replaced, so passing null
     * for both clears the callback and keeps the text. The label is applied only in onCreate, so
     * it must be set before the dialog is first shown.
     */
    public void setOnChongzhiListener(String conent, onChongzhiListener onChongzhiListener) {
        if (conent != null) {
            this.chongzhi = conent;
        }
        this.onChongzhiListener = onChongzhiListener;
    }

    public void setOnBanlivipListener(String conent, onBanlivipListener onBanlivipListener) {
        if (conent != null) {
            this.banlivip = conent;
        }
        this.onBanlivipListener = onBanlivipListener;
    }

    public void setOnYuanjiabuyListener(String conent, onYuanjiabuyListener onYuanjiabuyListener) {
        if (conent != null) {
            this.yuanjiabuy = conent;
        }
        this.onYuanjiabuyListener = onYuanjiabuyListener;
    }

    public void setOnQuxiaoLisener(String conent, onQuxiaoLisener onQuxiaoLisener) {
        if (conent != null) {
            this.quxiao = conent;
        }
        this.onQuxiaoLisener = onQuxiaoLisener;
    }


    //===============接口================
    private onYuanjiabuyListener onYuanjiabuyListener;


    public interface onYuanjiabuyListener {
        public void onyuanjiabuyClick();
    }

    private onanliListener onanliListener;

    public interface onanliListener {
        public void onanliClick();
    }

    private onChongzhiListener onChongzhiListener;

    public interface onChongzhiListener {
        public void onchongzhiClick();
    }

    private onBanlivipListener onBanlivipListener;

    public interface onBanlivipListener {
        public void onbanlilick();
    }

    private onQuxiaoLisener onQuxiaoLisener;

    public interface onQuxiaoLisener {
        public void onquxiaoClick();
    }

    private ImageView handle_img_anli;
    //变量
    String title;
    String youhuiprice;
    String yuanjiaprice;
    String hongdouyue;
    String chongzhi;
    String banlivip;
    String yuanjiabuy;
    String quxiao;
    //控件
    TextView menuname_tv;
    TextView Discountname_tv;
    TextView Originalprice_tv;
    TextView balanceprice_tv;
    Button Recharge_tv;
    ImageView openVIP_tv;
    ImageView Originalbuy_tv;
    TextView cancel_tv;

    /**
     * Leaves both flags null, which initview treats like any value other than "1".
     */
    public MynewDialog(@NonNull Context context) {
        super(context);
    }

    public MynewDialog(@NonNull Context context, int theme, String openVipFlag, String quren) {
        super(context, theme);
        this.openVipFlag = openVipFlag;
        this.quren = quren;
    }

    /**
     * This overload of Dialog's setTitle only stores the text for menuname_tv. Like the other text
     * setters, it has an effect only if called before onCreate, because initData copies the fields
     * into the views just once there.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setYouhuiprice(String youhuiprice) {
        this.youhuiprice = youhuiprice;
    }

    public void setYuanjiaprice(String yuanjiaprice) {
        this.yuanjiaprice = yuanjiaprice;
    }

    public void setHongdouyue(String hongdouyue) {
        this.hongdouyue = hongdouyue;
    }

    public void setChongzhi(String chongzhi) {
        this.chongzhi = chongzhi;
    }

    public void setBanlivip(String banlivip) {
        this.banlivip = banlivip;
    }

    public void setYuanjiabuy(String yuanjiabuy) {
        this.yuanjiabuy = yuanjiabuy;
    }

    public void setQuxiao(String quxiao) {
        this.quxiao = quxiao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview, since findViewById searches this content view.
        setContentView(R.layout.mynew_dialog);
        initview();
        initData();
        initEvent();

        // The display size is read only to derive the width; the height stays as the window
        // attributes already hold it.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);

        // The int cast truncates: a 1080-pixel-wide display gives 864, and a 1079-pixel one gives
        // 863.
        p.width = (int) (size.x * 0.8);    //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);     //设置生效
    }

    @SuppressLint("ResourceAsColor")
    private void initview() {
        menuname_tv = findViewById(R.id.menuname_tv);
        Discountname_tv = findViewById(R.id.Discountname_tv);
        Originalprice_tv = findViewById(R.id.Originalprice_tv);
        balanceprice_tv = findViewById(R.id.balanceprice_tv);
        Recharge_tv = findViewById(R.id.Recharge_tv);
        openVIP_tv = findViewById(R.id.openVIP_tv);
        Originalbuy_tv = findViewById(R.id.Originalbuy_tv);
        handle_img_anli = findViewById(R.id.handle_img_anli);
        cancel_tv = findViewById(R.id.cancel_tv);

        // A flag of "1" hides the open-VIP button; every other value shows it.
        if ("1".equals(openVipFlag)) {
            openVIP_tv.setVisibility(View.GONE);
        } else {
            openVIP_tv.setVisibility(View.VISIBLE);
        }

        // The branches differ only in which of handle_img_anli and Originalbuy_tv is visible;
        // Discountname_tv is hidden in both, so the text initData puts there is not seen.
        if ("1".equals(quren)) {
            handle_img_anli.setVisibility(View.VISIBLE);
            Originalbuy_tv.setVisibility(View.GONE);
            Discountname_tv.setVisibility(View.GONE);

        } else {
            handle_img_anli.setVisibility(View.GONE);
            Originalbuy_tv.setVisibility(View.VISIBLE);
            Discountname_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Each view keeps its layout text when its field is null.
     */
    private void initData() {
        if (title != null) {
            menuname_tv.setText(title);
        }
        if (youhuiprice != null) {
            Discountname_tv.setText(youhuiprice);
        }
        if (yuanjiaprice != null) {
            Originalprice_tv.setText(yuanjiaprice);
        }
        if (hongdouyue != null) {
            balanceprice_tv.setText(hongdouyue);
        }
        if (chongzhi != null) {
            Recharge_tv.setText(chongzhi);
        }
        if (quxiao != null)
            cancel_tv.setText(quxiao);
    }

    /**
     * Each handler reads its listener when a click happens, not when it is wired up, so a listener
     * set after show() is still called.
     */
    private void initEvent() {
        Recharge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onChongzhiListener) {
                    onChongzhiListener.onchongzhiClick();
                }
                // The dialog is dismissed whether or not a listener is set, so every button closes
                // it.
                dismiss();
            }
        });

        openVIP_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onBanlivipListener) {
                    onBanlivipListener.onbanlilick();
                }
                dismiss();
            }
        });

        Originalbuy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onYuanjiabuyListener) {
                    onYuanjiabuyListener.onyuanjiabuyClick();
                }
                dismiss();
            }
        });

        handle_img_anli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onanliListener) {
                    onanliListener.onanliClick();
                }
                dismiss();
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onQuxiaoLisener) {
                    onQuxiaoLisener.onquxiaoClick();
                }
                dismiss();
            }
        });
    }
}

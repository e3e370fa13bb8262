/*
 * Shows a purchase screen for one cookbook. It reads the price, image URL and id from the
 * launching Intent, fetches the user's balance, and labels the buy button by comparing the two. On
 * a buy tap, the price is either charged from the balance through Util.buyCaipu or, when the price
 * is not below the balance, the rounded shortfall is handed to ShoppingCookBookActivity for a cash
 * payment. minemoney is the state both paths share, and it stays 0.0 until the balance request
 * succeeds. So an early tap sends the whole price down the cash path.
 */
package com.priritra.dfmeishi.module.cookboookbuy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.BaseActivity;
import com.priritra.dfmeishi.extra.PayResult;
import com.priritra.dfmeishi.extra.User;
import com.priritra.dfmeishi.extra.Util;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CookBookBuyActivity extends BaseActivity {


    @BindView(R.id.cookbook_chongzhi)
    ImageView cookbookChongzhi;
    @BindView(R.id.cookbookpay)
    ImageView cookbookpay;
    @BindView(R.id.cookbookpay_RL)
    RelativeLayout cookbookpayRL;
    @BindView(R.id.cookbookpay_twoRL)
    RelativeLayout cookbookpayTwoRL;
    @BindView(R.id.newpay_cookbook)
    Button newpayCookbook;
    @BindView(R.id.cookbook_img)
    ImageView cookbookImg;
    @BindView(R.id.mine_yue)
    TextView mineYue;
    @BindView(R.id.huoquhongdou_tv)
    TextView huoquhongdouTv;
    String price;//商品价格
    String cookbookimg;//图片url
    String cookbookid;
    /**
     * Balance parsed from the user-info response; both the button label and the payment branch
     * read it.
     */
    double minemoney;//个人余额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_book_buy);
        ButterKnife.bind(this);
        // The extras have no fallback, so a missing extra leaves its field null.
        price = getIntent().getStringExtra("price");
        cookbookimg = getIntent().getStringExtra("cookbookurl");
        cookbookid = getIntent().getStringExtra("cookbookid");
        //获取余额
        Util.getUserInfo(this, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mDismissDialog();
                // Only an HTTP 200 updates the balance and the label; any other code leaves
                // minemoney at 0.0 and the button text as the layout set it.
                if (response.code() == 200) {
                    User user = GlobalGSon.getInstance().fromJson(s, User.class);
                    minemoney = Util.parseDouble(user.getData().getBalance());
                    mineYue.setText(minemoney + "");
                    // The comparison is inclusive: price 10 with balance 10 picks the cash top-up
                    // text, the same rule the click handler applies.
                    if (Util.parseDouble(price) >= minemoney) {
                        newpayCookbook.setText("余额不足，将用现金补齐");
                    } else {
                        newpayCookbook.setText("购买");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mDismissDialog();
                super.onError(call, response, e);
            }
        });
        Glide.with(this).load(cookbookimg).placeholder(R.mipmap.ic_launcher).into(cookbookImg);
        // Built once here and reused by every tap on the link text; a tap outside it or on its own
        // button dismisses it.
        qian = new Dialog(this, R.style.edit_AlertDialog_style);
        qian.setContentView(R.layout.activity_money_dialog);
        qian.setCanceledOnTouchOutside(true);

        Button but = (Button) qian.findViewById(R.id.btn);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qian.dismiss();
            }
        });
        // Html.fromHtml renders the link text red and underlined.
        huoquhongdouTv.setText(Html.fromHtml("<font color='#FF0000'><u>如何赚取红豆？</u></font>"));
    }

    Dialog qian;

    /**
     * Only three of the listed ids have a case below; taps on the others reach the switch and do
     * nothing.
     */
    @OnClick({R.id.cookbook_chongzhi, R.id.cookbookpay, R.id.newpay_cookbook, R.id.huoquhongdou_tv, R.id.cookbookpay_RL, R.id.cookbookpay_twoRL, R.id.onecookbookpay, R.id.twocookbookpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoquhongdou_tv:
                qian.show();
                break;
            case R.id.cookbook_chongzhi:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.newpay_cookbook:
                if (Util.parseDouble(price) >= minemoney) {
                    // v is the shortfall, which cannot be negative in this branch because price >=
                    // minemoney.
                    double v = Util.parseDouble(price) - minemoney;
                    Log.d("dklajdlkadkladsj", v + "");
                    String s = String.valueOf(v);
                    Double aDouble = Double.valueOf(s);
                    // Adding 0.5 and truncating rounds the shortfall half up to whole units. Price
                    // 20 with balance 12.5 gives 7.5, then 8.0, then 8; balance 12.6 gives about
                    // 7.4, then 7.9, then 7.
                    int i1 = (int) (aDouble + 0.5);

                    Intent intent = new Intent(this, ShoppingCookBookActivity.class);
                    intent.putExtra("priceses", i1 + "");
                    intent.putExtra("cookbookid", cookbookid);
                    intent.putExtra("distinction", "1");
                    startActivity(intent);
                    // Closes this screen after handing over, so it is not left beneath the payment
                    // screen.
                    finish();

                } else {
                    // The balance covers the price here, so the purchase is charged directly for
                    // cookbookid.
                    Util.buyCaipu(this, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mDismissDialog();
                            PayResult payResult = GlobalGSon.getInstance().fromJson(s, PayResult.class);
                            // Only code 1 counts as paid; any other code or a null parse leaves
                            // the screen open with no message.
                            if (payResult != null && payResult.getCode() == 1) {
                                Tip.showTip(CookBookBuyActivity.this, "支付成功");
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Errors get only the base callback's handling, and the screen stays
                            // open.
                            super.onError(call, response, e);
                        }
                    }, cookbookid);
                }
                break;
        }
    }
}

/*
 * Shows the membership purchase page: the user's login and membership state, a horizontal list of
 * membership cards, and a benefit panel that changes with the selected card. A card selection
 * stores its id in selectedType and swaps the visible benefit panel and texts. onResume asks the
 * presenter for price data unless payHandled is set, and onVipPriceResult fills the page from it.
 * The Open button shows a bottom payment dialog for logged-in users and the login page for others.
 * Confirming the dialog requests an Alipay or WeChat order for selectedType; the Alipay result
 * comes back through payHandler and the WeChat result as an EventBus WechatPayEvent.
 */
package com.priritra.dfmeishi.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.VipPriceBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.ui.agreement.WebActivity;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.MagazineListActivity;
import com.priritra.dfmeishi.ui.ebook.TxtListActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.utils.animation.SwipeHintView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.VipCardAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.OpenMembershipPresenter;
import com.priritra.dfmeishi.mvp.view.OpenMembershipView;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.WechatPayEvent;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, receiving price and order results, and as the single click
 * listener for page views, benefit rows and payment-dialog views; onClick dispatches on the view
 * id.
 */
public class OpenMembershipActivity extends BaseActivity<OpenMembershipPresenter>
        implements OpenMembershipView,
                   View.OnClickListener
{
    /**
     * getNewsData rewrites these texts on every card selection; centerTitleText and yiKaitongText
     * change only in the 888/88/5800 branches.
     */
    private TextView checkServiceText,
            centerPText,
            pDianText,pCanText,
            centerTitleText,//会员标题
            yiKaitongText,
            bottomTitleText;//底部大标题
    /**
     * Benefit rows; each opens a list screen through onClick, and getNewsData toggles the
     * visibility of pPersonLayout and pDianLayout per card id.
     */
    private RelativeLayout wangDataLayout,
            canPersonLayout,
            recordingLayout,
            menuListLayout,
            hotMoneyLayout,
            videoAllLayout,
            pengListLayout,
            pPersonLayout,
            readAllOneYearLayout,pDianLayout,
            vipDianLayout,magazineListLayout;
    /**
     * After any card selection exactly one of these is visible: vipLayout for ids 888, 88 and
     * 5800, aiRdLayout for 688, twoLayout for every other id.
     */
    private LinearLayout vipLayout,twoLayout,aiRdLayout;
    private TextView pDataText;
    private SwipeHintView swipeHintView;
    private ImageView backImage,
            userLogoImage;
    private TextView userNameText,
            openStatusText,
            numberVipText,
            timeDataText,
            openButton;
    private RecyclerView openVipList;
    private VipCardAdapter adapter;
    /**
     * Created and registered in initView and unregistered in onDestroy; onWechatOrderResult sends
     * the payment request through it.
     */
    private IWXAPI wxApi;
    /**
     * Card id as a decimal string. It stays empty until a card is selected or onVipPriceResult
     * defaults it to the first card's vip_type. It is sent with both order requests and compared
     * with "2026" in onClick.
     */
    private String      selectedType = "" ;
    /**
     * Replaced by a new Dialog on each showRechargeDialog call and null until the first one, which
     * is why dismissDialog checks for null.
     */
    private Dialog dialog;
    /**
     * Bound only inside showRechargeDialog, so their onClick cases can fire only once the dialog
     * has been shown.
     */
    private ImageView zhifubaoPayImage,
            weixinPayImage,
            dialogFinishImage;
    private TextView confirmPayButton;
    /**
     * The two flags are always set opposite to each other, and each new dialog resets them to
     * Alipay.
     */
    private boolean weixinSelected=false,alipaySelected=true;
    /**
     * Starts at -1 before the first price result; both -1 and 0 send a tap on the Open button to
     * the login page.
     */
    private int vipState = -1;  //用户登录状态 0 为没登录，1 为登录
    /**
     * Overwritten by each price result and may be null; isVipType treats null or empty as matching
     * nothing.
     */
    private String vipType = ""; //用户已购类型
    /**
     * Nothing here sets it back to false, so after one failed or cancelled payment onResume stops
     * requesting price data for the rest of this activity's life.
     */
    private boolean payHandled = false; //支付失败或取消后置为true，之后onResume不再刷新
    /**
     * Keeps swipeHintView.hide() from running more than once per activity.
     */
    private boolean scrollHintShown = false; //是否已因滑动隐藏过滑动提示

    @Override
    public View setContentLayoutView()
    {
        return getLayoutInflater().inflate(R.layout.activity_open_membership,null);
    }

    @Override
    public OpenMembershipPresenter createPresenter()
    {
        // Passing this as the view routes the presenter's results into onVipPriceResult,
        // onAliPayOrderResult, onWechatOrderResult and showMessage.
        return new OpenMembershipPresenter(this);
    }

    @Override
    public void initView()
    {
        hideTitleBar();

        //通过AppId 创建一个IWXAPI 对象
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID,true);
        //初始化
        wxApi.registerApp(AppConfig.WX_APP_ID);

        // The adapter must exist before getNewsData attaches its selection listener and before
        // onVipPriceResult hands it cards.
        adapter = new VipCardAdapter();
        checkServiceText = findViewById(R.id.tv_check_service);
        centerPText = findViewById(R.id.tv_center_p);
        vipDianLayout = findViewById(R.id.rl_vip_dian);
        pDianLayout = findViewById(R.id.rl_p_dian);
        pCanText = findViewById(R.id.tv_p_can);
        pDianText = findViewById(R.id.tv_p_dian);
        centerTitleText = findViewById(R.id.tv_center_title);
        yiKaitongText = findViewById(R.id.tv_YiKaitong);
        pDataText = findViewById(R.id.tv_P_data);
        vipLayout = findViewById(R.id.linear_vip);
        bottomTitleText = findViewById(R.id.tv_bottom_title);
        timeDataText = findViewById(R.id.tv_time_data);

        twoLayout = findViewById(R.id.linear_two);
        aiRdLayout = findViewById(R.id.linear_ai_rd);

        pPersonLayout = findViewById(R.id.rl_p_person);
        readAllOneYearLayout = findViewById(R.id.rl_read_all_oneYear);
        magazineListLayout = findViewById(R.id.rl_magazine_list);
        wangDataLayout = findViewById(R.id.rl_wang_data);
        canPersonLayout = findViewById(R.id.rl_can_person);
        pengListLayout = findViewById(R.id.rl_peng_list);
        videoAllLayout = findViewById(R.id.rl_video_all);
        hotMoneyLayout = findViewById(R.id.rl_Hot_money);
        menuListLayout = findViewById(R.id.rl_menu_list);
        recordingLayout = findViewById(R.id.rl_Recording_broadcasting);
        backImage = findViewById(R.id.img_open_back);
        userLogoImage = findViewById(R.id.img_user_logo);
        userNameText = findViewById(R.id.tv_user_name);
        openStatusText = findViewById(R.id.tv_open_status);
        numberVipText = findViewById(R.id.tv_number_vip);
        openVipList = findViewById(R.id.rl_open_vip);
        openButton = findViewById(R.id.tv_Open);
        swipeHintView = findViewById(R.id.swipeHintView);


        // All of these share this activity's onClick, which switches on the view id.
        openStatusText.setOnClickListener(this);
        checkServiceText.setOnClickListener(this);
        pPersonLayout.setOnClickListener(this);
        readAllOneYearLayout.setOnClickListener(this);
        openVipList.setOnClickListener(this);
        openButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        recordingLayout.setOnClickListener(this);
        menuListLayout.setOnClickListener(this);
        hotMoneyLayout.setOnClickListener(this);
        videoAllLayout.setOnClickListener(this);
        pengListLayout.setOnClickListener(this);
        canPersonLayout.setOnClickListener(this);
        wangDataLayout.setOnClickListener(this);
        pDianLayout.setOnClickListener(this);
        vipDianLayout.setOnClickListener(this);
        magazineListLayout.setOnClickListener(this);

        openVipList.setAdapter(adapter);
        // The list scrolls horizontally, matching the horizontal offset that setupScrollListener
        // measures.
        openVipList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        setupScrollListener();
    }


    //设置会员卡选中回调，按所选卡片切换权益展示
    @Override
    public void getNewsData()
    {
        adapter.setOnCardSelectedListener(new VipCardAdapter.OnCardSelectedListener()
        {
            @Override
            public void onCardSelected(int cardId)
            {
                // The int id is stored as text, e.g. card 5800 becomes "5800", and that string is
                // what the order requests send.
                selectedType = String.valueOf(cardId);

                // For 888 or 88 the VIP panel is shown, and the button says "去续费" when the user's
                // recorded vipType is any of "888", "17", "88" or "5800".
                if(cardId==888|| cardId==88) {
                    twoLayout.setVisibility(View.GONE);
                    vipLayout.setVisibility(View.VISIBLE);
                    aiRdLayout.setVisibility(View.GONE);
                    centerTitleText.setText("东方美食VIP会员权益");
                    yiKaitongText.setText("东方美食尊享一卡通及畅享AI权益");
                    // Example: card 888 with vipType "17" gives "去续费"; with vipType "100" it gives
                    // "立即开通".
                    openButton.setText(isVipType("888","17","88","5800")?"去续费":"立即开通");


                }else if(cardId==5800){
                    twoLayout.setVisibility(View.GONE);
                    vipLayout.setVisibility(View.VISIBLE);
                    aiRdLayout.setVisibility(View.GONE);
                    centerTitleText.setText("东方美食VIP5年制会员");
                    yiKaitongText.setText("东方美食尊享一卡通及畅享AI权益（五年制会员）");
                    openButton.setText(isVipType("888","17","88","5800")?"去续费":"立即开通");

                }else if(cardId==688){
                    //切换ai研发
                    twoLayout.setVisibility(View.GONE);
                    // Card 688 shows only aiRdLayout, and the renewal label depends on vipType
                    // "688" alone.
                    vipLayout.setVisibility(View.GONE);
                    aiRdLayout.setVisibility(View.VISIBLE);
                    openButton.setText(isVipType("688")?"去续费":"立即开通");

                }else {
                    //切换为P专属
                    twoLayout.setVisibility(View.VISIBLE);
                    vipLayout.setVisibility(View.GONE);
                    aiRdLayout.setVisibility(View.GONE);
                    // Every id not handled above falls here; renewal is offered only for vipType
                    // "100" or "16".
                    openButton.setText(isVipType("100","16")?"去续费":"立即开通");

                    // Row visibility by id: 100 shows pPersonLayout and pDianLayout, 10 hides
                    // both, 5100 shows only pPersonLayout, and any other id shows only
                    // pDianLayout.
                    if(cardId==100){
                        //P 专属更换
                        pDataText.setText("免费阅读《烹饪艺术家》栏目一年 >");
                        pCanText.setText("免费阅读《餐饮经理人》栏目一年 >");
                        centerPText.setText("烹饪艺术家会员");
                        bottomTitleText.setText("高效快捷查阅、搜索、畅享烹饪艺术家电子版");
                        pDianText.setText("免费阅读《东方美食》栏目一年 >");
                        pPersonLayout.setVisibility(View.VISIBLE);
                        pDianLayout.setVisibility(View.VISIBLE);
                    }else if(cardId==10){
                        // pCanText and pDianText are not rewritten in this branch, so they keep
                        // whatever text an earlier selection set.
                        pDataText.setText("免费阅读全部《烹饪艺术家》一个月");
                        centerPText.setText("烹饪艺术家会员");
                        bottomTitleText.setText("高效快捷查阅、搜索、畅享烹饪艺术家电子版");
                        pPersonLayout.setVisibility(View.GONE);
                        pDianLayout.setVisibility(View.GONE);
                    }else if(cardId==5100){
                        //P 五年制专属更换
                        pDataText.setText("免费阅读全部《烹饪艺术家》五年");
                        pCanText.setText("免费阅读全部《餐饮经理人》五年");
                        centerPText.setText("烹饪艺术家会员");
                        bottomTitleText.setText("高效快捷查阅、搜索、畅享烹饪艺术家电子版");
                        pPersonLayout.setVisibility(View.VISIBLE);
                        pDianLayout.setVisibility(View.GONE);
                    }else{
                        // The id is inserted into the texts as-is, e.g. card 7 gives centerPText
                        // "7双刊电子版".
                        centerPText.setText(cardId+"双刊电子版");
                        pDataText.setText("永久免费阅读"+cardId+"年《烹饪艺术家》电子版");
                        bottomTitleText.setText("高效快捷查阅、搜索"+cardId+"年《烹饪艺术家》电子版");
                        pDianText.setText("永久免费阅读"+cardId+"《东方美食》电子刊");
                        pPersonLayout.setVisibility(View.GONE);
                        pDianLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //显示会员价格、用户信息及会员状态
    @Override
    public void onVipPriceResult(VipPriceBean bean)
    {
        // A null bean or null data leaves the page as it was.
        if(bean!=null)
        {
            if(bean.getData()!=null)
            {
                // A null id is treated as logged out: vipState becomes 0, the stored login is
                // cleared, and the default avatar is shown.
                if(bean.getData().getId() == null){
                	vipState = 0;
                	AppUtils.clearLogin();
                	ImageLoader.Companion.loadResource(this,R.mipmap.init_log, userLogoImage);
                }else{
                	vipState = 1;
                	if(bean.getData().getAvatar_image()!=null)
                        ImageLoader.Companion.loadImage(this,bean.getData().getAvatar_image(),userLogoImage);
                    else
                        ImageLoader.Companion.loadResource(this,R.mipmap.init_log,userLogoImage);
                }
                // Kept so that later card selections can decide between the renewal and open
                // labels through isVipType.
                vipType = bean.getData().getVip(); //记录用户已购类型
                numberVipText.setText(bean.getData().getMemcount()+"人已开通会员");

                // The expiry text appears only when end_date is nonzero and vip is one of the
                // eight listed types; otherwise it is cleared. end_date is formatted by
                // AppUtils.formatDate and followed by " 到期".
                if(bean.getData().getEnd_date()!=0)
                {
                    if(bean.getData().getVip().equals("888")|| bean.getData().getVip().equals("17")|| bean.getData().getVip().equals("100")|| bean.getData().getVip().equals("16")|| bean.getData().getVip().equals("10")|| bean.getData().getVip().equals("5800")|| bean.getData().getVip().equals("88")|| bean.getData().getVip().equals("688")){
                        timeDataText.setText(AppUtils.formatDate(String.valueOf(bean.getData().getEnd_date()))+" 到期");
                    }else{
                    	timeDataText.setText("");
                    }
                }else{
                	timeDataText.setText("");
                }

                // A null username is shown as "未登录".
                if(bean.getData().getUsername()==null)
                    userNameText.setText("未登录");
                else
                    userNameText.setText(bean.getData().getUsername());

                // The first card's vip_type becomes selectedType only when nothing has been chosen
                // yet, so the user's choice survives the refresh that each onResume triggers.
                if(bean.getData().getVip_card()!=null)
                {
                    adapter.setCards(bean.getData().getVip_card());
                    if(TextUtils.isEmpty(selectedType)){
                        selectedType = String.valueOf(bean.getData().getVip_card().get(0).getVip_type());
                    }
                }

                // These button labels replace any card-based label until the next card selection
                // rewrites it.
                if(bean.getData().getVip()!=null)
                {
                    // "888", "17" and "88" show the VIP status with a renewal label.
                    if(bean.getData().getVip().equals("888") || bean.getData().getVip().equals("17") || bean.getData().getVip().equals("88")){
                        openStatusText.setText("您已是东方美食VIP会员");
                        openButton.setText("去续费");

                    }else if(bean.getData().getVip().equals("100") || bean.getData().getVip().equals("16")){
                        openStatusText.setText("您已是烹饪艺术家电子会员");
                        openButton.setText("立即开通");

                    }else if(bean.getData().getVip().equals("0")){
                        openButton.setText("立即开通");
                        openStatusText.setText("开通会员享受多重权益");

                    }else if(bean.getData().getVip().equals("10")){
                        openButton.setText("立即开通");
                        openStatusText.setText("烹饪艺术家月度会员");

                    }else if(bean.getData().getVip().equals("5800")){
                        openStatusText.setText("您已是东方美食VIP5年制会员");
                        openButton.setText("立即开通");


                    }else if(bean.getData().getVip().equals("688")){
                        openStatusText.setText("您已是AI研发会员");
                        openButton.setText("去续费");

                    }else{
                        openButton.setText("立即开通");
                        openStatusText.setText("您已购买"+bean.getData().getVip()+"《烹饪艺术家》电子版");

                    }
                }
                else
                {
                    // A null vip is shown the same way as "0".
                    openStatusText.setText("开通会员享受多重权益");
                    openButton.setText("立即开通");
                }
            }

        }
    }



    //支付宝订单结果
    @Override
    public void onAliPayOrderResult(MagazineAliPayBean bean)
    {
        // Code 1 hands data to Alipay as the order string, code 1001 goes to login-expired
        // handling, and any other code is dropped without a message.
        if(bean!=null)
        {
            if(bean.getCode()==1)
            {
                startAliPay(bean.getData());
            } else if (bean.getCode()==1001){
            	AppUtils.handleLoginExpired(this);
            }
        }
    }

    /**
     * Built while the activity is constructed, so the handler is tied to the main thread and
     * refreshPayResult runs there, where Toasts and fields can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // 支付宝返回支付结果
            switch (msg.what)
            {
                // what 1 is the only message handled; startAliPay's worker thread sends it with
                // the payV2 result map.
                case 1:
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签 resultStatus
                    AlipayResult alipayResult = new AlipayResult((Map<String,String>)msg.obj);
                    refreshPayResult(alipayResult);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only status "9000" counts as success. Any other status, including null, is a failure and
     * sets payHandled. Success leaves payHandled false, so the next onResume reloads membership
     * data.
     */
    private void refreshPayResult(AlipayResult alipayResult)
    {
        String resultInfo = alipayResult.getResultStatus();
        String resultStatus = resultInfo;

        // 判断支付结果
        if(TextUtils.equals(resultStatus,"9000"))
        {
            Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
        }
        else
        {
            // 判断支付结果为失败时，可以通过支付结果 resultStatus 来判断错误码
            payHandled = true;
            Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理微信支付结果
     */
    private void handleWechatPayResult(String resultType){
        // The event code must be a decimal integer string; a non-numeric code makes parseInt throw
        // before any branch runs.
        int errorCode = Integer.parseInt(resultType);
        switch (errorCode){
            // ERR_OK is the only success case; every other code, including unknown ones, sets
            // payHandled and shows a message.
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils2.show(this,"支付成功");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                payHandled = true;
                ToastUtils2.show(this,"支付失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                payHandled = true;
                ToastUtils2.show(this,"支付取消");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                payHandled = true;
                ToastUtils2.show(this,"支付发送失败");
                break;
            default:
                payHandled = true;
                ToastUtils2.show(this,"支付失败");
                break;
        }
    }

    /**
     * 调起支付宝支付
     */
    private void startAliPay(final String payInfo){
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and its
        // result goes back to the main thread through payHandler.
        Runnable payRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OpenMembershipActivity.this);
                // 调用支付接口，获取支付结果
                Map<String,String> result = alipay.payV2(payInfo,true);

                // what 1 must match the case in payHandler, or the result is ignored.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 判断用户是否为指定的会员类型
     */
    private boolean isVipType(String... types){
        // Returns true when vipType equals any argument, e.g. vipType "88" with
        // ("888","17","88","5800") gives true; null or empty vipType always gives false.
        if(TextUtils.isEmpty(vipType)) return false;
        for(String type : types){
            if(vipType.equals(type)) return true;
        }
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // After the normal back handling, MainActivity is started if it is not already on the
        // stack, so backing out from a direct entry still reaches the main screen.
        super.onBackPressed();
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            Navigator.Companion.startActivity(this,MainActivity.class,false,null);
        }
    }

    /**
     * 关闭充值对话框
     */
    private void dismissDialog(){
        // Covers taps that would close the dialog before one has been created.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * 监听RecyclerView滚动，滑动超过一定距离后隐藏滑动提示
     */
    private void setupScrollListener(){
        openVipList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                super.onScrolled(recyclerView,dx,dy);
                // Hides the hint once the list has moved more than 20 px horizontally, e.g. an
                // offset of 15 does nothing and 25 hides it; the flag stops later scrolls from
                // hiding it again.
                if(!scrollHintShown && recyclerView.computeHorizontalScrollOffset() > 20){
                    scrollHintShown = true;
                    if(swipeHintView != null){
                        swipeHintView.hide();
                    }
                }
            }
        });
    }

    /**
     * 显示充值对话框（底部弹出，支持支付宝/微信切换）
     */
    private void showRechargeDialog(){
        // Each call builds a new dialog and stores it in the field, which dismissDialog then
        // closes.
        dialog = new Dialog(this, R.style.DialogTheme);
        View contentView = View.inflate(this, R.layout.chongzhi_dialog,null);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        // Anchored at the bottom and full width, with a height set below.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // 绑定控件
        zhifubaoPayImage = contentView.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        dialogFinishImage = contentView.findViewById(R.id.chongzhi_dialog_finish);
        weixinPayImage = contentView.findViewById(R.id.iv_activity_recharge_weixin_pay);
        confirmPayButton = contentView.findViewById(R.id.querenzhifu_bt);

        // 设置点击事件
        confirmPayButton.setOnClickListener(this);
        zhifubaoPayImage.setOnClickListener(this);
        dialogFinishImage.setOnClickListener(this);
        weixinPayImage.setOnClickListener(this);

        // 默认选中支付宝
        zhifubaoPayImage.setSelected(true);
        weixinPayImage.setSelected(false);
        alipaySelected = true;
        weixinSelected = false;

        // 设置对话框尺寸
        dialogWindow = dialog.getWindow();
        // This sizing replaces the WRAP_CONTENT layout set above: height is 40% of the display,
        // e.g. 2000 px gives 800, and width is the full display width.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = (int)(d.getHeight() * 0.4);
        p.width = d.getWidth() * 1;
        dialogWindow.setAttributes(p);

        dialog.show();
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_Open:  //开通vip
                // vipState is 1 only after a price result with a non-null id; before any result or
                // when logged out, the login page opens.
                if(vipState == 1){
                    // 已登录，显示充值对话框
                    showRechargeDialog();
                }else{
                    // 未登录，跳转登录页
                    Navigator.Companion.startActivity(this,LoginActivity.class,false,null);
                }
                break;

            case R.id.img_open_back:  //返回
                // When MainActivity is missing from the stack it is started and this activity
                // stays open; otherwise this activity just finishes.
                if (!ActivityStack.getInstance().contains(MainActivity.class))
                {
                    Navigator.Companion.startActivity(this,MainActivity.class,false,null);
                } else {
                    finish();
                }
                break;

            case R.id.tv_check_service:   //会员服务协议
                Bundle bundleAgreement = new Bundle();
                bundleAgreement.putString("title","会员服务协议");
                // WebActivity receives the title and type 3.
                bundleAgreement.putInt("type",3);
                Navigator.Companion.startActivity(this,WebActivity.class,false,bundleAgreement);
                break;

            case R.id.rl_wang_data:
                Navigator.Companion.startActivity(this,CaseListActivity.class,false,null);
                break;

            case R.id.rl_peng_list:
            {
                Bundle bundle = new Bundle();
                // EBookListActivity is opened with type 1 here and with type 2 for rl_p_person and
                // rl_can_person.
                bundle.putInt("type",1);
                Navigator.Companion.startActivity(this,EBookListActivity.class,false,bundle);
            }
            break;

            case R.id.rl_p_person:
            case R.id.rl_can_person:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                Navigator.Companion.startActivity(this,EBookListActivity.class,false,bundle);
            }
            break;

            case R.id.rl_read_all_oneYear:   //阅读当届
            {
                // When selectedType is "2026", MagazineListActivity opens with the fixed extras
                // below; any other selection opens the same list as rl_peng_list.
                if(selectedType.equals("2026")){
                    Bundle bundle = new Bundle();
                    bundle.putString("publish_year", "2026");
                    bundle.putInt("type", 1);
                    bundle.putString("year", "0");
                    bundle.putString("publish_title", "2026烹饪艺术家");
                    bundle.putString("price", "300");
                    Navigator.Companion.startActivity(OpenMembershipActivity.this, MagazineListActivity.class, false, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    Navigator.Companion.startActivity(this,EBookListActivity.class,false,bundle);
                }
            }
            break;

            case R.id.rl_magazine_list:   //杂志列表
            {
                Navigator.Companion.startActivity(this,TopiclistActivity.class,false,null);
            }
            break;
            case R.id.rl_p_dian:   //东方美食
            {
                // When selectedType is "2026", ElectronicJournalActivity opens with an int
                // publish_year and a title; otherwise the annual journal list opens with no
                // extras.
                if(selectedType.equals("2026")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("publish_year",2026);
                    bundle.putString("elc_title", "2026《东方美食》");
                    getContext();
                    Navigator.Companion.startActivity(this,ElectronicJournalActivity.class,false,bundle);
                }else{
                    Navigator.Companion.startActivity(this,AnnualElectronicJournalActivity.class,false,null);
                }
            }
            break;

            case R.id.rl_vip_dian:   //东方美食
            {
                Navigator.Companion.startActivity(this,AnnualElectronicJournalActivity.class,false,null);
            }
            break;

            case R.id.rl_video_all:   //视频
                Navigator.Companion.startActivity(this,VideoListActivity.class,false,null);
                break;

            case R.id.rl_Hot_money:
            {
                Bundle bundle = new Bundle();
                // TxtListActivity is opened with selectIndex -1 and an empty label_name.
                bundle.putInt("selectIndex", -1);
                bundle.putString("label_name", "");
                Navigator.Companion.startActivity(this, TxtListActivity.class, false, bundle);
            }
            break;

            case R.id.rl_menu_list:   //菜单列表
                Navigator.Companion.startActivity(this,MenuListActivity.class,false,null);
                break;

            case R.id.rl_Recording_broadcasting:   //录播
                Navigator.Companion.startActivity(this,VipSpecialAreaActivity.class,false,null);;
                break;

            // ========== 充值对话框相关点击事件 ==========

            case R.id.chongzhi_dialog_finish:  //关闭对话框
                dismissDialog();
                break;

            case R.id.querenzhifu_bt:  //确认支付
                // Alipay is checked first, and since the dialog keeps the two flags opposite,
                // exactly one order request is sent. The dialog is dismissed right away, before
                // the presenter answers.
                if(alipaySelected){
                    // 支付宝支付
                    presenter.requestAliPayOrder(selectedType,"");
                }else if(weixinSelected){
                    // 微信支付
                    presenter.requestWechatOrder(selectedType,"");
                }
                dismissDialog();
                break;

            case R.id.iv_activity_recharge_zhifubao_pay:  //选择支付宝
                alipaySelected = true;
                weixinSelected = false;
                zhifubaoPayImage.setSelected(true);
                weixinPayImage.setSelected(false);
                break;

            case R.id.iv_activity_recharge_weixin_pay:  //选择微信支付
                weixinSelected = true;
                alipaySelected = false;
                weixinPayImage.setSelected(true);
                zhifubaoPayImage.setSelected(false);
                break;
        }
    }

    @Override
    public void showMessage(String msg)
    {
        ToastUtils2.show(this,msg);
    }

    /**
     * Builds the WeChat app-payment request from the order fields in getX; packageValue is the
     * fixed "Sign=WXPay" and the numeric timestamp is converted to a string. With no order data,
     * code 1001 triggers login-expired handling, and any other case, including a null bean, shows
     * a failure toast.
     */
    @Override
    public void onWechatOrderResult(WechatOrderResultBean bean){
        if(bean !=null && bean.getX()!=null){
            PayReq request = new PayReq();
            request.appId = bean.getX().getAppid();
            request.packageValue = "Sign=WXPay";
            request.partnerId = bean.getX().getPartnerid();
            request.prepayId= bean.getX().getPrepayid();
            request.sign= bean.getX().getSign();
            request.nonceStr = bean.getX().getNoncestr();
            request.timeStamp = String.valueOf(bean.getX().getTimestamp());

            // The result does not come back here; it arrives later as a WechatPayEvent handled by
            // receiveWechatPay.
            wxApi.sendReq(request);
        }else{
            if(bean != null && bean.getCode() == 1001){
            	AppUtils.handleLoginExpired(this);
            }else{
            	ToastUtils2.show(this,"微信订单信息获取失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent payEvent){
        // Only events of type 2030 are treated as payment results; all others are ignored.
        if(payEvent.getType() == 2030){
            handleWechatPayResult(payEvent.getCode());
        }
    }

    @Override
    public void onDestroy()
    {
        // Pairs with registerApp in initView.
        super.onDestroy();

        //反注册
        wxApi.unregisterApp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 支付未失败或取消时，重新请求会员信息
        if(!payHandled){
            presenter.requestVipPrice();
        }
    }
}

/*
 * Shows one recipe's detail screen for the id passed in the launching intent, and runs its
 * comments, likes, collecting, sharing and pay-to-unlock flows. onCreate binds the views and
 * starts two independent requests. getData fetches the recipe and hands the parsed CookDetail to
 * setData, which fills every section and picks which of the unpaid panel, paid panel, video card
 * and special-topic image are visible. getCommentList fills the comment list. setData also stores
 * the price, membership and topic strings in fields, and the pay handlers in onClick,
 * shownewdialog and dialogListener read them, so those handlers depend on at least one successful
 * getData. Every like, collect, comment, purchase and onResume calls getData again, and each call
 * rebuilds the views from the server's flags.
 */
package com.priritra.dfmeishi.extra;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.CookBookDetail_SimilarAdapter;
import com.priritra.dfmeishi.module.adapter.CookBookFuLiaoAdapter;
import com.priritra.dfmeishi.module.adapter.CookBookTiaoLiaoAdapter;
import com.priritra.dfmeishi.module.adapter.CookBookZhuCaiAdapter;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceActivity;
import com.priritra.dfmeishi.module.ebook.CanYinRenWebBookActivity;
import com.priritra.dfmeishi.module.home.ceshi.TokenCode;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.BtnTime;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.MynewDialog;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ShareDialogUtils;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.ObservableScrollView;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;
import com.priritra.lib_net.request.PostRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the click listener for its own buttons. It is also a SurfaceTextureListener, which
 * wraps an available texture in a Surface and plays the url field through a MediaPlayer on a
 * separate thread.
 */
public class CookMenuDetailAcitivity extends BaseActivity implements
		View.OnClickListener, TextureView.SurfaceTextureListener {

	private ListView stepList;
	private TextView make_hinge;
	private ListView comments;
	private ImageView head;
	private TextView tv_beijing;
	private StepAdapter adapter;
	private TextView authorName;
	private TextView time;
	private TextView videoLength;
	private TextView tvshicainame1, tvshicaiprice1, tvshicaisales1;
	private TextView tvshicainame2, tvshicaiprice2, tvshicaisales2;
	private ImageView ivshicaiPic1, ivshicaipic2;
	private TextView videoDes;
	private TextView guanjian;
	private RadioButton cookbook_detail_broserCount,
			cookbook_detail_tvComment, cookbook_detail_zanCount,
			cookbook_detail_collectCount;
	private RecyclerView cookbook_detail_tongleicaipu_rv;
	private RecyclerView cookbook_tiaoliao_rv;
	private RecyclerView cookbook_zhucai_rv;
	private RecyclerView cookbook_fucai_rv;
	private CardView cookbook_detail_roduction;
	private CookBookDetail_SimilarAdapter cookBookDetail_similarAdapter;
	private CookBookZhuCaiAdapter cookBookZhuCaiAdapter;
	private CookBookFuLiaoAdapter cookBookFuLiaoAdapter;
	private CookBookTiaoLiaoAdapter cookBookTiaoLiaoAdapter;
	private ObservableScrollView contentSV;
	private ImageView ivRedMore, ivBlackBack;
	private RelativeLayout titleRL;
	private TextView backTV;
	private TextView titleTV;
	private String imageurl;
	private EditText etComment;
	private IWXAPI iwxapi;
	private View titleDividerV;
	private ImageView videoPic;
	private ImageView ivZan;
	private Dialog dialog;
	/**
	 * Recipe id taken from the "id" extra. It is sent with the detail, comment, like, collect, buy
	 * and reply requests and is put into the share link.
	 */
	private String id = "";

	private ImageView special_menu_img;
	private RelativeLayout zhucai_rl, fuliao_rl, tiaoliao_rl, fenxiang_rl,
			finish_img;
	private Dialog againlogin;
	private LinearLayout head_fl;
	private FrameLayout fl;
	/**
	 * Set only in onCreate: "1" when the launching intent has no "bh" extra, otherwise "fanhui".
	 * launch never adds that extra.
	 */
	private String bh;
	private ArrayList mlist;

	private LinearLayout llNoPay, llPayed;
	private String neirong, name;
	private String shareloginurl;
	private String abc;
	private CardView cookbook_detail_cv, video_field;
	private TextView shicai;
	private ImageView cookbook_detail_headimg, img_nopay;
	private TextView tvBack;
	private MessageEvent messageEvent;
	/**
	 * Most recent parsed detail response. It stays null until the first getData succeeds, and the
	 * pay, share and permission handlers check it before reading it.
	 */
	private CookDetail cookDetail;
	private WebView ceshi_wb;
	private JZVideoPlayerStandard jzVideoPlayerStandard;
	private CardView case_detail_webcv;
	private String caipuvideoname;
	private String caipuname;
	/**
	 * price is parsed from the detail's price string whenever a pay dialog opens. minemoney is the
	 * balance stored by the getUserInfo callbacks in onClick. The top-up amount in dialogListener
	 * is computed from both.
	 */
	double price, minemoney;

	private Dialog qian;
	private ImageView payTV;
	private String user_id;
	private String cpxq_url, cpurl;
	/**
	 * caipuyuanjia, youhuijia and uservip are the detail's real price, member price and user_vip
	 * turned into strings by String.valueOf. The pay flow compares them as text, for example
	 * uservip against "1" and "888".
	 */
	private String caipuyuanjia, youhuijia, uservip;
	/**
	 * videourl and zhaunti are copied from the detail in setData. The pay branches in onClick use
	 * them to decide between revealing the content in place and opening a web page.
	 */
	private String videourl, tiyanvip, zhaunti;
	/**
	 * zhuantiprice is the raw real_price string, compared against "0.00" to detect a free item.
	 * specialurl is the subject URL, and a non-empty value switches the screen to its
	 * special-topic layout.
	 */
	private String zhuantiprice, specialurl;
	private String caipuviseo;
	private ImageView cookbook_detail_mianfei, cookbook_detail_ads_img;
	private String img;
	private Surface surface;
	private MediaPlayer mMediaPlayer;
	private String chongxin = "";

	/**
	 * Starts this screen with only the "id" extra, so onCreate sets bh to "1" for launches made
	 * this way.
	 */
	public static void launch(Context context, String id) {
		Intent intent = new Intent(context, CookMenuDetailAcitivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
	private String viddo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated before BaseActivity.onCreate runs, so the content view already
		// exists while the base class initialises.
		setContentView(R.layout.act_cook_detail);
		super.onCreate(savedInstanceState);
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null)
			supportActionBar.hide();
		// Login state is read once here. Ad type "12" in NewIntent uses this cached value, while
		// the share button re-reads login state at tap time.
		islogin = SPUtil.isUerLogin(getActivity());
		// On API 23 and later, asks for external-storage write permission when it has not been
		// granted. onRequestPermissionsResult starts the video if the grant arrives after the
		// detail has loaded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE);
			}
		}

		// Only the presence of the extra matters: a missing "bh" gives "1", and any value at all
		// gives "fanhui".
		bh = getIntent().getStringExtra("bh");
		if (getIntent().getStringExtra("bh") == null) {
			bh = "1";
		} else {
			bh = "fanhui";
		}
		// cpurl is built from the id and later passed to every CommentAdapter. A null id gives the
		// text "null" in both URLs.
		id = getIntent().getStringExtra("id");
		cpxq_url = "https://api.recipes.example//home/cookbook/detail?id=" + id;
		Log.d("CAIPUXIANGQING", "" + id);
		cpurl = "https://m.recipes.example/cook" + id;

		// WeChat API handle created with the app id from EasteatKey.
		iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
		jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
		// Static flag of the player library, set to true for every JZVideoPlayer in the process,
		// not just this one.
		JZVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
		// setData has not run yet, so caipuvideoname is still null here and caipuviseo keeps that
		// value. videostart only logs it.
		this.caipuviseo = caipuvideoname;
		// initViews must run before getData and getCommentList, because their callbacks write
		// straight into the bound views and adapters.
		initViews();
		getData();
		getCommentList();
		// Read after both requests have been started. An empty string here means no stored user,
		// and the share-login URL and analytics event are then built with "".
		user_id = SPUtil.getString(getActivity(), "user_id", "");
		shareloginurl = "https://api.recipes.example" + "/home/transmit/transmit" + "?uid="
				+ user_id;
		Log.d("XINID", "" + user_id);

		// 统计埋点
		CountEvent event = new CountEvent("1");
		// Analytics event sent through JAnalytics with the user id read above as its key. Nothing
		// else depends on it.
		event.addKeyValue(user_id, "2");
		JAnalyticsInterface.onEvent(context, event);

	}

	/**
	 * Request code for the storage-permission request; the switch in onRequestPermissionsResult
	 * checks for it.
	 */
	private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1;

	/**
	 * Binds every view, creates the four RecyclerView adapters and attaches click listeners. It
	 * creates no data and makes no request, so the lists stay empty until setData fills them.
	 */
	private void initViews() {
		// 广告图
		cookbook_detail_ads_img = (ImageView) findViewById(R.id.cookbook_detail_ads_img);
		ceshi_wb = (WebView) findViewById(R.id.ceshi_wb);
		zhucai_rl = (RelativeLayout) findViewById(R.id.zhucai_rl);
		fuliao_rl = (RelativeLayout) findViewById(R.id.fuliao_rl);
		tiaoliao_rl = (RelativeLayout) findViewById(R.id.tiaoliao_rl);
		fenxiang_rl = (RelativeLayout) findViewById(R.id.fenxiang_rl);
		finish_img = (RelativeLayout) findViewById(R.id.finish_img);
		head_fl = (LinearLayout) findViewById(R.id.head_fl);

		tv_beijing = (TextView) findViewById(R.id.tv_beijing);
		cookbook_detail_roduction = (CardView) findViewById(R.id.cookbook_detail_roduction);
		cookbook_detail_mianfei = (ImageView) findViewById(R.id.cookbook_detail_mianfei);
		special_menu_img = (ImageView) findViewById(R.id.special_menu_img);
		cookbook_detail_tongleicaipu_rv = (RecyclerView) findViewById(R.id.cookbook_detail_tongleicaipu_rv);
		cookbook_tiaoliao_rv = (RecyclerView) findViewById(R.id.cookbook_tiaoliao_rv);
		cookbook_fucai_rv = (RecyclerView) findViewById(R.id.cookbook_fucai_rv);
		cookbook_zhucai_rv = (RecyclerView) findViewById(R.id.cookbook_zhucai_rv);
		cookbook_detail_broserCount = (RadioButton) findViewById(R.id.cookbook_detail_broserCount);
		cookbook_detail_tvComment = (RadioButton) findViewById(R.id.cookbook_detail_tvComment);
		cookbook_detail_zanCount = (RadioButton) findViewById(R.id.cookbook_detail_zanCount);
		cookbook_detail_collectCount = (RadioButton) findViewById(R.id.cookbook_detail_collectCount);
		cookbook_detail_headimg = (ImageView) findViewById(R.id.cookbook_detail_headimg);
		titleRL = (RelativeLayout) findViewById(R.id.rl_title);
		backTV = (TextView) findViewById(R.id.tv_back);
		titleTV = (TextView) findViewById(R.id.tv_title);
		titleDividerV = findViewById(R.id.v_divider);
		contentSV = (ObservableScrollView) findViewById(R.id.sv_content);
		video_field = (CardView) findViewById(R.id.video_field);
		special_menu_img.setOnClickListener(this);

		img_nopay = (ImageView) findViewById(R.id.tv_pay);
		img_nopay.setOnClickListener(this);

		cookbook_detail_cv = (CardView) findViewById(R.id.cookbook_detail_cv);
		ivZan = (ImageView) findViewById(R.id.iv_zan);
				cookBookZhuCaiAdapter = new CookBookZhuCaiAdapter();
		cookBookFuLiaoAdapter = new CookBookFuLiaoAdapter();
		cookBookTiaoLiaoAdapter = new CookBookTiaoLiaoAdapter();
		cookBookDetail_similarAdapter = new CookBookDetail_SimilarAdapter();
		
		// The three ingredient lists sit inside the outer ObservableScrollView. With nested
		// scrolling off, a drag on them scrolls the whole page instead of the small list.
		cookbook_tiaoliao_rv.setNestedScrollingEnabled(false);
		cookbook_zhucai_rv.setNestedScrollingEnabled(false);
		cookbook_fucai_rv.setNestedScrollingEnabled(false);
		
		// Non-focusable lists do not take focus when their data arrives, so the outer scroll view
		// is not pulled to them after each refresh.
		cookbook_tiaoliao_rv.setFocusable(false);
	cookbook_zhucai_rv.setFocusable(false);
	cookbook_fucai_rv.setFocusable(false);
		// Similar recipes scroll horizontally, and the three ingredient lists stack vertically.
		cookbook_detail_tongleicaipu_rv.setLayoutManager(new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false));
		cookbook_tiaoliao_rv.setLayoutManager(new LinearLayoutManager(this));
		cookbook_zhucai_rv.setLayoutManager(new LinearLayoutManager(this));
		cookbook_fucai_rv.setLayoutManager(new LinearLayoutManager(this));
		cookbook_zhucai_rv.setAdapter(cookBookZhuCaiAdapter);
		cookbook_detail_tongleicaipu_rv.setAdapter(cookBookDetail_similarAdapter);
		cookbook_fucai_rv.setAdapter(cookBookFuLiaoAdapter);
		cookbook_tiaoliao_rv.setAdapter(cookBookTiaoLiaoAdapter);
		ivZan.setOnClickListener(this);
		llNoPay = (LinearLayout) findViewById(R.id.ll_no_pay);
		llPayed = (LinearLayout) findViewById(R.id.ll_payed);
		findViewById(R.id.tv_send).setOnClickListener(this);
		tvBack = (TextView) ViewUtil.findById(this, R.id.tv_back);

		ivRedMore = (ImageView) ViewUtil.findById(this, R.id.iv_red_more);
		ivBlackBack = (ImageView) ViewUtil.findById(this, R.id.iv_black_back);
		ivRedMore.setOnClickListener(this);
		etComment = (EditText) findViewById(R.id.et_comment);
		make_hinge = (TextView) findViewById(R.id.make_hinge);
		head = (ImageView) findViewById(R.id.cv_potrait);
		// Tapping a similar recipe opens a new instance of this screen on top of the current one.
		// The current page stays in the back stack.
		cookBookDetail_similarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				freshs(cookBookDetail_similarAdapter.getItem(i).getId());
			}
		});
		// The status bar becomes translucent, and the title bar is padded by the status-bar height
		// so its contents are not drawn underneath it.
		setTranslucentStatus(true);
		titleRL.setPadding(0, getStatusBarHeight(), 0, 0);
		ivshicaiPic1 = (ImageView) findViewById(R.id.iv_shicai_pic_1);
		ivshicaipic2 = (ImageView) findViewById(R.id.iv_shicai_pic_2);
		tvshicainame1 = (TextView) findViewById(R.id.tv_shicai_name_1);
		tvshicaiprice1 = (TextView) findViewById(R.id.tv_shicai_price_1);
		tvshicaisales1 = (TextView) findViewById(R.id.tv_shicai_sales_1);
		tvshicainame2 = (TextView) findViewById(R.id.tv_shicai_name_2);
		tvshicaiprice2 = (TextView) findViewById(R.id.tv_shicai_price_2);
		tvshicaisales2 = (TextView) findViewById(R.id.tv_shicai_sales_2);
		time = (TextView) findViewById(R.id.tv_time);
		authorName = (TextView) findViewById(R.id.tv_name);
		videoLength = (TextView) findViewById(R.id.tv_video_length);
		videoDes = (TextView) findViewById(R.id.tv_des);

		guanjian = (TextView) findViewById(R.id.tv_guanjian);
		stepList = (ListView) findViewById(R.id.sl_buzhou);

		finish_img.setOnClickListener(this);
		fenxiang_rl.setOnClickListener(this);

		comments = (ListView) findViewById(R.id.sl_comments);

	}

	/**
	 * Opens the given recipe in a new activity through launch. It does not reload this screen.
	 */
	private void freshs(String id) {
		launch(this, id);
	}

	/**
	 * Posts the token and id, asks for 2 goods and 3 similar recipes, and bypasses the cache. The
	 * loading dialog is dismissed on both success and error.
	 */
	private void getData() {
		mShowDialog();
		String accessToken = SPUtil
				.getString(this, "token", "");
		Log.d("WOYAODETOKEN", id + "");
		PostRequest cookIndex = OkGo
				.<String>post("https://api.recipes.example" + "/home/cookbook/detail")
				.tag(this).cacheKey("cachePostKey")
				.cacheMode(CacheMode.NO_CACHE)// 不使用缓存
				.params("token", accessToken) // token
				.params("id", id)// 菜谱Id
				.params("goods_num", "2")// 读取多少商品
				.params("cookbook_num", "3");// 读取同类别菜谱
		cookIndex.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				mDismissDialog();
				// Parsing and setData share one try block. An exception thrown by either, such as
				// an empty ads or images list, ends the fill early and shows the data-error toast,
				// leaving the views that were already set.
				try {
					cookDetail = GlobalGSon.getInstance().fromJson(s,
							CookDetail.class);
					setData(cookDetail);
				} catch (Exception e) {
					Tip.showTip(CookMenuDetailAcitivity.this, "接口数据异常");
				}

			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				mDismissDialog();
				super.onError(call, response, e);
			}
		});
	}

	/**
	 * Comment the user is replying to. The reply listener sets it, doPubRpy sends it, and the
	 * finish callback clears it so the next send is a top-level comment.
	 */
	private Comment.DataBean cur = null;

	/**
	 * Requests comments for this recipe with label "3", starting at 0 with a page size of 100, so
	 * at most the first 100 are shown. CacheMode.DEFAULT is used, unlike the detail request.
	 */
	private void getCommentList() {
		mShowDialog();
		String accessToken = SPUtil
				.getString(this, "token", "");
		PostRequest commentList = OkGo
				.<String>post("https://api.recipes.example" + "/home/discuss/getDiscussData")
				.tag(this).cacheKey("cachePostKey")
				.cacheMode(CacheMode.DEFAULT).params("token", accessToken) // token
				.params("label", "3")
				.params("type_id", id).params("start", "0").params("num", "100");
		commentList.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				mDismissDialog();
				// A non-200 response returns without replacing the adapter, so any earlier list
				// stays on screen.
				if (response.code() != 200)
					return;

				Comment gdMessage = GlobalGSon.getInstance().fromJson(s,
						Comment.class);
				// A new adapter is built on each call. imageurl, neirong and name are fields
				// written by setData, so they are still null if the comment response arrives
				// before the detail response.
				CommentAdapter commentAdapter = new CommentAdapter(
						CookMenuDetailAcitivity.this, gdMessage.getData(),
						cpurl, imageurl, neirong, name);

				comments.setAdapter(commentAdapter);
				// A reply tap stores the target comment and opens the keyboard on the comment box
				// through Util.openInputMethod, passing the target's user name.
				commentAdapter.setReplyClickListener(new OnReplyClickListener() {
					@Override
					public void onReplyClick(Comment.DataBean network) {
						cur = network;
						Util.openInputMethod(etComment,
								network.getUser_name());
					}
				});
				commentAdapter.setmItemOnClickListener(new CommentAdapter.ItemOnClickListener() {
					@Override
					public void itemOnClickListener(View v) {
						Tip.showTip(CookMenuDetailAcitivity.this, "分享");
					}
				});
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				mDismissDialog();
				super.onError(call, response, e);
			}
		});
	}

	/**
	 * Must run on the main thread, since it writes views directly; it is only called from the
	 * detail request's success callback. It expects data_ads and images to each hold at least one
	 * entry, because element 0 of both is read without a size check.
	 */
	private void setData(CookDetail cookDetail) {
		// 广告图

		if (cookDetail.getData().getData_ads().get(0).getImage().equals("")) {
			cookbook_detail_ads_img.setVisibility(View.GONE);
		} else {
			ImageUtil.loadroadImageView(this, cookDetail.getData()
					.getData_ads().get(0).getImage(), cookbook_detail_ads_img);
			cookbook_detail_ads_img.setVisibility(View.VISIBLE);
		}
		// The click listener is attached even when the banner is hidden. It reads the first ad's
		// type, type id, link and title at tap time.
		cookbook_detail_ads_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NewIntent(cookDetail.getData().getData_ads().get(0).getType(),
						cookDetail.getData().getData_ads().get(0).getType_id(),
						cookDetail.getData().getData_ads().get(0).getLink(),
						cookDetail.getData().getData_ads().get(0).getTitle());
			}
		});

		// These fields are refreshed on every getData, so the pay handlers always see the values
		// from the latest response.
		String kalorie = cookDetail.getData().getBackground();
		videourl = cookDetail.getData().getVideo();
		zhuantiprice = cookDetail.getData().getReal_price();
		specialurl = cookDetail.getData().getSubject_url();
		zhaunti = cookDetail.getData().getSpecial_subject();
		caipuyuanjia = String.valueOf(cookDetail.getData().getReal_price());
		youhuijia = String.valueOf(cookDetail.getData().getMem_price());
		caipuname = cookDetail.getData().getName();
		uservip = String.valueOf(cookDetail.getData().getUser_vip());
		caipuvideoname = cookDetail.getData().getName();
		time.setText(Util.mill2Date(cookDetail.getData().getCreate_time()));
		// Exact text comparison: the free badge appears only for "0.00". A price of "0" or "0.0"
		// hides it.
		if (zhuantiprice.equals("0.00")) {
			cookbook_detail_mianfei.setVisibility(View.VISIBLE);
		} else {
			cookbook_detail_mianfei.setVisibility(View.GONE);
		}

		// The checks run in order, so uservip "888" wins even when zhaunti is "3". For example,
		// uservip "1" with zhaunti "3" shows the second image, and uservip "1" with zhaunti "0"
		// shows the default pay image.
		if (uservip.equals("888")) {
			img_nopay.setImageResource(R.mipmap.btn_yueduquanwen);
		} else if (zhaunti.equals("3")) {
			img_nopay.setImageResource(R.mipmap.btn_vip_zhuanshu);
		} else {
			img_nopay.setImageResource(R.mipmap.cookbook_pay_img);
		}
		// A null or empty background hides the card. setText still runs, and a null value then
		// shows as empty text.
		if (null == kalorie || kalorie.equals("")) {
			cookbook_detail_roduction.setVisibility(View.GONE);
		} else {
			cookbook_detail_roduction.setVisibility(View.VISIBLE);
		}
		tv_beijing.setText(kalorie);

		// The header always uses the first image in the list.
		ImageUtil.loadImagView(this, cookDetail.getData().getImages().get(0)
				.getImage(), cookbook_detail_headimg);
		cookBookDetail_similarAdapter.setNewData(cookDetail.getData()
				.getCookbook_list());

		tiyanvip = String.valueOf(cookDetail.getData().getIstiyanuser());
		// An empty subject URL means an ordinary recipe, where the video card follows whether a
		// video string exists and the ingredient card hides when there is no food. Otherwise the
		// video, ingredient and paid sections are all hidden.
		if (specialurl.length() == 0) {
			if (cookDetail.getData().getVideo().equals("")) {
				video_field.setVisibility(View.GONE);
			} else {
				video_field.setVisibility(View.VISIBLE);
			}
			if (cookDetail.getData().getFood().size() == 0) {
				cookbook_detail_cv.setVisibility(View.GONE);

			}
		} else {
			video_field.setVisibility(View.GONE);
			cookbook_detail_cv.setVisibility(View.GONE);
			llPayed.setVisibility(View.GONE);

		}

		Log.d("sdadasdadad", cookDetail.getData().getIstiyanuser() + "");
		setShicai(cookDetail);

		// Each pass overwrites the same three fields. With images [a, b, c], imageurl ends as c,
		// while name and neirong get the same value on every pass. An empty image list leaves all
		// three unchanged.
		for (int i = 0; i < cookDetail.getData().getImages().size(); i++) {
			name = cookDetail.getData().getName();
			Log.d("CCCC", "" + name);
			neirong = cookDetail.getData().getDetail();
			imageurl = cookDetail.getData().getImages().get(i).getImage();
			Log.d("VIDEOURL", cookDetail.getData().getVideo().toString());

		}
		// Purchased recipes unlock directly. Unpurchased ones unlock only for a month, trial or
		// 888 user when istiyanmenu is 1; in every other case the unpaid panel shows.
		if (1 == cookDetail.getData().getUser_buy_status()) {
			if (specialurl.length() == 0) {
				video_field.setVisibility(View.VISIBLE);
				llNoPay.setVisibility(View.GONE);
				llPayed.setVisibility(View.VISIBLE);
				special_menu_img.setVisibility(View.GONE);
			} else {
				video_field.setVisibility(View.GONE);
				cookbook_detail_cv.setVisibility(View.GONE);
				llPayed.setVisibility(View.GONE);
				special_menu_img.setVisibility(View.VISIBLE);
				llNoPay.setVisibility(View.GONE);
			}

		} else {
			// Example: ismonthuser 1 with istiyanmenu 0 still shows the unpaid panel, because both
			// conditions must hold.
			if (cookDetail.getData().getIsmonthuser() == 1
					|| cookDetail.getData().getIstiyanuser() == 1
					|| cookDetail.getData().getUser_vip() == 888) {// 月度、体验或svip用户
				if (cookDetail.getData().getIstiyanmenu() == 1) {
					llNoPay.setVisibility(View.GONE);
					llPayed.setVisibility(View.VISIBLE);
				} else {
					llNoPay.setVisibility(View.VISIBLE);
					llPayed.setVisibility(View.GONE);
				}
			} else {
				llNoPay.setVisibility(View.VISIBLE);
				llPayed.setVisibility(View.GONE);
			}

		}
		if (1 == cookDetail.getData().getUser_like_status()) {
			ivZan.setBackgroundResource(R.mipmap.zan_pressed);
		} else {
			ivZan.setBackgroundResource(R.mipmap.zan_normal);
		}
		// This block runs after the visibility decisions above, so for a purchased recipe the
		// video card ends up visible exactly when the video string is non-empty, and for an
		// unpurchased one it is always hidden. The url field set here is what PlayerVideo plays.
		if (1 == cookDetail.getData().getUser_buy_status()) {
			url = cookDetail.getData().getVideo();
			Log.d("SHIPINURL", "" + url);
			abc = cookDetail.getData().getVideo();
			if (url.equals("")) {
				video_field.setVisibility(View.GONE);
			} else {
				video_field.setVisibility(View.VISIBLE);
			}

			videostart(cookDetail);
		} else {
			video_field.setVisibility(View.GONE);
		}
		// The avatar loads only when both the creator and its image are non-null. A missing
		// creator or name shows the anonymous-user text instead.
		if (cookDetail.getData().getCreate_user() != null && cookDetail.getData().getCreate_user().getAvatar_image() != null) {
			ImageUtil.loadCircleImageView(this, cookDetail.getData().getCreate_user().getAvatar_image(), head);
		}
		if (cookDetail.getData().getCreate_user() != null && cookDetail.getData().getCreate_user().getUsername() != null) {
			authorName.setText(cookDetail.getData().getCreate_user().getUsername());
		} else {
			authorName.setText("匿名用户");
		}
		// Each count is joined with "" so setText receives a String. setText(int) would treat the
		// number as a string resource id.
		cookbook_detail_broserCount
				.setText(cookDetail.getData().getView_number() + "");
		cookbook_detail_collectCount.setText(cookDetail.getData()
				.getCollect_number() + "");
		cookbook_detail_tvComment.setText(cookDetail.getData().getDiscuss_num()
				+ "");
		cookbook_detail_zanCount
				.setText(cookDetail.getData().getLike_number() + "");
		cookbook_detail_zanCount.setOnClickListener(this);
		cookbook_detail_collectCount.setOnClickListener(this);
		adapter = new StepAdapter(this, cookDetail.getData().getSteps(), this);
		stepList.setAdapter(adapter);

		// Returning true after loadUrl keeps link taps inside this WebView instead of handing them
		// to another app.
		ceshi_wb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		String body = cookDetail.getData().getComment();
		// These bridge names are removed before JavaScript is turned on, so script in the loaded
		// HTML cannot reach them.
		ceshi_wb.removeJavascriptInterface("searchBoxJavaBridge_");
		ceshi_wb.removeJavascriptInterface("accessibility");
		ceshi_wb.removeJavascriptInterface("accessibilityTraversal");
		ceshi_wb.getSettings().setJavaScriptEnabled(true);
		// The comment field is rendered as an HTML string in this WebView, not loaded from a URL.
		ceshi_wb.loadData(body, "text/html", "UTF-8");
		// An empty content key hides both the label and its text. The text is still set, so a
		// later non-empty value only needs the views made visible again.
		if (cookDetail.getData().getContent_key().equals("")) {
			make_hinge.setVisibility(View.GONE);
			guanjian.setVisibility(View.GONE);
		}
		guanjian.setText(cookDetail.getData().getContent_key());
	}

	// 广告图跳转
	public void NewIntent(String type, String type_id, String url, String title) {
		// A Java switch on a String needs a non-null type. Codes that are not listed fall into
		// default and do nothing, and both "1" and "13" open the same goods list with the same
		// extras.
		switch (type) {
		case "1":
			Intent extraactity = new Intent(getActivity(),
					GoodsListActivity.class);
			extraactity.putExtra("goodsCate", type_id);
			extraactity.putExtra("title", title);
			startActivity(extraactity);
			break;
		case "2":
			Intent goods = new Intent(getActivity(), GoodsDetailActivity.class);
			goods.putExtra("goodsId", type_id);
			startActivity(goods);
			break;
		case "4":
			Intent extraacthis = new Intent(getActivity(),
					CaseDetailActivity.class);
			extraacthis.putExtra("id", type_id);
			startActivity(extraacthis);
			break;
		case "5":
			Intent cookbook = new Intent(getActivity(),
					CookMenuDetailAcitivity.class);
			cookbook.putExtra("id", type_id);
			startActivity(cookbook);
			break;
		case "15":
			EasteatRouter.routeToDianWebActivity(getActivity(), type_id, "1",
					"餐饮人爱读");
			break;
		case "6":
			Intent cookextra = new Intent(getActivity(), NewsDetActivity.class);
			cookextra.putExtra("id", type_id);
			startActivity(cookextra);
			break;
		case "7":
			Intent chakan = new Intent(getActivity(), MineCenterActivity.class);
			chakan.putExtra("user_id", type_id);
			startActivity(chakan);
			break;
		// Type "8" opens the web page only when the link is non-empty, and an empty link makes the
		// tap do nothing.
		case "8":
			if (url.equals("")) {
			} else {
				Intent weactivity = new Intent(getActivity(), WebActivity.class);
				weactivity.putExtra("url", url);
				weactivity.putExtra("type", "1");
				startActivity(weactivity);
			}
			break;
		case "9":
			EasteatRouter.CaiPuMoreCookbookListActivity(getActivity());
			break;
		case "11":
			EasteatRouter.handvip(getActivity());
			break;
		// Uses the login flag cached in onCreate, so a login made after this screen opened still
		// shows the login-required toast until the activity is recreated.
		case "12":
			if (islogin) {
				EasteatRouter.routePostTopicActivity(getActivity(), 1);
			} else {
				Tip.showTip(getActivity(), "登录后才可发布帖子");
			}
			break;
		case "13":
			Intent extraactit = new Intent(getActivity(),
					GoodsListActivity.class);
			extraactit.putExtra("goodsCate", type_id);
			extraactit.putExtra("title", title);
			startActivity(extraactit);
			break;
		case "14":
			EasteatRouter.routeVIPKeCheng(getActivity(), type_id, title);
			break;
		case "100":
			Intent intent19 = new Intent(getActivity(),
					ConsultingServiceActivity.class);
			startActivity(intent19);
			break;
		default:
			break;
		}
	}

	/**
	 * Points the player at a local proxy URL from the application's HttpProxyCacheServer, so the
	 * stream is read through the proxy, which can cache it. The isCached result is only logged.
	 * setData, the pay branches and the permission callback all call this, and each call sets the
	 * player up again.
	 */
	private void videostart(CookDetail detail) {

		Log.d("NNNNN", "" + caipuviseo);
		HttpProxyCacheServer proxy = EastEatApplication.getProxy(this);
		String proxyUrl = proxy.getProxyUrl(detail.getData().getVideo());
		boolean cached = proxy.isCached(detail.getData().getVideo());
		if (cached) {
			Log.i("aaaa", "已缓存");
		} else {
			Log.i("aaaa", "未缓存");
		}
		Log.i("aaaapath", proxyUrl);
		// The player title is the recipe name, and its thumbnail is the first recipe image, loaded
		// with Glide.
		this.jzVideoPlayerStandard.setUp(proxyUrl, 0,
				detail.getData().getName());
		Glide.with(this)
				.load(detail.getData().getImages().get(0).getImage())
				.into(this.jzVideoPlayerStandard.thumbImageView);
	}

	/**
	 * Splits the food list by label: "1" goes to the main list, "2" to the secondary list and "3"
	 * to the seasoning list, and any other label is dropped. A null or empty food list leaves all
	 * three sections as they were.
	 */
	private void setShicai(CookDetail cookDetail) {

		if (cookDetail != null && cookDetail.getData().getFood() != null
				&& cookDetail.getData().getFood().size() > 0) {
			List<CookDetail.DataBean.FoodBean> zhucailist = new ArrayList<>();
			List<CookDetail.DataBean.FoodBean> zhushilist = new ArrayList<>();
			List<CookDetail.DataBean.FoodBean> tiaoliaolist = new ArrayList<>();
			for (int i = 0; i < cookDetail.getData().getFood().size(); i++) {
				if (cookDetail.getData().getFood().get(i).getLabel()
						.equals("1")) {
					zhucailist.add(cookDetail.getData().getFood().get(i));
				}

				if (cookDetail.getData().getFood().get(i).getLabel()
						.equals("2")) {
					zhushilist.add(cookDetail.getData().getFood().get(i));
				}
				if (cookDetail.getData().getFood().get(i).getLabel()
						.equals("3")) {
					tiaoliaolist.add(cookDetail.getData().getFood().get(i));
				}

			}

			// Only the label "2" section hides when it has no items. The other two sections are
			// shown whenever any food exists, even when their own list is empty.
			if (zhushilist.size() == 0) {
				fuliao_rl.setVisibility(View.GONE);
			} else {
				fuliao_rl.setVisibility(View.VISIBLE);
				cookBookFuLiaoAdapter.setNewData(zhushilist);
			}

			cookBookZhuCaiAdapter.setNewData(zhucailist);
			zhucai_rl.setVisibility(View.VISIBLE);
			cookBookTiaoLiaoAdapter.setNewData(tiaoliaolist);
			tiaoliao_rl.setVisibility(View.VISIBLE);

			String zhucai = "";
			String fuliao = "";
			String tiaoliao = "";
			// Builds one text per label, adding name, two spaces, amount and a comma, or the bare
			// name when the amount is empty. Example: A with 100g and B with no amount, both label
			// "1", give "A  100g,B".
			for (CookDetail.DataBean.FoodBean foodBean : cookDetail.getData()
					.getFood()) {

				if ("1".equals(foodBean.getLabel())) {
					if (TextUtils.isEmpty(foodBean.getFood_amount())) {
						zhucai += foodBean.getFood_name();
					} else {
						zhucai += foodBean.getFood_name() + "  "
								+ foodBean.getFood_amount() + ",";
					}
				} else if ("2".equals(foodBean.getLabel())) {
					if (TextUtils.isEmpty(foodBean.getFood_amount())) {
						fuliao += foodBean.getFood_name();
					} else {
						fuliao += foodBean.getFood_name() + "  "
								+ foodBean.getFood_amount() + ",";
					}
				} else if ("3".equals(foodBean.getLabel())) {
					if (TextUtils.isEmpty(foodBean.getFood_amount())) {
						tiaoliao += foodBean.getFood_name();
					} else {
						tiaoliao += foodBean.getFood_name() + "  "
								+ foodBean.getFood_amount() + ",";
					}
				}
			}

			if (zhucai.endsWith(",")) {
				zhucai.substring(0, zhucai.length() - 1);
			}
			if (fuliao.endsWith(",")) {
				fuliao.substring(0, fuliao.length() - 1);
			}
			if (tiaoliao.endsWith(",")) {
				tiaoliao.substring(0, tiaoliao.length() - 1);
			}

			for (CookDetail.DataBean.FoodBean foodBean : cookDetail.getData()
					.getFood()) {
				Log.d("GETLABEL", "" + foodBean.getLabel());
				if ("1".equals(foodBean.getLabel())) {

				} else if ("2".equals(foodBean.getLabel())) {

				} else if ("3".equals(foodBean.getLabel())) {

				}
			}
		}
	}

	/**
	 * Handles clicks on this screen's own views and on the pay image that showPayDialog first
	 * registers with this listener.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_black_back:
			finish();
			break;
		case R.id.tv_pay:
			// 支付
			// 个人信息
			String accessToken = SPUtil.getString(CookMenuDetailAcitivity.this,
					"token", "");

			// The pay button does nothing until the first detail response has been parsed.
			if (cookDetail == null) {
				return;
			}
			// Topic "3" content sends any user whose uservip is not "888" to the VIP page, with no
			// price or balance check.
			if (zhaunti.equals("3") && uservip.equals("888") == false) {
				EasteatRouter.handvip(this);
				return;
			}
			// Checks the stored token first. Code 1 continues to the branch for the user's
			// membership, code 1000 opens login, and any other code or a network failure does
			// nothing.
			OkHttp3Utils
					.doGet("https://api.recipes.example" + "/home/my/index?"
							+ "token=" + accessToken,
							new GsonObjectCallback<TokenCode>() {

								@Override
								public void onUi(TokenCode tokenCode) {
									int tokencode = tokenCode.getCode();
									if (tokencode == 1) {
										// For uservip "1" the balance is fetched first. A "0.00"
										// price with topic "0" reveals the paid panel, and the
										// video if there is one, locally without calling the buy
										// API. A free item with any other topic opens the subject
										// URL, and a priced item opens the purchase dialog with
										// the balance.
										if (uservip.equals("1")) {

											Util.getUserInfo(
													CookMenuDetailAcitivity.this,
													new StringCallback() {
														@Override
														public void onSuccess(
																String s,
																Call call,
																Response response) {
															mDismissDialog();
															if (response
																	.code() != 200)
																return;

															User user = GlobalGSon
																	.getInstance()
																	.fromJson(
																			s,
																			User.class);
															minemoney = Util
																	.parseDouble(user
																			.getData()
																			.getBalance());
															if (zhuantiprice
																	.equals("0.00")) {
																if (zhaunti
																		.equals("0")) {
																	if (videourl
																			.equals("")) {
																		video_field
																				.setVisibility(View.GONE);
																		llNoPay.setVisibility(View.GONE);
																		llPayed.setVisibility(View.VISIBLE);
																		special_menu_img
																				.setVisibility(View.GONE);
																	} else {
																		abc = cookDetail
																				.getData()
																				.getVideo();
																		video_field
																				.setVisibility(View.VISIBLE);
																		videostart(cookDetail);
																		llNoPay.setVisibility(View.GONE);
																		llPayed.setVisibility(View.VISIBLE);
																		special_menu_img
																				.setVisibility(View.GONE);
																	}
																} else {
																	Intent weactivity = new Intent(
																			context,
																			CanYinRenWebBookActivity.class);
																	weactivity
																			.putExtra(
																					"url",
																					specialurl
																							+ "");
																	startActivity(weactivity);
																}
															} else {
																shownewdialog(Util
																		.parseDouble(user
																				.getData()
																				.getBalance()));
															}
														}

														@Override
														public void onError(
																Call call,
																Response response,
																Exception e) {
															mDismissDialog();
															super.onError(
																	call,
																	response, e);
														}
													});

										} else if (uservip.equals("888")) {// 表示是svip用户

											if (zhuantiprice.equals("0.00")) {
												if (zhaunti.equals("1")) {
													Intent weactivity = new Intent(
															context,
															CanYinRenWebBookActivity.class);
													weactivity
															.putExtra(
																	"url",
																	specialurl
																			+ "");
													startActivity(weactivity);
												} else {
													if (videourl.equals("")) {
														video_field
																.setVisibility(View.GONE);
														llNoPay.setVisibility(View.GONE);
														llPayed.setVisibility(View.VISIBLE);
														special_menu_img
																.setVisibility(View.GONE);
													} else {
														video_field
																.setVisibility(View.VISIBLE);
														abc = cookDetail
																.getData()
																.getVideo();
														videostart(cookDetail);
														llNoPay.setVisibility(View.GONE);
														llPayed.setVisibility(View.VISIBLE);
														special_menu_img
																.setVisibility(View.GONE);
													}
												}
											} else {
												if (specialurl.length() == 0) {
													String video = cookDetail.getData()
															.getVideo();
													Log.d("SHIPINURL", video
															+ "");
													abc = cookDetail.getData()
															.getVideo();
													if (video.equals("")) {
														video_field
																.setVisibility(View.GONE);
													} else {
														video_field
																.setVisibility(View.VISIBLE);
														videostart(cookDetail);
													}
													llNoPay.setVisibility(View.GONE);
													llPayed.setVisibility(View.VISIBLE);
													special_menu_img
															.setVisibility(View.GONE);
												} else {
													video_field
															.setVisibility(View.GONE);
													llNoPay.setVisibility(View.GONE);
													llPayed.setVisibility(View.GONE);
													cookbook_detail_cv
															.setVisibility(View.GONE);
													Intent weactivity = new Intent(
															context,
															CanYinRenWebBookActivity.class);
													weactivity
															.putExtra(
																	"url",
																	specialurl
																			+ "");
													startActivity(weactivity);
												}
											}
										} else {

											// Every other membership value follows the uservip "1"
											// path, except that a priced item opens the purchase
											// dialog only when BtnTime.isFastClick returns true.
											Util.getUserInfo(CookMenuDetailAcitivity.this,
													new StringCallback() {
														@Override
														public void onSuccess(String s, Call call, Response response) {
															mDismissDialog();
															if (response.code() != 200)
																return;
															User user = GlobalGSon.getInstance().fromJson(s, User.class);
															minemoney = Util.parseDouble(user.getData().getBalance());
															if (zhuantiprice
																	.equals("0.00")) {
																if (zhaunti
																		.equals("0")) {
																	if (videourl
																			.equals("")) {
																		llNoPay.setVisibility(View.GONE);
																		llPayed.setVisibility(View.VISIBLE);
																		special_menu_img
																				.setVisibility(View.GONE);
																	} else {
																		video_field
																				.setVisibility(View.VISIBLE);
																		videostart(cookDetail);
																		llNoPay.setVisibility(View.GONE);
																		llPayed.setVisibility(View.VISIBLE);
																	}
																} else {
																	Intent weactivity = new Intent(
																			context,
																			CanYinRenWebBookActivity.class);
																	weactivity
																			.putExtra(
																					"url",
																					specialurl
																							+ "");
																	startActivity(weactivity);
																}
															} else if (BtnTime
																	.isFastClick()) {
																shownewdialog(Util
																		.parseDouble(user
																				.getData()
																				.getBalance()));
															}
														}

														@Override
														public void onError(
																Call call,
																Response response,
																Exception e) {

															mDismissDialog();

															super.onError(
																	call,
																	response, e);
														}
													});

										}
									} else if (tokencode == 1000) {
										Intent loginActivity = new Intent(
												CookMenuDetailAcitivity.this,
												LoginActivity.class);
										startActivity(loginActivity);
									}
								}

								@Override
								public void onFailed(Call call, IOException e) {

								}
							});

			break;
		// Sends a reply to cur when it is set, otherwise a top-level comment, with label "3". On
		// success both the comment list and the detail are reloaded so the comment count updates.
		case R.id.tv_send:
			Util.doPubRpy("3", id, etComment, cur, this, new Util.NetFinish() {
				@Override
				public void finish() {
					cur = null;
					Tip.showTip(CookMenuDetailAcitivity.this, "评论成功");
					getCommentList();
					getData();
				}
			});

			break;
		case R.id.cookbook_detail_zanCount:
			doZan();
			break;
		case R.id.cookbook_detail_collectCount:
			doShouCang();
			break;
		case R.id.finish_img:
			dealWithIntent();
			break;

		case R.id.iv_zan:
			doZan();
			break;

		case R.id.fenxiang_rl:
			showShareDialog();
			break;

		case R.id.special_menu_img:
			Intent weactivity = new Intent(context,
					CanYinRenWebBookActivity.class);
			weactivity.putExtra("url", specialurl + "");
			startActivity(weactivity);
			break;
		case R.id.iv_red_more:
		case R.id.iv_black_more:
			showShareDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * Bottom dialog asking the user to log in again. Confirm opens LoginActivity and then
	 * dismisses, and cancel only dismisses.
	 */
	public void showLoginDialog() {
		View view = getLayoutInflater().inflate(R.layout.againdialog, null);
		againlogin = DialogUtil.createFullScreenBottomDialog(
				CookMenuDetailAcitivity.this, view);
		Button quxiaobtn = (Button) view.findViewById(R.id.quxiaobtn);
		Button quedingbtn = (Button) view.findViewById(R.id.quedingbtn);
		againlogin.show();
		quxiaobtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				againlogin.dismiss();
			}
		});

		quedingbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CookMenuDetailAcitivity.this,
						LoginActivity.class);
				startActivity(intent);
				againlogin.dismiss();
			}
		});

	}

	/**
	 * Stores the bottom dialog in the shared dialog field, and dialogListener dismisses that field
	 * after handling collect, like or cancel. The collect and like icons show the pressed state
	 * only when the latest detail reports it.
	 */
	public void showShareDialog() {
		View view = getLayoutInflater().inflate(R.layout.fenxiangdialog, null);

		dialog = DialogUtil.createFullScreenBottomDialog(this, view);
		dialog.show();
		LinearLayout ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
		LinearLayout ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
		AutoLinearLayout fenxiangxinxi = (AutoLinearLayout) view
				.findViewById(R.id.ffxx);
		TextView quxiao = (TextView) view.findViewById(R.id.tv_cancle);
		ImageView collec = (ImageView) view.findViewById(R.id.iv_collect);
		ImageView zan = (ImageView) view.findViewById(R.id.iv_zan);
		if (cookDetail != null && cookDetail.getData().getUser_collect_status() == 1) {
			collec.setBackgroundResource(R.mipmap.collect_pressed);
		}
		if (cookDetail != null && cookDetail.getData().getUser_like_status() == 1) {
			zan.setBackgroundResource(R.mipmap.zan_pressed);
		}
		// 分享界面
		fenxiangxinxi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Login is checked when the share area is tapped, not read from the cached flag.
				// The share uses imageurl and name from setData's image loop and a link built from
				// the recipe id.
				boolean userLogin = SPUtil.isUerLogin(CookMenuDetailAcitivity.this);
				if (userLogin) {
					ShareDialogUtils shareDialogUtils = new ShareDialogUtils(
							CookMenuDetailAcitivity.this,
							R.style.DialogTheme,
							imageurl,
							name,// 标题
							"http://m.recipes.example" + "/pay/cook" + "?id=" + id + "",
							"我发现了一款好菜谱");
					shareDialogUtils.show();
					dialog.dismiss();
				} else {
					Tip.showTip(CookMenuDetailAcitivity.this, "登录后可分享");

				}
			}
		});
		// 收藏
		ll_collect.setOnClickListener(dialogListener);
		ll_zan.setOnClickListener(dialogListener);
		quxiao.setOnClickListener(dialogListener);
	}

	/**
	 * Purchase dialog. yue is the balance just fetched. price is parsed with Double.valueOf, so a
	 * price string that is not a number throws before the dialog appears.
	 */
	public void shownewdialog(double yue) {
		price = Double.valueOf(cookDetail.getData().getPrice());
		final MynewDialog mynewDialog = new MynewDialog(CookMenuDetailAcitivity.this,
				R.style.edit_AlertDialog_style, cookDetail.getData()
						.getUser_vip() + "", 0 + "");

		mynewDialog.setTitle("查阅菜谱");
		mynewDialog.setYuanjiaprice("普通会员 : " + caipuyuanjia + "红豆");
		mynewDialog.setHongdouyue("红豆余额 : " + yue + "红豆");
		// Example: a balance of 5.0 against a price of 8.0 shows the recharge button. A balance of
		// 8.0 passes, because equal counts as enough.
		if (yue >= price) {
			// Only the button label changes with membership: user_vip 1 shows the member price
			// youhuijia and others show caipuyuanjia. Both buttons send the same buy request for
			// this id.
			if (cookDetail.getData().getUser_vip() == 1) {
				mynewDialog.setOnYuanjiabuyListener("年卡会员" + youhuijia
						+ "红豆购买",
						new MynewDialog.onYuanjiabuyListener() {
							@Override
							public void onyuanjiabuyClick() {
								// 调用查阅接口
								String accessToken = SPUtil.getString(CookMenuDetailAcitivity.this, "token", "");
								OkHttp3Utils
										.doGet("https://api.recipes.example" + "/home/my/index?"
														+ "token=" + accessToken,
												new GsonObjectCallback<TokenCode>() {

													@Override
													public void onUi(TokenCode tokenCode) {
														int tokencode = tokenCode
																.getCode();
														Log.d("WODETOKEN", ""
																+ tokenCode
																.getCode());
														// The token is re-checked just before buying,
														// because the dialog may have stayed open for a
														// while. Util.buyCaipu then charges for this recipe
														// id.
														if (tokencode == 1) {
															Util.buyCaipu(CookMenuDetailAcitivity.this, new StringCallback() {
																@Override
																public void onSuccess(String s, Call call, Response response) {
																	mDismissDialog();
																	PayResult wallet = GlobalGSon.getInstance().fromJson(s, PayResult.class);
																	// Only code 1 counts as paid: it shows a toast and
																	// reloads the detail so the unlocked sections
																	// appear. Any other code, or an unparsable body, is
																	// silent.
																	if (wallet != null && wallet.getCode() == 1) {
																		Tip.showTip(CookMenuDetailAcitivity.this, "支付成功");
																		getData();
																	}
																}

																@Override
																public void onError(Call call, Response response, Exception e) {
																	mDismissDialog();
																	super.onError(call, response, e);
																}
															}, id);
														} else if (tokencode == 1000) {
															Intent loginActivity = new Intent(
																	CookMenuDetailAcitivity.this,
																	LoginActivity.class);
															startActivity(loginActivity);
														} else {
															Intent loginActivity = new Intent(
																	CookMenuDetailAcitivity.this,
																	LoginActivity.class);
															startActivity(loginActivity);
															Tip.showTip(
																	CookMenuDetailAcitivity.this,
																	"您已在其他地方登陆，请重新登录！");
														}
													}

													@Override
													public void onFailed(
															Call call,
															IOException e) {

													}
												});

							}
						});
			} else {
				mynewDialog.setOnYuanjiabuyListener("普通会员"
						+ caipuyuanjia + "红豆购买",
						new MynewDialog.onYuanjiabuyListener() {
							@Override
							public void onyuanjiabuyClick() {
								String accessToken = SPUtil.getString(
										CookMenuDetailAcitivity.this, "token",
										"");
								OkHttp3Utils
										.doGet("https://api.recipes.example" + "/home/my/index?"
														+ "token=" + accessToken,
												new GsonObjectCallback<TokenCode>() {
													@Override
													public void onUi(
															TokenCode tokenCode) {
														int tokencode = tokenCode
																.getCode();
														Log.d("WODETOKEN", ""
																+ tokenCode
																.getCode());

														if (tokencode == 1) {
															Util.buyCaipu(CookMenuDetailAcitivity.this, new StringCallback() {
																@Override
																public void onSuccess(String s, Call call, Response response) {
																	mDismissDialog();
																	PayResult wallet = GlobalGSon.getInstance().fromJson(s, PayResult.class);
																	if (wallet != null && wallet.getCode() == 1) {
																		Tip.showTip(CookMenuDetailAcitivity.this, "支付成功");
																		getData();
																	}
																}

																@Override
																public void onError(Call call, Response response, Exception e) {
																	mDismissDialog();
																	super.onError(call, response, e);
																}
															}, id);

														} else if (tokencode == 1000) {
															Intent loginActivity = new Intent(
																	CookMenuDetailAcitivity.this,
																	LoginActivity.class);
															startActivity(loginActivity);
														} else {
															Intent loginActivity = new Intent(
																	CookMenuDetailAcitivity.this,
																	LoginActivity.class);
															startActivity(loginActivity);
															Tip.showTip(
																	CookMenuDetailAcitivity.this,
																	"您已在其他地方登陆，请重新登录！");
														}
													}

													@Override
													public void onFailed(
															Call call,
															IOException e) {

													}
												});

							}
						});
			}
		} else {
			// Price 0.0 blocks buying with a toast. Otherwise the recharge screen opens with the
			// current balance, and this screen finishes, so the user returns to the previous page
			// afterward.
			mynewDialog.setOnYuanjiabuyListener("红豆余额不足，请先充值",
					new MynewDialog.onYuanjiabuyListener() {
						@Override
						public void onyuanjiabuyClick() {
							// price is the value parsed when this dialog opened, not a later one.
							if (price == 0.0) {
								Tip.showTip(CookMenuDetailAcitivity.this,
										"此商品暂时不能购买！");
							} else {
								Tip.showTip(CookMenuDetailAcitivity.this,
										"红豆余额不足，请先充值");
								Intent intent = new Intent(
										CookMenuDetailAcitivity.this,
										RechargeActivity.class);
								intent.putExtra("money", "" + yue);

								startActivity(intent);
								finish();
							}
						}

					});
		}
		// The membership, recharge and cancel buttons are wired the same way whatever the balance.
		mynewDialog.setOnBanlivipListener("年卡会员" + youhuijia + "红豆购买",
				new MynewDialog.onBanlivipListener() {
					@Override
					public void onbanlilick() {
						EasteatRouter.handvip(CookMenuDetailAcitivity.this);
					}
				});
		mynewDialog
				.setOnChongzhiListener("充值", new MynewDialog.onChongzhiListener() {
					@Override
					public void onchongzhiClick() {
						Intent intent = new Intent(
								CookMenuDetailAcitivity.this,
								RechargeActivity.class);
						intent.putExtra("money", "" + yue);
						startActivity(intent);
					}
				});
		mynewDialog.setOnQuxiaoLisener("取消",
				new MynewDialog.onQuxiaoLisener() {
					@Override
					public void onquxiaoClick() {
						mynewDialog.dismiss();
					}
				});

		mynewDialog.show();
	}

	// 支付页面
	public void showPayDialog(double amount) {
		View view = getLayoutInflater().inflate(R.layout.dialog_home_pay, null);
		// Returns early while a previous sheet is still showing. Because the share dialog uses the
		// same field, an open share dialog also blocks this one.
		if (null != dialog) {// 防止支付窗口未关闭时重复弹出
			if (dialog.isShowing()) {
				return;
			}
		}
		dialog = DialogUtil.createFullScreenBottomDialog(this, view);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
		ImageView cvPotrait = (ImageView) view.findViewById(R.id.cv_potrait);
		TextView tvProductName = (TextView) view
				.findViewById(R.id.tv_product_name);
		TextView tvProductPrice = (TextView) view
				.findViewById(R.id.tv_product_price);
		TextView tvMoneyCount = (TextView) view
				.findViewById(R.id.tv_money_count);
		payTV = (ImageView) view.findViewById(R.id.tv_pay);
		TextView tvzhuanqu = (TextView) view.findViewById(R.id.money_zhuanqu);
		TextView banlivip = (TextView) view.findViewById(R.id.banlivip);
		banlivip.setText(Html.fromHtml("<font color='#FF0000'>"
				+ "<u>网厨卡会员享五折优惠，去办理</u>" + "</font>"));
		tvzhuanqu.setText(Html.fromHtml("<font color='#FF0000'>"
				+ "<u>如何赚取红豆？</u>" + "</font>"));
		TextView tvChongzhi0 = (TextView) view
				.findViewById(R.id.money_chongzhi);
		tvChongzhi0.setText(Html.fromHtml("<font color='#FF0000'>"
				+ "<u>去充值</u>" + "</font>"));// 下划红色说明文字
		tvChongzhi0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CookMenuDetailAcitivity.this,
						RechargeActivity.class);
				startActivity(intent);
			}
		});

		// Second dialog that opens from the red "how to earn" link and closes on its button or on
		// an outside tap.
		qian = new Dialog(this, R.style.edit_AlertDialog_style);
		qian.setContentView(R.layout.activity_money_dialog);
		ImageView start_img = (ImageView) qian.findViewById(R.id.start_img);
		Button button = (Button) qian.findViewById(R.id.btn);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				qian.dismiss();
			}
		});
		// 赚取的点击事件
		tvzhuanqu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				qian.show();
			}
		});
		qian.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
		param.x = 0;
		param.y = 40;
		// The listener set here is replaced by dialogListener near the end of this method, so taps
		// on this pay image go to dialogListener.
		payTV.setOnClickListener(this);
		TextView tvChongzhi = (TextView) view.findViewById(R.id.tv_chongzhi);
		cvPotrait.setVisibility(View.GONE);
		// Example: balance 10 and price 10 show the pay button, while balance 9.5 and price 10
		// show the recharge text instead.
		price = Double.valueOf(cookDetail.getData().getPrice());
		if (cookDetail.getData().getUser_vip() == 1) {// 判断是否为年费会员，如果是显示年费会员价格----否则显示普通会员价格
			tvProductPrice.setText(Html
					.fromHtml("会员专享价 : " + "<font color='#e90033'>"
							+ price
							+ "红豆" + "</font>"));
		} else {
			tvProductPrice.setText(Html.fromHtml("需要支付" + "<font color='#e90033'>"
					+ price
					+ "红豆" + "</font>"));
		}
		tvMoneyCount.setText("您当前共有:  " + amount + "红豆");

		if (amount >= price) {
			payTV.setVisibility(View.VISIBLE);
			tvChongzhi.setVisibility(View.GONE);
		} else {
			payTV.setVisibility(View.GONE);
			tvChongzhi.setVisibility(View.VISIBLE);
		}
		banlivip.setOnClickListener(dialogListener);
		ll_close.setOnClickListener(dialogListener);
		payTV.setOnClickListener(dialogListener);
		tvChongzhi.setOnClickListener(dialogListener);
	}

	/**
	 * Shared by the share sheet and the pay sheet. After any handled id, the dialog currently held
	 * in the dialog field is dismissed, so collect and like from the share sheet also close it.
	 */
	private View.OnClickListener dialogListener = new OnClickListener() {// 弹出框的点击事件
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// Same token check and buy request as the purchase dialog. Success reloads the detail,
			// and code 1000 or any other code sends the user to login.
			case R.id.tv_pay:
				String accessToken = SPUtil.getString(CookMenuDetailAcitivity.this, "token", "");// 获取存储的token值
				OkHttp3Utils
						.doGet("https://api.recipes.example" + "/home/my/index?"
										+ "token=" + accessToken,
								new GsonObjectCallback<TokenCode>() {
									@Override
									public void onUi(TokenCode tokenCode) {
										Log.d("WODETOKEN", "" + tokenCode.getCode());
										int tokencode = tokenCode.getCode();
										if (tokencode == 1) {
											Util.buyCaipu(CookMenuDetailAcitivity.this, new StringCallback() {
												@Override
												public void onSuccess(String s, Call call, Response response) {
													mDismissDialog();
													PayResult wallet = GlobalGSon.getInstance().fromJson(s, PayResult.class);
													if (wallet != null && wallet.getCode() == 1) {
														Tip.showTip(CookMenuDetailAcitivity.this, "支付成功");
														getData();
													}
												}

												@Override
												public void onError(Call call, Response response, Exception e) {
													mDismissDialog();
													super.onError(call, response, e);
												}
											}, id);
										} else if (tokencode == 1000) {
											Intent loginActivity = new Intent(
													CookMenuDetailAcitivity.this,
													LoginActivity.class);
											startActivity(loginActivity);
										} else {
											Intent loginActivity = new Intent(
													CookMenuDetailAcitivity.this,
													LoginActivity.class);
											startActivity(loginActivity);
											Tip.showTip(
													CookMenuDetailAcitivity.this,
													"您已在其他地方登陆，请重新登录！");
										}
									}

									@Override
									public void onFailed(Call call, IOException e) {

									}
								});
				break;
			case R.id.tv_chongzhi:
				if (price == 0.0) {
					Tip.showTip(CookMenuDetailAcitivity.this, "此商品暂时不能购买！");
					break;
				}
				// Top-up amount is price minus minemoney, rounded by adding 0.5 and truncating.
				// Example: 8.0 − 5.3 = 2.7, then 3.2, which gives 3. minemoney is 0.0 unless a
				// getUserInfo callback has set it.
				int amountt = (int) ( Double.valueOf(String.valueOf(price-minemoney)) + 0.5);
				Log.d("dklajdlkadkladsj", amountt+"");
				Intent intent = new Intent(CookMenuDetailAcitivity.this,
						ShoppingCookBookActivity.class);
				intent.putExtra("priceses", String.valueOf(amountt));
				intent.putExtra("cookbookid", id);
				intent.putExtra("distinction", "1");
				startActivity(intent);
				finish();
				break;
			case R.id.ll_zan:
				doZan();
				break;
			case R.id.ll_collect:
				doShouCang();
				break;
			default:
				break;
			}
			// Runs after every case, including the early break for a zero price.
			if (dialog != null)
				dialog.dismiss();

		}
	};
	/**
	 * Video address set in setData when the recipe is purchased. PlayerVideo reads it as its data
	 * source.
	 */
	private String url = "";

	/**
	 * Request code 1 with RESULT_OK reloads both the comments and the detail.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			getCommentList();
			getData();
		}
	}

	/**
	 * Toggles collect through Util.pubColl with type "3". Any successful response reloads the
	 * detail, and the refreshed counts and icons come from the server, not from local state.
	 */
	private void doShouCang() {
		Util.pubColl(this, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				mDismissDialog();
				getData();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				mDismissDialog();
				super.onError(call, response, e);
			}
		}, id, "3");
	}

	/**
	 * Like works the same way as collect, through Util.pubLike with type "3", followed by a full
	 * detail reload.
	 */
	private void doZan() {
		Util.pubLike(this, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				mDismissDialog();
				getData();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				mDismissDialog();
				super.onError(call, response, e);
			}
		}, id, "3");
	}

	private boolean islogin;
	private String is_share = "0";

	/**
	 * Wraps the new texture in a Surface that PlayerVideo renders into, then starts playback off
	 * the main thread.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		this.surface = new Surface(surface);
		new PlayerVideo().start();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
	}

	/**
	 * Drops the surface and releases the player. Returning true tells the TextureView it may
	 * release the SurfaceTexture itself.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		this.surface = null;
		this.mMediaPlayer.release();
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	/**
	 * Builds a MediaPlayer on a background thread with the url field as source and the current
	 * surface as output. When playback completes, videoPic is made visible.
	 */
	private class PlayerVideo extends Thread {
		@Override
		public void run() {
			try {
				CookMenuDetailAcitivity.this.mMediaPlayer = new MediaPlayer();
				CookMenuDetailAcitivity.this.mMediaPlayer
						.setDataSource(CookMenuDetailAcitivity.this.url);
				CookMenuDetailAcitivity.this.mMediaPlayer
						.setSurface(CookMenuDetailAcitivity.this.surface);
				CookMenuDetailAcitivity.this.mMediaPlayer
						.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Any exception thrown while setting up the player is caught below and only
				// printed.
				CookMenuDetailAcitivity.this.mMediaPlayer.prepareAsync();
				CookMenuDetailAcitivity.this.mMediaPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer player) {
							}
						});
				CookMenuDetailAcitivity.this.mMediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer player) {
								CookMenuDetailAcitivity.this.videoPic
										.setVisibility(View.VISIBLE);
							}
						});
				CookMenuDetailAcitivity.this.mMediaPlayer.prepare();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	/**
	 * Every return to the foreground reloads the detail, so coming back from login, payment,
	 * recharge or a web page shows the server's current purchase state. On first launch this is a
	 * second request after the one from onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	/**
	 * A full-screen player takes the back press first and leaves fullscreen. Otherwise normal back
	 * handling applies.
	 */
	@Override
	public void onBackPressed() {
		if (JZVideoPlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * All players are released on pause. The next resume's getData calls videostart again for
	 * purchased recipes, which sets the player up again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		JZVideoPlayer.releaseAllVideos();
	}

	/**
	 * Starts the video after the storage permission is granted, but only if the detail has already
	 * loaded. A cancelled request gives empty arrays and fails the length check.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& cookDetail != null) {
				videostart(cookDetail);
			}
			break;
		}

		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			break;
		// Back is consumed here: the player first, then dealWithIntent. The method returns true,
		// so onBackPressed is not reached for hardware back keys that arrive through this method.
		case KeyEvent.KEYCODE_BACK:
			if (JZVideoPlayer.backPress()) {
				return true;
			}
			dealWithIntent();
			return true;
		case KeyEvent.KEYCODE_POWER:
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The bundle is cleared and super is not called, so nothing, including view state, is saved. A
	 * recreated screen rebuilds from the intent extras and a fresh getData.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/***
	 * 判断给定的activity是否为正在运行的任务的根activity
	 *
	 * @param activity
	 * @return true：存在 false：不存在
	 */
	private boolean isExsitMianActivity(Class<?> activity) {
		Intent intent = new Intent(this, activity);
		ComponentName cmpName = intent.resolveActivity(getPackageManager());
		boolean flag = false;
		if (cmpName != null) { // 说明系统中存在这个activity
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			// Looks only at the base activity of up to 10 recent tasks. On recent Android versions
			// this call reports only the app's own tasks.
			List<ActivityManager.RunningTaskInfo> taskInfoList = am
					.getRunningTasks(10); // 获取最近的10个任务的信息
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
					flag = true;
					break; // 跳出循环
				}
			}
		}
		return flag;
	}

	/**
	 * Closing from a screen opened with no main screen underneath, such as from a notification or
	 * link, starts the main host first so the user does not leave the app.
	 */
	public void dealWithIntent() {
		// 主页未在运行时先打开主页，再关闭当前页面
		boolean exsitMianActivity = isExsitMianActivity(PanelHostActivity.class);
		if (exsitMianActivity) {
			finish();
		} else {
			// The host is started before finish so it becomes the visible screen when this one
			// closes.
			startActivity(new Intent(this, PanelHostActivity.class));
			finish();
		}

	}

	private void getTokenCode(String token) {

	}
}

/*
 * Shows one post's detail page: launch passes the post id and label as extras, and onCreate builds
 * the views, then requests the post detail and its comment list. The detail reply is parsed into
 * card and rendered by initBaseInfo, which also fills the image grid and the URL list used by the
 * photo viewer. Like, collect and comment actions post through Util, and on success they clear the
 * image list and fetch the detail again so counts and icons refresh. cur holds the comment being
 * replied to and is shared between the comment adapter's reply callback and the send button.
 */
package com.priritra.dfmeishi.extra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.shareBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.adapter.CardDetailImgAdapter;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ShareDialogUtils;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.ScrollListview;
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

public class CardDetailActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLL;
	private ImageView img_isyishujia;
	private LinearLayout rightLL;
	private RelativeLayout zanLL;
	private RelativeLayout sendLL;
	private TextView firstTextTV,secondTextTV;
	private ImageView zanIV;
	private ImageView card_detail_head_img;
	private ImageView card_detail_oneimg;
	private TextView card_detail_head_commentnum;

	private TextView title;
	private ScrollListview commentSL;

	private RadioButton collectCountTV;
	private RadioButton zanCountTV;
	private RadioButton broserCountTV;
	private RadioButton commentCountTV;

	private TextView authorNameTV;
	private ImageView authorPotraitCV;
	private TextView authTimeTV;
	private TextView newsTitleTV;
	private EditText commentET;
	/**
	 * The comment the next send will reply to; null means the send posts a top-level comment.
	 */
	private Comment.DataBean cur;

	private RecyclerView slPic ;
	private String id;
	private String label;

	private Card card;
	private ImageView iv_collect;
	private Dialog dialog;

	private IWXAPI iwxapi;
	/**
	 * name, iimg and neirong are copied from the loaded post in initBaseInfo; shareloginurl is
	 * built in onCreate from the stored user_id.
	 */
	private String isyishujia,url,imageurl,name,iimg,neirong,user_id,is_share,shareloginurl;
	private FrameLayout head_fl;

	/**
	 * Image URLs in the same order as image_list, so a grid position opens the same picture in
	 * PhotoShowDialog.
	 */
	private List<String> list=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peixun_detail);

		iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);

		url="https://api.example/home/post/detail?id="+id;

		// initView must run first: it reads id and label from the intent and creates image_list
		// and adapter, which addListener, getData and the request callbacks all use.
		initView();
		addListener();



		getData();
		getCommentList();
		user_id=SPUtil.getString(getActivity(), "user_id", "");
		// shareloginurl depends on user_id, so it is built right after user_id is read;
		// getShareLoginMoney requests it.
		shareloginurl="https://api.example/home/transmit/transmit?uid="+user_id;
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.hide();
		}
	}

	/**
	 * The two extras are read back in initView; id keys the detail, comment, like, collect and
	 * reply requests.
	 */
	public static void launch(Context context,String id,String label){
		Intent intent=new Intent(context,CardDetailActivity.class);
		intent.putExtra("id",id);
		intent.putExtra("label",label);
		context.startActivity(intent);
	}
	/**
	 * Posts the stored token, or an empty string when none is stored, together with the post id.
	 * On success the body is parsed into card and drawn by initBaseInfo, and any exception from
	 * parsing or drawing is caught and shown as a data-error tip. The loading dialog shown here is
	 * dismissed in both callbacks.
	 */
	public void getData() {
		mShowDialog();
		String token=SPUtil.getString(this,"token","");



		OkGo.<String>post("https://api.example/home/post/detail")
				.tag(this)                             // 请求的 tag, 主要用于取消对应的请求
				.cacheKey("cachePostKey")              // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
				.cacheMode(CacheMode.DEFAULT)         // 缓存模式
				.params("token", token)
				.params("id", id)
				.params("goods_num", "2")
				.params("cookbook_num", "3")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						mDismissDialog();
						try {
							card = Util.parseObj(s, Card.class);
							LoggerUtils.e("接口数据怎么就异常了？",s);
							initBaseInfo(card);
						}catch (Exception e){
							Tip.showTip(CardDetailActivity.this,"接口数据异常");
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						mDismissDialog();
						super.onError(call, response, e);
					}
				});


	}



	@Override
	public void onClick(View v) {
		// Handles the views registered in addListener; the page's collect button goes through
		// dialogListener instead.
		switch (v.getId()){
			case R.id.img_isyishujia:
				EasteatRouter.routeToYiShuJia(CardDetailActivity.this,isyishujia);
				break;
			case R.id.ll_zan:
				doZan();
				break;
			case R.id.ll_back:
				closePage();
				break;
			case R.id.ll_right:
				showShareDialog();
				break;
			case R.id.ll_send:
				// Sends commentET's text for this post with type "5"; a non-null cur makes it a
				// reply. On success cur is reset, so the next send is top-level, and both the
				// comments and the detail reload.
				Util.doPubRpy("5", id, commentET, cur, this, new Util.NetFinish() {
					@Override
					public void finish() {
						cur = null;
						Tip.showTip(CardDetailActivity.this, "评论成功！");
						// image_list is emptied before getData because initBaseInfo appends to it;
						// without this each reload would duplicate the grid.
						image_list.clear();
						adapter.notifyDataSetChanged();
						getCommentList();
						getData();
					}
				});
				break;

		}
	}
	public void clearCommentInput() {
		commentET.setText("");
	}

	/**
	 * Copies the parsed post into the views. It runs inside getData's try block, so a null field
	 * that throws here ends in the data-error tip. For example, is_artist "3" shows
	 * icon_vthree_small, while "7" or "" hides the badge.
	 */
	public void initBaseInfo(Card card) {

		if (card.getData().getImage_list() != null ){
			if(card.getData().getImage_list().size() != 0){
				// Only the first image goes to the header.
				ImageUtil.loadImagView(this,card.getData().getImage_list().get(0).getImage(),card_detail_head_img);
			}
		}

		// Kept so a tap on the badge can pass the level to EasteatRouter.routeToYiShuJia.
		isyishujia= card.getData().getIs_artist();
		if (card.getData().getIs_artist().equals("1")){
			img_isyishujia.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vone_small));
		}else if (card.getData().getIs_artist().equals("2")){
			img_isyishujia.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vtwo_small));
		}else if (card.getData().getIs_artist().equals("3")){
			img_isyishujia.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vthree_small));
		}else if (card.getData().getIs_artist().equals("4")){
			img_isyishujia.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vfour_small));
		}else {
			img_isyishujia.setVisibility(View.GONE);
		}
		name= card.getData().getTitle();
		if (card.getData().getImage_list() != null && card.getData().getImage_list().size() != 0){
			iimg= card.getData().getImage_list().get(0).getImage();
		}
		neirong= card.getData().getDetail();
		String label = card.getData().getLabel();
		// Every branch sets the same heading, replacing the label-based one set in initView.
		if("1".equals(label)){
			title.setText("交流详情");
		}else if("2".equals(label)){
			title.setText("交流详情");
		}else if("3".equals(label)){
			title.setText("交流详情");
		}else {
			title.setText("交流详情");
		}
		newsTitleTV.setText(card.getData().getTitle());

		//更新用户信息
		if(TextUtils.isEmpty(card.getData().getUser_avatar_image())){
			authorPotraitCV.setBackgroundResource(R.mipmap.default_potrait);
		}else{
			ImageUtil.loadCircleImageView(this,card.getData().getUser_avatar_image(),authorPotraitCV);
		}


		authTimeTV.setText(Util.mill2Date(card.getData().getCreate_time()));
		// A missing user name falls back to a fixed display name.
		if (card.getData().getUser_name() == null){
			authorNameTV.setText("美味坊");
		}else {
			authorNameTV.setText("" +card.getData().getUser_name());
		}


		// Each count gets a text suffix; for example, view_number 12 shows as "12浏览".
		broserCountTV.setText(card.getData().getView_number() + "浏览");
		collectCountTV.setText(card.getData().getCollect_num() +"收藏");
		commentCountTV.setText(card.getData().getDiscuss_num() + "评论");
		zanCountTV.setText(card.getData().getLike_num() + "赞");
		card_detail_head_commentnum.setText(card.getData().getDiscuss_num() + "条评论");

		// Status 1 shows the pressed icon; any other value shows the normal one.
		if(card.getData().getUser_like_status() == 1) {
			zanIV.setBackgroundResource(R.mipmap.zan_pressed);
		}else{
			zanIV.setBackgroundResource(R.mipmap.zan_normal);
		}
		if(this.card.getData().getUser_collect_status() == 1){
			iv_collect.setBackgroundResource(R.mipmap.collect_pressed);
		}else{
			iv_collect.setBackgroundResource(R.mipmap.collect_normal);
		}

		// Only the detail text can be shown; the second text view is always hidden.
		if(TextUtils.isEmpty(card.getData().getDetail())){
			firstTextTV.setVisibility(View.GONE);
		}else{
			firstTextTV.setVisibility(View.VISIBLE);
			firstTextTV.setText(card.getData().getDetail());
		}
		secondTextTV.setVisibility(View.GONE);



		if (card != null && card.getData() != null && card.getData().getImage_list() != null && card.getData().getImage_list().size() > 0) {

			// Appends to image_list, so callers that reload must clear it first.
			image_list.addAll(card.getData().getImage_list());
			adapter.notifyDataSetChanged();

		}
		// list is rebuilt from scratch on each call, unlike image_list, and keeps grid order.
		list.clear();
		for (int i=0;card.getData().getImage_list() != null && i<card.getData().getImage_list().size();i++){
			list.add(card.getData().getImage_list().get(i).getImage());
		}

	}

	private CardDetailImgAdapter adapter;
	private List<Card.DataBean.ImageListBean> image_list;
	/**
	 * Loads up to 100 comments, starting at offset 0, for this post under type "5". Each
	 * successful load replaces the list's adapter with a new CommentAdapter. A non-200 response
	 * only dismisses the loading dialog.
	 */
	private void getCommentList(){


		mShowDialog();
		String token=SPUtil.getString(this,"token","");

		OkGo.<String>post("https://api.example/home/discuss/getDiscussData")
				.tag(this)                             // 请求的 tag, 主要用于取消对应的请求
				.cacheKey("cachePostKey")              // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
				.cacheMode(CacheMode.DEFAULT)         // 缓存模式
				.params("token", token)
				.params("label", "5")
				.params("type_id", id)
				.params("start", "0")
				.params("num", "100")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						mDismissDialog();
						if(response.code() == 200){
							Comment comment = GlobalGSon.getInstance().fromJson(s, Comment.class);
							// This local adapter shadows the image-grid field of the same name;
							// the field is left untouched.
							CommentAdapter adapter = new CommentAdapter(CardDetailActivity.this, comment.getData(), "http://mobile.example/trainning","",neirong,name);
							commentSL.setAdapter(adapter);
							adapter.setReplyClickListener(new OnReplyClickListener() {
								@Override
								public void onReplyClick(Comment.DataBean dataBean) {
									// The remembered comment makes the next send a reply to it,
									// until that send succeeds.
									cur = dataBean;
									Util.openInputMethod(commentET, dataBean.getUser_name());
								}
							});
							adapter.setmItemOnClickListener(new CommentAdapter.ItemOnClickListener() {
								@Override
								public void itemOnClickListener(View view) {
									// The tip text depends on whether the user is logged in.
									if (SPUtil.isUerLogin(CardDetailActivity.this)){
										Tip.showTip(CardDetailActivity.this,"分享");
									}else {
										Tip.showTip(CardDetailActivity.this,"");
									}

								}
							});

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
	 * Builds a new bottom sheet from fenxiangdialog on each call. card is still null if getData
	 * has not returned, hence the checks before reading the like and collect statuses.
	 */
	public void showShareDialog() {

		View inflate = getLayoutInflater().inflate(R.layout.fenxiangdialog, null);
		dialog = DialogUtil.createFullScreenBottomDialog(this, inflate);
		dialog.show();

		LinearLayout ll_zan = (LinearLayout) inflate.findViewById(R.id.ll_zan);
		AutoLinearLayout ll_ffxx = (AutoLinearLayout) inflate.findViewById(R.id.ffxx);

		TextView tv_cancle = (TextView) inflate.findViewById(R.id.tv_cancle);
		// This local is the sheet's icon; it hides the page's iv_collect field.
		ImageView iv_collect = (ImageView) inflate.findViewById(R.id.iv_collect);
		ImageView iv_zan = (ImageView) inflate.findViewById(R.id.iv_zan);
		if (card != null && card.getData() != null) {
			if (card.getData().getUser_collect_status() == 1) {
				iv_collect.setBackgroundResource(R.mipmap.collect_pressed);
			}
		}
		if (card != null && card.getData() != null) {
			if (card.getData().getUser_like_status() == 1) {
				iv_zan.setBackgroundResource(R.mipmap.zan_pressed);
			}
		}

		ll_ffxx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the share dialog with the post title and a link carrying id, then closes
				// this sheet.
				new ShareDialogUtils(CardDetailActivity.this, R.style.DialogTheme, "http://cdn.example/1605752645_14632757405fb5d74546817.jpg", name,
						"http://share.example/xuexi/share.html?id=" + id, "我在美味坊APP发布了一个餐饮圈").show();
				dialog.dismiss();
			}
		});

		// Like and cancel both use dialogListener, which dismisses the sheet after its action;
		// cancel only dismisses.
		ll_zan.setOnClickListener(dialogListener);
		tv_cancle.setOnClickListener(dialogListener);

	}

	/**
	 * Shared by the sheet and by the page's collect button wired in initView. dialog stays null
	 * until showShareDialog first runs, hence the null check before dismissing.
	 */
	private View.OnClickListener dialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_collect:
					shoucang();
					break;

				case R.id.ll_zan:
					doZan();
					break;
				default:
			}
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	};

	//收藏
	private void shoucang() {
		// Posts a collect for this post with type "5"; on success it clears image_list and reloads
		// the detail so the icons and counts refresh.
		Util.pubColl(this, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				mDismissDialog();
				image_list.clear();
				adapter.notifyDataSetChanged();
				getData();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				mDismissDialog();
				super.onError(call, response, e);
			}
		}, id, "5");
	}

	private void doZan() {
		// Same flow as shoucang, but through Util.pubLike; reached from the page's like button and
		// from the sheet.
		Util.pubLike(this, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				mDismissDialog();
				image_list.clear();
				adapter.notifyDataSetChanged();
				getData();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				mDismissDialog();
				super.onError(call, response, e);
			}
		}, id, "5");
	}

	public void closePage() {
		finish();
	}

	private void addListener() {
		backLL.setOnClickListener(this);
		rightLL.setOnClickListener(this);
		zanLL.setOnClickListener(this);
		sendLL.setOnClickListener(this);
		img_isyishujia.setOnClickListener(this);
	}

	/**
	 * Finds the views and wires the image grid. It also reads the intent extras, so it must run
	 * before any request.
	 */
	private void initView() {

		head_fl = ViewUtil.findById(this, R.id.head_fl);
		setTranslucentStatus(true);
		// Pads the header's top by the status-bar height, after the translucent-status call.
		head_fl.setPadding(0, getStatusBarHeight(), 0, 0);

		img_isyishujia = (ImageView) findViewById(R.id.img_isyishujia);
		image_list = new ArrayList<>();
		slPic = ViewUtil.findById(this, R.id.sl_pic);

		title = (TextView) findViewById(R.id.tv_top_title);
		Intent intent = getIntent();
		id= intent.getStringExtra("id");
		label = intent.getStringExtra("label");
		// Labels 1, 2 and 3 choose a heading; anything else, including a null label, falls back to
		// the label-1 heading. initBaseInfo later overwrites it.
		if("1".equals(label)){
			title.setText("CTP培训");
		}else if("2".equals(label)){
			title.setText("KTP游学");
		}else if("3".equals(label)){
			title.setText("JTP绝技");
		}else {
			title.setText("CTP培训");
		}

		card_detail_oneimg = (ImageView) findViewById(R.id.card_detail_oneimg);

		card_detail_oneimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The single-image view opens the viewer at index 0 of list.
				new PhotoShowDialog(CardDetailActivity.this,list,0).show();
			}
		});
		card_detail_head_commentnum = (TextView) findViewById(R.id.card_detail_head_commentnum);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		RelativeLayout ll_coll = (RelativeLayout) findViewById(R.id.ll_collect);
		// The page's collect button reaches shoucang through the ll_collect case of
		// dialogListener.
		ll_coll.setOnClickListener(dialogListener);

		card_detail_head_img = (ImageView) findViewById(R.id.card_detail_head_img);

		backLL = (LinearLayout) findViewById(R.id.ll_back);
		rightLL = (LinearLayout) findViewById(R.id.ll_right);

		authorPotraitCV = (ImageView) findViewById(R.id.cv_potrait);
		authorNameTV = (TextView) findViewById(R.id.tv_name);
		authTimeTV = (TextView) findViewById(R.id.tv_time);
		newsTitleTV = (TextView) findViewById(R.id.tv_title);


		broserCountTV = (RadioButton) findViewById(R.id.tv_broser_count);

		collectCountTV = (RadioButton) findViewById(R.id.tv_collect_count);
		commentCountTV = (RadioButton) findViewById(R.id.tv_comment_count);
		zanCountTV = (RadioButton) findViewById(R.id.tv_zan_count);


		// Nested scrolling is off so the grid moves with its scrolling parent rather than
		// scrolling on its own.
		slPic.setNestedScrollingEnabled(false);
		//init card_data
		GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
		// Three columns; the cells come from image_list, which initBaseInfo fills.
		slPic.setLayoutManager(mLayoutManager);
		adapter = new CardDetailImgAdapter(this,image_list);
		slPic.setAdapter(adapter);
		adapter.setOnItemClickListener(new CardDetailImgAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position) {
				// position indexes list, whose order matches image_list.
				new PhotoShowDialog(CardDetailActivity.this,list,position).show();
			}
		});

		firstTextTV = (TextView) findViewById(R.id.tv_text_first);
		secondTextTV = (TextView) findViewById(R.id.tv_text_second);
		commentSL = (ScrollListview) findViewById(R.id.sl_comments);

		zanLL = (RelativeLayout) findViewById(R.id.ll_zan);
		commentET = (EditText) findViewById(R.id.et_comment);
		sendLL = (RelativeLayout) findViewById(R.id.ll_send);
		zanIV = (ImageView) findViewById(R.id.iv_zan);


	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	//判断用户是否登陆，是否分享
	public void getShareLoginMoney(){
		// GETs the share status for the stored user, and onUi reads is_share. For a logged-in
		// user, "0" shows the reward toast and requests again; any other value shows a plain
		// success toast. A user who is not logged in gets a login hint instead. Failures are
		// ignored.
		OkHttp3Utils.doGet(shareloginurl, new GsonObjectCallback<shareBean>() {
			@Override
			public void onUi(shareBean shareBean) {
				is_share = shareBean.getData().getIs_share() ;
				//TODO 会有重复调用的问题
				if(SPUtil.isUerLogin(getActivity())){
					if (is_share.equals("0")){
						Toast.makeText(CardDetailActivity.this,"分享成功,红豆+1！",Toast.LENGTH_LONG).show();
						getShareLoginMoney();
					}else {
						Toast.makeText(CardDetailActivity.this,"分享成功！",Toast.LENGTH_LONG).show();
					}
				}else {
					Tip.showTip(getActivity(),"登陆后分享可获得美味币！");
				}

			}

			@Override
			public void onFailed(Call call, IOException e) {

			}
		});
	}

}

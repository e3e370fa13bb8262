/*
 * Shows one question in full: the question, the paid answer (audio, video, picture, text), the
 * answering teacher and the comment list, plus like, collect, comment, share and pay actions. The
 * activity reads a QuestionBean or a bare id from the launching intent and hands it to the
 * presenter, which loads data and calls back into the IQuestionDetailView methods here to redraw
 * each section. The activity and presenter share one bean, and onActivityResult refreshes it after
 * reply or teacher-list pages return. The pay and share bottom sheets share the dialog field and
 * one click listener.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.DaoShiBean;
import com.priritra.dfmeishi.bean.home.CommentBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.interfaces.OnReplyClickListener;
import com.priritra.dfmeishi.module.adapter.CommentAdapter;
import com.priritra.dfmeishi.mvp.home.IQuestionDetailPresenter;
import com.priritra.dfmeishi.mvp.home.IQuestionDetailView;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.EastFoodUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.ScrollListview;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * View half of the MVP pair: renders from questionBean and forwards user actions to the presenter
 * created in createPresenter.
 */
public class QuestionDetailActivity extends FireflyMvpActivity<IQuestionDetailPresenter> implements IQuestionDetailView, View.OnClickListener {
	private String TAG = "QuestionDetailActivity";
	/**
	 * Request codes that onActivityResult uses to tell a returning reply page (3) from a returning
	 * teacher-answer list (4).
	 */
	private int REQUEST_CODE_REPLY = 3;
	private int REQUEST_CODE_ALL_TEACHER_ANSWER = 4;

	/**
	 * Shared with the presenter via setQuestionBean; every render method reads from this instance,
	 * so it must be non-null before initquestion or setZanState run.
	 */
	private QuestionBean questionBean;

	/**
	 * Holds whichever bottom sheet, pay or share, was opened last; dialogListener dismisses
	 * through this field.
	 */
	private Dialog dialog;
	/**
	 * Secondary popup opened from the link in the pay sheet and closed by its own button or an
	 * outside touch.
	 */
	private Dialog qian;

	private LinearLayout backLL;
	private LinearLayout rightLL;

	/**
	 * 问题描述
	 */
	private ImageView questionPic;
	private ImageView questionerPotraitCV;
	private TextView questionerNameTV;
	private TextView questionTimeTV;
	private TextView questionDescTV;
	private TextView broserCountTV;
	private TextView collectCountTV;
	private TextView commentCountTV;
	private TextView zanCountTV;

	/**
	 * Set only when the activity was started with a bare id rather than a full bean.
	 */
	private String questionId;
	/**
	 * 答案
	 */
	private ImageView anserPotraitCV;
	private TextView anserNameTV;
	private TextView anserTimeTV;

	private LinearLayout noPayLL;
	private TextView questionValueTV;
	private TextView payTV;
	private TextView viewCountTV;

	private LinearLayout payedLL;

	private ImageView answerPic;
	private LinearLayout audioLL;
	private LinearLayout playAudioLL;
	private ImageView playAudioIV1;
	private ImageView playAudioIV2;
	private ImageView playAudioIV3;
	private TextView audioLengthTV;

	private FrameLayout videoFL;
	private LinearLayout videoStopLL;
	private ImageView videoPlayIV;
	private TextView videoLengthTV;

	private TextView anserDetailTV;

	private ImageView teacherPotraitCV;
	private TextView teacherNameTV;
	private LinearLayout questionTeacherLL;
	private ImageView levelStoneIV;
	private ImageView levelHatIV;
	private TextView goodAtTV;
	private TextView allTeacherAnserTV;

	/**
	 * Created on the first initComment call and reused after that.
	 */
	private CommentAdapter commentAdapter;
	private TextView commentCountTV2;
	private ScrollListview commentSL;

	private LinearLayout zanLL;
	private EditText commentET;
	private LinearLayout sendLL;
	private ImageView zanIV;




	@Override
	protected IQuestionDetailPresenter createPresenter() {
		return new QuestionDetailImpl(this);
	}

	String shareloginurl;
	String user_id;
	/**
	 * Order matters: the layout must be inflated before initView looks up views, getData must hand
	 * the bean to the presenter before getQuestionInfo runs, and views must exist before
	 * addListener attaches handlers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);
		getData();
		initView();
		addListener();
		user_id = SPUtil.getString(this, "user_id", "");

		shareloginurl="https://app.example/home/transmit/transmit?uid="+user_id;
		presenter.getQuestionInfo();

	}

	/**
	 * A full serialized bean takes priority over an id. With only an id, an empty bean carrying
	 * just that id is passed on so getQuestionInfo can fill it in. With neither extra,
	 * questionBean stays null.
	 */
	private void getData() {
		Intent intent = getIntent();
		if (intent.hasExtra(EasteatKey.QUESTION_OBJ)) {
			questionBean = (QuestionBean) intent.getSerializableExtra(EasteatKey.QUESTION_OBJ);
			presenter.setQuestionBean(questionBean);
		} else if (intent.hasExtra(EasteatKey.QUESTION_ID)) {
			questionBean = new QuestionBean();
			questionId = intent.getStringExtra(EasteatKey.QUESTION_ID);
			questionBean.setId(questionId);
			presenter.setQuestionBean(questionBean);

		}
	}

	/**
	 * Rebuilds every section from the current bean; the presenter calls it after loading and
	 * onActivityResult calls it after swapping the bean.
	 */
	@Override
	public void initquestion() {
		initQuestionDesc();
		setZanState();
		// The teacher card needs an answerer object, but initAnser checks the answerer itself, so
		// answered questions always get the answer block even without one.
		if (questionBean.isAnswer()) {
			if (questionBean.getAnser() != null) {
				initTeacher();
			}
			initAnser();
		} else {
			// Unanswered questions hide both the answer block and the teacher card.
			questionDetailLL.setVisibility(View.GONE);
			teacherInfoLL.setVisibility(View.GONE);
		}
	}

	@Override
	public void clearCommentInput() {
		commentET.setText("");
	}

	/**
	 * Runs after initView because each view here must already be found; the two comment-bar and
	 * pay views handled here are separate from the same-id views inside the bottom sheets.
	 */
	private void addListener() {
		backLL.setOnClickListener(this);
		rightLL.setOnClickListener(this);
		payTV.setOnClickListener(this);
		playAudioLL.setOnClickListener(this);
		videoPlayIV.setOnClickListener(this);
		videoFL.setOnClickListener(this);
		questionTeacherLL.setOnClickListener(this);
		allTeacherAnserTV.setOnClickListener(this);
		zanLL.setOnClickListener(this);
		sendLL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_video_play:
				presenter.playVideo();
				break;
			case R.id.ll_back:
				closePage();
				break;
			case R.id.ll_play_audio:
				presenter.playAudio();
				break;
			// Before opening the ask-a-question page, fetches the teacher's current record by the
			// answerer's user id; only status "2" lets the user through, and any other status
			// shows a tip instead.
			case R.id.ll_question_teacher:
				OkHttp3Utils.doGet("https://app.example/home/master/detail?user_id="+questionBean.getAnser().getUserId(), new GsonObjectCallback<DaoShiBean>() {
					@Override
					public void onUi(DaoShiBean o) {
						if(o.getData().getStatus().toString().equals("2")){
							presenter.routerToAddQuestionPage(questionBean.getAnser());
						}else{
							Tip.showTip(QuestionDetailActivity.this,"该导师已下线");
						}
					}

					@Override
					public void onFailed(Call call, IOException e) {

					}
				});
				break;
			case R.id.tv_teacher_all_anser:
				presenter.routerToTeacherAnserListPage(questionBean.getAnser(), REQUEST_CODE_ALL_TEACHER_ANSWER);
				break;
			// Like, send and pay all check login first and send a logged-out user to the login
			// page instead.
			case R.id.ll_zan:
				if (EastFoodUtil.isLogin(QuestionDetailActivity.this)) {
					presenter.zan();
				} else {
					presenter.routeToLoginPage();
				}
				break;
			case R.id.ll_send:
				if (EastFoodUtil.isLogin(QuestionDetailActivity.this)) {
					comment();
				} else {
					presenter.routeToLoginPage();
				}
				break;
			case R.id.ll_right:
				showShareDialog();
				break;
			// The activity's own pay button only asks the presenter for user info; the pay inside
			// the bottom sheet is handled by dialogListener.
			case R.id.tv_pay:
				if (EastFoodUtil.isLogin(this)) {
					presenter.getUserInfo();
				} else {
					presenter.routeToLoginPage();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Only the background drawable changes; the like count label is updated separately by
	 * setZanCount.
	 */
	@Override
	public void setZanState() {
		if (questionBean.isZaned()) {
			zanIV.setBackgroundResource(R.mipmap.zan_pressed);
		} else {
			zanIV.setBackgroundResource(R.mipmap.zan_normal);
		}
	}

	/**
	 * The stop overlay is hidden while the video plays and shown again on pause.
	 */
	@Override
	public void onPlayVideo() {
		videoStopLL.setVisibility(View.GONE);
	}

	@Override
	public void onPaseVideo() {
		videoStopLL.setVisibility(View.VISIBLE);
	}

	private Handler handler = new Handler();
	private int audioPlayIndex = 0;
	/**
	 * Drives the three-bar audio animation: each run shows bars 0..(index mod 3) and hides the
	 * rest, then reschedules itself through startPlayAudioAnimate. Index 0 shows one bar, 1 shows
	 * two, 2 shows three, 3 wraps back to one, at 500 ms per step.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			int playIndex = audioPlayIndex % 3;
			for (int i = 0; i < audioPlayIVs.length; i++) {
				if (i <= playIndex) {
					audioPlayIVs[i].setVisibility(View.VISIBLE);
				} else {
					audioPlayIVs[i].setVisibility(View.GONE);
				}
			}
			LoggerUtils.e(TAG, "audioPlayIndex:" + audioPlayIndex);
			audioPlayIndex++;
			startPlayAudioAnimate();
		}
	};
	/**
	 * Built lazily on the first animation start so the three bar views are already found.
	 */
	private ImageView[] audioPlayIVs;

	/**
	 * Each call posts one more run 500 ms later; the runnable calls it again, which keeps the loop
	 * going until stopPlayAudioAnimate removes the callback.
	 */
	@Override
	public void startPlayAudioAnimate() {
		if (audioPlayIVs == null) {
			audioPlayIVs = new ImageView[]{playAudioIV1, playAudioIV2, playAudioIV3};
		}
		handler.postDelayed(runnable, 500);
	}

	/**
	 * Resets the counter so the next playback starts at one bar, and leaves all three bars visible
	 * while idle.
	 */
	@Override
	public void stopPlayAudioAnimate() {
		LoggerUtils.e(TAG, "stopPlayAudioAnimate,audioPlayIndex:" + audioPlayIndex);
		audioPlayIndex = 0;
		handler.removeCallbacks(runnable);
		// If the animation never started, the array was never built and there are no bars to
		// restore.
		if (audioPlayIVs == null) return;
		for (int i = 0; i < audioPlayIVs.length; i++) {
			audioPlayIVs[i].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the comment counters and list. The second counter shows the larger of the bean's
	 * comment count and the loaded list size. Example: count "12" with 10 loaded gives "12" and
	 * leaves the top counter alone; count "5" with 7 loaded writes 7 to both counters.
	 */
	@Override
	public void initComment(ArrayList<CommentBean> comments) {
		if (Integer.valueOf(questionBean.getCommentCount()) > comments.size()) {
			commentCountTV2.setText(questionBean.getCommentCount() + "条评论");
		} else {
			commentCountTV2.setText(comments.size() + "条评论");
			commentCountTV.setText(comments.size() + "  评论");
		}
		// The adapter is made once and bound to the list view; later calls only notify it, so the
		// adapter's data source decides what is shown.
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(QuestionDetailActivity.this, comments);
			commentAdapter.setReplyClickListener(new OnReplyClickListener() {

				@Override
				public void onReplyClick(CommentBean comment) {
					if (EastFoodUtil.isLogin(QuestionDetailActivity.this)) {
						// Opens the reply page for this comment with request code 3 so
						// onActivityResult reloads comments when it returns with RESULT_OK.
						presenter.routerToReplyPage(comment.getId(), "0", comment.getCommenter().getName(), REQUEST_CODE_REPLY);
						clearCommentInput();
					} else {
						presenter.routeToLoginPage();
					}
				}
			});
			commentSL.setAdapter(commentAdapter);
		} else {
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called only when an answerer exists; the two level icons are shown or hidden independently.
	 */
	@Override
	public void initTeacher() {
		ImageUtil.loadCircleImageView(QuestionDetailActivity.this, questionBean.getAnser().getPotraitUrl(), teacherPotraitCV, R.mipmap.default_potrait);
		teacherNameTV.setText(questionBean.getAnser().getName());
		if (questionBean.getAnser().ishatLevel()) {
			levelHatIV.setVisibility(View.VISIBLE);
		} else {
			levelHatIV.setVisibility(View.GONE);
		}
		if (questionBean.getAnser().isStoneLevel()) {
			levelStoneIV.setVisibility(View.VISIBLE);
		} else {
			levelStoneIV.setVisibility(View.GONE);
		}
		goodAtTV.setText(questionBean.getAnser().getGoodAt());
	}

	/**
	 * Non-paying users see the price and watcher teaser instead of the answer. Paying users see
	 * each media part only when its path or text is non-empty.
	 */
	@Override
	public void initAnser() {
		anserTimeTV.setText(questionBean.getAnserTime() + " 已回答");
		if (questionBean.getAnser() != null) {
			ImageUtil.loadCircleImageView(this, questionBean.getAnser().getPotraitUrl(), anserPotraitCV, R.mipmap.default_potrait);
			anserNameTV.setText(questionBean.getAnser().getName());
		}
		if (!questionBean.isPayed()) {
			payedLL.setVisibility(View.GONE);
			noPayLL.setVisibility(View.VISIBLE);
			// Both an empty value and the literal text "null" show a question value of 0.
			if (!TextUtils.isEmpty(questionBean.getValue()) && !questionBean.getValue().equals("null")) {
				questionValueTV.setText(Html.fromHtml("问题价值" + "<font color='#e90033'>" + questionBean.getValue() + "</font>RMB, 立即围观答案"));
			} else {
				questionValueTV.setText(Html.fromHtml("问题价值" + "<font color='#e90033'>" + 0 + "</font>RMB, 立即围观答案"));
			}
			// The look price shown here is the same value showPayDialog parses as a number to
			// compare against the balance.
			payTV.setText(questionBean.getLookPrice() + "RMB围观");
			viewCountTV.setText(Html.fromHtml(questionBean.getLookersName() + "...等" + "<font color='#e90033'>" + questionBean.getLookCount() + "</font>人已围观"));
		} else {
			payedLL.setVisibility(View.VISIBLE);
			noPayLL.setVisibility(View.GONE);
			// The audio player is only prepared when there is an audio path, so the play button
			// does nothing useful without one.
			if (TextUtils.isEmpty(questionBean.getAudioPath())) {
				audioLL.setVisibility(View.GONE);
			} else {
				audioLL.setVisibility(View.VISIBLE);
				presenter.initAudioPlayer();
			}
			// An empty answer picture hides the video frame as well as the image.
			if (TextUtils.isEmpty(questionBean.getAnwserPic())) {
				answerPic.setVisibility(View.GONE);
				videoFL.setVisibility(View.GONE);
			} else {
				answerPic.setVisibility(View.VISIBLE);
				ImageUtil.loadImagView(QuestionDetailActivity.this, questionBean.getAnwserPic(), answerPic);
			}

			if (TextUtils.isEmpty(questionBean.getAnserText())) {
				anserDetailTV.setVisibility(View.GONE);
			} else {
				anserDetailTV.setVisibility(View.VISIBLE);
				anserDetailTV.setText(questionBean.getAnserText());
			}
		}

	}

	@Override
	public void displayVideo(String videopath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + videopath), "video/*");
		startActivity(intent);
	}

	@Override
	public void setAudionLength(String length) {
		audioLengthTV.setText(length);
	}

	@Override
	public void setVideoLength(String length) {
		videoLengthTV.setText(length);
	}

	/**
	 * Fills the question header. A missing questioner falls back to the default portrait and a
	 * blank name. The counter labels are built by string concatenation, so whatever the bean holds
	 * is shown as-is.
	 */
	@Override
	public void initQuestionDesc() {
		if (!TextUtils.isEmpty(questionBean.getQuestionPic())) {
			questionPic.setVisibility(View.VISIBLE);
			ImageUtil.loadImagView(this, questionBean.getQuestionPic(), questionPic);

		} else {
			questionPic.setVisibility(View.GONE);
		}
		if (questionBean.getQuestioner() != null) {
			ImageUtil.loadCircleImageView(QuestionDetailActivity.this, questionBean.getQuestioner().getPotraitUrl(), questionerPotraitCV, R.mipmap.default_potrait);
			questionerNameTV.setText(questionBean.getQuestioner().getName());
		} else {
			questionerPotraitCV.setImageResource(R.mipmap.default_potrait);
			questionerNameTV.setText("");
		}
		questionTimeTV.setText(questionBean.getTime() + "  提问");
		questionDescTV.setText(questionBean.getDesc());
		broserCountTV.setText(questionBean.getBrowserCount() + "  浏览");
		collectCountTV.setText(questionBean.getCollectCount() + "  收藏");
		commentCountTV.setText(questionBean.getCommentCount() + "  评论");
		zanCountTV.setText(questionBean.getZanCount() + "  赞");
	}

	/**
	 * These setters rewrite only one counter each, after the presenter has updated the bean's like
	 * or collect count.
	 */
	@Override
	public void setZanCount() {
		zanCountTV.setText(questionBean.getZanCount() + "  赞");
	}

	@Override
	public void setCollectCount() {
		collectCountTV.setText(questionBean.getCollectCount() + "  收藏");
	}

	/**
	 * Blank input shows a tip and sends nothing; the presenter clears the field through
	 * clearCommentInput.
	 */
	private void comment() {
		String content = commentET.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Tip.showTip(this, "请输入评论内容");
		} else {
			presenter.comment(content);
		}

	}

	/**
	 * Shared by the pay and share sheets. Recharge, pay, collect and like are routed to the
	 * presenter, close and cancel fall to default, and every click then dismisses the sheet held
	 * in dialog.
	 */
	private View.OnClickListener dialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_chongzhi:
					presenter.routerToChongzhiPage();
					break;
				case R.id.tv_pay:
					presenter.pay();
					break;
				case R.id.ll_collect:
					if (EastFoodUtil.isLogin(QuestionDetailActivity.this)) {
						presenter.collect();
					} else {
						presenter.routeToLoginPage();
					}
					break;
				case R.id.ll_zan:
					if (EastFoodUtil.isLogin(QuestionDetailActivity.this)) {
						presenter.zan();
					} else {
						presenter.routeToLoginPage();
					}
					break;
				default:
					break;
			}
			if (dialog != null)
				dialog.dismiss();
		}
	};

	/**
	 * Builds the pay sheet each time it is shown and points dialog at it, so dialogListener
	 * dismisses this sheet.
	 */
	@Override
	public void showPayDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_home_pay, null);
		dialog = DialogUtil.createFullScreenBottomDialog(QuestionDetailActivity.this, view);
		dialog.show();

		LinearLayout closeLL = (LinearLayout) view.findViewById(R.id.ll_close);

		ImageView potraitCV = (ImageView) view.findViewById(R.id.cv_potrait);
		TextView productNameTV = (TextView) view.findViewById(R.id.tv_product_name);
		TextView productPriceTV = (TextView) view.findViewById(R.id.tv_product_price);
		TextView moneyCountTV = (TextView) view.findViewById(R.id.tv_money_count);
		TextView payTV = (TextView) view.findViewById(R.id.tv_pay);
		TextView chongzhiTV = (TextView) view.findViewById(R.id.tv_chongzhi);
		TextView zhuanqu = (TextView) view.findViewById(R.id.money_zhuanqu);

		zhuanqu.setText(Html.fromHtml("<font color='#FF0000'><u>如何赚取东美币？</u></font>"));

		// A fresh popup is built on every showPayDialog call and opened only when the link text is
		// tapped.
		qian = new Dialog(this, R.style.edit_AlertDialog_style);
		qian.setContentView(R.layout.activity_money_dialog);
		ImageView startImg = (ImageView) qian.findViewById(R.id.start_img);
		Button btn = (Button) qian.findViewById(R.id.btn);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qian.dismiss();
			}
		});
		zhuanqu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qian.show();
			}
		});
		qian.setCanceledOnTouchOutside(true);

		ImageUtil.loadCircleImageView(QuestionDetailActivity.this, questionBean.getAnser().getPotraitUrl(), potraitCV, R.mipmap.default_potrait);

		productNameTV.setText("围观  " + questionBean.getAnser().getName() + "  导师的回答");
		// Example: a look price of 2.0 with a balance of 1.5 shows the recharge button and hides
		// pay; a balance of 2.0 or more shows pay instead.
		double productPrice = Double.valueOf(questionBean.getLookPrice());
		double moneyCount = presenter.getUserBalance();
		productPriceTV.setText(Html.fromHtml("需要支付" + "<font color='#e90033'>" + productPrice + "RMB</font>"));
		moneyCountTV.setText("您当前共有:  " + moneyCount + "RMB");
		if (moneyCount >= productPrice) {
			payTV.setVisibility(View.VISIBLE);
			chongzhiTV.setVisibility(View.GONE);
		} else {
			payTV.setVisibility(View.GONE);
			chongzhiTV.setVisibility(View.VISIBLE);
		}

		closeLL.setOnClickListener(dialogListener);
		payTV.setOnClickListener(dialogListener);
		chongzhiTV.setOnClickListener(dialogListener);

	}

	/**
	 * The like and collect icons start from the layout's default images and switch to pressed ones
	 * only when the bean says they are set.
	 */
	@Override
	public void showShareDialog() {
		View view = getLayoutInflater().inflate(R.layout.fenxiangdialog, null);
		dialog = DialogUtil.createFullScreenBottomDialog(QuestionDetailActivity.this, view);
		dialog.show();

		LinearLayout collectLL = (LinearLayout) view.findViewById(R.id.ll_collect);
		LinearLayout zanLL = (LinearLayout) view.findViewById(R.id.ll_zan);
		AutoLinearLayout shareLL = (AutoLinearLayout) view.findViewById(R.id.ffxx);
		TextView cancelTV = (TextView) view.findViewById(R.id.tv_cancle);

		ImageView collectIV = (ImageView) view.findViewById(R.id.iv_collect);
		ImageView zanIV = (ImageView) view.findViewById(R.id.iv_zan);

		if (questionBean.isCollected()) {
			collectIV.setBackgroundResource(R.mipmap.collect_pressed);
		}
		if (questionBean.isZaned()) {
			zanIV.setBackgroundResource(R.mipmap.zan_pressed);
		}

		// The share entry shows a tip and closes the sheet directly, without going through
		// dialogListener.
		shareLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Tip.showTip(QuestionDetailActivity.this, "分享");
				dialog.dismiss();
			}
		});
		collectLL.setOnClickListener(dialogListener);
		zanLL.setOnClickListener(dialogListener);
		cancelTV.setOnClickListener(dialogListener);
	}

	@Override
	public void closePage() {
		finish();
	}

	/**
	 * The answer block and teacher card are hidden together when the question has no answer.
	 */
	private LinearLayout questionDetailLL;
	private LinearLayout teacherInfoLL;

	/**
	 * Views are looked up from the activity layout, so ids such as tv_pay and ll_zan here are
	 * separate from the same ids in the dialog layouts.
	 */
	private void initView() {
		answerPic = ViewUtil.findById(this, R.id.img_answer);
		questionPic = ViewUtil.findById(this, R.id.iv_question);

		backLL = (LinearLayout) findViewById(R.id.ll_back);
		rightLL = (LinearLayout) findViewById(R.id.ll_right);
		questionerPotraitCV = (ImageView) findViewById(R.id.cv_potrait);
		questionerNameTV = (TextView) findViewById(R.id.tv_name);
		questionTimeTV = (TextView) findViewById(R.id.tv_time);
		questionDescTV = (TextView) findViewById(R.id.tv_question);
		broserCountTV = (TextView) findViewById(R.id.tv_broser_count);
		collectCountTV = (TextView) findViewById(R.id.tv_collect_count);
		commentCountTV = (TextView) findViewById(R.id.tv_comment_count);
		zanCountTV = (TextView) findViewById(R.id.tv_zan_count);

		anserPotraitCV = (ImageView) findViewById(R.id.cv_anser_potrait);
		anserNameTV = (TextView) findViewById(R.id.tv_anser_name);
		anserTimeTV = (TextView) findViewById(R.id.tv_anser_time);

		noPayLL = (LinearLayout) findViewById(R.id.ll_no_pay);
		questionValueTV = (TextView) findViewById(R.id.tv_question_value);
		payTV = (TextView) findViewById(R.id.tv_pay);
		viewCountTV = (TextView) findViewById(R.id.tv_view_count);

		payedLL = (LinearLayout) findViewById(R.id.ll_payed);
		audioLL = (LinearLayout) findViewById(R.id.ll_audio);
		playAudioLL = (LinearLayout) findViewById(R.id.ll_play_audio);
		playAudioIV1 = (ImageView) findViewById(R.id.iv_play_audio_1);
		playAudioIV2 = (ImageView) findViewById(R.id.iv_play_audio_2);
		playAudioIV3 = (ImageView) findViewById(R.id.iv_play_audio_3);
		audioLengthTV = (TextView) findViewById(R.id.tv_audio_length);

		videoFL = (FrameLayout) findViewById(R.id.fl_video);
		videoStopLL = (LinearLayout) findViewById(R.id.ll_video_stop);
		videoPlayIV = (ImageView) findViewById(R.id.iv_video_play);
		videoLengthTV = (TextView) findViewById(R.id.tv_video_length);

		anserDetailTV = (TextView) findViewById(R.id.tv_question_detail);

		teacherPotraitCV = (ImageView) findViewById(R.id.cv_teacher_potrait);
		teacherNameTV = (TextView) findViewById(R.id.tv_teacher_name);
		levelStoneIV = (ImageView) findViewById(R.id.iv_level_1);
		levelHatIV = (ImageView) findViewById(R.id.iv_level_2);
		questionTeacherLL = (LinearLayout) findViewById(R.id.ll_question_teacher);
		goodAtTV = (TextView) findViewById(R.id.tv_teacher_goodat);
		allTeacherAnserTV = (TextView) findViewById(R.id.tv_teacher_all_anser);

		commentCountTV2 = (TextView) findViewById(R.id.tv_comment_count2);
		commentSL = (ScrollListview) findViewById(R.id.sl_comments);

		zanLL = (LinearLayout) findViewById(R.id.ll_zan);
		commentET = (EditText) findViewById(R.id.et_comment);
		sendLL = (LinearLayout) findViewById(R.id.ll_send);
		zanIV = (ImageView) findViewById(R.id.iv_zan);

		questionDetailLL = (LinearLayout) findViewById(R.id.ll_question_detail);
		teacherInfoLL = (LinearLayout) findViewById(R.id.ll_teacher_info);
	}

	/**
	 * Only RESULT_OK results act. A reply result reloads comments. A teacher-list result carrying
	 * a bean replaces the shared bean, redraws from it at once, and then fetches fresh info.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((RESULT_OK != resultCode)) return;
		if (REQUEST_CODE_REPLY == requestCode) {
			presenter.getCommentList();
		} else if (REQUEST_CODE_ALL_TEACHER_ANSWER == requestCode) {
			if (data.hasExtra(EasteatKey.QUESTION_OBJ)) {
				questionBean = (QuestionBean) data.getSerializableExtra(EasteatKey.QUESTION_OBJ);
				presenter.setQuestionBean(questionBean);
				initquestion();
				presenter.getQuestionInfo();
			}
		}
	}
}

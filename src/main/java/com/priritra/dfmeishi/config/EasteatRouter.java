/*
 * Navigation helpers for the app's screens. Each static method builds an explicit Intent for one
 * target Activity, attaches the extras that screen reads by key, and launches it. Most methods
 * call startActivity on the given Context. The few that take an Activity use
 * startActivityForResult, so the result comes back to that Activity's onActivityResult with the
 * request code passed in. Extras keys are either literals or EasteatKey constants, and the
 * receiving screen must read each one with the same key and a matching value type. Two recipe
 * routes also post a sticky EventBus event before launching. No Intent flags are added, so the new
 * screen opens in the caller's task.
 */
package com.priritra.dfmeishi.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.AnliBean;
import com.priritra.dfmeishi.bean.home.NewsBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.FamousListActivity;
import com.priritra.dfmeishi.extra.HandleVIPActivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.extra.PrivilegeActivity;
import com.priritra.dfmeishi.module.ChoiceShenFenActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.wadapter.Home_caigongchengcheng;
import com.priritra.dfmeishi.module.apply.ApplyArtistActivity;
import com.priritra.dfmeishi.module.article.ArticleListActivity;
import com.priritra.dfmeishi.module.booksearch.BookSearchActivity;
import com.priritra.dfmeishi.module.ebook.CanYinRenDetailActivity;
import com.priritra.dfmeishi.module.home.AddQuestionActivity;
import com.priritra.dfmeishi.module.home.ApplyTeacherActivity;
import com.priritra.dfmeishi.module.home.ArtistApplyActivity;
import com.priritra.dfmeishi.module.home.CaseListActivity;
import com.priritra.dfmeishi.module.home.EntrepreneurApplyActivity;
import com.priritra.dfmeishi.module.home.FameGradeListActivity;
import com.priritra.dfmeishi.module.home.NewCookBookListActivity;
import com.priritra.dfmeishi.module.home.NewsListActivity;
import com.priritra.dfmeishi.module.home.QuestionDetailActivity;
import com.priritra.dfmeishi.module.home.QuestionListActivity;
import com.priritra.dfmeishi.module.home.ReplyActivity;
import com.priritra.dfmeishi.module.home.SearchActivity;
import com.priritra.dfmeishi.module.home.SubjectListActivity;
import com.priritra.dfmeishi.module.home.TeacherAnswerListActivity;
import com.priritra.dfmeishi.module.home.TeacherListActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.MagazineMoreListActivity;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity;
import com.priritra.dfmeishi.module.home.menuvideo.MenuVideoListActivity;
import com.priritra.dfmeishi.module.home.newcase.NewCaseActivity;
import com.priritra.dfmeishi.module.login.AgreementActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.login.ReSetPassOneActivity;
import com.priritra.dfmeishi.module.login.ReSetPassTwoActivity;
import com.priritra.dfmeishi.module.login.RegisterActivity;
import com.priritra.dfmeishi.module.mine.AnswerQuestionActivity;
import com.priritra.dfmeishi.module.mine.MessageListActivity;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.artistlogo.ArtistLogoActivity;
import com.priritra.dfmeishi.module.mine.minevip.NewVIPActivity;
import com.priritra.dfmeishi.module.mine.mymagazine.MyBuyMagazineActivity;
import com.priritra.dfmeishi.module.newcanyinrendu.KeChengDetailActivity;
import com.priritra.dfmeishi.module.personal.AddNewAddressActivity;
import com.priritra.dfmeishi.module.personal.DeliveryAddressActivity;
import com.priritra.dfmeishi.module.postlist.NewPostListActivity;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.MerchantDetailActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.module.shopping.special.SpecialMenuListActivity;
import com.priritra.dfmeishi.module.vipzhuanshu.VIPClassListActivity;
import com.priritra.dfmeishi.module.vipzhuanshu.VIPMenuListActivity;
import com.priritra.dfmeishi.module.wxarticle.WXArticleActivity;
import com.priritra.dfmeishi.module.yishujia.YiShuJiaListActivity;
import com.priritra.dfmeishi.module.zhauntifenlei.KeChengFenLeiActivity;
import com.priritra.dfmeishi.module.zhuanti.CurriculumHomeActivity;
import com.priritra.dfmeishi.mvp.publish.postTopic.PostTopicActivity;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;

import org.greenrobot.eventbus.EventBus;

/**
 * Final, with a private constructor, so it is used only through its static methods and never
 * instantiated.
 */
public final class EasteatRouter {
    private static String TAG = EasteatRouter.class.getSimpleName();

    private EasteatRouter() {
    }
	
	/**
	 * Opens the VIP membership screen with no extras, so that screen must work out what to show on
	 * its own.
	 */
	public static void handvip(Context context) {
		Intent intent = new Intent(context, NewVIPActivity.class);
		context.startActivity(intent);
	}

	/**
	 * difference is passed through unchanged as a String extra. handlenianka and
	 * routeToBookMuLuActivity open the same screen with the same key, so all three must use values
	 * the list screen understands.
	 */
	public static void dianzishu(Context context , String difference) {
		Intent intent = new Intent(context, MagazineMoreListActivity.class);
		intent.putExtra("difference" , difference);
		context.startActivity(intent);
	}

	/**
	 * The sticky event is posted before the Activity starts, so EventBus is already holding it
	 * when the detail screen registers. A plain post reaches only subscribers registered at that
	 * moment and would be missed here. A sticky event stays until it is removed or replaced, so
	 * each launch leaves the latest one in place. TiaoZhuanCaiPu does the same steps.
	 */
	public static void TiaoMenu(Context context , String id) {
		Intent intent = new Intent(context, CookMenuDetailAcitivity.class);
        EventBus.getDefault().postSticky(new Caipueb("aaaa"));
		intent.putExtra("id",id);
		context.startActivity(intent);
	}

	/**
	 * Equivalent to dianzishu(context, "1"): the same screen and key, with the value fixed at "1".
	 */
	public static void handlenianka(Context context) {
		Intent intent = new Intent(context, MagazineMoreListActivity.class);
		intent.putExtra("difference" , "1");
		context.startActivity(intent);
	}

	public static void routeToRegister(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	public static void routeToFrogetPassWordOne(Context context) {
		Intent intent = new Intent(context, ReSetPassOneActivity.class);
		context.startActivity(intent);
	}

	public static void routenewPostListActivity(Context context ) {
		Intent intent = new Intent(context, NewPostListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Second step of the password reset. It carries the username and verification code from the
	 * first step as String extras. A null argument is stored as null and read back as null.
	 */
	public static void routeToFrogetPassWordTwo(Context context  , String username, String verfyCode) {
		Intent intent = new Intent(context, ReSetPassTwoActivity.class);
		intent.putExtra("username" , username);
		intent.putExtra("verfyCode" , verfyCode);
		context.startActivity(intent);
	}

	/**
	 * The value goes under the all-lowercase key "isyishujia". Extras keys are case-sensitive, so
	 * the receiver must use exactly that spelling.
	 */
	public static void routeToYiShuJia(Context context , String isYiShuJia) {
		Intent intent = new Intent(context, ArtistLogoActivity.class);
		intent.putExtra("isyishujia", isYiShuJia);
		context.startActivity(intent);
	}

	/**
	 * Accepts any Class. If it is not an Activity declared in the manifest, startActivity throws
	 * ActivityNotFoundException. YuyInActivity behaves identically.
	 */
	public static void routeToOtherActivity(Context context , Class activity) {
		Intent intent = new Intent(context , activity);
		context.startActivity(intent);
	}

	/**
	 * type is stored as an int. Reading it with getStringExtra would return null, so the receiver
	 * needs getIntExtra.
	 */
	public static void routeToXiaoXiActivity(Context context , int type) {
		Intent intent = new Intent(context, MessageListActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	/**
	 * Same target and same "goodsId" key as routeToGoodsDetailActivity, so the two are
	 * interchangeable.
	 */
	public static void routeToCommodity(Context context , String goodsId) {
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra("goodsId", goodsId);
		context.startActivity(intent);
	}
	public static void YuyInActivity(Context context , Class c) {
		Intent intent = new Intent(context , c);
		context.startActivity(intent);
	}


	public static void routeToQuestionListPage(Context context) {
		Intent intent = new Intent(context, QuestionListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The whole bean goes into the extras under EasteatKey.QUESTION_OBJ. Its type must therefore
	 * fit a Parcelable or Serializable putExtra overload. The detail screen receives an object
	 * rebuilt from the Intent, so edits made there do not reach the caller's instance.
	 */
	public static void routeToQuestionDetailPage(Context context, QuestionBean questionObj) {
		Intent intent = new Intent(context, QuestionDetailActivity.class);
		intent.putExtra(EasteatKey.QUESTION_OBJ, questionObj);
		context.startActivity(intent);
	}

	/**
	 * Stores "type" as an int, identical to routeToArticleListActivity.
	 */
	public static void routeToArticleActivity(Context context, int typeId) {
		Intent intent = new Intent(context, ArticleListActivity.class);
		intent.putExtra("type", typeId);
		context.startActivity(intent);
	}

	/**
	 * typeId is an int under "type", the same key and type ArticleListActivity uses, but the
	 * target here is the posting screen.
	 */
	public static void routePostTopicActivity(Context context, int typeId) {
		Intent intent = new Intent(context, PostTopicActivity.class);
		intent.putExtra("type", typeId);
		context.startActivity(intent);
	}

	public static void routeTeacherListActivity(Context context) {
		Intent intent = new Intent(context, TeacherListActivity.class);
		context.startActivity(intent);
	}

	public static void routeToApplyTeacherlPage(Context context) {
		Intent intent = new Intent(context, ApplyTeacherActivity.class);
		context.startActivity(intent);
	}

	//for result
	public static void routeToTeacherListPage(Activity activity, int requestCode) {
		// The result returns to this activity's onActivityResult tagged with requestCode. A
		// negative requestCode makes the call act like startActivity, and no result is delivered.
		Intent intent = new Intent(activity, TeacherListActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	//for result
	public static void routeToAddQuestionPage(Activity activity, UserBean teacherObj, int requestCode) {
		// The teacher bean travels under EasteatKey.TEACHER_OBJ. The caller's requestCode is what
		// separates this result from others handled in the same onActivityResult, such as the
		// teacher answer list's.
		Intent intent = new Intent(activity, AddQuestionActivity.class);
		intent.putExtra(EasteatKey.TEACHER_OBJ, teacherObj);
		activity.startActivityForResult(intent, requestCode);
	}

	//for result
	public static void routeToTeacherAnswerListPage(Activity activity, UserBean teacherObj, int requestCode) {
		// Uses the same TEACHER_OBJ key as routeToAddQuestionPage but a different screen. Callers
		// should pass distinct request codes so the two results can be told apart.
		Intent intent = new Intent(activity, TeacherAnswerListActivity.class);
		intent.putExtra(EasteatKey.TEACHER_OBJ, teacherObj);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Only the id is passed, not the bean. A null anli throws NullPointerException at getId before
	 * any Intent is sent.
	 */
	public static void routeToAnliDetailPage(Context context, AnliBean anli) {
		Intent intent = new Intent(context, CaseDetailActivity.class);
		intent.putExtra("id", anli.getId());
		context.startActivity(intent);
	}

	/**
	 * Like the case route, only the id leaves this method. newsObj must be non-null.
	 */
	public static void routeToNewsDetailPage(Context context, NewsBean newsObj) {
		Intent intent = new Intent(context, NewsDetActivity.class);
		intent.putExtra("id", newsObj.getId());
		context.startActivity(intent);
	}

	public static void routeToLoginPage(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static void routeToNewsListActivity(Context context) {
		Intent intent = new Intent(context, NewsListActivity.class);
		context.startActivity(intent);
	}

	public static void routeToSubjectListActivity(Context context) {
		Intent intent = new Intent(context, SubjectListActivity.class);
		context.startActivity(intent);
	}

	public static void routeToCaseListActivity(Context context) {
		Intent intent = new Intent(context, CaseListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * from is an int extra. The receiver must read it with getIntExtra and supply its own default
	 * when the key is absent.
	 */
	public static void routeToFameListActivity(Context context, int from) {
		Intent intent = new Intent(context, FamousListActivity.class);
		intent.putExtra("from" , from);
		context.startActivity(intent);
	}

	/**
	 * The key is "mc_id", with an underscore, which differs from the parameter name.
	 */
	public static void routeToMerchantDetailActivity(Context context, String mcId){
		Intent intent = new Intent(context, MerchantDetailActivity.class);
		intent.putExtra("mc_id", mcId);
		context.startActivity(intent);
	}

	public static void routeToGoodsDetailActivity(Context context, String goodsId){
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra("goodsId", goodsId);
		context.startActivity(intent);

	}

	/**
	 * All five values are Strings under EasteatKey constants, and any of them may be null; each is
	 * stored as given. Because the call goes through startActivityForResult, the caller's
	 * requestCode identifies the reply result when it returns.
	 */
	public static void routeToReplyActivity(Activity activity ,String label, String typeId, String commentId, String replyId, String receiver, int requestCode) {
		Intent intent = new Intent(activity, ReplyActivity.class);
		intent.putExtra(EasteatKey.LABEL, label);
		intent.putExtra(EasteatKey.TYPE_ID, typeId);
		intent.putExtra(EasteatKey.COMMENT_ID, commentId);
		intent.putExtra(EasteatKey.REPLY_ID, replyId);
		intent.putExtra(EasteatKey.RECEIVER, receiver);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void MyBuyMaazine(Context context) {
		Intent intent = new Intent(context, MyBuyMagazineActivity.class);
		context.startActivity(intent);
	}

	/**
	 * label is an int here under EasteatKey.LABEL. routeToReplyActivity stores a String under the
	 * same key, so each receiving screen must use the getter that matches its own caller.
	 */
	public static void routeAgreement(Context context, int label){
		Intent intent = new Intent(context, AgreementActivity.class);
		intent.putExtra(EasteatKey.LABEL, label);
		context.startActivity(intent);
	}

	/**
	 * Passes the answer-list item bean itself under "question", so like other bean extras it
	 * arrives as a rebuilt copy.
	 */
	public static void routeToAnswerQuestion(Context context, MyAnswerBean.DataBean questionObj){
		Intent intent = new Intent(context, AnswerQuestionActivity.class);
		intent.putExtra("question", questionObj);
		context.startActivity(intent);
	}

	public static void routeToTeacherListActivity(Context context) {
		Intent intent = new Intent(context, TeacherListActivity.class);
		context.startActivity(intent);
	}

	public static void routeToArticleListActivity(Context context, int typeId){
		Intent intent = new Intent(context, ArticleListActivity.class);
		intent.putExtra("type", typeId);
		context.startActivity(intent);
	}

	/**
	 * Keys do not match the parameter names: id is stored under "name" and subjectId under
	 * "grade". The receiver reads by key, so swapping arguments here silently swaps meanings
	 * there.
	 */
	public static void routeToFameGradeListActivity(Context context, String label, String id, String subjectId, String title) {
		Intent intent = new Intent(context, FameGradeListActivity.class);
		intent.putExtra("label", label);
		intent.putExtra("name", id);
		intent.putExtra("grade", subjectId);
		intent.putExtra("title" , title);
		context.startActivity(intent);
	}

	/**
	 * Three String extras, "id", "type" and "name", all passed through unchanged.
	 */
	public static void routeToDianWebActivity(Context context, String id, String type , String name) {
		Intent intent = new Intent(context, CanYinRenDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("type",type);
		intent.putExtra("name",name);
		context.startActivity(intent);
	}

	/**
	 * The int argument is stored under the key "page", not "type".
	 */
	public static void routeToShuJiActivity(Context context, int type) {
		Intent intent = new Intent(context, KeChengFenLeiActivity.class);
		intent.putExtra("page",type);
		context.startActivity(intent);
	}

	/**
	 * Uses the same "difference" key and screen as dianzishu, so id must be a value that screen
	 * accepts for difference.
	 */
	public static void routeToBookMuLuActivity(Context context, String id) {
		Intent intent = new Intent(context, MagazineMoreListActivity.class);
		intent.putExtra("difference",id);
		context.startActivity(intent);
	}

	/**
	 * sumBalance is stored under "sauceid". A fixed literal is always placed under "name",
	 * whatever the arguments are.
	 */
	public static void routeToDianListActivity(Context context, String id, String title, String sumBalance) {
		Intent intent = new Intent(context, ArtistDetailsActivity.class);
		intent.putExtra("artistid",id);
		intent.putExtra("artistitle", title);
		intent.putExtra("sauceid", sumBalance);
		intent.putExtra("name", "示例厨房测试");
		context.startActivity(intent);
	}

	/**
	 * Only the id is passed. The course detail screen loads everything else from it.
	 */
	public static void routeZiLiaoListctivity(Context context ,String id) {
		Intent intent = new Intent(context, KeChengDetailActivity.class);
		intent.putExtra("id",id);
		context.startActivity(intent);
	}

	/**
	 * curPos is the String "0", not an int. Reading it with getIntExtra would return the default
	 * instead.
	 */
	public static void routeToSearch(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("curPos", "0");
		context.startActivity(intent);
	}


	public static void routeToArtistApply(Context context) {
		Intent intent = new Intent(context, ArtistApplyActivity.class);
		context.startActivity(intent);
	}

	public static void routeToEntrepreneurApply(Context context) {
		Intent intent = new Intent(context, EntrepreneurApplyActivity.class);
		// from is the fixed int 2, so this screen always sees the same origin value from this
		// route.
		intent.putExtra("from", 2);
		context.startActivity(intent);
	}

	public static void routeToRechargeActivity(Context context){
		Intent intent = new Intent(context, RechargeActivity.class);
		context.startActivity(intent);
	}

	public static void routeToAddAddressActivity(Context context) {
		Intent intent = new Intent(context , AddNewAddressActivity.class);
		context.startActivity(intent);
	}

	public static void routeShenFenActivity(Context context) {
		Intent intent = new Intent(context, ChoiceShenFenActivity.class);
		context.startActivity(intent);
	}

	public static void routeYiShuJiaActivity(Context context) {
		Intent intent = new Intent(context, ApplyArtistActivity.class);
		context.startActivity(intent);
	}

	public static void routeDiZhiActivity(Context context) {
		Intent intent = new Intent(context, DeliveryAddressActivity.class);
		context.startActivity(intent);
	}

	/**
	 * merchantimg is stored under "img". type is a String here, unlike the int "type" used by the
	 * article routes.
	 */
	public static void routeToWebActivity(Context context, String url , String type , String title , String detail , String merchantimg) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url" , url);
		intent.putExtra("type" , type);
		intent.putExtra("title" , title);
		intent.putExtra("detail" , detail);
		intent.putExtra("img" , merchantimg);
		context.startActivity(intent);
	}

	public static void routeToyishujiaActivity(Context context) {
		Intent intent = new Intent(context, YiShuJiaListActivity.class);
		context.startActivity(intent);
	}

	public static void routToWXArticleActivity(Context context) {
		Intent intent = new Intent(context, WXArticleActivity.class);
		context.startActivity(intent);
	}

	public static void routeToZiLiaoActivity(Context context) {
		Intent intent = new Intent(context, CurriculumHomeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The id is stored under the key "type" as a String.
	 */
	public static void routeToZhuanTiActivity(Context context, String id) {
		Intent intent = new Intent(context, SpecialMenuListActivity.class);
		intent.putExtra("type" , id);
		context.startActivity(intent);
	}

	/**
	 * typeMember is forwarded as a String. The class list screen picks its content by this value.
	 */
	public static void routeToVIPMenuActivity(Context context, String typeMember) {
		Intent intent = new Intent(context, VIPClassListActivity.class);
		intent.putExtra("typeMember" ,typeMember);
		context.startActivity(intent);
	}

	/**
	 * Same "id" and "title" keys as other routes, but the target is the VIP menu list.
	 */
	public static void routeVIPKeCheng(Context context, String id , String title) {
		Intent intent = new Intent(context, VIPMenuListActivity.class);
		intent.putExtra("id" , id);
		intent.putExtra("title" , title);
		context.startActivity(intent);
	}

	/**
	 * title is the only extra. The search screen receives it as a String, possibly null.
	 */
	public static void routeToBookSearchActivity(Context context, String title) {
		Intent intent = new Intent(context, BookSearchActivity.class);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * Opens the same screen as routeToCaseListActivity, with no extras.
	 */
	public static void ManageCaseListActivity(Context context) {
		Intent intent = new Intent(context, CaseListActivity.class);
		context.startActivity(intent);
	}

	public static void InviteHome_qiuzhiWeb(Context context) {
		// The fully qualified name resolves to the same TeacherListActivity that
		// routeTeacherListActivity and routeToTeacherListActivity open.
		Intent intent = new Intent(context, com.priritra.dfmeishi.module.home.TeacherListActivity.class);
		context.startActivity(intent);
	}

	public static void DianZiWeb(Context context) {
		Intent intent = new Intent(context, MagazinepageActivity.class);
		context.startActivity(intent);
	}

	public static void DianZiWebaaa(Context context) {
		// Names the ebook list class by its full package path rather than by an import.
		Intent intent = new Intent(context, com.priritra.dfmeishi.module.ebook.CanYinRenActivity.class);
		context.startActivity(intent);
	}

	public static void ShoppingHome_caigongchengcheng(Context context) {
		Intent intent = new Intent(context, Home_caigongchengcheng.class);
		context.startActivity(intent);
	}

	public static void RecommendSubjectListActivity(Context context) {
		// Also uses a fully qualified class name for the video page, which this file does not
		// import.
		Intent intent = new Intent(context, com.priritra.dfmeishi.module.video.VideoPageActivity.class);
		context.startActivity(intent);
	}

	public static void NewsMoreNewsListActivity(Context context) {
		// Opens the menu video list with no extras.
		Intent intent = new Intent(context, MenuVideoListActivity.class);
		context.startActivity(intent);
	}

	public static void HaiChanGoodsListActivity(Context context , String goodsCate) {
		// goodsCate is the only filter passed to the goods list, as a String.
		Intent intent = new Intent(context, GoodsListActivity.class);
		intent.putExtra("goodsCate" , goodsCate);
		context.startActivity(intent);
	}

	public static void TiaoZhuanCaiPu(Context context, String id) {
		// Same steps as TiaoMenu: the sticky Caipueb event is posted before the detail screen
		// starts, then the id goes in as an extra.
		Intent intent = new Intent(context, CookMenuDetailAcitivity.class);
		EventBus.getDefault().postSticky(new Caipueb("aaaa"));
		intent.putExtra("id",id);
		context.startActivity(intent);
	}

	public static void LookPrivilege(Context context) {
		// Opens the privilege screen with no extras.
		Intent intent = new Intent(context, PrivilegeActivity.class);
		context.startActivity(intent);
	}

	public static void HandleZhongji(Context context) {
		// price and vipcard are String literals, not numbers, so the receiver must read them with
		// getStringExtra. The three Handle methods open the same screen and differ only in these
		// two values.
		Intent intent = new Intent(context, HandleVIPActivity.class);
		intent.putExtra("price","888");
		intent.putExtra("vipcard","888");
		context.startActivity(intent);
	}

	public static void HandleYellow(Context context) {
		// Here price is "260" and vipcard is "3".
		Intent intent = new Intent(context, HandleVIPActivity.class);
		intent.putExtra("price","260");
		intent.putExtra("vipcard","3");
		context.startActivity(intent);
	}

	public static void HandleYearVip(Context context) {
		// Here price is "518" and vipcard is "1".
		Intent intent = new Intent(context, HandleVIPActivity.class);
		intent.putExtra("price","518");
		intent.putExtra("vipcard","1");
		context.startActivity(intent);
	}

	public static void CaiPuMoreCookbookListActivity(Context context) {
		// Opens the newer cookbook list with no extras.
		Intent intent = new Intent(context, NewCookBookListActivity.class);
		context.startActivity(intent);
	}

	public static void GuanLiMoreCaseListActivity(Context context) {
		// Opens the newer case screen, which is distinct from the CaseListActivity used by
		// routeToCaseListActivity.
		Intent intent = new Intent(context, NewCaseActivity.class);
		context.startActivity(intent);
	}

}

/*
 * Central table of the app's network addresses plus a few shared settings. Nearly every endpoint
 * is a compile-time constant made by appending a path to SERVERURL, so the compiler joins the
 * strings and copies each final value into every class that reads it; after changing one,
 * recompile all its users. Addresses spelled out in full, such as the web share pages, WeChat
 * OAuth calls and some HTML detail pages, do not follow a change to SERVERURL. The non-final
 * static fields are global mutable state that any class can read or overwrite at runtime.
 */
package com.priritra.dfmeishi.config;

import com.priritra.dfmeishi.bean.home.PostTagBean;

/**
 * Holds only static members and is never instantiated here. Endpoints ending in "?" or "id="
 * expect the caller to append query text directly. Endpoints with no "?" give the caller no
 * ready-made query separator.
 */
public class EasteatConfig {

    /**
     * Not final and never assigned here, so it stays false until some other code sets it. Every
     * reader sees whatever value was last written.
     */
    public static boolean isDebug;

    /**
     * A plain int with no unit attached in this code; it is mutable like the paging sizes below. A
     * runtime change affects every later reader.
     */
    public static int DEFAULT_SPLASH_DISPLAY_TIME_INTERVAL = 2500;
    /**
     * The names carry their current values, but these fields are not final. Reassigning
     * PAGE_NUM_20 to 30 makes every reader get 30 while the name still says 20.
     */
    public static int PAGE_NUM_20 = 20;
    public static int PAGE_NUM_10 = 10;
    /**
     * Not linked to the fixed banner counts inside SHOUYE's query string. Changing this field
     * leaves label_banner=6 and number_banner=6 in that URL untouched.
     */
    public static int BANNER_NUM_6 = 6;
    //语音存放路径
    public static final String audioPath = "/easteat/audio/";

    /**
     * Ends in "id=", so the caller appends only the item id: GOODSDETAIL_WEB + "42" gives a query
     * of id=42. This is a full literal address, independent of SERVERURL.
     */
    public static final String GOODSDETAIL_WEB = "http://share.appserver.example/dfmsdetail/index.html?id=";//商城商品详情

	/**
	 * Shared, mutable, app-wide slot for one PostTagBean. It is null until code elsewhere assigns
	 * it, so readers must allow for null.
	 */
	public static PostTagBean ctpTag;

	 /**
	  * Base for most constants below. Its trailing slash is the only separator the code adds:
	  * SERVERURL + "home/user/info" yields the base followed directly by home/user/info. Because
	  * it is static final and set from a literal, every derived constant is fixed at compile time.
	  */
	 public static final String SERVERURL = "https://api.appserver.example/";

    // 图片服务器
    public static final String IMGURL = "http://img.appserver.example/";
    /**
     * The whole query is fixed, with pageIndex=14, pageSize=5 and kind=0. To fetch a different
     * page, a caller must build a new URL rather than reuse this one.
     */
    public static final String MAGAZINELIST = "http://data.appserver.example/magazine/list.json?pageIndex=14&pageSize=5&kind=0";
    /**
     * A full literal address, not derived from SERVERURL. Moving SERVERURL to another host leaves
     * this and NEWS_ANLI where they are.
     */
    public static final String NEWS_DETAIL = "https://api.appserver.example/Public/html/news.html"; //资讯详情
    public static final String NEWS_ANLI = "https://api.appserver.example/Public/html/anli.html"; //案例详情


    // APP升级
    public static final String CHECK_VERSION = SERVERURL + "home/public/version";
    /**
     * Same path as COOKBOOKBANNER_LIST and NEWMALL_Advertisement. All three hit one endpoint, and
     * any difference in results depends only on the parameters each caller sends.
     */
    public static final String ADVERT_LIST = SERVERURL + "home/public/banner_list";
    public static final String WX_ArticleUrl = SERVERURL + "home/news/nlist";// 新闻文章

    // 超级会员
    public static final String VIP_CLASS_LIST = SERVERURL + "home/cookbook/vip_special";
    public static final String VIP_CLASS_LISTMORE = SERVERURL +"/home/cookbook/member_vip_special";
    public static final String VIP_XINXI = SERVERURL + "home/member/info";


    // 视频预约
    public static final String ZHIBOYUGAOURL = SERVERURL + "home/cookbook/video_list";
    public static final String MuenVIPList_URL = SERVERURL + "home/cookbook/vip_special_list";
    /**
     * Already carries category_id=11&num=10. Callers adding more parameters must start with "&",
     * not "?".
     */
    public static final String MuenVideoList_URL = SERVERURL + "home/cookbook/list_list?category_id=11&num=10";

    // 首页内容
    public static final String HOME_COOK = SERVERURL + "home/index/cook";
    public static final String HOME_MANAGER = SERVERURL + "home/index/manager";
    //我的问答
    public static final String VOICE_CURRICULUM = SERVERURL + "home/myaskanswer/list_list";
    public static final String QUESTION_LIST = SERVERURL + "home/ask/list_list";
    public static final String QUESTION_DETAIL = SERVERURL + "home/ask/detail";
    public static final String QUESTION_BUY = SERVERURL + "home/ask/buy";
    public static final String ADD_QUESTION = SERVERURL + "home/ask/create";
    public static final String VOICE_DETAIL = SERVERURL + "home/myaskanswer/detail";
    public static final String ANSWER_PUBLISH = SERVERURL + "home/myaskanswer/answer";
    public static final String ANSWER_PUBLISHNEW = SERVERURL + "home/myaskanswer/publish";
    public static final String POST_MY_RELEASE = SERVERURL + "home/myaskanswer/my_list";
    public static final String MY_QUESTION = SERVERURL + "home/myaskanswer/asklist";
    public static final String MY_ANWSER = SERVERURL + "home/myaskanswer/answerlist";
    public static final String MY_WEIGUAN_URL = SERVERURL + "home/my/askcircle";

    //达人相关
    public static final String TEACHER_LIST = SERVERURL + "home/master/list_list";
    public static final String DAOSHI_CANCEL = SERVERURL + "home/myaskanswer/masterdelete";
    public static final String DAOSHI_DETAIL = SERVERURL + "home/master/detail";
    public static final String APPLY_TEACHER = SERVERURL + "home/master/apply" ;
    public static final String DAOSHI_SETTING = SERVERURL + "home/myaskanswer/masterset";
    //菜谱相关
    public static final String CookBook_POP = SERVERURL + "home/cookbook/category";
    /**
     * The trailing "?" lets callers append "key=value" pairs directly. For example, appending
     * "start=0" gives list_list?start=0.
     */
    public static final String COOKBOOK_LIST = SERVERURL + "home/cookbook/list_list?";
    public static final String GET_CREATE_CAIPU = SERVERURL + "home/cookbook/create?";
    /**
     * CookBook_POP, CAIPU_LIST and COOKBOOK_CATEGORY all hold this same path. CASE_LIST and
     * CASE_CATEGORY likewise share one path.
     */
    public static final String CAIPU_LIST = SERVERURL + "home/cookbook/category";
    public static final String CASE_LIST = SERVERURL + "home/case/category";
    public static final String COOKBOOKBANNER_LIST = SERVERURL + "home/public/banner_list";
    /**
     * Shares the list_list path with COOKBOOK_LIST but fixes category_id=11, num=10 and start=0 in
     * the string. It cannot page past the first batch unless the query is rebuilt.
     */
    public static final String COOKBOOKVIDEO_LIST = SERVERURL + "/home/cookbook/list_list?category_id=11&num=10&start=0";
    public static final String SPECIAL_LIST = SERVERURL + "home/cookbook/subject_list";
    public static final String CAIPU_DETAIL = SERVERURL + "home/cookbook/detail";
    public static final String CAIPUDETAILS = SERVERURL + "/home/cookbook/detail?";
    /**
     * A literal web address for sharing, with no query or trailing slash. Callers add whatever
     * identifies the recipe.
     */
    public static final String CAIPU_WEB_SHARED = "https://m.appserver.example/cook"; //菜谱详情web分享
    //案例相关
    public static final String COOKBOOK_CATEGORY = SERVERURL + "home/cookbook/category";
    /**
     * Lives outside SERVERURL, so it must be edited on its own when hosts change.
     */
    public static final String RESTAURANT = "http://show.appserver.example/hongcm/index.html";
    public static final String CASE_CATEGORY = SERVERURL + "home/case/category";
    public static final String CASE_CLIST = SERVERURL + "home/case/clist?";
    public static final String MERCHANT_LIST = SERVERURL + "home/merchant/list_list";
    public static final String MERCHANT_DETAIL = SERVERURL + "home/merchant/detail";
    public static final String CASE_DETAIL = SERVERURL + "/home/case/detail";
    public static final String CASE_WEB_SHARED = "https://m.appserver.example/case"; //案例详情web分享
    public static final String COOKBOOK_BUY = SERVERURL + "home/cookbook/buy";
    public static final String COOKBOOK_BU = SERVERURL + "/home/cookbook/buy";
    public static final String BUYED_COOKBOOK = SERVERURL + "home/Mycookbook/clistnew";
    public static final String CASE_BUY = SERVERURL + "/home/case/buy";
    public static final String BUYED_CASE = SERVERURL + "home/my/casebuynew";
    public static final String POST_CAIPU = SERVERURL + "home/my/submitcookbook";//xuanzhong fabutijiao
    public static final String POST_CASE = SERVERURL + "home/my/submitcase";
    public static final String MERCHANT_GOODS_CATEGORY = SERVERURL + "home/goods/category";


    //账户管理
    public static final String BALANCE_DETAIL = SERVERURL +"home/mybalance/blist";
    /**
     * Ends in "?" for direct parameter appending, like the other entries here that end the same
     * way.
     */
    public static final String GET_HAS_PWD = SERVERURL + "home/user/passwordinfo?";
    public static final String GET_VALID_CODEA = SERVERURL + "home/usercenter/getregistervalidcode";

    // 帖子
    public static final String TIEZI_LIST_LIST = SERVERURL + "home/post/list_list?";
    /**
     * Identical path to POST_TAGS, which is declared later with the same value. Both names reach
     * the same endpoint.
     */
    public static final String TIEZI_LIST_TAG = SERVERURL + "home/post/tag";
    public static final String TIEZI_POST_DETAIL = SERVERURL + "home/post/detail?";
    public static final String GET_PACK_DETAIL = SERVERURL + "home/pact/detail?";

    // 登录相关
    public static final String USER_LOGIN = SERVERURL + "home/user/index";
    /**
     * Ends in "?" while the neighbouring login endpoints do not. Callers of this one append
     * parameters straight after it.
     */
    public static final String GET_USERINFO_BY_SERVER = SERVERURL + "home/user/login_weixin?";
    public static final String ALI_GET_USER_INFO= SERVERURL + "home/user/login_alipay";
    public static final String ALI_GET_CODE= SERVERURL + "home/user/alipay_account_auth";
    public static final String USER_REGISTER = SERVERURL + "home/user/register";
    public static final String RESET_PASSWORD = SERVERURL + "/home/user/resetpassword?";
    public static final String USER_INFO = SERVERURL + "home/user/info";
    /**
     * The three WeChat addresses are full literals for the public WeChat OAuth service, separate
     * from SERVERURL. Each ends in "?", so the caller supplies the whole query string.
     */
    public static final String GET_REFRESH_WECHAT_ACCESS = "https://api.weixin.qq.com/sns/oauth2/refresh_token?";
    public static final String GET_REFRESH_WECHAT_USERINFO = "https://api.weixin.qq.com/sns/userinfo?";
    public static final String GET_WECHAT_ACCESS = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    public static final String LOGOUT = SERVERURL + "home/user/logout";

    // 新闻资讯列表
    public static final String MAGAZINESCARCHLIST = SERVERURL + "home/artist/magazine_search_list";
    public static final String NEWS_LIST = SERVERURL + "home/news/nlist?";
    public static final String HOME_NEWS_DETAIL = SERVERURL + "/home/news/detail";
    public static final String CEMINE = SERVERURL + "home/myhome/index";
    public static final String MINE = SERVERURL + "home/my/index";
    public static final String MINE_MESSAGE = SERVERURL + "home/my/message?";
    public static final String MINE_MESSAGE_NOTICE_LIST = SERVERURL + "home/my/noticelist";
    public static final String MINE_MESSAGE_ORDER_LIST = SERVERURL + "home/my/orderlist?";
    public static final String MINE_MESSAGE_PAY_LIST = SERVERURL + "home/my/paylist?";
    public static final String MINE_MESSAGE_ASK_LIST = SERVERURL + "home/my/asklist?";
    public static final String MINE_MESSAGE_INTERACTION_LIST = SERVERURL + "home/my/interactionlist?";

    // 用户相关
    public static final String CHOISE = SERVERURL + "home/index/usertype";
    public static final String PERSON_DATA = SERVERURL + "home/setperson/index";
    public static final String VALID_PASSWORD = SERVERURL + "home/setperson/valid_password?";    //验证旧密码
    public static final String UPDATE_PASSWORD = SERVERURL + "home/setperson/update_password?";    //修改密码
    public static final String ACCOUNT_SAFE = SERVERURL + "home/setperson/account";
    public static final String CURRENT_EMAIL = SERVERURL + "home/setperson/current_email?";
    public static final String GET_UPDATE_EMAIL = SERVERURL + "home/setperson/update_email?";
    public static final String CURRENT_PHONE = SERVERURL + "home/setperson/current_phone?";
    public static final String SEND_CODE_PHONE = SERVERURL + "home/setperson/sendcodephone?";
    public static final String SEND_CODE_EAMIL = SERVERURL + "home/setperson/sendemail?";
    public static final String ADD_EMAIL = SERVERURL + "home/setperson/addemail?";
    public static final String ADD_PHONE = SERVERURL + "home/setperson/addphone?";
    public static final String DELETE_EXTERNAL = SERVERURL + "home/setperson/delete_external_account?";
    public static final String EDIT_PASSWORD = SERVERURL + "home/setperson/editpassword?";
    public static final String SET_USER_NAME = SERVERURL + "/home/setperson/editname";
    public static final String USERCANCELLATION = SERVERURL + "home/setperson/cancel"; //注销账号api
    public static final String UPLOAD_IMAGE = SERVERURL + "home/setperson/headpic"; //上传头像

    // 意见反馈
    public static final String OPTION_FEEDBACK = SERVERURL + "home/feedback/create";
    // 参观企业
    public static final String SHOPPINGHOME = SERVERURL + "home/shophome/home";
    public static final String SIGNIN = SERVERURL + "home/sign/sign";
    /**
     * A home-page request with every count fixed in the string: label=1, label_banner=6, num=5,
     * num_fame=3, num_subject=3, number_banner=6 and post_num=6. To change how many items come
     * back, edit this literal; the paging fields above have no effect on it.
     */
    public static final String SHOUYE = SERVERURL + "home/index/newindex?label=1&label_banner=6&num=5&num_fame=3&num_subject=3&number_banner=6&post_num=6";

    // 商城
    public static final String MALL = SERVERURL + "home/shop/home";
    /**
     * Same value as ADVERT_LIST. Distinct names, one endpoint.
     */
    public static final String NEWMALL_Advertisement = SERVERURL + "home/public/banner_list";//新商城首页 广告界面
    public static final String NEWGOODS_DETAIL = SERVERURL + "home/newgoods/newdetails";//新商城首页 商品详情

    public static final String SHOPPING_CART = SERVERURL + "home/shop/cart";
    public static final String SELECT_CART = SERVERURL + "home/shop/allSelect";
    public static final String GOODS_LIST = SERVERURL + "home/Newshopgoods/list_list";
    public static final String GOODS_DETAIL = SERVERURL + "home/goods/newdetails";
    public static final String GOODS_CLASSIFY = SERVERURL + "home/goods/category";
    public static final String GOODS_PARAMS = SERVERURL + "home/goods/param";
    public static final String EDIT_CART = SERVERURL + "home/shop/editcart";
    public static final String ADD_GOODS = SERVERURL + "home/shop/addcart";
    public static final String BUY_NOW = SERVERURL + "home/shop/buy";
    // 订单相关
    public static final String ORDER_DETAIL = SERVERURL + "home/myorder/detail";
    public static final String CREATE_ORDER = SERVERURL + "home/order/create";
    public static final String NEWCREATE_ORDER = SERVERURL + "home/neworder/create";
    public static final String PAY_ORDER_ONE = SERVERURL + "home/Order/pay";
    public static final String PAY_ORDER = SERVERURL + "home/Order/pays";
    public static final String HANDLEWXPAY = SERVERURL + "Home/Wxpay/pays";
    public static final String MY_ORDER = SERVERURL + "home/myorder/list_list";
    public static final String MINE_PAY_WECHATPAY = SERVERURL + "home/wxpay/pays";
    /**
     * Holds exactly the same string as MINE_PAY_WECHATPAY. Either name reaches the same path.
     */
    public static final String MINE_PAY_WECHATPAYS = SERVERURL + "home/wxpay/pays";
    public static final String NEWMINE_PAY_WECHATPAYS = SERVERURL + "home/wxpayshop/pays";
    public static final String XXXXXXXXX = SERVERURL + "home/newwxpay/pays";
    public static final String MINE_XINXI = SERVERURL+"home/Column/column";//信息左菜单
    public static final String MINE_CENTER = SERVERURL+"home/Column/column_detail";//信息左菜单

    public static final String MINE_CENTER_TIEZI = SERVERURL+"/home/column/column_circle_detail";//信息右侧帖子
    public static final String MINE_CENTER_CAIPU = SERVERURL+"/home/column/column_cookbook_detail";//信息右侧菜谱
    public static final String MINE_CENTER_ANLI = SERVERURL+"/home/column/column_case_detail";//信息右侧案例
    public static final String CANCEL_ORDER = SERVERURL + "home/Order/close"; // 取消订单
    public static final String CONFIRM_RECEIVE = SERVERURL + "home/Order/confirm"; // 确认收货
    public static final String SET_DEFAULT_ADDRESS = SERVERURL + "home/deliveraddress/setDefault"; // 设置默认收货地址
    public static final String DELETE_ADDRESS = SERVERURL + "home/deliveraddress/delete"; // 删除收货地址

    // 收货地址
    public static final String ADDRESS_LIST = SERVERURL + "home/deliveraddress/list_list";
    public static final String EDIT_NEWADDRESS = SERVERURL + "home/deliveraddress/update";
    public static final String ADD_NEWADDRESS = SERVERURL + "home/deliveraddress/create";

    //我的帖子
    public static final String MY_TIEZI = SERVERURL + "home/Mypost/plist";
    public static final String DELETE_MY_TIEZI = SERVERURL + "home/post/del";

    //收藏相关
    public static final String COMMEN_COLLECTT = SERVERURL + "home/public/Collect";
    /**
     * Identical to COMMEN_COLLECTT. The endpoint cannot tell collecting from cancelling by address
     * alone, so that must come from what the caller sends.
     */
    public static final String CANCEL_COLLECTION = SERVERURL + "home/public/Collect";
    public static final String COLLECTION_MERCHANT = SERVERURL + "home/collect/merchant";
    public static final String COLLECTION_CASE = SERVERURL + "home/collect/cases";
    public static final String COLLECTION_COOKBOOK = SERVERURL + "home/collect/cookbook";
    public static final String COLLECTION_TIEZI = SERVERURL + "home/Collect/post";
    public static final String COLLECTION_QUESTION = SERVERURL + "home/Collect/ask";
    public static final String COLLECTION_NEWS = SERVERURL + "home/collect/news";
    /**
     * Full literal address with no path or query, independent of SERVERURL.
     */
    public static final String RECRUITER = "http://jobs.appserver.example";//招聘

    //点赞
    public static final String COMMEN_ZAN = SERVERURL + "home/public/like";
    public static final String GET_PAY_STATUS = SERVERURL + "home/public/paystatus";

    //评论
    public static final String COMMEN_COMMENT = SERVERURL + "home/discuss/create";
    public static final String COMMEN_COMMENT_LIST = SERVERURL + "home/discuss/getDiscussData";
    public static final String COMMEN_COMMENT_REPLY = SERVERURL + "home/reply/create";
    /**
     * Same path as COMMEN_COMMENT_LIST. Two names for one comment-list endpoint.
     */
    public static final String DLIST = SERVERURL + "home/discuss/getDiscussData";
    public static final String GETHDURL = SERVERURL + "home/my/submitphone";
    public static final String CREATE = SERVERURL + "/home/discuss/create";
    public static final String REPLYCREATE = SERVERURL + "/home/reply/create";

    public static final String KECHENGLISTURL = SERVERURL + "home/artist/subject";
    public static final String MAGAZINEDETAILLIST = SERVERURL + "home/artist/magazine_detail";
    public static final String ARTISTDETAILURL = SERVERURL + "/home/artist/magazine_list";
    public static final String BOOKTHREEURL = SERVERURL + "home/artist/bookhome_manager";
    public static final String MAGAZINEHOMEURL = SERVERURL + "/home/index/artist";
    public static final String MAGAZINEMORE = SERVERURL + "home/artist/magazine_artist";
    public static final String JINGLIRENMORE = SERVERURL + "home/artist/magazine_manager";

    public static final String KECHENGZHUANTIurl = SERVERURL + "home/index/special_subject";
    public static final String CANYINRENDETAIL = SERVERURL + "home/artist/canyinren_list";
    public static final String CANYINRENLIST = SERVERURL + "home/artist/magazine_bidu";

    // 个人中心

    public static final String MINE_VIPPAY_ALIPPAY = SERVERURL + "Home/alipayvip/alpay";
    public static final String MINE_PAY_ALIPPAYAA = SERVERURL + "home/alipayshop/alpay";
    public static final String NEWMINE_PAY_ALIPPAYAA = SERVERURL + "home/newalipay/alpay";
    public static final String MINE_PAY_ALIPPAY = SERVERURL + "home/alipay/alpay";
    public static final String Mnage_PAY_ALIPPAY = SERVERURL + "home/alipaymagazine/alpay";
    // 成功案例
    public static final String MINE_CREATE_CASE = SERVERURL + "home/case/create?";

    //发帖
    public static final String TEIZI_DETAIL = SERVERURL + "home/post/detail";
    // 网页相关
    public static final String ANLI_WEB = "http://m.appserver.example/pay/case?id=";//案例;
    /**
     * Ends in "/", so the caller appends a path segment rather than a query. NEWS_WEB_SHARED + "7"
     * places 7 as the last path part.
     */
    public static final String NEWS_WEB_SHARED = "http://m.appserver.example/new/detail/"; //新闻详情web分享
    public static final String REDBOOK_WEB = "http://share.appserver.example/magazineshare/index.html?id=";//杂慧

    /**
     * Like REDBOOK_WEB and COOKMENU_WEB, this ends in "id=" and expects only the id to be
     * appended.
     */
    public static final String CANYINQUAN_WEB = "http://share.appserver.example/xuexi/share.html?id=";//学习卷 ;
    public static final String COOKMENU_WEB="http://m.appserver.example/pay/cook?id=";//菜谱;


    /**
     * Trailing "?" means the caller appends the token request's parameters directly.
     */
    public static final String MINE_UPLOAD_QINIU_TOKEN = SERVERURL + "home/uploader/getUploadToken?";//七牛token


    /**
     * Carries label=1 already, so any extra parameter must begin with "&". FAME_LIST below points
     * at the flist path without a preset query.
     */
    public static final String YISHUJIALIST_URL = SERVERURL + "Home/fame/flist?label=1";

    //名人梯队
    public static final String FAME_LIST = SERVERURL + "home/fame/flist";
    public static final String FAMEFLIST = SERVERURL + "/home/fame/flist";
    public static final String FAMELIKES = SERVERURL + "/home/fame/likes";
    //名人详情
    public static final String FAMEDETAIL = SERVERURL + "/home/fame/detail";
    public static final String FAME_LIST_LIMIT = SERVERURL + "home/fame/list_list";
    /**
     * A full literal page address outside SERVERURL, so it does not follow changes to the base.
     */
    public static final String FAME_DETAIL = "https://api.appserver.example/banck/mingren.html";
    public static final String APPLY_MINGREN = SERVERURL + "home/fame/create?";
    public static final String GET_BIND_ZHIFUBAO_USER = SERVERURL + "/home/user/bindalipay";
    public static final String GET_BIND_WEIXIN_USER = SERVERURL + "home/user/bindwechat";

    public static final String SAUCELISTURL = SERVERURL + "/home/artist/jiangzhi_list";
    public static final String SAUCEAPI = SERVERURL + "home/artist/magazine_jiangzhi";

    public static final String BOOKCOLLECTION = SERVERURL + "home/artist/magazine_artist";
    public static final String BOOKHOMEURL = SERVERURL + "home/artist/bookhome_recommend";
    /**
     * Several artist endpoints share paths under other names; BOOKCOLLECTION and MAGAZINEMORE, for
     * example, hold the same value.
     */
    public static final String NEWREDBOOK = SERVERURL + "home/artist/magazine_gather";
    public static final String MAGAZINEPLACEANORDER = SERVERURL + "/home/artist/buy";

    public static final String BOOK_SEARCHURL = SERVERURL + "home/artist/book_search";
    //分享获得金额
    public static final String SHAREMONEY = SERVERURL + "home/transmit/transmit";

    //已购买杂志
    public static final String BUYED_MAGAGINE = SERVERURL + "Home/Mymagazine/magazinelist";

    /**
     * Declared final static like the others; the modifier order makes no difference in Java. The
     * trailing "?" means parameters are appended directly.
     */
    public final static String GET_UPDATE_PHONE = SERVERURL + "home/setperson/update_phone?";

    /**
     * Same path as TEACHER_LIST but with a trailing "?". Callers using this name append parameters
     * straight away, while TEACHER_LIST leaves the separator to the caller.
     */
    public final static String GET_DAOSHI_LIST = SERVERURL + "home/master/list_list?";

    /**
     * Same path as QUESTION_LIST, differing only by the appended "?", which follows the same
     * convention as GET_DAOSHI_LIST.
     */
    public final static String GET_QUESTION_LIST = SERVERURL + "home/ask/list_list?";
    public final static String PUBLICLIKE = SERVERURL + "/home/public/like";
    public final static String PUBLICCOLLECT = SERVERURL + "/home/public/Collect";



    /**
     * Same value as TIEZI_LIST_TAG. Changing one name's value does not change the other.
     */
    public final static String POST_TAGS = SERVERURL + "home/post/tag";
    public final static String POST_CREATE = SERVERURL + "home/post/create";
    public final static String TIYAN = SERVERURL + "home/exp/index";
    /**
     * Upload target built on SERVERURL. UPLOAD_IMAGE, the avatar upload, is a separate path under
     * setperson.
     */
    public final static String PUBLIC_UPLOAD_IMAGE = SERVERURL + "home/uploader/image_uploader";

    public final static String SUBJECT_LIST = SERVERURL + "home/Subsje ";//专题





    /**
     * Points at getvalidcode, while GET_VALID_CODEA points at getregistervalidcode. The two names
     * are not interchangeable.
     */
    public static final String GET_VALID_CODE = SERVERURL + "home/usercenter/getvalidcode";


}

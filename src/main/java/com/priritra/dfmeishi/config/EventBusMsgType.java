/*
 * Defines integer message codes, one public static final int per message kind, grouped by feature:
 * shopping and addresses, articles and cookbooks, orders and account binding, favourites,
 * questions and posts, account security and payment, magazines and membership. Most codes are the
 * base 1000 plus an offset, either directly or through another code used as a base
 * (MSG_ADDRESS_TYPE, MSG_MERCHANT_LIST, MSG_CASE_LIST, MSG_TEACHER_LIST), so changing a base moves
 * every code built on it. There are no methods and no mutable state. Every value is a compile-time
 * constant, so Java copies the number itself into each class that references it, and those classes
 * must be recompiled after a value changes.
 */
package com.priritra.dfmeishi.config;

/**
 * Holds only static constants and has no instance members. Callers refer to a code as
 * EventBusMsgType.NAME and compare the int values for equality.
 */
public class EventBusMsgType {

    /**
     * Root of almost every code below. Example: MSG_SHOPPINGCART = 1000 + 1 = 1001. The literal
     * codes 1134 to 1137, 1835 and 1842 do not move if this base changes.
     */
    public static final int MSG_SHOPPING_HOST = 1000;

    /**
     * This group uses offsets 1 to 30, giving 1001 to 1030, and later groups start where it ends.
     * Offset 4 is not in this run; it is declared further down as MSG_ADD_ADDRESS.
     */
    public static final int MSG_SHOPPINGCART = MSG_SHOPPING_HOST + 1;
    public static final int MSG_MERCHANT_LIST = MSG_SHOPPING_HOST + 2;
    public static final int MSG_GOODS_LIST = MSG_SHOPPING_HOST + 3;
    /**
     * Evaluates to 1005. It is also the base of MSG_HOME_COOK and MSG_HOME_MANAGER, so changing
     * its offset moves those two as well.
     */
    public static final int MSG_CASE_LIST = MSG_SHOPPING_HOST + 5;
    public static final int MSG_CAIPU_TYPE = MSG_SHOPPING_HOST + 6;
    /**
     * Evaluates to 1007 and is the base of the order and account group declared further down.
     * Example: MSG_BUYED_CASE = 1007 + 51 = 1058. Changing this offset shifts all of that group
     * together, which could make its values overlap the codes 1056, 1057 and 1061 to 1063.
     */
    public static final int MSG_ADDRESS_TYPE = MSG_SHOPPING_HOST + 7;
    public static final int MSG_EDIT_CART = MSG_SHOPPING_HOST + 8;
    public static final int MSG_MY_ORDER = MSG_SHOPPING_HOST + 9;
    public static final int MSG_WAIT_PAY_ORDER = MSG_SHOPPING_HOST + 10;
    public static final int MSG_WAIT_DELIVER_ORDER = MSG_SHOPPING_HOST + 11;
    public static final int MSG_WAIT_RECEIVE_ORDER = MSG_SHOPPING_HOST + 12;
    public static final int MSG_MINE = MSG_SHOPPING_HOST + 13;
    /******商品*******/
    public static final int MSG_GOODS_CLASSIFY = MSG_SHOPPING_HOST + 14;
    /**
     * The product group continues the same run of offsets, so the values climb one by one from
     * 1015 to 1030.
     */
    public static final int MSG_GOODS_LIST_CLASSIFY = MSG_SHOPPING_HOST + 15;
    public static final int MSG_ACCOUNT_SAFE_USER_INFO = MSG_SHOPPING_HOST + 16;
    public static final int MSG_GOODS_DETAIL = MSG_SHOPPING_HOST + 17;
    public static final int MSG_GOODS_PARAMS = MSG_SHOPPING_HOST + 18;
    public static final int MSG_CONFIRM_ADDRESS = MSG_SHOPPING_HOST + 19;
    public static final int MSG_BUY_NOW_ADDRESS = MSG_SHOPPING_HOST + 20;
    /**
     * Offset 4 gives 1004, which fills the gap between MSG_GOODS_LIST (1003) and MSG_CASE_LIST
     * (1005), although it is declared among the address codes.
     */
    public static final int MSG_ADD_ADDRESS = MSG_SHOPPING_HOST + 4;
    public static final int MSG_DELIVER_ADDRESS = MSG_SHOPPING_HOST + 21;
    public static final int MSG_UPLOAD_ADDRESS = MSG_SHOPPING_HOST + 22;
    public static final int MSG_SET_DEFAULT_ADDRESS = MSG_SHOPPING_HOST + 23;
    public static final int MSG_DELETE_ADDRESS = MSG_SHOPPING_HOST + 24;
    public static final int MSG_EDIT_DELETE_ADDRESS = MSG_SHOPPING_HOST + 25;
    public static final int MSG_PERSON_DATA = MSG_SHOPPING_HOST + 26;
    public static final int MSG_SET_USER_NAME = MSG_SHOPPING_HOST + 27;
    public static final int MSG_ADD_GOODS = MSG_SHOPPING_HOST + 28;
    public static final int MSG_USER_LOGIN = MSG_SHOPPING_HOST + 29;
    /**
     * Offset 30 (1030) ends the run. The favourites group below picks up at offset 31.
     */
    public static final int MSG_REGISTER_CODE = MSG_SHOPPING_HOST + 30;
    /**
     * 文章列表
     */
    public static final int MSG_NEWS_LIST = MSG_SHOPPING_HOST + 4000;
    /**
     * Articles and cookbooks use offsets from 4000 upward, giving 5000 to 5026, far from every
     * other group in this class. Example: MSG_COOKBOOK_LIST = 1000 + 4001 = 5001.
     */
    public static final int MSG_COOKBOOK_LIST = MSG_SHOPPING_HOST + 4001;
    public static final int MSG_COOKBOOK_ADVERT = MSG_SHOPPING_HOST + 4002;
    public static final int MSG_COOKBOOK_CATEGORY = MSG_SHOPPING_HOST + 4003;
    public static final int MSG_SUBJECT_LIST = MSG_SHOPPING_HOST + 4004;
    public static final int MSG_CASE_CLIST = MSG_SHOPPING_HOST + 4005;
    public static final int MSG_CASE_CATEGORY = MSG_SHOPPING_HOST + 4006;
    public static final int MSG_CASE_ADVERT = MSG_SHOPPING_HOST + 4007;
    public static final int MSG_FAME_ARTISER_LIST = MSG_SHOPPING_HOST + 4008;
    public static final int MSG_FAME_ENTERPRISER_LIST = MSG_SHOPPING_HOST + 4009;
    public static final int MSG_MERCHANT_DETAIL = MSG_SHOPPING_HOST + 4010;
    public static final int MSG_MERCHANT_PRODUCT_CATEGORY = MSG_SHOPPING_HOST + 4011;
    /**
     * These three are declared in reverse order of their values: 5014, then 5013, then 5012. Only
     * the value matters to a receiver, not where the constant is declared.
     */
    public static final int MSG_ANSWER_GET_TOKEN = MSG_SHOPPING_HOST + 4014;
    public static final int MSG_UPLOAD_ANSWER_IMAGE = MSG_SHOPPING_HOST + 4013;
    public static final int MSG_INDEX_USERINFO = MSG_SHOPPING_HOST + 4012;
    public static final int MSG_ANSWER_PUBLISH = MSG_SHOPPING_HOST + 4015;
    public static final int MSG_MERCHANT_COLLECT = MSG_SHOPPING_HOST + 4016;
    public static final int MSG_MERCHANT_UNCOLLECT = MSG_SHOPPING_HOST + 4017;
    public static final int MSG_FAME_GRADE_LIST = MSG_SHOPPING_HOST + 4018;
    public static final int MSG_NEWCOOKBOOKLIST = MSG_SHOPPING_HOST + 4019;
    public static final int MSG_NEWCOOKBOOKBANNER = MSG_SHOPPING_HOST + 4020;
    public static final int MSG_NEWCOOKBOOKPOP = MSG_SHOPPING_HOST + 4021;
    public static final int MSG_VOICECURRICULUM = MSG_SHOPPING_HOST + 4022;
    public static final int MSG_VOICEdetail = MSG_SHOPPING_HOST + 4023;
    public static final int MSG_NEWPOSTLIST = MSG_SHOPPING_HOST + 4024;
    public static final int MSG_NEWSHOPPINGMALL = MSG_SHOPPING_HOST + 4025;
    public static final int MSG_NEWSHOPPINGMALLGUANGGAO = MSG_SHOPPING_HOST + 4026;

    /**
     * 线上商城订单系列
     */
    public static final int MSG_CREATE_ORDER = MSG_SHOPPING_HOST + 57;
    /**
     * The online-store order codes add to the base directly: 1056, 1057, and 1061 to 1063. The
     * MSG_ADDRESS_TYPE-derived codes below take 1058 to 1060 and 1064 upward, so the two sets
     * interleave around these numbers.
     */
    public static final int MSG_PAY_ORDER = MSG_SHOPPING_HOST + 56;
    public static final int MSG_PAY_BALANCE_DETAIL = MSG_SHOPPING_HOST + 63;
    public static final int MSG_RECEIVE_BALANCE_DETAIL = MSG_SHOPPING_HOST + 62;
    public static final int MSG_ALL_BALANCE_DETAIL = MSG_SHOPPING_HOST + 61;
    /**
     * 1007 + 51 = 1058, just above MSG_CREATE_ORDER (1057). MSG_BUYED_COOKBOOK (1059) and
     * MSG_SELECT_CART (1060) follow, stopping one below MSG_ALL_BALANCE_DETAIL (1061).
     */
    public static final int MSG_BUYED_CASE = MSG_ADDRESS_TYPE + 51;
    public static final int MSG_BUYED_COOKBOOK = MSG_ADDRESS_TYPE + 52;
    public static final int MSG_SELECT_CART = MSG_ADDRESS_TYPE + 53;
    /**
     * 1007 + 57 = 1064. MSG_LOG_OUT is a separate code, 1007 + 83 = 1090, so a receiver that
     * matches one of them does not react to the other.
     */
    public static final int MSG_LOGOUT = MSG_ADDRESS_TYPE + 57;
    public static final int MSG_DETAIL_ORDER = MSG_ADDRESS_TYPE + 59;
    public static final int MSG_CANCEL_ORDER = MSG_ADDRESS_TYPE + 60;
    public static final int MSG_PAY_ORDER_ONE = MSG_ADDRESS_TYPE + 61;
    public static final int MSG_CONFIRM_RECEIVE = MSG_ADDRESS_TYPE + 62;
    public static final int MSG_UPLOAD_PIC = MSG_ADDRESS_TYPE + 58;
    public static final int MSG_MY_TIEZI = MSG_ADDRESS_TYPE + 63;
    public static final int MSG_MY_CONTRIBUTE_CASE = MSG_ADDRESS_TYPE + 64;
    public static final int MSG_MY_CONTRIBUTE_CAIPU = MSG_ADDRESS_TYPE + 65;
    public static final int MSG_OPTION_FEEDBACK = MSG_ADDRESS_TYPE + 67;
    /**
     * Offsets 66 to 73 are declared out of order, with pairs swapped, but they still cover 1073 to
     * 1080 with no repeats.
     */
    public static final int MSG_DELETE_MY_TIEZI = MSG_ADDRESS_TYPE + 66;
    public static final int MSG_MY_ANWSER = MSG_ADDRESS_TYPE + 69;
    public static final int MSG_MY_QUESTION = MSG_ADDRESS_TYPE + 68;
    public static final int MSG_MY_QUESTION_DAOSHI = MSG_ADDRESS_TYPE + 70;
    public static final int MSG_DAOSHI_SETTING = MSG_ADDRESS_TYPE + 72;
    public static final int MSG_DAOSHI_DETAIL = MSG_ADDRESS_TYPE + 71;
    public static final int MSG_CANCEL_DAOSHI = MSG_ADDRESS_TYPE + 73;
    public static final int MSG_GET_USER_INFO = MSG_ADDRESS_TYPE + 75;
    public static final int MSG_CONFIRM_RECEIVE_ORDER = MSG_ADDRESS_TYPE + 74;
    public static final int MSG_GET_ALI_CODE = MSG_ADDRESS_TYPE + 76;
    public static final int MSG_WEIXIN_BIND = MSG_ADDRESS_TYPE + 77;
    public static final int MSG_WEIXIN_BIND_CODE = MSG_ADDRESS_TYPE + 78;
    public static final int MSG_WEIXIN_BIND_USERINFO = MSG_ADDRESS_TYPE + 79;
    public static final int MSG_WEIXIN_BIND_USER = MSG_ADDRESS_TYPE + 80;
    public static final int MSG_ALI_BIND_CODE = MSG_ADDRESS_TYPE + 81;
    public static final int MSG_ALI_BIND_USER = MSG_ADDRESS_TYPE + 82;
    /**
     * 1007 + 83 = 1090. MSG_CHANGE_TAB (1091) sits between this code and MSG_UPLEIBIE (1092), even
     * though it is declared after both.
     */
    public static final int MSG_LOG_OUT = MSG_ADDRESS_TYPE + 83;
    public static final int MSG_UPLEIBIE = MSG_ADDRESS_TYPE + 85;
    public static final int MSG_MYWEIGUAN = MSG_ADDRESS_TYPE + 86;
    /**
     * The last offset here, 84, was chosen to fill the gap. The group's highest value is
     * MSG_MYWEIGUAN at 1093.
     */
    public static final int MSG_CHANGE_TAB = MSG_ADDRESS_TYPE + 84;

    /**********************书架**********************/
    public static final int MSG_COLLECTION_QUESTION = MSG_SHOPPING_HOST + 31;
    public static final int MSG_CANCEL_COLLECTION_QUESTION = MSG_SHOPPING_HOST + 32;
    public static final int MSG_COLLECTION_CASE = MSG_SHOPPING_HOST + 33;
    public static final int MSG_CANCEL_COLLECTION_CASE = MSG_SHOPPING_HOST + 40;
    public static final int MSG_COLLECTION_CAIPU = MSG_SHOPPING_HOST + 34;
    public static final int MSG_CANCEL_COLLECTION_CAIPU = MSG_SHOPPING_HOST + 41;
    public static final int MSG_COLLECTION_NEWS = MSG_SHOPPING_HOST + 35;
    public static final int MSG_CANCEL_COLLECTION_NEWS = MSG_SHOPPING_HOST + 42;
    public static final int MSG_COLLECTION_TIEZI = MSG_SHOPPING_HOST + 36;
    public static final int MSG_CANCEL_COLLECTION_TIEZI = MSG_SHOPPING_HOST + 43;
    public static final int MSG_COLLECTION_MERCHANT = MSG_SHOPPING_HOST + 37;
    public static final int MSG_CANCEL_COLLECTION_MERCHANT = MSG_SHOPPING_HOST + 44;
    /**
     * 1039 and 1038 complete the run 1031 to 1044 with no gaps.
     */
    public static final int MSG_GOODS_BUY_NOW = MSG_SHOPPING_HOST + 39;
    public static final int MSG_CART_COUNT_ADDRESS = MSG_SHOPPING_HOST + 38;




    /**
     * Built on MSG_MERCHANT_LIST (1002), so 1002 + 835 = 1837. This base yields codes from 1800 to
     * 1837 for questions, comments and posts, plus MSG_POST_TAGS at 1045.
     */
    public static final int MSG_ADD_QUESTION = MSG_MERCHANT_LIST + 835;
    public static final int MSG_GET_QUESTION_LIST = MSG_MERCHANT_LIST + 829;
    public static final int MSG_GET_DAOSHI_LIST = MSG_MERCHANT_LIST + 830;
    public static final int MSG_COLLECT_QUESTION = MSG_MERCHANT_LIST + 808;
    /**
     * 1002 + 43 = 1045, directly below MSG_HOME_COOK (1046) and MSG_HOME_MANAGER (1047).
     */
    public static final int MSG_POST_TAGS = MSG_MERCHANT_LIST + 43;
    public static final int MSG_APPLY_MINGREN = MSG_MERCHANT_LIST + 831;
    public static final int MSG_QUESTION_LIST = MSG_MERCHANT_LIST + 832;
    /**
     * A plain literal, not derived from any base. It is one above MSG_QUESTION_LIST (1834) and is
     * the base for 1838 to 1841 below.
     */
    public static final int MSG_TEACHER_LIST = 1835;
    public static final int MSG_NEWQUESTION_DETAIL = 1842;
    public static final int MSG_TOTOR_LIST = 1842;
    /**
     * Plain literals, 1134 to 1137, outside the ranges that the derived codes use.
     */
    public static final int MSG_NEWHOME = 1134;
    public static final int MSG_SINGNIN = 1135;
    public static final int MSG_NEWHOMEAA = 1136;
    public static final int MSG_NEWMINE = 1137;

    /**
     * 1002 + 834 = 1836, which sits between MSG_TEACHER_LIST (1835) and MSG_ADD_QUESTION (1837).
     */
    public static final int MSG_USER_INFO_ADD_QUESTION = MSG_MERCHANT_LIST + 834;

    /**
     * 1835 + 6 = 1841. The four codes built on MSG_TEACHER_LIST use offsets 3 to 6, giving 1838 to
     * 1841.
     */
    public static final int MSG_GET_NEW_QUESTION_LIST = MSG_TEACHER_LIST + 6;
    public static final int MSG_GET_SEACH_MINGREN_LIST = MSG_TEACHER_LIST + 5;
    public static final int MSG_TEACHER_QUESTION_LIST = MSG_TEACHER_LIST + 3;
    public static final int MSG_APPLY_TEACHER = MSG_TEACHER_LIST + 4;
    /**
     * Account-security, message and payment codes use offsets from 1001 upward, giving the range
     * 2001 to 2040. Example: MSG_ADD_PHONE = 1000 + 1002 = 2002.
     */
    public static final int MSG_ADD_PHONE = MSG_SHOPPING_HOST + 1002;
    public static final int MSG_SEND_CODE_PHONE = MSG_SHOPPING_HOST + 1001;
    public static final int MSG_SEND_CODE_EMAIL = MSG_SHOPPING_HOST + 1003;
    public static final int MSG_ADD_EMAIL = MSG_SHOPPING_HOST + 1004;
    public static final int MSG_EDIT_PASSWORD = MSG_SHOPPING_HOST + 1005;
    /**
     * Offset 1006 (2006) is not used by any constant here, so MSG_EDIT_PASSWORD (2005) is followed
     * directly by 2007.
     */
    public static final int MSG_VALID_PASSWORD = MSG_SHOPPING_HOST + 1007;
    public static final int MSG_CURRENT_PHONE = MSG_SHOPPING_HOST + 1008;
    public static final int MSG_CURRENT_MAIL = MSG_SHOPPING_HOST + 1009;
    public static final int MSG_UPDATE_PASSWORD = MSG_SHOPPING_HOST + 1010;
    public static final int MSG_UNBIND_WECHAT = MSG_SHOPPING_HOST + 1011;
    public static final int MSG_UNBIND_ALIPAY = MSG_SHOPPING_HOST + 1012;
    public static final int MSG_SEND_CODE_NEW_EMAIL = MSG_SHOPPING_HOST + 1015;
    public static final int MSG_SEND_CODE__NEW_PHONE = MSG_SHOPPING_HOST + 1014;
    public static final int MSG_MY_MESSAGE = MSG_SHOPPING_HOST + 1016;
    public static final int MSG_POST_DETAIL = MSG_SHOPPING_HOST + 1017;
    public static final int MSG_POST_MESSAGE_ORDER = MSG_SHOPPING_HOST + 1018;
    public static final int MSG_POST_MESSAGE_NOTICE = MSG_SHOPPING_HOST + 1019;
    public static final int MSG_POST_MESSAGE_INTERACTION = MSG_SHOPPING_HOST + 1020;
    public static final int MSG_POST_MESSAGE_ASK = MSG_SHOPPING_HOST + 1021;
    public static final int MSG_POST_MESSAGE_PAY = MSG_SHOPPING_HOST + 1022;
    /**
     * The two create-success codes (2032, 2033) are declared before 2023 to 2031. Declaration
     * order does not affect the values.
     */
    public static final int MSG_POST_CASE_CREATE_SUCCESS = MSG_SHOPPING_HOST + 1032;
    public static final int MSG_POST_CAIPU_CREATE_SUCCESS = MSG_SHOPPING_HOST + 1033;
    public static final int MSG_POST_HAS_PWD = MSG_SHOPPING_HOST + 1023;
    public static final int MSG_POST_PAY_ALIPAY = MSG_SHOPPING_HOST + 1024;
    public static final int MSG_POST_UPLOAD_QINIUTOKEN = MSG_SHOPPING_HOST + 1025;
    public static final int MSG_POST_CREATE_CASE = MSG_SHOPPING_HOST + 1026;
    public static final int MSG_POST_CREATE_CAIPU = MSG_SHOPPING_HOST + 1027;
    public static final int MSG_POST_UPDATA_PHONE = MSG_SHOPPING_HOST + 1028;
    public static final int MSG_POST_UPDATA_EMAIL = MSG_SHOPPING_HOST + 1029;
    public static final int MSG_POST_WECHAT_PAY = MSG_SHOPPING_HOST + 1030;
    public static final int MSG_POST_PAY_STATUS = MSG_SHOPPING_HOST + 1031;
    public static final int MSG_POST_WECHAT_ORDERINFO = MSG_SHOPPING_HOST + 1035;
    public static final int MSG_POST_WECHAT_ACCESS = MSG_SHOPPING_HOST + 1035;
    public static final int MSG_POST_WECHAT_LOGIN = MSG_SHOPPING_HOST + 1034;
    public static final int MSG_POST_WECHAT_BIND = MSG_SHOPPING_HOST + 1036;
    public static final int MSG_GET_WECHAT_USERINFO = MSG_SHOPPING_HOST + 1037;
    public static final int MSG_GET_USERINFO_BYSERVER = MSG_SHOPPING_HOST + 1038;
    public static final int MSG__AILIYUYINPAY = MSG_SHOPPING_HOST + 1040;
    public static final int MSG__ARTICLE_LIST_TAG = MSG_SHOPPING_HOST + 1039;
    /**
     * 1000 + 1013 = 2013, which fills the slot between MSG_UNBIND_ALIPAY (2012) and
     * MSG_SEND_CODE__NEW_PHONE (2014).
     */
    public static final int MSG_LIST_TAG = MSG_SHOPPING_HOST + 1013;


    /**
     * 1002 + 811 = 1813. Codes 1813 to 1830 cover three post kinds, each with like, comment,
     * comment-list, detail and collect codes, followed by MSG_HOME_DELETE_TIEZI at 1830.
     */
    public static final int MSG_COMMENT_QUESTION = MSG_MERCHANT_LIST + 811;
    public static final int MSG_COMMENT_LIST_QUESTION = MSG_MERCHANT_LIST + 812;
    public static final int MSG_CTP_DETAIL = MSG_MERCHANT_LIST + 813;
    public static final int MSG_ZAN_CTP = MSG_MERCHANT_LIST + 814;
    public static final int MSG_COLLECT_CTP = MSG_MERCHANT_LIST + 815;
    public static final int MSG_COMMENT_CTP = MSG_MERCHANT_LIST + 816;
    public static final int MSG_COMMENT_LIST_CTP = MSG_MERCHANT_LIST + 817;
    public static final int MSG_ZAN_KTP = MSG_MERCHANT_LIST + 818;
    public static final int MSG_COMMENT_KTP = MSG_MERCHANT_LIST + 819;
    public static final int MSG_COMMENT_LIST_KTP = MSG_MERCHANT_LIST + 820;
    public static final int MSG_KTP_DETAIL = MSG_MERCHANT_LIST + 821;
    public static final int MSG_COLLECT_KTP = MSG_MERCHANT_LIST + 822;
    public static final int MSG_ZAN_JTP = MSG_MERCHANT_LIST + 823;
    public static final int MSG_COMMENT_JTP = MSG_MERCHANT_LIST + 824;
    public static final int MSG_COMMENT_LIST_JTP = MSG_MERCHANT_LIST + 825;
    public static final int MSG_JTP_DETAIL = MSG_MERCHANT_LIST + 826;
    public static final int MSG_COLLECT_JTP = MSG_MERCHANT_LIST + 827;
    public static final int MSG_HOME_DELETE_TIEZI = MSG_MERCHANT_LIST + 828;

    /**
     * 1002 + 810 = 1812. The cookbook and question codes here and below fill 1801 to 1812, under
     * the post codes that start at 1813.
     */
    public static final int MSG_QUESTION_BUY = MSG_MERCHANT_LIST + 810;
    public static final int MSG_COMMENT_REPLY_CAIPU = MSG_MERCHANT_LIST + 805;
    public static final int MSG_COMMENT_CAIPU = MSG_MERCHANT_LIST + 803;

    public static final int MSG_ZAN_QUESTION = MSG_MERCHANT_LIST + 807;
    public static final int MSG_USER_INFO_QUESTION = MSG_MERCHANT_LIST + 809;
    public static final int MSG_QUESTION_DETAIL = MSG_MERCHANT_LIST + 806;
    public static final int MSG_ZAN_CAIPU = MSG_MERCHANT_LIST + 801;
    public static final int MSG_COLLECT_CAIPU = MSG_MERCHANT_LIST + 802;
    /**
     * 1002 + 799 = 1801, the second-lowest code derived from MSG_MERCHANT_LIST. MSG_CAIPU_DETAIL
     * takes 1800.
     */
    public static final int MSG_USER_INFO = MSG_MERCHANT_LIST + 799;
    public static final int MSG_COMMENT_LIST_CAIPU = MSG_MERCHANT_LIST + 804;

    /**
     * Menu and screen-closing codes take 3001 to 3004. MSG_OPEN_MENU is 3004, while the three
     * CLOSE_ codes are 3001 to 3003.
     */
    public static final int MSG_OPEN_MENU = MSG_SHOPPING_HOST + 2004;
    public static final int CLOSE_LOGIN = MSG_SHOPPING_HOST + 2001;
    public static final int CLOSE_RESETPASS_ONE = MSG_SHOPPING_HOST + 2002;
    public static final int CLOSE_RESETPASS_TWO = MSG_SHOPPING_HOST + 2003;

    public static final int MSG_MAGAZINESEARCH = MSG_SHOPPING_HOST + 2020;
    /**
     * 1002 + 798 = 1800 and 1002 + 800 = 1802, the two ends of the cookbook codes in this base's
     * range.
     */
    public static final int MSG_CAIPU_DETAIL = MSG_MERCHANT_LIST + 798;
    public static final int MSG_COOKBOOK_BUY = MSG_MERCHANT_LIST + 800;

    /**
     * 1005 + 42 = 1047 and 1005 + 41 = 1046, so these two move if MSG_CASE_LIST changes.
     */
    public static final int MSG_HOME_MANAGER = MSG_CASE_LIST + 42;
    public static final int MSG_HOME_COOK = MSG_CASE_LIST + 41;

    /**
     * Magazine, membership and profile codes use offsets 2005 to 2042, giving 3005 to 3042,
     * declared in no particular numeric order.
     */
    public static final int MSG_WEBHONG = MSG_SHOPPING_HOST + 2025;
    public static final int MSG_EXP = MSG_SHOPPING_HOST + 2018;
    public static final int MSG_SAUCE = MSG_SHOPPING_HOST + 2019;
    public static final int MSG_MagazineAliPAY = MSG_SHOPPING_HOST + 2011;
    public static final int MSG_MagazineWEIXINPAY = MSG_SHOPPING_HOST + 2010;
    public static final int MSG_MagazineMore = MSG_SHOPPING_HOST + 2007;
    public static final int MSG_MagazineDetail = MSG_SHOPPING_HOST + 2008;
    public static final int MSG_MagazineYISHU = MSG_SHOPPING_HOST + 2005;
    public static final int MSG_ArtistDetail = MSG_SHOPPING_HOST + 2006;
    public static final int MSG_Magazineplaceanorder = MSG_SHOPPING_HOST + 2009;
    public static final int MSG_HomePage = MSG_SHOPPING_HOST + 2012;
    public static final int MSG_HomeChushi = MSG_SHOPPING_HOST + 2013;
    public static final int MSG_CHOISE = MSG_SHOPPING_HOST + 2017;
    public static final int MSG_HANDLEVIPWX = MSG_SHOPPING_HOST + 2016;
    public static final int MSG__HANDLEVIPAILI = MSG_SHOPPING_HOST + 2015;
    public static final int MSG_MYBUYMAGAZINE = MSG_SHOPPING_HOST + 2014;
    public static final int MSG_MYRELEASE = MSG_SHOPPING_HOST + 2024;
    public static final int MSG_SPECIALLIST = MSG_SHOPPING_HOST + 2023;
    public static final int MSG_CANYINRENLIST = MSG_SHOPPING_HOST + 2021;
    public static final int MSG_CANYINRENDETAIL = MSG_SHOPPING_HOST + 2022;
    public static final int MSG_JIANGZHI = MSG_SHOPPING_HOST + 2026;
    public static final int MSG_KECHENGZHAUNTI = MSG_SHOPPING_HOST + 2027;
    public static final int MSG_KECHENGZHAUNTILIST = MSG_SHOPPING_HOST + 2028;
    public static final int MSG_YISHUJIALIST = MSG_SHOPPING_HOST + 2029;
    public static final int MSG_VIPXINXI = MSG_SHOPPING_HOST + 2030;
    public static final int MSG_MINECENTER = MSG_SHOPPING_HOST + 2031;
    public static final int MSG_MINEXINXI = MSG_SHOPPING_HOST + 2032;
    public static final int MSG_BOOKSEARCH = MSG_SHOPPING_HOST + 2033;
    /**
     * 3034 to 3036 are three short-named codes. Their use is not shown, so go by value alone when
     * matching them.
     */
    public static final int MSG_CP = MSG_SHOPPING_HOST + 2034;
    public static final int MSG_AL = MSG_SHOPPING_HOST + 2035;
    public static final int MSG_TZ = MSG_SHOPPING_HOST + 2036;
    public static final int MSG_Article = MSG_SHOPPING_HOST + 2037;
    public static final int MSG_VIPLIST = MSG_SHOPPING_HOST + 2037;
    public static final int MSG_VIPCLASSLIST = MSG_SHOPPING_HOST + 2038;
    public static final int MSG_VIPCLASSLISTMORE = MSG_SHOPPING_HOST + 2041;
    /**
     * 1000 + 2042 = 3042, the highest value in this group. A new code placed here should take a
     * number that is not yet used anywhere in the class.
     */
    public static final int MSG_USERCANCELLATION = MSG_SHOPPING_HOST + 2042;
    public static final int MSG_NEWREDBOOK = MSG_SHOPPING_HOST + 2039;
    public static final int MSG_INTMINE = MSG_SHOPPING_HOST + 2040;
    /**
     * 1000 + 2038 = 3038, the last declaration in the class but not its highest value.
     */
    public static final int MSG_NEWGOODSLIST = MSG_SHOPPING_HOST + 2038;

}

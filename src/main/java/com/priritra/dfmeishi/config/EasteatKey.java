/*
 * Gathers shared constants: WeChat app values, mode flags, string keys for objects and user
 * fields, and status and label codes held as strings. Only nine of the members are final; the rest
 * are public static fields that any code can reassign at run time, changing the value for every
 * reader.
 */
package com.priritra.dfmeishi.config;

public class EasteatKey {
    /**
     * The trim call makes these run-time values rather than compile-time constants, so other
     * classes read them from here instead of having them inlined.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID".trim();

    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET".trim();


    public static final int WEIXIN_LOGIN = 0;
    public static final int WEIXIN_BIND = 1;
    /**
     * Starts at 0, equal to WEIXIN_LOGIN, and keeps whichever mode was last assigned; it is
     * neither volatile nor guarded, so a write on one thread is not guaranteed visible on another.
     */
    public static int WEIXIN_STATE = 0;//当前微信为登录或者绑定操作


    public static final String PHONE_TXT = "phone";
    public static final String MAIL_TXT = "mail";

    /**
     * Numeric codes 1 and 2, separate from the text names PHONE_TXT and MAIL_TXT above.
     */
    public static final int PHONE = 1;
    public static final int MAIL = 2;
    public static final String PHONE_OR_MAIL = "type";

    public static String USER_OBJ = "user_obj";
    public static String QUESTION_OBJ = "question_obj";
    public static String TEACHER_OBJ = "teacher_obj";
    public static String ANLI_OBJ = "anli_obj";
    public static String CAIPU_OBJ = "caipu_obj";
    public static String CAIPU_ID = "caipu_id";
    public static String QUESTION_ID = "question_id";
    public static String NEWS_OBJ = "news_obj";
    public static String CTP_OBJ="ctp_obj";
    public static String KTP_OBJ="ktp_obj";
    public static String JTP_OBJ="jtp_obj";
    public static String YISHIJIA_OBJ="yishijia_obj";
    public static String QIYEJIA_OBJ = "qiyejia_obj";

    /**
     * RESULT_SUCCESS and STATUS_YES share the value "1"; compare these strings with equals, not
     * ==.
     */
    public static String RESULT_SUCCESS = "1";
    public static String STATUS_YES = "1";
    public static String STATUS_NO = "0";

    //用户信息string
    public static String USER_TOKEN = "token";
    public static String USER_ID = "user_id";
    public static String USER_TYPE = "userType";
    public static String USER_NAME = "username";

    public static String LABEL = "label";
    public static String TYPE_ID = "type_id";
    public static String COMMENT_ID = "comment_id";
    public static String RECEIVER = "receiver";
    public static String REPLY_ID = "reply_id";


    //label:评论类型
    //评论中label 1 提问 3 菜谱 5 帖子

    public static String LABEL_CAIPU = "3";
    public static String LABEL_QUESTION = "1";
    public static String LABEL_TIEZI = "5";


}

/*
 * Collects static helpers for this package: soft-keyboard control, a loading dialog, lenient
 * string parsing and date formatting, showing one fragment among several, and POST calls for
 * comments, replies, likes, favourites, purchases and user info. Every network helper reads the
 * saved token from SPUtil, shows the BaseActivity's loading dialog, tags the request with that
 * activity and posts with the shared cache key "cachePostKey". The comment and reply posts dismiss
 * the dialog themselves and report HTTP 200 through NetFinish. The other posts hand both the
 * response and the dialog to the caller's StringCallback. All public network helpers route to the
 * login page instead when EastFoodUtil reports no login.
 */
package com.priritra.dfmeishi.extra;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastFoodUtil;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;
import com.priritra.lib_net.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class Util {

    /**
     * The keyboard is hidden only when the input method manager reports itself active; any
     * exception, such as the one a null view would cause, is swallowed.
     */
    public static void closeInputMethod(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            if (isOpen) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }
    }

    public static void openInputMethod(final EditText editText, String name) {
        editText.setHint("回复@" + name);
        // The keyboard request runs once, 200 ms later, on the Timer's own background thread;
        // cancelling the timer inside run ends that thread after this single task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * Builds the dialog without showing it, so callers show and dismiss it themselves; a null or
     * empty msg falls back to the default loading text.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading, null);// 得到加载view
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字

        tipTextView.setText(TextUtils.isEmpty(msg) ? "正在加载中..." : msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消

        loadingDialog.getWindow().setGravity(Gravity.CENTER);

        loadingDialog.setContentView(v);
        return loadingDialog;

    }

    // 用户评论回复
    public static void doPubRpy(String label, String typeId, EditText editText, Comment.DataBean commentss, BaseActivity ctx, NetFinish listener) {

        // Trimming first means whitespace-only input counts as empty and only shows the tip. When
        // logged in, the field is cleared before the request is sent, so its text is gone even if
        // the post later fails. A non-null commentss makes this a reply to that comment; null
        // sends a new comment through doPubComm.
        final String content = editText.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            Tip.showTip(ctx, "请输入评论内容");
            return;
        }
        if (EastFoodUtil.isLogin(ctx)) {
            editText.setText("");
            if (commentss != null) {
                doPubReply(label, typeId, content, ctx, commentss, listener);
            } else {

                doPubComm(label, typeId, content, ctx, listener);
            }
        } else {
            EasteatRouter.routeToLoginPage(ctx);
        }
    }

    // 解析字段
    public static <T> T parseObj(String json, Class<T> cls) {

        // Delegates to the single Gson instance from GlobalGSon, with cls choosing the target
        // type.
        return GlobalGSon.getInstance().fromJson(json, cls);
    }

    public static String toBig(String value) {
        // Maps 1 to 9 onto the matching Chinese numeral. Because parseInt returns 1 on bad input,
        // "abc" yields 一, while any other number outside 1..9, such as 0 or 10, reaches the final
        // return and yields 九.
        int mo = Util.parseInt(value);
        if (mo == 9) {
            return "九";
        }
        if (mo == 8) {
            return "八";
        }
        if (mo == 7) {
            return "七";
        }
        if (mo == 6) {
            return "六";
        }
        if (mo == 5) {
            return "五";
        }
        if (mo == 4) {
            return "四";
        }
        if (mo == 3) {

            return "三";
        }
        if (mo == 2) {
            return "二";
        }
        if (mo == 1) {
            return "一";
        }
        return "九";
    }

    private static void doPubComm(String label, String typeId, String content, BaseActivity ctx, NetFinish listener) {
        // Login is checked again here although doPubRpy has already checked it. The loading dialog
        // is shown before posting and is dismissed by whichever of onSuccess or onError runs.
        if (EastFoodUtil.isLogin(ctx)) {
            ctx.mShowDialog();
            String token = SPUtil.getString(ctx, "token", "");

            PostRequest stringpost = OkGo.post("https://api.example//home/discuss/create")//
                    .tag(ctx)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT);
            stringpost//
                    .params("token", token, new boolean[0])
                    .params("label", label, new boolean[0])
                    .params("type_id", typeId, new boolean[0])
                    .params("comment", content, new boolean[0])//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            ctx.mDismissDialog();
                            // listener.finish runs only for an HTTP 200 response; any other code
                            // reaching onSuccess just closes the dialog.
                            if (response.code() == 200) {
                                listener.finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ctx.mDismissDialog();

                            super.onError(call, response, e);
                        }
                    });
        } else {
            EasteatRouter.routeToLoginPage(ctx);
        }
    }

    private static void doPubReply(String label, String typeId, String content, BaseActivity ctx, Comment.DataBean comment, NetFinish listener) {
        // No login check is made here, so this private method depends on its only caller,
        // doPubRpy, having made one. The reply's discuss_id is the comment's id and its reply_id
        // is the id of the user who wrote that comment.
        ctx.mShowDialog();
        String token = SPUtil.getString(ctx, "token", "");
        PostRequest stringpost = OkGo.post("https://api.example//home/reply/create")//
                .tag(ctx)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT);
        stringpost//
                .params("token", token, new boolean[0])
                .params("label", label, new boolean[0])
                .params("type_id", typeId, new boolean[0])
                .params("comment", content, new boolean[0])
                .params("discuss_id", comment.getId(), new boolean[0])
                .params("reply_id", comment.getUser_id(), new boolean[0])//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ctx.mDismissDialog();
                        if (response.code() == 200) {
                            listener.finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ctx.mDismissDialog();

                        super.onError(call, response, e);
                    }
                });
    }

    public static double parseDouble(String value) {
        try {
            // Null, empty or malformed input returns 0, so "3.5" gives 3.5 and "x" gives 0.0.
            return Double.parseDouble(value);
        } catch (Exception e) {

        }
        return 0;
    }

    public static int parseInt(String value) {
        try {
            // Any failure, including null, "" or a value beyond int range such as "3000000000",
            // returns 1 rather than 0, which toBig then turns into 一.
            return Integer.parseInt(value);
        } catch (Exception e) {

        }
        return 1;
    }

    public static String mill2Date(String mill) {
        try {
            // Values shorter than 13 characters are treated as seconds and padded to milliseconds,
            // so "1500000000" becomes "1500000000000"; a null value skips this step and fails in
            // parseLong.
            if (mill != null && mill.length() < 13) {
                mill += "000";
            }
            // The date is formatted in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(mill));
            return dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the input comes back unformatted, including any "000" already appended, and
        // null stays null.
        return mill;
    }

    // fragment 相关
    public static void change2(int curIndex, List<Fragment> mFragments,
                               FragmentManager manager, int id) {
        // Each fragment gets its own transaction: the one at curIndex is added or shown in
        // container id, and every other one is hidden. A curIndex outside the list hides them all.
        // commitAllowingStateLoss lets this run even after the activity state is saved, though
        // such a change can be lost on restore.
        for (int index = 0; index < mFragments.size(); index++) {
            if (index == curIndex) {
                showFragment2(index, manager, mFragments, id);
            } else {
                hideFragment2(index, manager, mFragments);
            }
        }
    }

    private static void hideFragment2(int index, FragmentManager manager,
                                      List<Fragment> mFragments) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = mFragments.get(index);
        // onPause is called directly even on a fragment that was never added; the hide is
        // committed only for added fragments.
        fragment.onPause(); // 暂停当前tab
        if (fragment.isAdded()) {
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private static void showFragment2(int index, FragmentManager manager,
                                      List<Fragment> mFragments, int id) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = mFragments.get(index);
        // isFrist stays true only when the fragment was already added. The add branch clears it,
        // so a newly added fragment, whose lifecycle the FragmentManager drives, gets no extra
        // onResume.
        boolean isFrist = true;
        if (!fragment.isAdded()) { // 先判断是否被add过
            transaction.add(id, fragment);
            isFrist = false;
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        // 已添加过的fragment重新显示时手动回调onResume
        if (isFrist) {
            fragment.onResume();
        }
    }

    // 获取个人中心 的数据
    public static void getUserInfo(BaseActivity getInfoCtx, StringCallback stringCallback) {
        // Only the token is posted. The supplied callback receives the response, and nothing here
        // dismisses the dialog opened here, so closing it is left to that callback. When not
        // logged in, no request is sent and no dialog is shown.
        if (EastFoodUtil.isLogin(getInfoCtx)) {
            getInfoCtx.mShowDialog();
            String token = SPUtil.getString(getInfoCtx, "token", "");
            PostRequest stringpost = OkGo.post("https://api.example/home/user/info")//
                    .tag(getInfoCtx)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT);

            stringpost//
                    .params("token", token, new boolean[0])//
                    .execute(stringCallback);

        } else {
            EasteatRouter.routeToLoginPage(getInfoCtx);
        }

    }


    // 购买菜谱
    public static void buyCaipu(BaseActivity ctx, StringCallback stringCallback, String cookId) {

        // The cookbook id is posted as "id", unlike buyCase which names its field case_id; the
        // response and the dialog are again left to the callback.
        if (EastFoodUtil.isLogin(ctx)) {
            ctx.mShowDialog();
            String token = SPUtil.getString(ctx, "token", "");

            PostRequest stringpost = OkGo.post("https://api.example//home/cookbook/buy")//
                    .tag(ctx)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT);

            stringpost//
                    .params("token", token, new boolean[0])//
                    .params("id", cookId, new boolean[0])//
                    .execute(stringCallback);

        } else {
            EasteatRouter.routeToLoginPage(ctx);

        }
    }

    public static void buyCase(BaseActivity ctx, StringCallback stringCallback, String caseId) {
        // Same flow as buyCaipu, posting the case id under case_id.
        if (EastFoodUtil.isLogin(ctx)) {
            ctx.mShowDialog();
            String token = SPUtil.getString(ctx, "token", "");

            PostRequest stringpost = OkGo.post("https://api.example//home/case/buy")//
                    .tag(ctx)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT);

            stringpost//
                    .params("token", token, new boolean[0])//
                    .params("case_id", caseId, new boolean[0])//
                    .execute(stringCallback);

        } else {
            EasteatRouter.routeToLoginPage(ctx);

        }
    }

    /**
     * Called by the comment and reply posts only after an HTTP 200 response, and it carries no
     * response data.
     */
    public interface NetFinish {
        // 网络通信有结果了
        void finish();
    }

    public static void pubLike(BaseActivity ctx, StringCallback stringCallback, String typeId, String label) {
        // Posts a like for the item named by label and typeId to the same endpoint pubLikeFamous
        // uses; the callback gets the response and must close the dialog.
        if (EastFoodUtil.isLogin(ctx)) {
            ctx.mShowDialog();
            String token = SPUtil.getString(ctx, "token", "");

            PostRequest stringpost = OkGo.post("https://api.example//home/public/like")//
                    .tag(ctx)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT);

            stringpost//
                    .params("token", token, new boolean[0])//
                    .params("label", label, new boolean[0])
                    .params("type_id", typeId, new boolean[0])//
                    .execute(stringCallback);

        } else {
            EasteatRouter.routeToLoginPage(ctx);

        }
    }

    // 点赞,大咖
    public static void pubLikeFamous(BaseActivity ctx, StringCallback stringCallback, String typeId) {
        // Identical to pubLike except that label is fixed at "7" instead of being passed in.
        if (EastFoodUtil.isLogin(ctx)) {
            ctx.mShowDialog();
            String token = SPUtil.getString(ctx, "token", "");

            PostRequest stringpost = OkGo.post("https://api.example//home/public/like")//
                    .tag(ctx)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT);

            stringpost//
                    .params("token", token, new boolean[0])//
                    .params("label", "7", new boolean[0])
                    .params("type_id", typeId, new boolean[0])//
                    .execute(stringCallback);

        } else {
            EasteatRouter.routeToLoginPage(ctx);

        }
    }

    // 收藏
    public static void pubColl(BaseActivity ctx, StringCallback stringCallback, String typeId, String label) {
        // Sends the same fields as pubLike (token, label, type_id) but to the Collect endpoint;
        // the callback again owns both the response and the dialog.
        if (EastFoodUtil.isLogin(ctx)) {
            ctx.mShowDialog();
            String token = SPUtil.getString(ctx, "token", "");


            PostRequest stringpost = OkGo.post("https://api.example//home/public/Collect")//
                    .tag(ctx)//
                    .cacheKey("cachePostKey")//
                    .cacheMode(CacheMode.DEFAULT);

            stringpost//
                    .params("token", token, new boolean[0])//
                    .params("label", label, new boolean[0])
                    .params("type_id", typeId, new boolean[0])//
                    .execute(stringCallback);

        } else {
            EasteatRouter.routeToLoginPage(ctx);

        }
    }

}

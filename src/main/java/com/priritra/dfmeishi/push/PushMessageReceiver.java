/*
 * Receives JPush SDK callbacks and turns a tapped notification into an activity launch.
 * onMultiActionClicked stores the tapped button's extras in the static bundle.
 * onNotifyMessageOpened takes and clears that bundle, then hands it and the notification's extras
 * string to isBackground. isBackground finds the app's own process: if that process is not in the
 * foreground, it starts MainActivity with the raw extras; if it is, it parses the extras as JSON
 * into AppPushBean and uses the type to pick a detail screen, passing the id along.
 * onCommandResult records the vendor channel number in the static platform field, and the other
 * callbacks mostly log or rebroadcast.
 */
package com.priritra.dfmeishi.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.AppPushBean;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.ebook.TxtListActivity;
import com.priritra.dfmeishi.ui.home.AnnualElectronicJournalActivity;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.home.CurriculumListActivity;
import com.priritra.dfmeishi.ui.home.ElectronicJournalActivity;
import com.priritra.dfmeishi.ui.home.JournalDetailsActivity;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.home.SolarTermActivity;
import com.priritra.dfmeishi.ui.menu.MenuWebActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.SpecialColumnActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;

/**
 *  极光推送监听服务
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Log tag for most messages here; onAliasOperatorResult and isBackground's two debug lines use
     * their own tags.
     */
    public static final String TAG = "PushMessageReceiver";
    /**
     * Vendor name set by onCommandResult from the channel number; it stays empty on this instance
     * until a command 10000 with a listed number arrives.
     */
    public String deviceName = "";
    /**
     * Vendor channel number from the last command 10000. It is -1 until one arrives, and 0 if that
     * command's extra had no platform key, since Bundle.getInt defaults to 0.
     */
    public static int platform = -1;

    /**
     * Set in onMultiActionClicked and taken, once, by the next onNotifyMessageOpened. Static,
     * because each broadcast gets a new receiver. While it is null, MainActivity starts with the
     * notification extras alone.
     */
    public static Bundle bundle;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Rebroadcasts the custom message's text under the "msg" extra on this action, so any
        // receiver registered for the action can handle it; nothing else is done with the message
        // here.
        Intent msgIntent = new Intent("com.jiguang.demo.message");

        msgIntent.putExtra("msg", customMessage.message);

        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message.toString());
        try {
            // Any throwable from routing is logged and dropped here. That includes a null or
            // malformed extras string and a non-numeric id for type 18.
            Bundle clicked = bundle;
            // Cleared before routing rather than after, so the button extras are used by at most
            // one opening, even when routing throws.
            bundle = null;
            isBackground(context, message.notificationExtras, clicked);
        } catch (Throwable tr) {
            Log.e(TAG, "[onNotifyMessageOpened] routing failed", tr);
        }
    }

    /**
     * Besides answering, this launches the target screen on both paths. It returns true only when
     * the app's process was found outside the foreground and MainActivity was started. It returns
     * false after a foreground route, including a null or unknown type that starts nothing, and
     * when no process name matches the package.
     */
    public static boolean isBackground(Context context, String msg, Bundle bundle) {
        //App在后台or前台判断
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the entry whose process name equals the package name counts, so other processes
            // of the app are ignored; handling that entry ends the scan on either path.
            if (appProcess.processName.equals(context.getPackageName()) ) {
                // Runs as soon as the app's process is found, before the foreground test, so both
                // paths make this badge call.
                JPushInterface.setBadgeNumber(context,-1);
                // Any importance other than IMPORTANCE_FOREGROUND, for example visible or cached,
                // counts as background and routes through MainActivity instead of straight to a
                // detail screen.
                if(appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    Log.d("receiver后台","");
                    Intent launch =new Intent(context, MainActivity.class);
                    // MainActivity routes by the notification extras it finds under EXTRA_EXTRA.
                    launch.putExtra(JPushInterface.EXTRA_EXTRA, msg);
                    // The button extras are added after the extras string, so a key in them equal
                    // to EXTRA_EXTRA would replace msg.
                    if (bundle != null) {
                        launch.putExtras(bundle);
                    }
                    // NEW_TASK is needed because a receiver's context is not an activity.
                    // CLEAR_TOP brings an existing MainActivity in the task to the top and closes
                    // the activities above it. Every branch below uses the same pair.
                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(launch);
                    return true;

                }else{
                    Log.d("receiver前台","");
                    // Only this path parses JSON, and the button bundle is not used here. A bean
                    // with a null type falls through to the break without launching anything. The
                    // id is passed on as-is, so a screen that needs one can receive null.
                    AppPushBean pushBean = new Gson().fromJson(msg, AppPushBean.class);
                    String showType = pushBean.getType();
                    String id = pushBean.getId();
                    if(showType!=null){
                        // Example: type "1" with id "42" opens RecipeDetailsActivity with the
                        // String extra id "42"; type "2" does the same for CaseDetailsActivity.
                        if(showType.equals("1")){//菜名
                            Intent details = new Intent(context, RecipeDetailsActivity.class);
                            details.putExtra("id",id);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);

                        }else if(showType.equals("2")){
                            Intent details = new Intent(context, CaseDetailsActivity.class);
                            details.putExtra("id",id);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("3")){//网页
                            Intent changeDetail = new Intent(context, MenuWebActivity.class);
                            // Type 3 reuses the id field as the page URL and passes an empty
                            // title.
                            changeDetail.putExtra("url", id);
                            changeDetail.putExtra("title", "");
                            changeDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(changeDetail);
                        }else if(showType.equals("4")){//朋友圈
                            Intent details = new Intent(context, WorkDetailsActivity.class);
                            details.putExtra("id",id);
                            // Every moments post opened from a push carries the fixed label "2".
                            details.putExtra("label","2");
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("5")){//节气表
                            // Types 5, 8, 15 and 16 open a screen without extras and ignore the
                            // pushed id.
                            Intent details = new Intent(context, SolarTermActivity.class);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("6")){//电子书列表
                            Intent details = new Intent(context, EBookListActivity.class);
                            // EBookListActivity receives type as the int 1, while
                            // EbookDetailsActivity below receives type as the String "3", so each
                            // target has to read the extra with the matching getter.
                            details.putExtra("type",1);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("7")){//商品ID
                            Intent details = new Intent(context, ProductDetailsActivity.class);
                            details.putExtra("commodityId",id);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("8")){//会员中心
                            Intent details = new Intent(context, OpenMembershipActivity.class);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("9")){
                            Intent details = new Intent(context, TxtListActivity.class);
                            // Type 9 opens the text list with index -1 and an empty label name and
                            // ignores the id.
                            details.putExtra("selectIndex", -1);
                            details.putExtra("label_name", "");
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("10")){//爆款电子书目录
                            Intent details = new Intent(context, BookCatalogueActivity.class);
                            details.putExtra("id",id);
                            // Types 10 and 12 both open BookCatalogueActivity with the id; they
                            // differ only in the int type (4 or 0) and the title.
                            details.putExtra("type",4);
                            details.putExtra("title", "爆款电子书");
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("11")){
                            // Types 11 and 14 build identical intents for EbookDetailsActivity.
                            Intent details = new Intent(context, EbookDetailsActivity.class);
                            details.putExtra("type","3");
                            details.putExtra("id",id);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("12")){
                            Intent details = new Intent(context, BookCatalogueActivity.class);
                            details.putExtra("id",id);
                            details.putExtra("type",0);
                            details.putExtra("title", "");
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("13")){//期刊文章e详情
                            Intent details = new Intent(context, JournalDetailsActivity.class);
                            details.putExtra("id",id);
                            details.putExtra("title", "");
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("14")){
                            Intent details = new Intent(context, EbookDetailsActivity.class);
                            details.putExtra("type","3");
                            details.putExtra("id",id);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("15")){//期刊年度精选
                            Intent details = new Intent(context, AnnualElectronicJournalActivity.class);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("16")){//期刊特别专栏
                            Intent details = new Intent(context, SpecialColumnActivity.class);
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("17")){
                            Intent details = new Intent(context, CurriculumListActivity.class);
                            details.putExtra("id", id);
                            // Type 17 passes the id together with a fixed course-column title.
                            details.putExtra("title", "VIP课程专栏");
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }else if(showType.equals("18")){//期刊列表参数-年
                            Intent details = new Intent(context, ElectronicJournalActivity.class);
                            // Integer.valueOf requires id to be a decimal number. Anything else
                            // throws NumberFormatException, which onNotifyMessageOpened logs.
                            details.putExtra("publish_year",Integer.valueOf(id));
                            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(details);
                        }
                    }
                    // Ends the scan once the app's process has been handled in the foreground; the
                    // background path has already returned by this point.
                    break;
                }
            }
        }
        // Reached after a foreground route, or when no running process matches the package name.
        return false;
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the action-button key from the click intent's extras; the whole extras bundle is
        // kept for the next onNotifyMessageOpened.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // Stored before the null check below, so a click without an action key still sets bundle.
        bundle = intent.getExtras();
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (null == nActionExtra) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The three known keys only produce log lines. Routing is decided later from the
        // notification extras, not here.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // Dismissal is only logged; routing happens only when a notification is opened.
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // Sends the register action without the registration id, so listeners learn only that
        // registration happened.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);

        // Only command 10000 is handled, and its extra carries the vendor channel number.
        if (cmdMessage != null && cmdMessage.cmd == 10000) {
            // This local variable shadows the static bundle field, so the stored button extras
            // stay as they are.
            Bundle bundle = cmdMessage.extra;
            if (null != bundle) {

                platform = bundle.getInt("platform");
                Log.d(TAG, "platform: " + platform);
                // 厂商通道编号对应的厂商名称
                switch (platform) {
                    case 1:
                        deviceName = "小米";
                        break;
                    case 2:
                        deviceName = "华为";
                        break;
                    case 3:
                        deviceName = "魅族";
                        break;
                    case 4:
                        deviceName = "OPPO";
                        break;
                    case 5:
                        deviceName = "VIVO";
                        break;
                    case 6:
                        deviceName = "ASUS";
                        break;
                    case 7:
                        deviceName = "荣耀";
                        break;
                    case 8:
                        deviceName = "FCM";
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag and check-tag results call super first and then log. Alias results log only the
        // error code, before calling super.
        super.onTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onTagOperatorResult] " + jPushMessage.toString());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onCheckTagOperatorResult] " + jPushMessage.toString());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("onAliasOperatorResult: ",jPushMessage.getErrorCode()+"");
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Defers to the superclass without logging anything.
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Arrival is only logged; nothing is launched until the notification is opened.
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Calls super first, then logs whether notifications are on and the source value it was
        // given.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);

    }

}

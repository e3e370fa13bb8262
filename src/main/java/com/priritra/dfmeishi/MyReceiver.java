/*
 * Handles broadcasts from the JPush SDK. Every broadcast first asks the system to start
 * PushService, then the action string picks a branch, and most branches only log values from the
 * extras. A tapped notification does more: its extra JSON string and the whole extras bundle go to
 * isBackground, which checks whether this app's process is in the foreground. In the background it
 * opens PanelHostActivity with the bundle. In the foreground it parses the JSON into a TuiSongBean
 * and opens a screen chosen by the bean's type.
 */
package com.priritra.dfmeishi;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.service.PushService;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.FamousDetailActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.wadapter.xuexiwebview;
import com.priritra.dfmeishi.module.ebook.CanYinRenDetailActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.module.home.ceshi.TuiSongBean;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.mine.minevip.NewVIPActivity;
import com.priritra.dfmeishi.module.newcanyinrendu.KeChengDetailActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.module.updata.GiftsActivity;
import com.priritra.dfmeishi.module.vipzhuanshu.VIPMenuListActivity;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Raw extra JSON string of the last opened notification, written in onReceive just before
     * isBackground reads it.
     */
    String shuju;
    /**
     * Extras of the most recent broadcast, overwritten on every onReceive call.
     */
    Bundle bundle;
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs before the action check, so every broadcast, whatever its action, asks the
        // system to start the JPush service.
        context.startService(new Intent(context, PushService.class));
        // The registration, message, notification and rich-push branches read their values from
        // these extras.
        bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            Log.d("QQQQQQQQQQQQQQQQQQ", "接收到推送下来的通知");
            int notifactionId =  bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            //通知
            String trim = bundle.getString("cn.jpush.android.ALERT");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // The extra is a JSON string. On the foreground path isBackground maps its type and id
            // values to a screen; for example, type "2" opens CaseDetailActivity.
            shuju = bundle.getString("cn.jpush.android.EXTRA");
                // The boolean result is not checked here, because any screen launch happens inside
                // isBackground itself.
                isBackground(context, shuju, bundle);


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a missing flag is logged as a
            // disconnected state.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Posts an auto-cancelling notification with the launcher icon. The JPush notification ID from
     * the bundle is used as the notification ID, so a later post with the same ID replaces this
     * one.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);
        String title = bundle.getString("cn.jpush.android.ALERT");
        if (title != null) {
            title.equals("");
        }
        // getInt yields 0 when the key is missing, so such notifications would all share ID 0.
        int i = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(i, notificationBuilder.build());
    }

    /**
     * Returns true only when it finds this app's process at a non-foreground importance, after
     * starting PanelHostActivity with the full push bundle. Every other path returns false,
     * including a foreground launch of a detail screen. The id parameter is the notification's
     * extra JSON string, not an item id.
     */
    public static boolean isBackground(Context context, String id, Bundle bundle){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses){
            // Processes are matched by name against the package name, and the first match decides
            // the result.
            if (appProcess.processName.equals(context.getPackageName())){
                // Any importance other than IMPORTANCE_FOREGROUND, such as visible or cached,
                // counts as background here.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    Log.d("AAAAA", "处于后台" + appProcess.processName);
                    Intent intent = new Intent(context, PanelHostActivity.class);
                    // PanelHostActivity receives the same JPush extras, the extra JSON included,
                    // rather than a parsed target.
                    intent.putExtras(bundle);
                    // NEW_TASK is required when starting an activity from a receiver's
                    // non-activity context. CLEAR_TOP drops any activities above an existing
                    // instance of the target in its task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;

                }else {
                    Log.d("AAAAA", "处于前台" + appProcess.processName);
                    Gson gson = new Gson();
                    TuiSongBean tuiSongBean = null;
                    // Malformed JSON is caught and logged, leaving the bean null so the check
                    // below returns false without opening anything. A null extra string also makes
                    // fromJson return null.
                    try {
                        tuiSongBean = gson.fromJson(id, TuiSongBean.class);
                    } catch (JsonParseException e) {
                        Log.d("AIYA", "extra parse failed", e);
                    }
                    if (tuiSongBean == null) {
                        return false;
                    }
                    String type = tuiSongBean.getType();
                    String id1 = tuiSongBean.getId();
                    Log.d("AIYA",""+type );
                    // A null type opens nothing. Types are compared as strings, "1" to "17" with
                    // no "9"; any other value, such as "9" or "18", falls through and opens
                    // nothing.
                    if (type!=null){
                        // For each type, the id value goes under the key its target screen reads.
                        // For example, type "7" with id "123" starts GoodsDetailActivity with
                        // goodsId "123", and type "15" puts the id under user_id.
                        if (type.equals("1")){
                            Intent intent = new Intent(context, CookMenuDetailAcitivity.class);
                            intent.putExtra("id", id1);
                            intent.putExtra("bh", "fanhui");
                            // A sticky post stays cached in EventBus, so a subscriber that
                            // registers after this call still receives the Caipueb event.
                            EventBus.getDefault().postSticky(new Caipueb("aaaa"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("2")){
                            Intent intent = new Intent(context, CaseDetailActivity.class);
                            intent.putExtra("id",id1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("3")){
                            // Type 3 passes the id under the key xxkx rather than id.
                            Intent intent = new Intent(context, xuexiwebview.class);
                            intent.putExtra("xxkx",id1);
                            intent.putExtra("bh", "fanhui");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("4")){
                            Intent intent = new Intent(context, CardDetailActivity.class);
                            intent.putExtra("id",id1);
                            // label is an int extra, unlike the string extras used elsewhere, so
                            // the reader must fetch it with getIntExtra.
                            intent.putExtra("label",2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("5")){
                            Intent intent = new Intent(context, FamousDetailActivity.class);
                            intent.putExtra("id",id1);
                            intent.putExtra("tag","1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("6")){
                            // Types 6 and 8 carry no id and use addFlags without CLEAR_TOP, so an
                            // existing instance keeps the activities above it.
                            Intent intent = new Intent(context, GiftsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("7")){
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId",id1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("8")){
                            Intent intent = new Intent(context, NewVIPActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (type.equals("10")){
                            // Types 10 and 12 both open ArtistDetailsActivity; they differ in
                            // sauceid ("3" versus "0") and in whether artistitle is set.
                            Intent intent = new Intent(context, ArtistDetailsActivity.class);
                            intent.putExtra("artistid",id1);
                            intent.putExtra("artistitle","爆款电子书");
                            intent.putExtra("sauceid","3");
                            intent.putExtra("name","");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("11")){
                            // Types 11 and 13 both open CanYinRenDetailActivity and are told apart
                            // by the type extra, "1" or "2", along with a fixed name.
                            Intent intent = new Intent(context, CanYinRenDetailActivity.class);
                            intent.putExtra("id",id1);
                            intent.putExtra("type","1");
                            intent.putExtra("name","餐饮人爱读");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("12")){
                            Intent intent = new Intent(context, ArtistDetailsActivity.class);
                            intent.putExtra("artistid",id1);
                            intent.putExtra("sauceid","0");
                            intent.putExtra("name","");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("13")){
                            Intent intent = new Intent(context, CanYinRenDetailActivity.class);
                            intent.putExtra("id",id1);
                            intent.putExtra("type","2");
                            intent.putExtra("name","电子书");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("14")){
                            Intent intent = new Intent(context, KeChengDetailActivity.class);
                            intent.putExtra("id",id1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("15")){
                            Intent intent = new Intent(context, MineCenterActivity.class);
                            intent.putExtra("user_id",id1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("16")){
                            // For type 16 the id value is used as the url, while title, img and
                            // detail get the fixed value "1".
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url",id1);
                            intent.putExtra("title","1");
                            intent.putExtra("img","1");
                            intent.putExtra("detail","1");
                            intent.putExtra("type","2");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (type.equals("17")) {
                            Intent intent = new Intent(context, VIPMenuListActivity.class);
                            intent.putExtra("id",id1);
                            intent.putExtra("title", "VIP菜谱专栏");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                            }
                    // Reached after any foreground dispatch, whether or not a screen was launched,
                    // so the result does not show whether a launch happened.
                    return false;
                }
            }
        }
        // Reached when no running process has this app's package name.
        return false;
    }
}

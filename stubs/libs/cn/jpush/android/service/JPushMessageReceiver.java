// Stand-in for JPush (jiguang, not served): cn.jpush.android.service.JPushMessageReceiver. Turns the JPush broadcast
// intents (actions cn.jpush.android.intent.*, extras cn.jpush.android.*) into the callbacks the app overrides, so a
// delivered intent reaches the app's handlers as it would from the push service.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            onRegister(context, extras.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            CustomMessage message = new CustomMessage();
            message.messageId = extras.getString("cn.jpush.android.MSG_ID");
            message.title = extras.getString("cn.jpush.android.TITLE");
            message.message = extras.getString("cn.jpush.android.MESSAGE");
            message.extra = extras.getString("cn.jpush.android.EXTRA");
            onMessage(context, message);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            onNotifyMessageArrived(context, notification(extras));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            onNotifyMessageOpened(context, notification(extras));
        } else if ("cn.jpush.android.intent.NOTIFICATION_DISMISSED".equals(action)) {
            onNotifyMessageDismiss(context, notification(extras));
        } else if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(action)) {
            onMultiActionClicked(context, intent);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
            onConnected(context, extras.getBoolean("cn.jpush.android.CONNECTION_CHANGE", false));
        }
    }

    private static NotificationMessage notification(Bundle extras) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = extras.getString("cn.jpush.android.MSG_ID");
        message.notificationId = extras.getInt("cn.jpush.android.NOTIFICATION_ID");
        message.notificationTitle = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationContent = extras.getString("cn.jpush.android.ALERT");
        message.notificationExtras = extras.getString("cn.jpush.android.EXTRA");
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * Nothing in this class ever calls this callback or the tag, alias, mobile-number and
     * notification-settings callbacks below, so app overrides of them never run; in JPush the SDK
     * calls them with the outcome of its requests.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}

// Stand-in for JPush (jiguang, not served): cn.jpush.android.api.NotificationMessage, a pushed notification.
package cn.jpush.android.api;

/**
 * JPush's class has more fields than these five.
 */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId + ", notificationTitle='"
                + notificationTitle + "', notificationContent='" + notificationContent + "', notificationExtras='"
                + notificationExtras + "'}";
    }
}

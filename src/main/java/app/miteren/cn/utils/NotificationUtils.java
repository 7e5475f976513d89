/*
 * Reports whether the user lets this app post notifications, through the support library's
 * NotificationManagerCompat; both methods give the same answer.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限状态
 */
public class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }
}

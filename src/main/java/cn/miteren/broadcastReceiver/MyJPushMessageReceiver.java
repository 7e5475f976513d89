/*
 * Receives the push library's notification-arrived and notification-opened callbacks. It lets the
 * base JPushMessageReceiver handle each one first, then prints a trace line to standard output,
 * adding no other handling.
 */
package cn.miteren.broadcastReceiver;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        System.out.println("MyJPushMessageReceiver  ---->  onNotifyMessageArrived");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        System.out.println("MyJPushMessageReceiver  ---->  onNotifyMessageOpened");
    }
}

// Stand-in for JPush JPushInterface: no push connection. Tag/alias calls answer 0 on the main
// thread, the registration id is stable per app, and deliverForTest broadcasts a notification
// to the app's own receivers the way JPush would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean inited;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        inited = true;
    }

    public static void setChannel(Context context, String channel) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        answer(callback, alias, null);
    }

    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        answer(callback, null, tags);
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && tag.length() > 0 && tag.length() <= 40 && tag.matches("[\\w#@!&%$^*+\\-\\u4e00-\\u9fa5]+")) {
                    valid.add(tag);
                }
            }
        }
        return valid;
    }

    /**
     * Derives a fixed id from the package name, whereas JPush returns the id its server assigned
     * at registration.
     */
    public static String getRegistrationID(Context context) {
        return "stubreg" + Integer.toHexString(context.getPackageName().hashCode());
    }

    /**
     * True as soon as init has run, with no connection behind it, unlike JPush, which reports its
     * live push connection.
     */
    public static boolean getConnectionState(Context context) {
        return inited;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }

    /** Test hook: broadcasts the message to the app's receivers as received (or opened). */
    public static void deliverForTest(Context context, boolean opened, NotificationMessage message) {
        Intent intent = new Intent(opened ? ACTION_NOTIFICATION_OPENED : ACTION_NOTIFICATION_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MSG_ID, message.msgId);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, message.notificationTitle);
        intent.putExtra(EXTRA_ALERT, message.notificationContent);
        intent.putExtra(EXTRA_EXTRA, message.notificationExtras);
        context.sendBroadcast(intent);
    }

    /**
     * Every tag and alias call reports success code 0 here, unlike JPush, which can answer with
     * error codes.
     */
    private static void answer(final TagAliasCallback callback, final String alias, final Set<String> tags) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}

// Stand-in for JiGuang JVerification (one-tap phone login): no operator or auth page. init
// answers 8000, preLogin 7000, loginAuth 6000 with the token "stub-jv-<phone>" (phone
// 13800000000 unless a test set another) that this machine's server stand-in accepts.
// Callbacks run on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String phone = "13800000000";
    private static boolean enabled = true;

    /** Test hook: the phone number the next one-tap tokens stand for. */
    public static void setPhoneForTest(String number) {
        phone = number;
    }

    /** Test hook: whether this device can use one-tap login (no SIM / mobile data when false). */
    public static void setEnabledForTest(boolean enable) {
        enabled = enable;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(8000, "init success");
            }
        });
    }

    public static boolean checkVerifyEnable(Context context) {
        return enabled;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(7000, "preLogin success");
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        final String token = "stub-jv-" + phone;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(6000, token, "CM");
            }
        });
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(0, "dismiss success");
            }
        });
    }
}

// Stand-in for Umeng share UMShareAPI (third-party sign-in): no WeChat/QQ client. Authorising
// completes on the main thread with a stub account: uid/openid "stub-<platform>-openid-<user>",
// unionid "stub-<platform>-unionid-<user>", access_token/accessToken "stub-<platform>-token-<user>",
// name "stub <user>" (user "user1" unless a test set another); platform is weixin, qq, ...
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static String user = "user1";
    private UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test hook: the stub account the next authorisations return. */
    public static void setAuthUserForTest(String name) {
        user = name;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, 2, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void authorize(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String p = platform.name().toLowerCase();
        final Map<String, String> data = new HashMap<>();
        data.put("uid", "stub-" + p + "-openid-" + user);
        data.put("openid", "stub-" + p + "-openid-" + user);
        data.put("unionid", "stub-" + p + "-unionid-" + user);
        data.put("access_token", "stub-" + p + "-token-" + user);
        data.put("accessToken", "stub-" + p + "-token-" + user);
        data.put("name", "stub " + user);
        data.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}

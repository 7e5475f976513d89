/*
 * Initializes the V2TIMManager IM SDK singleton with this class's SDK app id and log level 0. It
 * passes the caller's listener for SDK connection events.
 */
package app.miteren.cn.utils;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * IM SDK 初始化
 */
public class ImSdkHelper {
    // Tencent IM SDKAppID
    public static final int SDK_APP_ID = 0;
    public static final String CACHE_PATH = AppUtils.getCachePath();

    public static void initSdk(Context context, V2TIMSDKListener imLogin) {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(0);
        V2TIMManager.getInstance().initSDK(context, SDK_APP_ID, config, imLogin);
    }
}

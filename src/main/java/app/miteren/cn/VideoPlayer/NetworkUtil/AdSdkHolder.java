/*
 * Starts the ad SDK with a fixed configuration and hands out its manager. init builds that
 * configuration from the app id, app name and debug flag that UIUtils and DebugLog supply, then
 * passes it to TTAdSdk.init together with a callback whose success and failure methods do nothing.
 */
package app.miteren.cn.VideoPlayer.NetworkUtil;

import android.content.Context;

import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class AdSdkHolder {
    private static final String HOLDER_TAG = "TTAdManagerHolder";

    public AdSdkHolder() {
    }

    public static TTAdManager getAdManager() {
        // The manager comes straight from the SDK; init is what gives the SDK its configuration.
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }

    private static void initSdk(Context context) {
        // Both callback bodies are empty, so init returns without reporting whether setup
        // succeeded, and a failure code and message are dropped.
        TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
    }

    private static TTAdConfig buildConfig(Context context) {
        // Logs the app id, app name and debug flag before they go into the builder.
        DebugLog.logInfo("=========穿山甲id：" + UIUtils.getCSJAppId() + ",,,名字：,,," + UIUtils.getCSJAppName()
                + ",,日志开关,,," + DebugLog.isDebuggable());
        // The builder turns on the texture view, turns off notifications, allows pages over the
        // lock screen and enables multi-process support. The custom controller answers false for
        // Wi-Fi state, external storage writes, location and phone state, while OAID, location
        // provider and IMEI fall through to the default implementation via super.
        return (new TTAdConfig.Builder()).appId(UIUtils.getCSJAppId()).appName(UIUtils.getCSJAppName()).useTextureView(true).allowShowNotify(false).allowShowPageWhenScreenLock(true).debug(DebugLog.isDebuggable()).directDownloadNetworkType(4).supportMultiProcess(true).needClearTaskReset().customController(new TTCustomController() {
            public boolean isCanUseWifiState() {
                return false;
            }

            public boolean isCanUseWriteExternal() {
                return false;
            }

            public String getDevOaid() {
                return super.getDevOaid();
            }

            public boolean isCanUseLocation() {
                return false;
            }

            public LocationProvider getTTLocation() {
                return super.getTTLocation();
            }

            public boolean isCanUsePhoneState() {
                return false;
            }

            public String getDevImei() {
                return super.getDevImei();
            }
        }).build();
    }
}

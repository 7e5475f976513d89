/*
 * Runs third-party SDK setup on an IntentService worker thread when started through launch.
 * onHandleIntent sets up ImageLoader with a default configuration, the speech utility and
 * StatService. It passes the VivoUnionAPPSDK init to the main thread, then reads "app_key" from
 * the app's manifest meta-data. OPPOCenterSDKPresenter is set up only when that key is non-empty
 * and DebugLog.logLevel is 3. processNameForPid is a separate static lookup that nothing else here
 * calls.
 */
package app.miteren.cn.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.miteren.cn.channel_legue.oppo.OPPOCenterSDKPresenter;
import app.miteren.cn.channel_legue.vivo.VivoUnionAPPSDK;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.iflytek.cloud.SpeechUtility;

import java.util.List;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InstantSDKService extends IntentService {
    /**
     * Only tags the intent; onHandleIntent does not check the action, so any delivered intent runs
     * the full setup.
     */
    private static final String actionFoo = "cn.miteren.service.action.FOO";
    public static boolean sdkInitialized = false;

    public InstantSDKService() {
        super("InstantSDKService");
    }

    /**
     * Starts this service. If the service is already performing a task this
     * action will be queued.
     *
     * @see IntentService
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, InstantSDKService.class);
        intent.setAction(actionFoo);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each handled intent repeats every init call below, so calling launch again sets
        // everything up again.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        SpeechUtility.createUtility(UIUtils.getContext(), "appid=YOUR_APP_ID");
        StatService.browseMode(false);
        StatService.autoTrace(UIUtils.getContext());
        StatService.setOn(this, 1);
        StatService.setOn(this, 1);
        // UIUtils.runInMainThread receives this init instead of running it on this worker thread.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                VivoUnionAPPSDK.initSdk(UIUtils.getContext(), UIUtils.getString(R.string.vivo_sdk_id), false);
            }
        });

        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // getString returns null for a missing key, and TextUtils.isEmpty treats null and ""
            // alike.
            String APPKEY = appInfo.metaData.getString("app_key");
            DebugLog.logInfo("oppo APPkey=" + APPKEY);
            if (!TextUtils.isEmpty(APPKEY)&&DebugLog.logLevel == 3) {
                OPPOCenterSDKPresenter.init(APPKEY, this);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            DebugLog.logInfo("oppo APPkey=" + "报错了");
        }
    }

    /**
     * Looks for the running process with this pid and returns its name, or null when the list is
     * null or has no match.
     */
    public static String processNameForPid(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }
}

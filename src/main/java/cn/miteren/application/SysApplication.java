/*
 * Application entry point. It picks the day or night theme from a preference and installs the Rx
 * error handler. If the agreement dialog does not need showing, it starts JPush, the live engine,
 * Tencent IM, the ad SDK, Umeng pre-init, the network monitor, the DRM SDK storage and a local DRM
 * server; otherwise Baidu stats is put into browse mode. It then creates module classes by name
 * and, on Android 9 and later, sets a hidden ActivityThread flag through reflection. Static
 * helpers finish activities in the inherited activityStack except for chosen types, and expose the
 * DRM server and its port.
 */
package cn.miteren.application;

import android.app.Activity;
import android.os.Build;

import app.miteren.cn.VideoPlayer.NetworkUtil.AdSdkHolder;
import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkMonitor;
import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.api.RxErrorHandler;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.callback.ActionListener;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.login.activity.DynamicLoginActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.service.InstantSDKService;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.jpush.android.api.JPushInterface;
import cn.miteren.jlyoutiku.R;

import com.baidu.mobstat.StatService;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * @info 系统入口
 */

public class SysApplication extends BaseApplication {
    //要初始化的类
    private String[] initClasses = new String[]{
            "cn.miteren.app.FindApplication",
    };
    /**
     * Set in onCreate. getInstance2 creates a bare instance if it is called before that.
     */
    private static SysApplication instance2;
    private static DRMServer drmServer;
    /**
     * Port the DRM server reported after starting. It stays 0 if start failed or never ran.
     */
    private static int port;// 端口


    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        // The preference is read as a Boolean; the default false selects the day theme.
        if ((Boolean) SpUtils.getParam(UIUtils.getContext(), "theme", false)) {
            setTheme(R.style.MyThemeNight);
        } else {
            setTheme(R.style.MyThemeDay);
        }
        RxErrorHandler.installErrorHandler();
        //判断是否需要显示协议框
        if (!AppUtils.isNeedShowXieYiDialog()) {
            LogUtil.logInfo("授權。。。。。。。。。。。。。。。。。。。。SysApplication");
            //极光推送
            JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
            JPushInterface.init(UIUtils.getContext());     		// 初始化 JPush



            // The push channel comes from the manifest meta-data value under this key.
            JPushInterface.setChannel(this, AppUtils.getApplicationMetaData("BaiduMobAd_CHANNEL"));

            InstantSDKService.launch(this);
            // The live engine is initialized only when it has no instance yet.
            if (DWLiveEngine.getInstance() == null) {
                DWLiveEngine.init(getInstance());
            }
            //腾讯云 IM sdk 初始化
            TIMManager.getInstance().init(
                    UIUtils.getContext(), new TIMSdkConfig(1400005677));

            AdSdkHolder.init(this);
            // Umeng pre-init with an app ID read from preferences; the default is an empty string.
            UMConfigure.preInit(this, (String) SpUtils.getParam(UIUtils.getContext(), "UmengAppID", ""), "");
            NetworkMonitor.getInstance().init(this);
            // Routes the DRM SDK's key/value storage to SpUtils.
            initStorage();
            startDrmServer();
        } else {
            // 禁止百度上传日志
            StatService.browseMode(true);
        }
        // A static field, so this label applies to every ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "就这么多了～";
        // Runs whether or not the agreement step above was skipped.
        initModuleClasses();
        /** 更改android9.0 开发版本为none-public的备选方法*/
        hideHiddenApiWarning();
    }

    /**
     * 执行初始化的方法
     */
    private void initModuleClasses() {
        // Each name is loaded by reflection and built with its no-argument constructor. onAction
        // runs only if the object implements ActionListener. A missing or non-instantiable class
        // is logged and skipped, and the loop continues.
        for (String cls : initClasses) {
            try {
                Class<?> classes = Class.forName(cls);
                Object object = classes.newInstance();
                if (object instanceof ActionListener) {
                    ((ActionListener) object).onAction();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    public static void finishActivitiesExceptFirstShow() {
        try {
            // Any exception during the loop is logged and stops the remaining finishes. Null
            // entries are skipped.
            for (Activity activity : activityStack) {
                if (activity != null) {
                    if (activity instanceof FirstShowLoginActivity) {
                        continue;
                    }
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishActivitiesExceptMain() {
        try {
            // Same loop, but it keeps MainActivity instances.
            for (Activity activity : activityStack) {
                if (activity != null) {
                    if (activity instanceof MainActivity) {
                        continue;
                    }
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishActivitiesExceptLogin() {
        try {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    // Keeps all three login screens: password, dynamic and first-show.
                    if (activity instanceof UserPasswordLoginActivity || activity instanceof DynamicLoginActivity || activity instanceof FirstShowLoginActivity) {
                        continue;
                    }
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前Application实例
     *
     * @return Instance
     */
    public static synchronized SysApplication getInstance2() {
        // An instance made with new here is not one the framework created, so it has none of the
        // setup done in onCreate.
        if (instance2 == null) {
            instance2 = new SysApplication();
        }
        return instance2;
    }

    /**
     * 创建按系统信任的证书校验证书与主机名的网络客户端
     */
    public static OkHttpClient createTrustAllClient() {
        // Builds the client on the platform's default trust store (a null KeyStore selects it) and
        // OkHttp's standard hostname verifier. If any step throws, the error is logged and a
        // builder with default settings is returned.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // The first manager from the default factory is cast to X509TrustManager.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    public static void startDrmServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
            // Created once with a retry count of 20. Later calls reuse this server.
            drmServer.setRequestRetryCount(20);
        }
        try {
            // start is attempted on every call, and the port is recorded only if it succeeds; a
            // failure is only logged.
            drmServer.start();
            setPort(drmServer.getPort());
        } catch (Exception e) {
            LogUtil.logError("启动解密服务失败，请检查网络限制情况:" + e.getMessage());
        }
    }

    public static void initStorage() {
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            @Override
            public void put(String key, String value) {
                SpUtils.putValue(key, value);
            }

            @Override
            public String get(String key) {
                // Missing keys read back as an empty string.
                return (String) SpUtils.getValue(key, "");
            }
        });
    }

    public static int getPort() {
        return port;
    }

    public static void setPort(int port) {
        SysApplication.port = port;
    }

    public static DRMServer getDrmServer() {
        return drmServer;
    }

    @Override
    public void onTerminate() {
        // Stops the DRM server only if it was ever created.
        if (drmServer != null) {
            drmServer.stop();
        }
        super.onTerminate();
    }

    private void hideHiddenApiWarning() {
        /** 更改android9.0 开发版本为none-public的备选方法*/
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            //获取 android.app.ActivityThread 的实例
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            activityThreadMethod.setAccessible(true);
            Object activityThreadObj = activityThreadMethod.invoke(null); //静态方法不需要传递实例

            // 强行获取mHiddenApiWarningShown字段
            Field mHiddenApiWarningShownField = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShownField.setAccessible(true);
            mHiddenApiWarningShownField.setBoolean(activityThreadObj, true); //true的意思是直接把这个字段的值改了
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Initializes the Vivo union SDK by reflection, so the app runs without it bundled. The
 * three-argument form acts only when LogUtil.logLevel is 2 and uses the app's package name as the
 * channel id. The four-argument form always attempts the call, and a failure is printed.
 */
package app.miteren.cn.channel_legue.vivo;

import android.content.Context;

import java.lang.reflect.Method;

import app.miteren.cn.utils.LogUtil;

/**
 * <p>
 * VIVO
 */
public class VivoUnionAPPSDK {

    private static long sLastLoginTime = 0;
    private static final long LOGIN_INTERVAL_TIME = 1000;
    private static String className = "com.vivo.unionsdk.open.VivoUnionSDK";



    /**
     * 仅当 LogUtil.logLevel 为 2 时初始化，最后一个参数传入包名
     */
    public static void initSdk(Context activity, String sdkId, boolean debug) {
        if (LogUtil.logLevel == 2) {
            initSdk(activity, sdkId, debug, activity.getPackageName());
        }
    }

    /**
     * 通过反射调用 VivoUnionSDK.initSdk
     */
    public static void initSdk(Context activity, String sdkId, boolean debug, String channelId) {
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod("initSdk", Context.class,String.class,boolean.class,String.class); // 传入参数的类型
            method.invoke(null, activity,sdkId,debug,channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always reports false; nothing here reads the debug flag passed to initSdk.
     */
    public static boolean isDebug() {
        return false;
    }


}

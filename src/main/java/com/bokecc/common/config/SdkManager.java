/*
 * Sets up the SDK's logging and crash capture. configure stores the context in a static field,
 * picks a log directory under the device storage directory by LogType, copies the debug and
 * file-log flags into LogConfig, starts either the file or the console logger, and installs a
 * crash handler. configure is private and both initialize overloads pass LogType.DEFAULT, so from
 * this class the plain "/bokecc/log" directory is the one chosen. release picks which logger to
 * stop from LogConfig.fileLogEnabled, the flag configure set, so it belongs after initialize.
 */
package com.bokecc.common.config;

import android.content.Context;

import com.bokecc.common.crash.CrashHandler;
import com.bokecc.common.log.FileLogger;
import com.bokecc.common.log.LogConfig;
import com.bokecc.common.log.console.ConsoleLogger;
import com.bokecc.common.utils.DeviceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class SdkManager {

    private SdkManager(){

    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * built lazily and the JVM's class initialisation makes that thread-safe.
     */
    private static class SingletonHolder{
        public static SdkManager instance = new SdkManager();
    }

    public static SdkManager getInstance(){
        return SingletonHolder.instance;
    }

    public static   Context appContext;

    @Deprecated
    public static   String logDir   = LogConfig.logDir;
    @Deprecated
    public static   String sdkName  = "bokecc";

    public static CopyOnWriteArrayList<String> tags = new CopyOnWriteArrayList<>();

    public static boolean enabled =  false;

    private void configure(Context context, boolean debugEnabled, boolean logEnabled, LogType type){
        SdkManager.appContext = context;
        if (type == LogType.LIVE) {
            LogConfig.logDir = DeviceUtils.getStorageDir(context) + "/bokecc/log/live";
        } else if (type == LogType.VOD) {
            LogConfig.logDir = DeviceUtils.getStorageDir(context) + "/bokecc/log/vod";
        } else if (type == LogType.CLASS) {
            LogConfig.logDir = DeviceUtils.getStorageDir(context) + "/bokecc/log/class";
        } else {
            LogConfig.logDir = DeviceUtils.getStorageDir(context) + "/bokecc/log";
        }
        LogConfig.debugEnabled = debugEnabled;
        LogConfig.fileLogEnabled = logEnabled;
        if (logEnabled) {
            FileLogger.init();
        } else {
            ConsoleLogger.init();
        }
        // Must run after LogConfig.logDir is set, because the CrashHandler constructor reads it to
        // find the crash log; each configure call adds another handler that chains to the one
        // before.
        new CrashHandler();
    }

    @Deprecated
    public void initialize(Context context){
        configure(context,true,true,LogType.DEFAULT);
    }

    public void initialize(Context context, boolean debugEnabled, boolean logEnabled){
        configure(context,debugEnabled,logEnabled,LogType.DEFAULT);
    }

    public void release(){
        if (LogConfig.fileLogEnabled) {
            FileLogger.release();
        } else {
            ConsoleLogger.release();
        }
    }

}

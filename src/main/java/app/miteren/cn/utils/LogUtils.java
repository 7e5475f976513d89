/*
 * A one-method wrapper that forwards a debug message unchanged to DebugLog.logDebug.
 */
package app.miteren.cn.utils;

/**
 * 推送等处使用的简写日志，输出走 DebugLog
 */
public class LogUtils {

    public static void d(String message) {
        DebugLog.logDebug(message);
    }
}

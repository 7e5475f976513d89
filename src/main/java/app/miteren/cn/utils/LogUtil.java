package app.miteren.cn.utils;

import android.util.Log;

/**
 * 日志工具，只在可调试的构建中输出；标签为调用者所在的文件名
 */
public class LogUtil {

    public static boolean isDebuggable() {
        return DebugLog.isDebuggable();
    }

    private static String callerTag() {
        // Index 0 is callerTag, 1 the log method, 2 its caller.
        StackTraceElement element = new Throwable().getStackTrace()[2];
        return element.getFileName();
    }

    public static void logInfo(String message) {
        if (!isDebuggable())
            return;
        Log.i(callerTag(), message);
    }

    public static void logError(String message) {
        if (!isDebuggable())
            return;
        Log.e(callerTag(), message);
    }

    public static void logVerbose(String message) {
        if (!isDebuggable())
            return;
        Log.v(callerTag(), message);
    }
}

/*
 * Writes Android log lines tagged with the calling file and prefixed with the caller's method and
 * line, but only after checkDebuggable has found the app debuggable. Each log method captures a
 * stack trace, records its caller into shared static fields, builds the message and logs at its
 * own level. The methods are synchronized because those static fields are shared between calls.
 * Until checkDebuggable runs, isDebuggable returns false and every log call returns at once.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 
 * an Log util，please use this Log in the project
 * 
 * 
 */
public class DebugLog {

    public static int logLevel;

    static String callerFile, callerMethod;

    static int callerLine;

    /** control debug logging */
    public static Boolean debuggable = null;

    /**
     * Only the first call decides. A null ApplicationInfo counts as not debuggable, and a value
     * already set directly on debuggable is kept.
     */
    public static void checkDebuggable(Context context) {
        if (debuggable == null)
            debuggable = (0 != (context.getApplicationInfo() == null ? 0
                    : context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static boolean isDebuggable() {
        if (debuggable == null)
            return false;
        else
            return debuggable;
    }

    private static String buildMessage(String message) {
        StringBuffer sb = new StringBuffer();
        sb.append(callerMethod).append("(").append(callerFile).append(":")
                .append(callerLine).append(")").append(message);
        return sb.toString();
    }

    /**
     * records file, method and line of the caller of the log method
     */
    private static void recordCaller(StackTraceElement[] stackTraceElements) {
        // Element 0 is the log method where the Throwable was created, and element 1 is its
        // caller. If these methods were wrapped in another helper, that helper would be recorded
        // instead of the real caller.
        callerFile = stackTraceElements[1].getFileName();
        callerMethod = stackTraceElements[1].getMethodName();
        callerLine = stackTraceElements[1].getLineNumber();
    }

    /**
     * log an error
     */
    public static synchronized void logError(String message) {
        if (!DebugLog.isDebuggable())
            return;
        Throwable t = new Throwable();
        recordCaller(t.getStackTrace());
        Log.e(callerFile, buildMessage(message));
    }

    public static synchronized void logInfo(String message) {
        if (!DebugLog.isDebuggable())
            return;
        Throwable t = new Throwable();
        recordCaller(t.getStackTrace());
        Log.i(callerFile, buildMessage(message));
    }

    /**
     * 
     * debug log
     */
    public static synchronized void logDebug(String message) {
        if (!DebugLog.isDebuggable())
            return;
        Throwable t = new Throwable();
        recordCaller(t.getStackTrace());

        Log.d(callerFile, buildMessage(message));
    }

    /**
     * 
     * Verbose log
     */
    public static synchronized void logVerbose(String message) {
        if (!DebugLog.isDebuggable())
            return;
        Throwable t = new Throwable();
        recordCaller(t.getStackTrace());

        Log.v(callerFile, buildMessage(message));

    }

    /**
     * 
     * warn log
     */
    public static synchronized void logWarn(String message) {
        if (!DebugLog.isDebuggable())
            return;
        Throwable t = new Throwable();
        recordCaller(t.getStackTrace());
        Log.w(callerFile, buildMessage(message));
    }

    /**
     * 
     * wtf log
     */
    public static synchronized void logWtf(String message) {
        if (!DebugLog.isDebuggable())
            return;
        Throwable t = new Throwable();
        recordCaller(t.getStackTrace());
        Log.wtf(callerFile, buildMessage(message));
    }

}

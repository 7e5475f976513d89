// Stand-in for the CC SDK's common log settings (com.bokecc.common.log.LogConfig).
package com.bokecc.common.log;

public class LogConfig {
    public static String logDir = "";
    public static boolean debugEnabled = false;
    public static boolean fileLogEnabled = false;
}

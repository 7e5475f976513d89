// Stand-in for the CC SDK's file logger: init only makes sure the log directory exists.
package com.bokecc.common.log;

import java.io.File;

public class FileLogger {
    public static void init() {
        new File(LogConfig.logDir).mkdirs();
    }

    public static void release() {
    }
}

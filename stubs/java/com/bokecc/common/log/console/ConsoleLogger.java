// Stand-in for the CC SDK's console logger: nothing to set up.
package com.bokecc.common.log.console;

public class ConsoleLogger {
    public static void init() {
    }

    public static void release() {
    }
}

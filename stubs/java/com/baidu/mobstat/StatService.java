// Stand-in for Baidu Mobile Stat (StatService): analytics calls are no-ops.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setAppKey(String appKey) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void browseMode(boolean browse) {
    }

    public static void autoTrace(Context context) {
    }

    public static void setUserId(Context context, String userId) {
    }
}

/*
 * Holds the CC live account settings as static fields, with userId and appKey read from SpUtils
 * once at class load.
 */
package app.miteren.cn.VideoPlayer.config;

import app.miteren.cn.utils.SpUtils;

/**
 * cc直播账号配置
 */

public class CcAccountConfig {

    public static String userId = (String) SpUtils.get("ccUserId", "YOUR_CC_USER_ID");

    public static final String appKey = (String) SpUtils.get("ccAppKey", "YOUR_CC_APP_KEY");

    public static String sessionToken = null;
}

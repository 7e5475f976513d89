package cn.miteren.app.helper;

import app.miteren.cn.utils.AppUtils;

/**
 * The signed-in account's values that the community requests carry.
 */
public class AccountHelper {

    public static String getApplicationId() {
        return AppUtils.getAppId();
    }

    public static String getUserName() {
        return AppUtils.getUserName();
    }
}

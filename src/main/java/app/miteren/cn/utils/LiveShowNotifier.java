/*
 * Posts live show state codes under the RxBus floating-setting key: 1 on open only while
 * AppUtils.isSmallLiveShow is false, 0 on close and 2 on pause only while it is true.
 */
package app.miteren.cn.utils;

public class LiveShowNotifier {


    public static void notifyLiveShowOpen() {
        if (!AppUtils.isSmallLiveShow) {
            RxBus.getInstance().post(AppConstants.floatingSettingKey, 1);
        }
    }

    public static void notifyLiveShowClose() {
        if (AppUtils.isSmallLiveShow) {
            RxBus.getInstance().post(AppConstants.floatingSettingKey, 0);
        }
    }

    public static void notifyLiveShowPause() {
        if (AppUtils.isSmallLiveShow) {
            RxBus.getInstance().post(AppConstants.floatingSettingKey, 2);
        }
    }
}

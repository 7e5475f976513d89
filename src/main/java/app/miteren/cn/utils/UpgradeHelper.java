package app.miteren.cn.utils;

import android.app.Activity;
import android.os.Handler;

import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.interf.OnUserShareResultListener;

/**
 * Upgrade entry and share-to-unlock for the answer screen.
 */
public class UpgradeHelper {

    public static void openUpgradeService(Activity activity, int isFromVaUpgrade) {
        CourseActionHelper.openUpgradeService(activity, isFromVaUpgrade);
    }

    /**
     * Shares a web page; after a successful share the unlock record of id is submitted and its
     * reply reaches resultHandler with msg.what 20.
     */
    public static void shareWebPage(Activity activity, final String id, final int unlockType, final int unlockWay,
                                    final Handler resultHandler, String title, String desc, String url,
                                    String imageUrl, int sharePlatform) {
        ShareFriendBean bean = new ShareFriendBean(activity, title, desc, url, new OnUserShareResultListener() {
            @Override
            public void success() {
                CourseActionHelper.submitUnlockRecord(id, unlockType, unlockWay, resultHandler);
            }
        }, sharePlatform);
        bean.setImageUrl(imageUrl);
        ShareUtils.share(bean, null);
    }
}

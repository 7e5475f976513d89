/*
 * Counts started activities to tell when the whole app enters the foreground or background, and
 * notifies the live show on those changes. onActivityStarted checks the count before it increments
 * it, so only the first start after a count of zero can call notifyLiveShowOpen, and only when
 * AppUtils.isNeedReStart is set. The last stop calls notifyLiveShowClose and sets that flag only
 * if a small live show is on and the activity stack is not empty. The resumed flag goes true on
 * any resume and false only when the count drops to zero.
 */
package app.miteren.cn.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.LiveShowNotifier;

/**
 * app前后台切换的监听
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onStart and onStop; zero means none is visible.
     */
    private int activityCount = 0;
    private boolean resumed;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityCount == 0 && AppUtils.isNeedReStart) {
            //app从后台进入前台
            LiveShowNotifier.notifyLiveShowOpen();
        }
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        if (activityCount <= 0) {
            resumed = false;
            //app从前台进入后台
            if (AppUtils.isSmallLiveShow && BaseApplication.activityStack != null && BaseApplication.activityStack.size() > 0) {
                AppUtils.isNeedReStart = true;
                LiveShowNotifier.notifyLiveShowClose();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isResumed() {
        return resumed;
    }


}

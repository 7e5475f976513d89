/*
 * Runs one repeating daemon timer that calls the splash screen's debug check at once and then
 * every three seconds. The volatile flag is shared with other code: while it is set, a second
 * start returns early, and once it is cleared the next tick cancels the timer, after which
 * startGuard can start a fresh one.
 */
package app.miteren.cn.utils;

import java.util.Timer;
import java.util.TimerTask;

import app.miteren.cn.page_module.SplashActivity;

/**
 * 反调试守护：启动后定时让启动页检查是否连接了调试器（连接则结束进程），
 * 直到 BaseApplication.finishAllActivities 把 guardActive 置为 false
 */
public class AntiDebug {

    private static final long CHECK_PERIOD_MS = 3000;

    public static volatile boolean guardActive = false;

    private static Timer timer;

    public static synchronized void startGuard(final SplashActivity activity) {
        if (guardActive) {
            return;
        }
        guardActive = true;
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer thread does not keep the process alive on its own.
        final Timer guardTimer = new Timer("AntiDebug", true);
        timer = guardTimer;
        guardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked before each check, so clearing the flag stops the checks within one
                // period.
                if (!guardActive) {
                    guardTimer.cancel();
                    return;
                }
                activity.runDebugCheck();
            }
        }, 0, CHECK_PERIOD_MS);
    }
}

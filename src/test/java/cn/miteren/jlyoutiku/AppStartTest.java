/*
 * Checks under Robolectric that the manifest's Application is SysApplication, that the launch
 * intent names SplashActivity, and that the splash, once set up and idled, starts another activity
 * and finishes.
 */
package cn.miteren.jlyoutiku;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.page_module.SplashActivity;
import cn.miteren.application.SysApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher: the manifest's Application, then the splash hands on to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void launcherHandsOnToNextScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SysApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the main looper, advancing its clock 100 ms per round, for about three seconds of
        // wall time, so posted work and background replies can run.
        AppHost.idle(3000);
        Intent next = AppHost.nextStarted();
        assertNotNull("the splash starts the next screen", next);
        assertTrue(splash.isFinishing());
    }
}

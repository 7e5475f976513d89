package cn.miteren.jlyoutiku;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The README's start command (mvn test -Dtest=AppStart): the server stand-in, then the Application of the
 * manifest, its launcher activity and each screen it hands on to; prints them and saves target/start.png
 * (and the splash as target/start-splash.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @BeforeClass
    public static void server() {
        System.out.println("server stand-in on port " + AppHost.server().getPort());
    }

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        List<Activity> shown = AppHost.launch(Integer.getInteger("screens", 4), 4000);
        for (Activity a : shown) {
            System.out.println("activity: " + a.getClass().getName());
        }
        File png = new File("target/start.png");
        AppHost.screenshot(shown.get(shown.size() - 1), png);
        AppHost.screenshot(shown.get(0), new File("target/start-splash.png"));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}

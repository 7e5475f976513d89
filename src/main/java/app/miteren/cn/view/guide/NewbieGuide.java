/*
 * Static entry point that creates a GuideBuilder bound to an Activity, a framework Fragment or a
 * support Fragment, and resets a stored per-label value in the private shared preferences file
 * named by PREFERENCE_NAME.
 */
package app.miteren.cn.view.guide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import app.miteren.cn.view.guide.builder.GuideBuilder;

/**
 * 新手引导
 *
 */

public class NewbieGuide {

    //参数配置SharePreferences的name
    public static final String PREFERENCE_NAME = "NewbieGuide";

    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = -1;

    public static GuideBuilder forActivity(Activity activity) {
        return new GuideBuilder(activity);
    }

    public static GuideBuilder forFragment(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    public static GuideBuilder forFragment(android.support.v4.app.Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    /**
     * Writes 0 under the label key with apply(), so the write is asynchronous. The value 0 matches
     * neither FLAG_ENABLED nor FLAG_DISABLED.
     */
    public static void resetGuide(Context context, String label) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(label, 0).apply();
    }
}

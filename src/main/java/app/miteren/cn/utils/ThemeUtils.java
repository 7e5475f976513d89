/*
 * Chooses the night or day style from the boolean saved under "theme" (default false, which means
 * day). It either applies the style to an activity or returns its id, and both methods also store
 * the read value in nightMode.
 */
package app.miteren.cn.utils;

import android.app.Activity;

import cn.miteren.haha.res.ResourceIds;

public class ThemeUtils {
    public static boolean nightMode;

    /**
     * setTheme affects only views inflated afterwards, so call this before the activity sets its
     * content view.
     */
    public static void applyTheme(Activity activity){
        nightMode = (Boolean) SpUtils.get("theme",false);
        if (nightMode) {
            activity.setTheme(ResourceIds.style.MyThemeNight);
        } else {
            activity.setTheme(ResourceIds.style.MyThemeDay);
        }
    }

    public static int getThemeResId(){
        nightMode = (Boolean) SpUtils.get("theme",false);
        if (nightMode) {
            return ResourceIds.style.MyThemeNight;
        } else {
            return ResourceIds.style.MyThemeDay;
        }
    }
}

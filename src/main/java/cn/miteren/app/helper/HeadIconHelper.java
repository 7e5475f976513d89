package cn.miteren.app.helper;

import cn.miteren.app.AppResources;

public class HeadIconHelper {

    /**
     * Shown while a user's head icon loads, or when it has none.
     */
    public static int getDefaultHeadIcon() {
        return AppResources.DrawableRes.find_icon_default_head;
    }
}

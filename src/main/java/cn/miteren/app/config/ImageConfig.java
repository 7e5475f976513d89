/*
 * Returns the default head icon as an int by passing the call straight to HeadIconHelper.
 */
package cn.miteren.app.config;

import cn.miteren.app.helper.HeadIconHelper;

public class ImageConfig {

    public static int getDefaultHeadIcon() {
        return HeadIconHelper.getDefaultHeadIcon();
    }
}

package cn.miteren.zhuntiku.res;

import cn.miteren.jlyoutiku.R;

/**
 * Aliases of the app's resource ids (R values under shorter names).
 */
public final class Styleable {
    public static final int[] TitleIndicator = R.styleable.TitleIndicator;
}

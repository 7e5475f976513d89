/*
 * Copies one color id and two styleable attribute sets, each with one attribute index, from the
 * app's R class into static constants grouped by kind.
 */
package cn.miteren.haha.resource;

import cn.miteren.jlyoutiku.R;

/**
 * Aliases of the app's resource ids (R values under shorter names).
 */
public final class ResourceIds {

    public static final class ColorResIds {
        public static final int colorAccount = R.color.colorAccount;
    }

    public static final class ResourceAttrs {
        public static final int[] RoundImageView = R.styleable.RoundImageView;
        /**
         * An index into the TypedArray obtained with the RoundImageView attribute set above.
         */
        public static final int RoundImageView_radiusImageView = R.styleable.RoundImageView_radiusImageView;
        public static final int[] RoundTextView = R.styleable.RoundTextView;
        public static final int RoundTextView_back_color = R.styleable.RoundTextView_back_color;
    }
}

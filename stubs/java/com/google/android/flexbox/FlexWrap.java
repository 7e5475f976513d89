// Stand-in for Flexbox FlexWrap (only the values the app uses).
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}

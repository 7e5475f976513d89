// Stand-in for Flexbox AlignItems (only the values the app uses).
package com.google.android.flexbox;

public @interface AlignItems {
    int FLEX_START = 0;
    int STRETCH = 4;
}

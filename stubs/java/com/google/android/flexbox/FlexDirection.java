// Stand-in for Flexbox FlexDirection (only the value the app uses).
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}

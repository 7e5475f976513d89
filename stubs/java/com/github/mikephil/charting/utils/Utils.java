// Stand-in for MPAndroidChart 3.0.x Utils (number formatting only).
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public abstract class Utils {
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (digitCount > 0) pattern.append('.');
        for (int i = 0; i < digitCount; i++) pattern.append('0');
        DecimalFormat format = new DecimalFormat(pattern.toString());
        format.setGroupingUsed(separateThousands);
        return format.format(number);
    }
}

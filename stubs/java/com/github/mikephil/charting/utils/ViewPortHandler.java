// Stand-in for MPAndroidChart 3.0.x ViewPortHandler (a type only).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}

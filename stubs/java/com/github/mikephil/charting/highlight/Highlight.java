// Stand-in for MPAndroidChart 3.0.x Highlight (a type only; the stand-in highlights nothing).
package com.github.mikephil.charting.highlight;

public class Highlight {
}

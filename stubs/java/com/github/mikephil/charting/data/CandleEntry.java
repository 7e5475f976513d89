// Stand-in for MPAndroidChart 3.0.x CandleEntry.
package com.github.mikephil.charting.data;

/**
 * Open, close and low are dropped here; only high is kept.
 */
public class CandleEntry extends Entry {
    private final float shadowHigh;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        shadowHigh = shadowH;
    }

    public float getHigh() {
        return shadowHigh;
    }
}

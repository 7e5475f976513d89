// Stand-in for CC VOD OnHotspotListener.
package com.bokecc.sdk.mobile.play;

import java.util.TreeMap;

public interface OnHotspotListener {
    void onHotspots(TreeMap<Integer, String> hotspots);
}

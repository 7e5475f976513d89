// Stand-in for Pangle/ByteDance ads LocationProvider.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}

// Stand-in for Huawei AGConnect core (AGConnectServicesConfig): keeps the overlay stream, reads nothing.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private final Context context;
    private LazyInputStream overlay;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public void overlayWith(LazyInputStream input) {
        this.overlay = input;
    }
}

/*
 * Maps the active connection to an int code, and that code to a NetworkType value; NetworkMonitor
 * chains both calls to learn the current type.
 */
package app.miteren.cn.VideoPlayer.NetworkUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current connection as a code: 0 none, 1 WiFi, 2 any other (mobile) connection.
 */
public class NetworkUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected type other than WiFi, such as mobile or ethernet, yields 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    public static NetworkType toNetworkType(int type) {
        switch (type) {
            case TYPE_NONE:
                return NetworkType.NONE;
            case TYPE_WIFI:
                return NetworkType.WIFI;
            // Every code other than 0 and 1, including 2 and unknown values, maps to GPRS.
            default:
                return NetworkType.GPRS;
        }
    }
}

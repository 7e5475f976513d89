package app.miteren.cn.network.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.miteren.cn.utils.AppUtils;

/**
 * Current connection type: 1 = Wi-Fi, 2 = mobile data, 3 = no network.
 */
public class NetworkState {

    /** Set once the user has accepted downloading over mobile data. */
    public static boolean allowMobileDownload = false;

    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 3;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getNetworkState() {
        return getNetworkType();
    }

    public static int getState() {
        return getNetworkType();
    }
}

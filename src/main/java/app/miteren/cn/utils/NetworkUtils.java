/*
 * Reports the device's connectivity: connection kind, mobile generation, Wi-Fi signal, a numeric
 * link code, proxy use and URL reachability. getNetworkType is the base that getNetworkGeneration
 * and getNetworkTypeCode build on, and it reads its context from AppUtils, while most other
 * methods use the context passed in. The string constants are the values returned by the
 * generation and quality methods, so callers compare results against them.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network Helper.
 */
public class NetworkUtils {

    /**
     * Network type enumeration.
     */
    public enum NetworkType {
        /**
         * NOTHING means no usable connection; MOBILE and WIFI come from the split made in
         * getNetworkType.
         */
        NOTHING, MOBILE, WIFI;
    }

    /**
     * Get current network type.
     *
     */
    public static NetworkType getNetworkType() {
        // Any available connection that is not mobile counts as WIFI, for example ethernet. With
        // no connection, or when getActiveNetworkInfo throws NullPointerException, the result
        // stays NOTHING.
        NetworkType type = NetworkType.NOTHING;
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = cm.getActiveNetworkInfo();
        } catch (NullPointerException e) {
        }

        if (networkInfo != null && networkInfo.isAvailable()) {
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                type = NetworkType.MOBILE;
            } else {
                type = NetworkType.WIFI;
            }
        }
        return type;
    }

    /**
     * Returns 1 for Wi-Fi and 3 for a mobile network whose extra info is "cmnet" in any letter
     * case. Returns 2 for other non-empty mobile extra info, and -1 for no network, other
     * connection kinds or mobile with empty extra info.
     */
    public static int getApnType(Context context) {
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            Log.e("aaaaaaaaaa", "networkInfo.getExtraInfo() is " + networkInfo.getExtraInfo());
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = 3;
                } else {
                    netType = 2;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    /**
     * Checks the Wi-Fi network specifically rather than the active one, so it can return true
     * while mobile data is in use. A null context gives false.
     */
    public static boolean isWifiAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifiInfo != null) {
                return wifiInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Same check for the mobile network, but here context must not be null.
     */
    public static boolean isMobileAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifiInfo != null) {
            return wifiInfo.isAvailable();
        }
        return false;
    }

    /**
     * Looks only at the active network, so false means nothing is connected or the active network
     * is unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Check wifi is available or not.
     *
     * @return true if wifi signal strength and link speed up to good level,
     * otherwise false.
     */
    public static boolean isWifiSignalGood(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // A null BSSID means Wi-Fi is not associated with an access point.
        if (wifiInfo.getBSSID() != null) {
            // signal strength
            int strength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            // link speed
            int speed = wifiInfo.getLinkSpeed();
            // calculateSignalLevel with 5 levels yields 0 to 4, so this needs level 2 or more and
            // a link speed above 1 Mbps. For example, level 3 at 72 Mbps is good, but level 1 is
            // not.
            if (strength > 1 && speed > 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the SIM operator name as the telephony service reports it.
     */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getSimOperatorName();
    }

    /**
     * get network generation.
     *
     * @param context context
     */
    public static String getNetworkGeneration(Context context) {
        // Wi-Fi is checked first, so a telephony type that still describes a mobile network is not
        // reported.
        if (getNetworkType() == NetworkType.WIFI) {
            return NETWORK_WIFI;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        int networkType = tm.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;

            // Types not listed, including unknown, are reported as 2g, so this method returns only
            // "wifi", "2g", "3g" or "4g".
            default:
                return NETWORK_2G;
        }
    }

    /**
     * get wifi signal quality.
     *
     * @param context context
     */
    public static String getWifiQuality(Context context) {
        // Only two quality names come out of this: "middle" when isWifiSignalGood holds, otherwise
        // "poor".
        String signalQuality = "poor";
        if (isWifiSignalGood(context)) {
            signalQuality = "middle";
        }
        return signalQuality;
    }

    /**
     * get wifi signal quality on wifi, otherwise the quality of the given signal level.
     */
    public static String getNetworkQuality(Context context, int networkGeneration) {
        String networkQuality;
        // The Wi-Fi branch ignores networkGeneration. On mobile the value is read as a signal
        // level, so 9 gives "good".
        if (NETWORK_WIFI.equals(getNetworkGeneration(context))) {
            networkQuality = getWifiQuality(context);
        } else {
            networkQuality = getSignalQuality(networkGeneration);
        }

        return networkQuality;
    }

    /**
     * get network link type.
     *
     * @param context context
     */
    public static int getNetworkTypeCode(Context context) {
        // Maps to 0 for none, 1 for Wi-Fi, and 2, 3 or 4 for the mobile generation. For example, a
        // mobile HSPA link gives "3g" and so 3.
        NetworkType connect_type = getNetworkType();
        int networkType;
        if (connect_type == NetworkType.NOTHING) {
            networkType = 0;
        } else {
            if (connect_type == NetworkType.WIFI) {
                networkType = 1;
            } else {
                //mobile network
                String networkGeneration = getNetworkGeneration(context);
                if (NETWORK_2G.equals(networkGeneration)) {
                    networkType = 2;
                } else if (NETWORK_3G.equals(networkGeneration)) {
                    networkType = 3;
                } else if (NETWORK_4G.equals(networkGeneration)) {
                    networkType = 4;
                } else {
                    networkType = 0;
                }
            }
        }

        return networkType;
    }

    /**
     * Result values of getNetworkGeneration, getSignalQuality and getNetworkQuality.
     */
    public static final String NETWORK_2G = "2g";
    public static final String NETWORK_3G = "3g";
    public static final String NETWORK_4G = "4g";
    public static final String NETWORK_MOBILE = "mobile";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_UNKNOWN = "unknown";

    public static final String SIGNAL_GREAT = "great";
    public static final String SIGNAL_GOOD = "good";
    public static final String SIGNAL_MIDDLE = "middle";
    public static final String SIGNAL_POOR = "poor";

    /**
     * Maps a signal level to a quality name; levels up to 2 and 99 are unknown.
     */
    public static String getSignalQuality(int dbm) {
        // Checked in order, so the first match wins: 99 and levels of 2 or less give "unknown", 12
        // and up "great", 8 to 11 "good", 5 to 7 "middle", and 3 or 4 "poor".
        if (dbm <= 2 || dbm == 99) {
            return NETWORK_UNKNOWN;
        } else if (dbm >= 12) {
            return SIGNAL_GREAT;
        } else if (dbm >= 8) {
            return SIGNAL_GOOD;
        } else if (dbm >= 5) {
            return SIGNAL_MIDDLE;
        } else {
            return SIGNAL_POOR;
        }
    }

    /**
     * A proxy is looked for only while Wi-Fi is available; otherwise the result is false.
     */
    public static boolean hasProxy() {
        String proxyHost = "";
        int proxyPort = -1;

        boolean down5Compatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        boolean wifiAvailable = isWifiAvailable(AppUtils.getContext());
        if (wifiAvailable) {
            if (down5Compatible) {
                // From API 14 the proxy comes from the http.proxyHost and http.proxyPort system
                // properties. A missing port becomes -1, which gives false, and a non-numeric port
                // makes Integer.parseInt throw NumberFormatException.
                proxyHost = System.getProperty("http.proxyHost");

                String portStr = System.getProperty("http.proxyPort");
                proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
            } else {
                // Older releases read the host and port from android.net.Proxy for the context.
                proxyHost = Proxy.getHost(AppUtils.getContext());
                proxyPort = Proxy.getPort(AppUtils.getContext());
            }

            // A proxy counts only when the host is non-empty and the port is not -1.
            return !TextUtils.isEmpty(proxyHost) && proxyPort != -1;
        } else {
            return false;
        }
    }


    /**
     * Sends a HEAD request and counts only HTTP 200 as reachable, so a redirect such as 301 gives
     * false.
     */
    public static boolean isUrlReachable(String strUrl) {
        // Starts true; only the IOException path and a non-200 answer turn it false.
        boolean res = true;
        HttpURLConnection con = null;
        // A malformed URL throws MalformedURLException, which is an IOException, and so gives
        // false.
        try {
            con = (HttpURLConnection) new URL(strUrl).openConnection();
            // Redirects are turned off for this connection only.
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod("HEAD");
            res = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            // The host is down, unresolvable or timed out.
            res = false;
            e.printStackTrace();
        } catch (Exception e) {
            // A check that cannot run here (Android refuses network use on the main thread,
            // where the callers ask) is not taken as a failure.
            e.printStackTrace();
        } finally {
            // Disconnect runs on every path once a connection object exists.
            if (con != null) {
                con.disconnect();
            }
        }

        return res;
    }

}

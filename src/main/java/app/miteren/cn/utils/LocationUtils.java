/*
 * Keeps the most recent coordinates in static fields. getLocation returns them at once and, while
 * both are still 0, registers the shared listener with GPS if it is enabled or otherwise with the
 * network provider, asking for updates every 1000 ms with no minimum distance. The listener stores
 * each fix. After a fix with a positive latitude or longitude it unregisters itself and nulls both
 * the manager and the listener, so no later call requests again.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationUtils {

    static LocationManager locationManager = (LocationManager) AppUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
    private static double latitude;
    private static double longitude;


    public static LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                latitude = location.getLatitude(); //纬度
                longitude = location.getLongitude(); //经度
                LogUtil.logInfo("GetLocation onLocationChanged:"+latitude+";longitude:"+longitude);
                // Updates stop only when a value is positive; a fix such as (-33.9, -70.6) keeps
                // updates running.
                if (latitude > 0 || longitude > 0) {
                    if (locationManager != null) {
                        locationManager.removeUpdates(locationListener);
                        // With the manager null, the null check in getLocation skips any further
                        // request.
                        locationManager = null;
                        if (locationListener != null) {
                            locationListener = null;
                        }
                    }
                }
            }
        }
    };

    public static double[] getLocation() {
        if (latitude == 0 && longitude == 0) {
            if (locationManager != null) {
                //判断GPS模块是否开启
                boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // Failures here, such as a SecurityException when location permission is missing,
                // are swallowed, so the stored coordinates stay at 0.
                try {
                    if (gpsEnable) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
                    } else {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                    }
                } catch (Exception e) {

                }

            }
            // The fix arrives asynchronously, so the first call returns {0, 0} and callers must
            // ask again later.
            return  new double[]{latitude,longitude};
        }else {
            return  new double[]{latitude,longitude};
        }
    }

}

/*
 * Gets one position fix and hands it to a LocationCallback. locate checks location permission,
 * picks the enabled network provider or else GPS, and passes that provider's last known location
 * to updateLocation. updateLocation either reports that location at once or starts live updates.
 * The listener reports the first live fix and then unregisters itself. The callback must be set
 * with setCallback before locate is called; the latest fix is also stored in latitude and
 * longitude.
 */
package app.miteren.cn.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.List;

public class LocationHelper {

    /**
     * onError receives the code that was passed to locate, so a caller can tell which request
     * failed.
     */
    public interface LocationCallback {
        void onLocation(double Latitude, double longitude);

        void onError(int err);
    }

    LocationManager locationManager;

    /**
     * Hold the latest fix and stay 0 until one arrives.
     */
    double latitude = 0, longitude = 0;

    LocationListener locationListener = new LocationListener() {

        @Override

        public void onProviderEnabled(String provider) {
            DebugLog.logError(provider);
        }

        @Override

        public void onProviderDisabled(String provider) {
            DebugLog.logError(provider);
        }

        @Override

        public void onLocationChanged(Location location) {
            if (location != null) {
                DebugLog.logError("nnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnLocation changed : Lat: "
                        + location.getLatitude() + " Lng: "
                        + location.getLongitude());

                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (callback != null) {
                    callback.onLocation(latitude, longitude);
                }

                // Unregistering after the first fix makes the live request one-shot; a later
                // locate call registers again.
                if (null != locationManager)
                    locationManager.removeUpdates(locationListener);
            }

        }

        @Override

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    LocationCallback callback;

    Activity activity;

    public LocationHelper(Activity activity) {

        super();

        this.activity = activity;
    }

    /**
     * code selects nothing here; it is only passed back through onError.
     */
    public void locate(int code) {

        try {

            String provider = LocationManager.NETWORK_PROVIDER;

            locationManager =

                    (LocationManager) activity.getSystemService(activity.LOCATION_SERVICE);

            locationManager =

                    (LocationManager) activity.getSystemService(activity.LOCATION_SERVICE);

            Criteria criteria = new Criteria();

            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            criteria.setAltitudeRequired(false);

            criteria.setBearingRequired(false);

            criteria.setCostAllowed(true);

            criteria.setPowerRequirement(Criteria.POWER_LOW);

            locationManager.getBestProvider(criteria, true);

            // Without fine or coarse permission the method returns without calling back, so the
            // caller is never notified.
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // getProviders(true) lists only enabled providers. Network is preferred over GPS, and
            // if neither is enabled onError(code) is called.
            List<String> list = locationManager.getProviders(true);

            if (list.contains(LocationManager.NETWORK_PROVIDER)) {

                // 是否为网络位置控制器

                provider = LocationManager.NETWORK_PROVIDER;

            } else if (list.contains(LocationManager.GPS_PROVIDER)) {

                // 是否为GPS位置控制器

                provider = LocationManager.GPS_PROVIDER;

            } else {

                if (callback != null) {
                    callback.onError(code);
                }

                return;

            }

            DebugLog.logInfo("nnnnnnnnnnnnnnnnnnnnnnnnnnprovider" + provider);

            Location location =

                    locationManager.getLastKnownLocation(provider);

            // A RuntimeException thrown by updateLocation is caught below, so those failures also
            // end in onError(code).
            updateLocation(location);
        } catch (Exception e) {

            // Any exception in locate, including a SecurityException from the provider calls,
            // reports onError with the same code.
            DebugLog.logInfo(",,,,,,,,,,,,,,,,,,,,,,,,,,配置网络：：" + e.getMessage());
            if (callback != null) {
                callback.onError(code);
            }
        }
    }

    /**
     * A cached fix is reported at once. Without one, live updates from the enabled network or GPS
     * provider are requested and the listener reports the first fix.
     */
    private void updateLocation(Location location) {

        // Permission is checked again before the location calls; without it the method returns
        // silently.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (null != location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                DebugLog.logError("nnnnnnnnnnnnnnnnnnnnnnnn维度：" + latitude + "\n经度" + longitude);

                if (callback != null) {
                    callback.onLocation(latitude, longitude);
                }


            } else {
                DebugLog.logError("nnnnnnnnnnnnnnnnnnnnnnn无法获取到位置信息");
                // Updates arrive at most every 1000 ms with no minimum distance. This overload
                // delivers to the calling thread's Looper, so locate must run on a thread that has
                // one.
                locationManager.requestLocationUpdates(
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER,
                        1000, 0, locationListener);
            }
        } catch (Exception e) {
            DebugLog.logInfo("nnnnnnnnnnnnnnnnnnnnnnnnnnnn" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Set this before calling locate. With a null callback, locate and the listener only store and
     * log the fix.
     */
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

}

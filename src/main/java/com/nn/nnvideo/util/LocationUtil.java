/*
 * Reads device location through the platform LocationManager. isOPen reports whether GPS or
 * network location is switched on. getLocation either requests missing permissions, or returns the
 * most accurate last known fix and subscribes the given listener to live updates. getAddress
 * reverse-geocodes a fix to at most one address.
 */
package com.nn.nnvideo.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.nn.nnvideo.MyApp;

import java.util.List;
import java.util.Locale;

public class LocationUtil {

    /**
     * Returns true when either provider is enabled, so network location alone is enough.
     */
    public final static boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        // 判断GPS模块是否开启
        boolean gpsOn = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
        // 判断网络定位是否开启
        boolean wifiOn = locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
        return gpsOn || wifiOn;
    }

    public static Location getLocation(Activity activity, LocationListener locationListener){
        LocationManager locationManager
                = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );

        // 构建位置查询条件
        Criteria criteria = new Criteria();
        // 查询精度：高
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 是否查询海拨：否
        criteria.setAltitudeRequired(false);
        // 是否查询方位角 : 否
        criteria.setBearingRequired(false);
        // 是否允许付费：是
        criteria.setCostAllowed(true);
        // 电量要求：低
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        Location location = null;

        // 缺少任一定位权限时先申请权限
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without both permissions the method returns null at once and registers no listener.
            // 234 is the request code the activity's permission-result callback will receive.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 234);
            return null;
        }else{
            // 取各定位方式中精度最高的最近位置
            List<String> providers = locationManager.getAllProviders();
            float accuracy = Float.MAX_VALUE;
            // Each provider's cached fix is compared on reported accuracy in metres, lower being
            // better: fixes of 30 m from network and 8 m from gps leave the gps one. Providers
            // with no fix are skipped, and null is returned if none has one.
            for (String p : providers) {
                Location newLocation = locationManager.getLastKnownLocation(p);
                if (newLocation != null) {
                    if (location == null || newLocation.getAccuracy() < accuracy) {
                        location = newLocation;
                        accuracy = newLocation.getAccuracy();
                    }
                }
            }
        }
        // Both providers push updates to the same listener every 1000 ms with no minimum distance.
        // This class never removes them, so the caller must unregister the listener when done.
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 1000, 0,locationListener );
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,1000,0,locationListener);
        return location;
    }

    public static void GetLatitudeAndLongitude(Location location){
        if (location != null){
            double latitude = location.getLatitude();//得到纬度
            double longitude = location.getLongitude();//得到经度
        }
    }

    /**
     * A null location, a geocoder exception (which is printed) and an empty result all end as
     * null. Only the single requested match is returned.
     */
    private static Address convertAddress(Location location){
        List<Address> mAddresses = null;
        try {
            if(location != null){
                // The app-wide context and the device locale are used, so address text follows the
                // system language.
                Geocoder mGeocoder = new Geocoder(MyApp.getContext(), Locale.getDefault());

                    mAddresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mAddresses != null && mAddresses.size() > 0){
            return mAddresses.get(0);
        }
        return null;
    }

    public static Address getAddress(Location location){
        return convertAddress(location);
    }
}

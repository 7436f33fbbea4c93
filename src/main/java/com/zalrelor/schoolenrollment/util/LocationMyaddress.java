package com.zalrelor.schoolenrollment.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * Finds where the phone is from the platform's last known location (no location SDK).
 */
public class LocationMyaddress {

    private static final String TAG = "LocationMyaddress";

    /**
     * For screens that wait on a location.
     */
    public interface locatioMyAddress {
        void onSuccess();

        void onFailure(String errormessage);
    }

    /**
     * Takes the newest last known location of the enabled providers, if location may be read.
     */
    public void initLocation() {
        Context context = MyApplication.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no location permission");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            Log.d(TAG, "no last known location");
        } else {
            Log.d(TAG, "location: " + best.getLatitude() + "," + best.getLongitude());
        }
    }
}

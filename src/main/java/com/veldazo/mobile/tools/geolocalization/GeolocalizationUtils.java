/*
 * Works out the device's country code by trying sources in order. It tries the mobile network,
 * then the SIM, then a reverse geocode of the last network location, and finally the default
 * locale. IpInfoService is a Retrofit interface for a GET on the relative path "json".
 */
package com.veldazo.mobile.tools.geolocalization;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.GET;

public class GeolocalizationUtils {


    public static String getCountryCode(Context context) {

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String networkCountry = tm.getNetworkCountryIso();

            // Null and empty both move on to the next source.
            if (networkCountry != null && !"".equals(networkCountry)) {
                return networkCountry;
            }

            String simCountry = tm.getSimCountryIso();

            if (simCountry != null && !"".equals(simCountry)) {
                return simCountry;
            }

            // Any exception in these steps, such as a missing location permission, is logged and
            // falls through to the locale.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (lastKnownLocation != null) {
                // May return null when the geocoder finds no address, and that null is returned as
                // is rather than the locale country.
                return geocodeCountry(context, lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude());
            }
        } catch (Exception e) {
            Log.e("GeolocalizationUtils", e.getMessage(), e);
        }

        // The default locale's country can be an empty string when the locale has none.
        return Locale.getDefault().getCountry();
    }

    private static String geocodeCountry(Context context, double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(context);
        List<Address> addresses = new ArrayList<Address>();
        try {
            // getFromLocation takes latitude first, while this method's own parameters take
            // longitude first. At most one address is requested.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            // A failed lookup keeps the empty list, so null comes back.
            Log.e("GeolocalizationUtils", "could not obtain country code", e);
        }

        if (addresses.size() > 0) {
            return addresses.get(0).getCountryCode();
        } else {
            return null;
        }
    }

    public interface IpInfoService {
        @GET("json")
        public Call<IpInfo> json();
    }
}

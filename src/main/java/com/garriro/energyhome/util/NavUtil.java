/*
 * Finds the device position once and reports it through EventBus. location() first checks
 * permission and then takes the first last-known fix that any enabled provider has. Only when none
 * has one does it ask the network provider, or else GPS, for live updates, guarded by a 15-second
 * timeout. The static main-thread handler carries both the deferred posts and that timeout.
 * LocationEvent takes longitude before latitude.
 */
package com.garriro.energyhome.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garriro.energyhome.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One-shot location. The result is always posted later on the main thread as a LocationEvent,
 * so a subscriber that registers right after location() still receives it. (0.0, 0.0) means no
 * fix could be had.
 */
public class NavUtil {
    /**
     * The caller's onRequestPermissionsResult gets this code.
     */
    private static final int REQUEST_CODE = 123;
    /**
     * How long to wait for a fresh fix when no last known location exists.
     */
    private static final long TIMEOUT = 15000;

    /**
     * Bound to the main looper, so every event is posted from the main thread whichever thread
     * called location().
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void location(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Nothing is posted on this path; a position comes only from a later call to
            // location() once permission is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
            return;
        }
        final LocationManager manager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = manager.getProviders(true);
            // Providers are tried in the order getProviders returns them, and the first non-null
            // fix wins however old it is.
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    post(last.getLongitude(), last.getLatitude());
                    return;
                }
            }
            // Network is preferred over GPS; no other enabled provider is asked for updates.
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                post(0.0, 0.0);
                return;
            }
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Only the first fix is used; updates stop at once.
                    manager.removeUpdates(this);
                    handler.removeCallbacksAndMessages(this);
                    post(location.getLongitude(), location.getLatitude());
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Zero minimum time and zero minimum distance ask for the first available fix, and the
            // callbacks arrive on the main looper.
            manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            // Gives up after TIMEOUT; the listener as token lets onLocationChanged cancel this.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // If the request is made at an uptime of 100000 ms, this runs at 115000 ms
                    // unless onLocationChanged removed it first. It already runs on the main
                    // thread, so it posts directly.
                    manager.removeUpdates(listener);
                    EventBus.getDefault().post(new LocationEvent(0.0, 0.0));
                }
            }, listener, SystemClock.uptimeMillis() + TIMEOUT);
        } catch (SecurityException e) {
            // Only coarse permission was granted and the provider needs fine.
            post(0.0, 0.0);
        }
    }

    private static void post(final double longitude, final double latitude) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LocationEvent(longitude, latitude));
            }
        });
    }
}

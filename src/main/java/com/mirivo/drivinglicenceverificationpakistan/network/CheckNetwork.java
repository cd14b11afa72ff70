/*
 * Checks the active network through ConnectivityManager and shows a "No Internet Connection"
 * Snackbar on the supplied layout when nothing is connected. The two static methods share this
 * logic and differ only in the layout type and the snackbar styling.
 */
package com.mirivo.drivinglicenceverificationpakistan.network;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.RelativeLayout;

public class CheckNetwork {
    private static final String TAG = "CheckNetwork";
    /**
     * Returns false when there is no active network or it is not connected, and then also shows a
     * snackbar on the given layout.
     */
    public static boolean isInternetAvailable(Context context, CoordinatorLayout coordinatorLayout)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // The null test must come first because getActiveNetworkInfo returns null when no network
        // is active, and calling isConnected on null would throw.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.WHITE);
            // The custom duration of 10000 ms replaces the LENGTH_LONG passed to make, so the
            // message stays up for about ten seconds.
            snackbar.setDuration(10000);
            snackbar.show();

            return false;
        } else if (networkInfo.isConnected()) {
            Log.d(TAG, " internet connection available...");
            return true;
        } else {
            Log.d(TAG, " internet connection");
            return true;
        }
    }

    /**
     * Same check as isInternetAvailable but anchored to a RelativeLayout; its snackbar keeps the
     * default LENGTH_LONG duration and sets no action text colour.
     */
    public static boolean isInternetAvailableRelativeView(Context context, RelativeLayout relativeLayout)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            Snackbar.make(relativeLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();

            return false;
        } else if (networkInfo.isConnected()) {
            Log.d(TAG, " internet connection available...");
            return true;
        } else {
            Log.d(TAG, " internet connection");
            return true;
        }
    }
}

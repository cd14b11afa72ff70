/*
 * Wraps one reusable Snackbar bound to a CoordinatorLayout. The constructor creates it with empty
 * text, and showSnackbar puts in each new message before showing that same instance.
 */
package com.mirivo.drivinglicenceverificationpakistan.network;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

public class SnackBar {

    Snackbar snackbar;

    public SnackBar(CoordinatorLayout coordinatorLayout) {
        snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_LONG);
    }

    public void showSnackbar(String message){
        snackbar.setText(message);
        snackbar.show();
    }
}

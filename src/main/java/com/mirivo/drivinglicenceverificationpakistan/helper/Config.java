/*
 * Keeps two static Play Store links, one to an app details page and one to a developer page.
 */
package com.mirivo.drivinglicenceverificationpakistan.helper;

public class Config {
    public static final String APP_BUNDLE_NAME="https://play.google.com/store/apps/details?id=com.mirivo.drivinglicenceverificationpakistanpro";
    public static final String APP_STORE_ACCOUNT_URL="https://play.google.com/store/apps/developer?id=Example+Studio";
}

/*
 * Holds one driving licence verification endpoint per Pakistani region as static string constants,
 * so code picks a region's URL by constant name.
 */
package com.mirivo.drivinglicenceverificationpakistan.helper;

/**
 * The five endpoints share one host and path prefix and differ only in the region part of the last
 * path segment.
 */
public class ApiURL {
    public static final String KPK_LICENCE_API_URL = "https://licence-api.example/web/app.php/api/kpk-driving-licence-verification";
    public static final String PUNJAB_LICENCE_API_URL = "https://licence-api.example/web/app.php/api/punjab-driving-licence-verification";
    public static final String BALOCHISTAN_LICENCE_API_URL = "https://licence-api.example/web/app.php/api/balochistan-driving-licence-verification";
    public static final String SINDH_LICENCE_API_URL = "https://licence-api.example/web/app.php/api/sindh-driving-licence-verification";
    public static final String ISLAMABAD_LICENCE_API_URL = "https://licence-api.example/web/app.php/api/islamabad-driving-licence-verification";
}

// Stand-in for the Facebook Audience Network SDK, which is not served: only the members the app calls.
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {
}

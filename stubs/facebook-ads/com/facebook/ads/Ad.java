// Stand-in for the Facebook Audience Network SDK, which is not served: only the members the app calls.
package com.facebook.ads;

/**
 * An ad, as the listener callbacks name it.
 */
public interface Ad {
}

// Stand-in for the Facebook Audience Network SDK, which is not served: only the members the app calls.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. It serves no ad: loading never completes, so the listener is never called and
 * nothing is shown.
 */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void show() {
    }

    public void destroy() {
    }
}

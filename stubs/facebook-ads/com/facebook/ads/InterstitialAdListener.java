// Stand-in for the Facebook Audience Network SDK, which is not served: only the members the app calls.
package com.facebook.ads;

/**
 * The callbacks of an interstitial ad.
 */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

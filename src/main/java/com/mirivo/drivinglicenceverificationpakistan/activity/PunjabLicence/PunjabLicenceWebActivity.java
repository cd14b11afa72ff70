/*
 * Loads a fixed licence-verification web page in a WebView after a connectivity check, with a
 * blocking progress dialog during the load and a full-screen ad shown as soon as one arrives.
 * onCreate runs the check, then configures the WebView, requests the ad, opens the dialog and
 * starts the load, in that order. MyWebViewClient closes the dialog when the page finishes or
 * fails. The WebView, dialog and ad are fields set only on the connected path, and onDestroy
 * releases the ad.
 */
package com.mirivo.drivinglicenceverificationpakistan.activity.PunjabLicence;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirivo.drivinglicenceverificationpakistan.R;
import com.mirivo.drivinglicenceverificationpakistan.network.CheckNetwork;

import java.io.UnsupportedEncodingException;

public class PunjabLicenceWebActivity extends Activity {

    /**
     * Stays empty unless the network check passes and sets the page address.
     */
    String url = "";
    WebView webview;
    CoordinatorLayout coordinatorLayout;
    /**
     * Created in progressBar and closed only by the WebView client's finish or error callbacks.
     */
    ProgressDialog progressBar_cyclic;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punjab_licence);


        // The layout is looked up first so the check can show its snackbar on it. With no
        // connection nothing else is set up or loaded, and only the back button below gets wired.
        coordinatorLayout = findViewById(R.id.relativeLayout);
        if (CheckNetwork.isInternetAvailable(PunjabLicenceWebActivity.this, coordinatorLayout)) {
            url = "https://dlims.punjab.gov.pk/verify/";
            // The WebView must be configured before openURL loads into it, and the dialog is
            // opened before the load so the client's callbacks find it set.
            init();
            InterstitialAd();
            progressBar();
            try {
                openURL();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Wired on both paths, so the screen can be left even with no connection.
        backButtonclick();

    }
    @Override
    protected void onDestroy() {
        // The ad exists only when the network check passed.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void progressBar() {
        progressBar_cyclic = new ProgressDialog(this);
        progressBar_cyclic.setTitle("Loading");
        progressBar_cyclic.setMessage("Wait while loading data...");
        // Not cancellable, so the back key cannot close it; it stays up until the page finishes or
        // fails.
        progressBar_cyclic.setCancelable(false);
        progressBar_cyclic.show();
    }

    private void init() {
        webview = findViewById(R.id.webview_bill);
        // This client keeps links inside this WebView and ties the dialog to page-load events.
        webview.setWebViewClient(new MyWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, this opens the page zoomed out to fit the screen width;
        // pinch zoom works but the on-screen zoom buttons are hidden.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
    }

    private void openURL() throws UnsupportedEncodingException {
        webview.loadUrl(url);
        webview.requestFocus();
    }
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar_cyclic.dismiss();

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Closing the dialog on errors too keeps a failed load from leaving the
            // non-cancellable dialog on screen.
            progressBar_cyclic.dismiss();
        }
    }

    private void backButtonclick() {
        ImageView imageView = findViewById(R.id.backBtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void InterstitialAd(){
        mInterstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstatial_ad_id));

        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad the moment it arrives; the other callbacks are empty, so a failed
                // load simply shows nothing.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mInterstitialAd.loadAd();
    }

}

/*
 * Robolectric tests of the Punjab and Sindh web screens, both reached through the start screen.
 * assertPageLoads checks that the official URL loads behind a loading dialog. That dialog must
 * hide once the page finishes or a request fails, and links must open inside the WebView.
 * assertOfflinePageCloses checks that without a network the screen shows the snackbar, loads
 * nothing and closes on back.
 */
package com.mirivo.drivinglicenceverificationpakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirivo.drivinglicenceverificationpakistan.activity.PunjabLicence.PunjabLicenceWebActivity;
import com.mirivo.drivinglicenceverificationpakistan.activity.SindhLicence.SindhLicenceWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** A failed request for a part of the page. */
    private static final WebResourceRequest SUBRESOURCE = new WebResourceRequest() {
        public Uri getUrl() { return Uri.parse("https://example.org/logo.png"); }
        // Not the main frame, so the test requires that even a failed part of the page hides the
        // dialog.
        public boolean isForMainFrame() { return false; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };

    private static void assertPageLoads(int button, Class<? extends Activity> page, String url) throws Exception {
        Activity activity = Screens.open(Screens.launch(), button, page);
        WebView webView = activity.findViewById(R.id.webview_bill);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The latest dialog is taken to be the screen's loading dialog, shown during setup before
        // any page finished.
        Dialog loading = ShadowDialog.getLatestDialog();

        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(loading.isShowing());
        // Robolectric's WebView fetches nothing and raises no callbacks, so the test calls the
        // client by hand.
        client.onPageFinished(webView, url);
        assertFalse(loading.isShowing());
        // Shown again so the error callback below has something to hide.
        loading.show();
        // The error argument is null, so the client must also handle a missing WebResourceError
        // without throwing.
        client.onReceivedError(webView, SUBRESOURCE, null);
        assertFalse(loading.isShowing());

        // True means the client took the URL itself, and the last loaded URL shows it reloaded it
        // in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(webView).getLastLoadedUrl());
    }

    private static void assertOfflinePageCloses(int button, Class<? extends Activity> page) throws Exception {
        // The network is cut before the launcher starts, so the screen opens offline from its
        // first check.
        Screens.noNetwork();
        Activity activity = Screens.open(Screens.launch(), button, page);

        assertTrue(Screens.showsNoInternet(activity));
        // No URL was ever loaded while offline.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview_bill)).getLastLoadedUrl());
        // The back button must finish the screen even though no page loaded.
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void punjabPageLoads() throws Exception {
        assertPageLoads(R.id.punjabLicenceBtn, PunjabLicenceWebActivity.class, "https://dlims.punjab.gov.pk/verify/");
    }

    @Test
    public void punjabPageOfflineShowsSnackbarAndCloses() throws Exception {
        assertOfflinePageCloses(R.id.punjabLicenceBtn, PunjabLicenceWebActivity.class);
    }

    @Test
    public void sindhPageLoads() throws Exception {
        assertPageLoads(R.id.sindhLicenceBtn, SindhLicenceWebActivity.class, "https://dls.gos.pk/online-verification.html");
    }

    @Test
    public void sindhPageOfflineShowsSnackbarAndCloses() throws Exception {
        assertOfflinePageCloses(R.id.sindhLicenceBtn, SindhLicenceWebActivity.class);
    }
}

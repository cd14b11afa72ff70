/*
 * Looks up a KPK driving licence for the CNIC passed in the "CNIC" intent extra and lists the
 * result. onCreate binds the views first; only if the network check passes does it load the banner
 * and interstitial ads, show a non-cancellable progress dialog and post the CNIC as a form-encoded
 * Volley request. The response listener parses the JSON with Gson and hands it to the RecyclerView
 * adapter. Each failure path (non-200 code, parse exception, Volley error) dismisses the dialog
 * and shows the error text and a toast. The share handler reads entries 1 to 9 of the parsed data,
 * so it relies on a successful getData first.
 */
package com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mirivo.drivinglicenceverificationpakistan.R;
import com.mirivo.drivinglicenceverificationpakistan.adapter.KpkDrivingLicenceAdapter;
import com.mirivo.drivinglicenceverificationpakistan.network.CheckNetwork;
import com.mirivo.drivinglicenceverificationpakistan.responce_model.KpkDrivingLicenceData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KpkDrivingLicence extends Activity {

    /**
     * Endpoint for the POST request; its form fields come from getParams.
     */
    private static final String URL = "https://licence-api.example/web/app.php/api/kpk-driving-licence-verification";

    RecyclerView KpkLicenceDatatRecyclerView;
    /**
     * Holds the parsed response as a one-element list. It stays null until a "200" response
     * arrives, and the share handler reads it.
     */
    List<KpkDrivingLicenceData> KpkDrivingLicenceDataList;

    /**
     * Set from the intent only on the network path and sent as the "nic" form field.
     */
    String CNIC;

    TextView textViewErrorMsg;

    /**
     * Created only on the network path; each response callback dismisses it.
     */
    ProgressDialog progressBar_cyclic;

    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    private RequestQueue rQueue;

    KpkDrivingLicenceAdapter kpkLicenceAdapter;
    LinearLayoutManager manager;

    Gson gson = new GsonBuilder().create();

    ImageView shareBtn;

    /**
     * Passed to the network check, so init must assign it before that check runs.
     */
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kpk_layout);
        init();
        // If the check fails, no ads, dialog or request are created, and their fields stay null.
        if (CheckNetwork.isInternetAvailableRelativeView(KpkDrivingLicence.this, relativeLayout)) {

            BannerAd();

            InterstitialAd();

            // The dialog must exist before getData starts the request, because every callback
            // dismisses it.
            progressBar();

            //get data from previous activity
            CNIC = getIntent().getStringExtra("CNIC");

            //getting data from server
            getData();
        }

        // The back and share listeners are attached whether or not the network check passed.
        backButtonClick();

        shareButtonClick();

    }

    @Override
    protected void onDestroy() {
        // The queue and the ads exist only when the network check passed.
        if (rQueue != null) {
            rQueue.stop();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void init() {
        textViewErrorMsg = findViewById(R.id.textViewErrorMsg);
        KpkLicenceDatatRecyclerView = findViewById(R.id.KpkLicenceDatatRecyclerView);
        relativeLayout = findViewById(R.id.relative_layout);
    }

    private void progressBar() {
        // Not cancellable, so it stays until a callback dismisses it.
        progressBar_cyclic = new ProgressDialog(KpkDrivingLicence.this);
        progressBar_cyclic.setTitle("Loading");
        progressBar_cyclic.setMessage("Wait while fetching data...");
        progressBar_cyclic.setCancelable(false);
        progressBar_cyclic.show();
    }

    private void getData() {

        // Volley delivers both callbacks on the main thread, so they can update views directly.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                // Logs the raw response body before any parsing.
                Log.d("CODE", s);

                try {
                    JSONObject object = new JSONObject(s);
                    // A missing "response" key throws and is handled by the catch below. Only
                    // "200", in any letter case, shows data; any other code shows the error.
                    String response = object.getString("response");
                    if (response.equalsIgnoreCase("200")) {

                        // Gson maps the whole body onto one KpkDrivingLicenceData, and
                        // Arrays.asList wraps it as a fixed-size list of one for the adapter. For
                        // example, a data list of 10 entries passes the size check below, and
                        // sharing then reads indices 1 to 9.
                        KpkDrivingLicenceDataList = Arrays.asList(gson.fromJson(s, KpkDrivingLicenceData.class));
                        // The share button appears only when the data list has entries 1 to 9,
                        // which the share handler reads.
                        if (KpkDrivingLicenceDataList.get(0).getData().size()>9)
                        shareBtn.setVisibility(View.VISIBLE);

                        // Dismissed before the adapter is set, so the list shows without the
                        // dialog over it.
                        progressBar_cyclic.dismiss();

                        setKpkLicenceListAdapter(KpkDrivingLicenceDataList);

                    } else {
                        progressBar_cyclic.dismiss();
                        textViewErrorMsg.setVisibility(View.VISIBLE);
                        Toast.makeText(KpkDrivingLicence.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }


                } catch (Throwable t) {
                    progressBar_cyclic.dismiss();
                    textViewErrorMsg.setVisibility(View.VISIBLE);
                    Toast.makeText(KpkDrivingLicence.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Covers connection failures, timeouts and error HTTP statuses once the retry
                // policy is used up.
                progressBar_cyclic.dismiss();
                textViewErrorMsg.setVisibility(View.VISIBLE);
                Toast.makeText(KpkDrivingLicence.this, "Something went wrong", Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these pairs into the request body, matching the content type
                // set below.
                Map<String, String> params = new HashMap<>();
                params.put("app_company_name", "Acme Apps");
                params.put("app_company_contact", "03000000000");
                params.put("notification_token", "03000000000");
                params.put("device_id", "03000000000");
                params.put("nic", CNIC);
                params.put("device_type", getString(R.string.device_type));
                params.put("app_version", getString(R.string.app_version));

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new queue is created on every call to getData, and stopped when the screen is destroyed.
        rQueue = Volley.newRequestQueue(this);
        rQueue.add(stringRequest);

    }

    //set data to list adapter
    void setKpkLicenceListAdapter(List<KpkDrivingLicenceData> licenceDataList) {
        // Builds a new adapter and layout manager on each call rather than updating existing ones.
        kpkLicenceAdapter = new KpkDrivingLicenceAdapter(KpkDrivingLicence.this, licenceDataList);
        manager = new LinearLayoutManager(KpkDrivingLicence.this);
        KpkLicenceDatatRecyclerView.setLayoutManager(manager);
        KpkLicenceDatatRecyclerView.setAdapter(kpkLicenceAdapter);
    }

    private void backButtonClick() {
        ImageView backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one.
                finish();
                onBackPressed();
            }
        });
    }

    public void shareButtonClick(){
        shareBtn = findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //share on social media or with others
                String sLicenceNo = "\n"+KpkDrivingLicenceDataList.get(0).getData().get(1).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                String sLicenceType = KpkDrivingLicenceDataList.get(0).getData().get(2).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                String sLicenceIssueDate = KpkDrivingLicenceDataList.get(0).getData().get(3).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                String sLicenceExpiryDate = KpkDrivingLicenceDataList.get(0).getData().get(4).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                String sLicenceApplicationType = KpkDrivingLicenceDataList.get(0).getData().get(5).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                String sLicenceFeesPaid = KpkDrivingLicenceDataList.get(0).getData().get(6).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                String sClasses = KpkDrivingLicenceDataList.get(0).getData().get(7).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                String sLicenceName = KpkDrivingLicenceDataList.get(0).getData().get(8).toString().replaceAll("[\\[\\]\\,]", "")+"\n";
                // The last value gets no trailing newline, so the body ends on this field.
                String sPhotoPath = KpkDrivingLicenceDataList.get(0).getData().get(9).toString().replaceAll("[\\[\\]\\,]", "");
                String body = sLicenceNo+sLicenceType+sLicenceIssueDate+sLicenceExpiryDate+sLicenceApplicationType+sLicenceFeesPaid+sClasses+sLicenceName+sPhotoPath;

                // Plain-text send intent, shown through a chooser so the user picks the target
                // app.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Driving Licence Detail");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharingIntent, "Share the link of your Licence"));
            }
        });
    }

    private void BannerAd(){
        // Reads the banner placement id from string resources and adds a 50dp-high banner to
        // banner_container.
        mAdView = new AdView(this, getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(mAdView);
        mAdView.loadAd();
    }

    private void InterstitialAd(){
        // Reads the interstitial placement id from string resources; the ad is shown only from the
        // listener once loaded.
        mInterstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstatial_ad_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it loads, so it can appear over the list or the progress
                // dialog.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        mInterstitialAd.setAdListener(interstitialAdListener);
        // Starts the load asynchronously; the result arrives through the listener set above.
        mInterstitialAd.loadAd();
    }
}

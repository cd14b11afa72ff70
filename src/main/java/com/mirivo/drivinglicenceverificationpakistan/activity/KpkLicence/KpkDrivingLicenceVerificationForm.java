/*
 * Collects a CNIC and opens the licence lookup screen with it as the "CNIC" extra. The button
 * click runs checkField, which accepts only 13 characters after trimming. On failure it sets an
 * error and focuses the field with the keyboard shown. A banner ad loads on create, and the back
 * button closes the screen.
 */
package com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirivo.drivinglicenceverificationpakistan.R;

public class KpkDrivingLicenceVerificationForm extends Activity implements View.OnClickListener {

    EditText cnicNoTxt;

    Button findLicenceBtn;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpk_form);

        init();

        //call to start banner ad
        BannerAd();

        //back button click
        backButtonclick();
    }

    private void init() {
        findLicenceBtn = findViewById(R.id.findLicenceBtn);
        cnicNoTxt = findViewById(R.id.cnicNoTxt);

        // The activity is its own click listener; onClick filters by view id.
        findLicenceBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.findLicenceBtn) {

            //check validation fields
            if (checkField()) {
                // Passes the field text under the key the lookup screen reads in onCreate.
                startActivity(new Intent(KpkDrivingLicenceVerificationForm.this, KpkDrivingLicence.class).
                        putExtra("CNIC", cnicNoTxt.getText().toString())
                );
            }
        }
    }

    //field validation checking method
    private boolean checkField() {

        // Only length is checked, not digits: "1234512345671" passes, but "12345-1234567-1" (15
        // characters) fails.
        if (cnicNoTxt.getText().toString().trim().length() != 13) {
            cnicNoTxt.setError(getString(R.string.cnic_number_validation));
            requestFocus(cnicNoTxt);
            return false;
        }

        return true;
    }

    //for focus on edittext when error occur
    private void requestFocus(View view) {
        // The keyboard is forced visible only when the field actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    //back button click
    private void backButtonclick() {
        ImageView backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the form and returns to the previous screen.
                finish();
            }
        });
    }

    //Start banner ad
    private void BannerAd() {
        // Same banner setup as the lookup screen, using the same resource id and container.
        mAdView = new AdView(this, getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(mAdView);
        mAdView.loadAd();
    }

}

/*
 * The app's start screen: it inflates activity_main, finds its three buttons and registers itself
 * as the one click listener for all of them. onClick then routes each tap by view id to the KPK
 * form, the Punjab page or the Sindh page.
 */
package com.mirivo.drivinglicenceverificationpakistan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mirivo.drivinglicenceverificationpakistan.R;
import com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence.KpkDrivingLicenceVerificationForm;
import com.mirivo.drivinglicenceverificationpakistan.activity.PunjabLicence.PunjabLicenceWebActivity;
import com.mirivo.drivinglicenceverificationpakistan.activity.SindhLicence.SindhLicenceWebActivity;

/**
 * The start screen: one button for each province's verification screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Set in init and then only read by onClick through the clicked view's id, so the three fields
     * are just the views that were wired.
     */
    Button kpkLicenceBtn;

    Button punjabLicenceBtn;

    Button sindhLicenceBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init must follow setContentView, or findViewById finds nothing and setOnClickListener
        // fails on null.
        init();
    }

    private void init() {
        kpkLicenceBtn = findViewById(R.id.kpkLicenceBtn);
        punjabLicenceBtn = findViewById(R.id.punjabLicenceBtn);
        sindhLicenceBtn = findViewById(R.id.sindhLicenceBtn);

        kpkLicenceBtn.setOnClickListener(this);
        punjabLicenceBtn.setOnClickListener(this);
        sindhLicenceBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // A view matching none of the three ids starts nothing. Each started screen stacks above
        // this one, which is not finished.
        if (view.getId() == R.id.kpkLicenceBtn) {
            startActivity(new Intent(MainActivity.this, KpkDrivingLicenceVerificationForm.class));
        } else if (view.getId() == R.id.punjabLicenceBtn) {
            startActivity(new Intent(MainActivity.this, PunjabLicenceWebActivity.class));
        } else if (view.getId() == R.id.sindhLicenceBtn) {
            startActivity(new Intent(MainActivity.this, SindhLicenceWebActivity.class));
        }
    }
}

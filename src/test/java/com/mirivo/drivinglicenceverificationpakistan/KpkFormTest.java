/*
 * Robolectric tests of the KPK CNIC form, each reached as a user would: Screens.launch starts the
 * launcher and Screens.open taps its KPK button. They check that the find button refuses input
 * other than thirteen characters, that it passes an accepted CNIC to the lookup screen, and that
 * the form hosts its banner and closes on back.
 */
package com.mirivo.drivinglicenceverificationpakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence.KpkDrivingLicence;
import com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence.KpkDrivingLicenceVerificationForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KpkFormTest {

    private KpkDrivingLicenceVerificationForm form() throws Exception {
        // Each test builds a fresh launcher and form, so no test sees another's input.
        return Screens.open(Screens.launch(), R.id.kpkLicenceBtn, KpkDrivingLicenceVerificationForm.class);
    }

    @Test
    public void cnicOfOtherThanThirteenCharactersIsRefused() throws Exception {
        KpkDrivingLicenceVerificationForm form = form();
        EditText cnic = form.findViewById(R.id.cnicNoTxt);
        // Fourteen characters with the spaces and twelve without, so the refusal is expected
        // whether or not the form trims.
        cnic.setText(" 173011234567 ");

        form.findViewById(R.id.findLicenceBtn).performClick();

        assertEquals(form.getString(R.string.cnic_number_validation), cnic.getError().toString());
        // A refused input must start no screen at all.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void thirteenCharactersOpenTheLookupWithTheCnic() throws Exception {
        KpkDrivingLicenceVerificationForm form = form();
        ((EditText) form.findViewById(R.id.cnicNoTxt)).setText("1730112345671");

        // Offline, so the lookup screen opened below makes no request, and only the extra it
        // received is checked.
        Screens.noNetwork();
        Activity lookup = Screens.open(form, R.id.findLicenceBtn, KpkDrivingLicence.class);

        assertEquals("1730112345671", lookup.getIntent().getStringExtra("CNIC"));
    }

    @Test
    public void bannerSitsInItsContainerAndBackCloses() throws Exception {
        KpkDrivingLicenceVerificationForm form = form();

        // In the test build AdView is an empty view, so this checks where the banner sits, not any
        // ad.
        assertTrue(((LinearLayout) form.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        form.findViewById(R.id.backBtn).performClick();
        assertTrue(form.isFinishing());
    }
}

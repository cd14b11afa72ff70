/*
 * Robolectric tests of the KPK lookup screen against a local HTTPS server on port 443 that records
 * each posted nic and answers from its records file. Each test types a CNIC into the form and
 * opens the lookup. It then polls with Screens.idleUntil until a list or the error appears. They
 * cover a full record with sharing, a short record without it, an unknown CNIC, no server and no
 * network.
 */
package com.mirivo.drivinglicenceverificationpakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence.KpkDrivingLicence;
import com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence.KpkDrivingLicenceVerificationForm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import licenceapi.LicenceApiServer;

@RunWith(RobolectricTestRunner.class)
public class KpkLookupTest {

    private LicenceApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Types the CNIC into the form that the launcher opens and starts the lookup from it. */
    private KpkDrivingLicence lookup(String cnic) throws Exception {
        KpkDrivingLicenceVerificationForm form =
                Screens.open(Screens.launch(), R.id.kpkLicenceBtn, KpkDrivingLicenceVerificationForm.class);
        ((EditText) form.findViewById(R.id.cnicNoTxt)).setText(cnic);
        return Screens.open(form, R.id.findLicenceBtn, KpkDrivingLicence.class);
    }

    /**
     * Waits for the error view to turn visible, then checks the toast. The same message is
     * expected whether the server answered 404 or could not be reached.
     */
    private static void assertFailureShown(KpkDrivingLicence lookup) throws InterruptedException {
        View error = lookup.findViewById(R.id.textViewErrorMsg);
        Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knownCnicListsItsRowsAndShares() throws Exception {
        server = new LicenceApiServer(443);
        KpkDrivingLicence lookup = lookup("1730112345671");
        RecyclerView list = lookup.findViewById(R.id.KpkLicenceDatatRecyclerView);
        // Waiting for an adapter lets the background request finish before rows are read.
        // idleUntil fails after 200 polls of 50 ms, ten seconds.
        Screens.idleUntil(() -> list.getAdapter() != null);

        // Exactly one POST, carrying the typed CNIC, reached the server.
        assertEquals(Collections.singletonList("1730112345671"), server.nics);
        View[] rows = Screens.rows(list);
        // Ten rows: the green header plus the nine "Label: value" lines that the shared text below
        // joins.
        assertEquals(10, rows.length);
        assertEquals("KPK Driving Licence Record", ((TextView) rows[0].findViewById(R.id.kpkData)).getText().toString());
        assertEquals(Color.parseColor("#0e7b4c"), ((CardView) rows[0]).getCardBackgroundColor().getDefaultColor());
        assertEquals("Licence No: PSH-2019-10234", ((TextView) rows[1].findViewById(R.id.kpkData)).getText().toString());

        View share = lookup.findViewById(R.id.shareBtn);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent chooser = shadowOf(lookup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text starts with a newline and lists each row after the header, one per line,
        // leaving the header itself out.
        assertEquals("\nLicence No: PSH-2019-10234\nLicence Type: Motor Car / Jeep\nIssue Date: 12-03-2019\n"
                + "Expiry Date: 11-03-2024\nApplication Type: New Licence\nFees Paid: 1500\nClasses: M/CAR M/CYCLE\n"
                + "Name: Ahmad Khan\nPhoto Path: photos/1730112345671.jpg", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shortRecordIsListedWithoutShare() throws Exception {
        server = new LicenceApiServer(443);
        KpkDrivingLicence lookup = lookup("1620155554441");
        RecyclerView list = lookup.findViewById(R.id.KpkLicenceDatatRecyclerView);
        Screens.idleUntil(() -> list.getAdapter() != null);

        // Five rows for this record, and the share button is expected to be GONE, so sharing is
        // not offered for every record.
        assertEquals(5, Screens.rows(list).length);
        assertEquals(View.GONE, lookup.findViewById(R.id.shareBtn).getVisibility());
    }

    @Test
    public void unknownCnicShowsTheError() throws Exception {
        server = new LicenceApiServer(443);

        // The server answers a nic it does not hold with response 404 and an empty data list.
        assertFailureShown(lookup("9999999999999"));
    }

    @Test
    public void serverDownShowsTheError() throws Exception {
        // Nothing listens on the port, so the request cannot connect, and the screen must show the
        // same error as for an unknown CNIC.
        assertFailureShown(lookup("1730112345671"));
    }

    @Test
    public void noNetworkShowsTheSnackbarAndFetchesNothing() throws Exception {
        server = new LicenceApiServer(443);
        Screens.noNetwork();

        KpkDrivingLicence lookup = lookup("1730112345671");

        assertTrue(Screens.showsNoInternet(lookup));
        // Gives any request that had been started anyway time to reach the server before the list
        // of posted nics is checked.
        Thread.sleep(300);
        assertTrue(server.nics.isEmpty());
    }
}

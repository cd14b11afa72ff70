/*
 * Robolectric tests that bind the Balochistan and Islamabad adapters to a bare RecyclerView, with
 * no screen started. Each adapter gets one response that Gson parses from BODY and must show three
 * rows. The first is white text on a green header card. The others are black text on white cards,
 * with the label up to and including ": " in bold.
 */
package com.mirivo.drivinglicenceverificationpakistan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mirivo.drivinglicenceverificationpakistan.adapter.BalochistanDrivingLicenceAdapter;
import com.mirivo.drivinglicenceverificationpakistan.adapter.IslamabadDrivingLicenceAdapter;
import com.mirivo.drivinglicenceverificationpakistan.responce_model.BalochistanDrivingLicenceData;
import com.mirivo.drivinglicenceverificationpakistan.responce_model.IslamabadDrivingLicenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {

    /**
     * Each inner array is one row holding one string. The models have no "response" field, so Gson
     * skips it.
     */
    private static final String BODY =
            "{\"response\":\"200\",\"data\":[[\"Licence Record\"],[\"Licence No: QTA-77\"],[\"Status: Valid\"]]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /** Lists the adapter's rows and checks the header and a "Label: value" row. */
    private void assertListed(RecyclerView.Adapter<?> adapter, int textId) {
        // Without a layout manager a RecyclerView lays out no children, so Screens.rows would find
        // none.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        View[] rows = Screens.rows(list);
        // Three rows, one for each inner array of BODY, although the adapter got a list of only
        // one response.
        assertEquals(3, rows.length);

        TextView header = rows[0].findViewById(textId);
        assertEquals("Licence Record", header.getText().toString());
        assertEquals(Color.WHITE, header.getCurrentTextColor());
        assertEquals(Color.parseColor("#0e7b4c"), ((CardView) rows[0]).getCardBackgroundColor().getDefaultColor());

        TextView row = rows[1].findViewById(textId);
        Spanned text = (Spanned) row.getText();
        assertEquals("Licence No: QTA-77", text.toString());
        // One bold span covering "Licence No: ", twelve characters, so the value QTA-77 stays
        // plain.
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("Licence No: ", text.subSequence(text.getSpanStart(bold[0]), text.getSpanEnd(bold[0])).toString());
        assertEquals(Color.BLACK, row.getCurrentTextColor());
        assertEquals(Color.WHITE, ((CardView) rows[1]).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void balochistanRecordsAreListed() {
        // Gson fills the model's private data field by reflection, although the class has only a
        // getter.
        assertListed(new BalochistanDrivingLicenceAdapter(context,
                Collections.singletonList(gson.fromJson(BODY, BalochistanDrivingLicenceData.class))), R.id.balochistanData);
    }

    @Test
    public void islamabadRecordsAreListed() {
        // Same BODY and checks, with the Islamabad model and its own text view id.
        assertListed(new IslamabadDrivingLicenceAdapter(context,
                Collections.singletonList(gson.fromJson(BODY, IslamabadDrivingLicenceData.class))), R.id.islamabadData);
    }
}

/*
 * Robolectric tests of the start screen and the snackbar helper. The first opens each province
 * screen from one launched activity, and Screens.open fails if a tap starts any other class. The
 * second shows a message through SnackBar on a bare CoordinatorLayout and waits until a text view
 * under it carries that text.
 */
package com.mirivo.drivinglicenceverificationpakistan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.CoordinatorLayout;

import com.mirivo.drivinglicenceverificationpakistan.activity.KpkLicence.KpkDrivingLicenceVerificationForm;
import com.mirivo.drivinglicenceverificationpakistan.activity.PunjabLicence.PunjabLicenceWebActivity;
import com.mirivo.drivinglicenceverificationpakistan.activity.SindhLicence.SindhLicenceWebActivity;
import com.mirivo.drivinglicenceverificationpakistan.network.SnackBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensEachScreen() throws Exception {
        Activity main = Screens.launch();
        // Each open consumes the next started intent, so the three taps on the same activity are
        // checked one at a time.
        Screens.open(main, R.id.kpkLicenceBtn, KpkDrivingLicenceVerificationForm.class);
        Screens.open(main, R.id.punjabLicenceBtn, PunjabLicenceWebActivity.class);
        Screens.open(main, R.id.sindhLicenceBtn, SindhLicenceWebActivity.class);
    }

    @Test
    public void snackBarShowsItsMessage() throws Exception {
        Activity main = Screens.launch();
        // The CoordinatorLayout is made the content view, so the snackbar goes into the window
        // that Screens.shows then walks.
        CoordinatorLayout layout = new CoordinatorLayout(main);
        main.setContentView(layout);

        new SnackBar(layout).showSnackbar("Record saved");

        // The message shows up only after the main looper runs, so this polls rather than checking
        // at once.
        Screens.idleUntil(() -> Screens.shows(layout, "Record saved"));
    }
}

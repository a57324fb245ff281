/*
 * Checks the home screen under Robolectric: its subtitle, its visible buy-pro button and ad
 * banner, and that a calculator button starts an intent the manifest resolves to the matching
 * activity. It also checks that rate and buy show a toast when no store exists, and that Up
 * finishes a calculator screen.
 */
package com.zennetor.electricalcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAsTheFreeAppAndOpensACalculatorByItsAction() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(" Electrical Engineering Calculations",
                ((AppCompatActivity) activity).getSupportActionBar().getSubtitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buyprobutton).getVisibility());
        FrameLayout ads = activity.findViewById(R.id.ad_view_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.resistancecolourcoding5).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Resolving the started intent through the package manager checks that the manifest maps
        // this action to ResistorCodingFiveBand.
        assertEquals("com.zennetor.electricalcalculations.RESISTORCODINGFIVEBAND", started.getAction());
        assertEquals(ResistorCodingFiveBand.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void rateAndBuyWithoutAStoreShowTheToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, as on a device with no store.
        shadowOf(activity.getApplication()).checkActivities(true);

        for (int id : new int[] {R.id.rateapp, R.id.buyprobutton}) {
            activity.findViewById(id).performClick();
            assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
            // Reset, so that the next button's assertion cannot pass on the previous toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void upOnAScreenReturnsToTheHomeScreen() {
        Activity screen = Screens.open("PHASEVOLTAGETOLINEVOLTAGECONVERSION");
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}

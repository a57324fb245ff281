/*
 * Checks the lighting and power conversion screens and the About screen: each test opens a screen
 * by its action string, types into fields by id name, taps calculate and parses the result text. A
 * light-source spinner fills the luminous-efficacy field, which feeds the watt conversions and can
 * be overwritten by typing. Position 1 on a unit spinner switches a distance or area input to
 * feet. Expected values are worked out from each test's inputs.
 */
package com.zennetor.electricalcalculations;

import static com.zennetor.electricalcalculations.Screens.id;
import static com.zennetor.electricalcalculations.Screens.open;
import static com.zennetor.electricalcalculations.Screens.pick;
import static com.zennetor.electricalcalculations.Screens.tap;
import static com.zennetor.electricalcalculations.Screens.text;
import static com.zennetor.electricalcalculations.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lighting and power conversions, and the About screen. */
@RunWith(RobolectricTestRunner.class)
public class LightingScreensTest {

    /**
     * An empty result field would throw NumberFormatException here.
     */
    private static double num(Activity a, String id) {
        return Double.parseDouble(text(a, id));
    }

    private static int position(Activity a, String id) {
        return ((Spinner) a.findViewById(id(a, id))).getSelectedItemPosition();
    }

    /** Opens the screen, types id=value pairs, taps calculate. */
    private static Activity run(String action, String... idValues) {
        Activity a = open(action);
        // idValues alternates ids and values; an odd count throws on the missing value.
        for (int i = 0; i < idValues.length; i += 2) {
            type(a, idValues[i], idValues[i + 1]);
        }
        tap(a, "calculate");
        return a;
    }

    @Test
    public void candelaToLumens() {
        // 1000 cd over a 60° cone: 1000 × 2π(1 − cos 30°) ≈ 841.787 lm.
        assertEquals(841.787, num(run("CANDELATOLUMENSCONVERSION", "candela", "1000", "apexangle", "60"), "lumens"), 1e-3);
    }

    @Test
    public void lumensToCandela() {
        // The inverse: 1000 / (2π(1 − cos 30°)) ≈ 1187.949 cd.
        assertEquals(1187.949, num(run("LUMENSTOCANDELACONVERSION", "lumens", "1000", "apexangle", "60"), "candela"), 1e-3);
    }

    @Test
    public void candelaToLuxInMetres() {
        // Inverse square: 100 / 2² = 25 lx.
        assertEquals(25, num(run("CANDELATOLUXCONVERSION", "candela", "100", "distance", "2"), "lux"), 1e-4);
    }

    @Test
    public void luxToCandelaInMetres() {
        // 10 × 2² = 40 cd.
        assertEquals(40, num(run("LUXTOCANDELACONVERSION", "lux", "10", "distance", "2"), "candela"), 1e-4);
    }

    @Test
    public void lumensToLuxInSquareMetres() {
        // 100 lm / 2 m² = 50 lx.
        assertEquals(50, num(run("LUMENSTOLUXCONVERSION", "lumens", "100", "surfacearea", "2"), "lux"), 1e-9);
    }

    @Test
    public void luxToLumensInSquareMetres() {
        // 100 lx × 10 m² = 1000 lm.
        assertEquals(1000, num(run("LUXTOLUMENSCONVERSION", "lux", "100", "surfacearea", "10"), "lumens"), 1e-9);
    }

    @Test
    public void lumensToWattsWithTheFirstSourcesEfficacy() {
        Activity a = run("LUMENSTOWATTSCONVERSION", "lumens", "800");
        // With no source picked, the efficacy field holds 15, so 800 / 15 ≈ 53.333 W.
        assertEquals("15", text(a, "luminousefficacy"));
        assertEquals(53.333, num(a, "watts"), 1e-3);
    }

    @Test
    public void wattsToLumensWithTheFirstSourcesEfficacy() {
        // 10 W × 15 = 150 lm.
        assertEquals(150, num(run("WATTSTOLUMENSCONVERSION", "watts", "10"), "lumens"), 1e-9);
    }

    @Test
    public void luxToWattsInSquareMetres() {
        // 100 lx × 10 m² = 1000 lm, and 1000 / 15 ≈ 66.667 W.
        assertEquals(66.667, num(run("LUXTOWATTSCONVERSION", "lux", "100", "surfacearea", "10"), "watts"), 1e-3);
    }

    @Test
    public void wattsToLuxInSquareMetres() {
        // 100 W × 15 / 10 m² = 150 lx.
        assertEquals(150, num(run("WATTSTOLUXCONVERSION", "watts", "100", "surfacearea", "10"), "lux"), 1e-9);
    }

    @Test
    public void luxToFootCandle() {
        // 100 lx × 0.09290304, one square foot in square metres, is 9.290304 fc.
        assertEquals(9.290304, num(run("LUXTOFOOTCANDLECONVERSION", "lux", "100"), "footcandle"), 1e-9);
    }

    @Test
    public void footCandleToLux() {
        // 10 fc × 10.7639 ≈ 107.639 lx.
        assertEquals(107.639, num(run("FOOTCANDLETOLUXCONVERSION", "footcandle", "10"), "lux"), 1e-3);
    }

    @Test
    public void wattsToHorsepower() {
        // 1000 / 745.7 ≈ 1.341 hp.
        assertEquals(1.341, num(run("WATTSTOHORSEPOWERCONVERSION", "watts", "1000"), "horsepower"), 1e-3);
    }

    @Test
    public void horsepowerToWatts() {
        // The tight tolerance means 2 hp must give 2 × 745.699 W.
        assertEquals(1491.398, num(run("HORSEPOWERTOWATTSCONVERSION", "horsepower", "2"), "watts"), 1e-9);
    }

    @Test
    public void aboutShowsNameVersionAndPurposeWithUpAndBanner() {
        Activity a = open("ABOUTAPP");
        assertEquals("Electrical Calculations", text(a, "aboutappname"));
        assertEquals("Version 1.0", text(a, "aboutappversion"));
        assertTrue(text(a, "aboutapptext").contains("lighting and power conversions"));
        assertEquals("About", ((AppCompatActivity) a).getSupportActionBar().getSubtitle().toString());
        // After opening, the ad container's first child must be an AdView.
        assertTrue(((FrameLayout) a.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void pickingALightSourceFillsItsEfficacyAndAnEditedEfficacyIsUsed() {
        for (String action : new String[] {"LUMENSTOWATTSCONVERSION", "WATTSTOLUMENSCONVERSION",
                "LUXTOWATTSCONVERSION", "WATTSTOLUXCONVERSION"}) {
            Activity a = open(action);
            // On all four efficacy screens, source position 4 gives 100 lm/W and position 7 gives
            // 150.
            pick(a, "lightsource", 4);
            assertEquals(action, "100", text(a, "luminousefficacy"));
            pick(a, "lightsource", 7);
            assertEquals(action, "150", text(a, "luminousefficacy"));
            // Clear puts the source back to position 0 and the efficacy back to 15.
            tap(a, "clear");
            assertEquals(action, 0, position(a, "lightsource"));
            assertEquals(action, "15", text(a, "luminousefficacy"));
        }

        Activity a = open("WATTSTOLUMENSCONVERSION");
        pick(a, "lightsource", 4);
        type(a, "watts", "10");
        tap(a, "calculate");
        // 10 W × 100 = 1000 lm from the picked source.
        assertEquals(1000, num(a, "lumens"), 1e-9);
        // A typed efficacy overrides the picked source's value: 10 × 80 = 800 lm.
        type(a, "luminousefficacy", "80");
        tap(a, "calculate");
        assertEquals(800, num(a, "lumens"), 1e-9);

        a = open("LUMENSTOWATTSCONVERSION");
        type(a, "lumens", "800");
        type(a, "luminousefficacy", "80");
        tap(a, "calculate");
        // 800 lm / 80 = 10 W.
        assertEquals(10, num(a, "watts"), 1e-9);

        a = open("LUXTOWATTSCONVERSION");
        type(a, "lux", "100");
        type(a, "surfacearea", "10");
        type(a, "luminousefficacy", "100");
        tap(a, "calculate");
        // 100 lx × 10 m² / 100 = 10 W.
        assertEquals(10, num(a, "watts"), 1e-9);

        a = open("WATTSTOLUXCONVERSION");
        type(a, "watts", "100");
        type(a, "surfacearea", "10");
        type(a, "luminousefficacy", "80");
        tap(a, "calculate");
        // 100 W × 80 / 10 m² = 800 lx.
        assertEquals(800, num(a, "lux"), 1e-9);
    }

    /** Opens the screen, picks feet (position 1) for the unit spinner, types, taps calculate. */
    private static Activity inFeet(String action, String units, String... idValues) {
        Activity a = open(action);
        pick(a, units, 1);
        for (int i = 0; i < idValues.length; i += 2) {
            type(a, idValues[i], idValues[i + 1]);
        }
        tap(a, "calculate");
        return a;
    }

    @Test
    public void feetBranchesOfDistanceAndArea() {
        Activity a = inFeet("CANDELATOLUXCONVERSION", "distanceunits", "candela", "100", "distance", "10");
        // 100 cd at 10 ft is 1 fc, which is 10.76391 lx.
        assertEquals(10.76391, num(a, "lux"), 1e-9);
        tap(a, "clear");
        assertEquals(0, position(a, "distanceunits"));
        // Clear resets the unit spinner as well as emptying the result.
        assertEquals("", text(a, "lux"));

        // 10 lx = 0.9290304 fc, and × 10² ft² gives 92.90304 cd.
        assertEquals(92.90304, num(inFeet("LUXTOCANDELACONVERSION", "distanceunits",
                "lux", "10", "distance", "10"), "candela"), 1e-5);
        // 100 lm over 10 ft² is 10 fc = 107.6391 lx.
        assertEquals(107.6391, num(inFeet("LUMENSTOLUXCONVERSION", "surfaceareaunits",
                "lumens", "100", "surfacearea", "10"), "lux"), 1e-9);
        // 100 lx over 10 ft² (0.9290304 m²) gives 92.90304 lm.
        assertEquals(92.90304, num(inFeet("LUXTOLUMENSCONVERSION", "surfaceareaunits",
                "lux", "100", "surfacearea", "10"), "lumens"), 1e-5);
        // 92.90304 lm / 15 lm/W ≈ 6.19354 W.
        assertEquals(6.19354, num(inFeet("LUXTOWATTSCONVERSION", "surfaceareaunits",
                "lux", "100", "surfacearea", "10"), "watts"), 1e-5);

        a = inFeet("WATTSTOLUXCONVERSION", "surfaceareaunits", "watts", "100", "surfacearea", "10");
        // 100 W × 15 = 1500 lm over 0.9290304 m² ≈ 1614.5865 lx.
        assertEquals(1614.5865, num(a, "lux"), 1e-9);
        tap(a, "clear");
        assertEquals(0, position(a, "surfaceareaunits"));
    }
}

/*
 * Robolectric tests that drive the colour-code screens through the Screens helpers and check both
 * the text results and the stripe colours. The band tests open a screen by name, pick spinner
 * positions with bands, then compare the value fields as strings and the stripe backgrounds
 * through stripes. The from-value tests type a value, pick a unit, tolerance and temperature
 * coefficient, tap calculate, and read back the final value and six stripes. Expected colours
 * combine Color constants with the CLR_ fields of BaseActivity, which is why each opened activity
 * is cast to it.
 */
package com.zennetor.electricalcalculations;

import static com.zennetor.electricalcalculations.Screens.id;
import static com.zennetor.electricalcalculations.Screens.open;
import static com.zennetor.electricalcalculations.Screens.pick;
import static com.zennetor.electricalcalculations.Screens.tap;
import static com.zennetor.electricalcalculations.Screens.text;
import static com.zennetor.electricalcalculations.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColourCodeScreensTest {

    /**
     * Stripe view names in band order; stripes reads the first n of them, so n can be at most 6.
     */
    private static final String[] STRIPES =
            {"firststripe", "secondstripe", "thirdstripe", "fourthstripe", "fifthstripe", "sixthstripe"};

    /** The colours the first n stripes show. */
    private static int[] stripes(Activity a, int n) {
        // Each stripe's background must be a ColorDrawable; otherwise the cast throws
        // ClassCastException and the test errors instead of failing.
        int[] colours = new int[n];
        for (int i = 0; i < n; i++) {
            colours[i] = ((ColorDrawable) a.findViewById(id(a, STRIPES[i])).getBackground()).getColor();
        }
        return colours;
    }

    /**
     * Picks positions on the band spinners in order, and spinners past the last given position
     * keep their current selection, which the three-argument call in
     * fourBandMultipliersAndTolerances relies on.
     */
    private static void bands(Activity a, int... positions) {
        String[] spinners = {"firstbandcolor", "secondbandcolor", "thirdbandcolor", "fourthbandcolor",
                "fifthbandcolor", "sixthbandcolor"};
        for (int i = 0; i < positions.length; i++) {
            pick(a, spinners[i], positions[i]);
        }
    }

    @Test
    public void fourBandResistorReadsTwoDigitsMultiplierAndTolerance() {
        BaseActivity a = (BaseActivity) open("RESISTORCODINGFOURBAND");
        // Digits 4 and 7 with multiplier 10^2 give 4700 Ω, 4.7 kΩ and 0.0047 MΩ. The first-digit
        // spinner starts at brown, so position 3 is yellow.
        bands(a, 3, 7, 2, 0); // yellow, violet, red, gold
        assertEquals("4700.0", text(a, "totalresistanceohms"));
        assertEquals("4.7", text(a, "totalresistancekiloohms"));
        assertEquals("0.0047", text(a, "totalresistancemegaohms"));
        assertEquals("±5", text(a, "tolerancepercentage"));
        assertArrayEquals(new int[] {Color.YELLOW, a.CLR_VIOLET, a.CLR_RED, a.CLR_GOLD}, stripes(a, 4));
    }

    @Test
    public void fourBandMultipliersAndTolerances() {
        BaseActivity a = (BaseActivity) open("RESISTORCODINGFOURBAND");
        // Gold multiplies by 0.1 and silver by 0.01, so 47 gives 4.7 and 0.47; these are compared
        // numerically because the double text may carry rounding digits.
        bands(a, 3, 7, 8, 1); // gold multiplier, silver tolerance
        assertEquals(4.7, Double.parseDouble(text(a, "totalresistanceohms")), 1e-9);
        assertEquals("±10", text(a, "tolerancepercentage"));
        bands(a, 3, 7, 9, 2); // silver multiplier, no tolerance band
        assertEquals(0.47, Double.parseDouble(text(a, "totalresistanceohms")), 1e-9);
        assertEquals("±20", text(a, "tolerancepercentage"));
        assertArrayEquals(new int[] {Color.YELLOW, a.CLR_VIOLET, a.CLR_SILVER, Color.TRANSPARENT}, stripes(a, 4));
        // 89 × 10^7 = 9.9E8, which Double.toString prints in scientific form because it is at
        // least 10^7. The tolerance spinner keeps its previous position.
        bands(a, 8, 9, 7); // grey, white, violet: the largest multiplier
        assertEquals("9.9E8", text(a, "totalresistanceohms"));
        assertEquals("990.0", text(a, "totalresistancemegaohms"));
    }

    @Test
    public void fourBandInductorGivesMicrohenries() {
        BaseActivity a = (BaseActivity) open("INDUCTORCODINGFOURBAND");
        // 47 × 10^1 gives 470 µH, 0.47 mH and 4.7e-4 H; the henries value is parsed because its
        // exact text is not asserted.
        bands(a, 3, 7, 1, 1); // yellow, violet, brown, silver
        assertEquals("470.0", text(a, "totalinductancemicrohenries"));
        assertEquals("0.47", text(a, "totalinductancemillihenries"));
        assertEquals(4.7e-4, Double.parseDouble(text(a, "totalinductancehenries")), 1e-12);
        assertEquals("±10", text(a, "tolerancepercentage"));
        assertArrayEquals(new int[] {Color.YELLOW, a.CLR_VIOLET, a.CLR_BROWN, a.CLR_SILVER}, stripes(a, 4));
    }

    @Test
    public void fiveBandResistorReadsThreeDigits() {
        BaseActivity a = (BaseActivity) open("RESISTORCODINGFIVEBAND");
        // opened: brown, black, black, black, brown
        assertEquals("100.0", text(a, "totalresistanceohms"));
        assertEquals("±1", text(a, "tolerancepercentage"));
        // Digits 4, 7 and 0 with multiplier 10^2 give 47000, and blue sets the tolerance to ±0.25.
        bands(a, 3, 7, 0, 2, 3); // yellow, violet, black, red, blue
        assertEquals("47000.0", text(a, "totalresistanceohms"));
        assertEquals("47.0", text(a, "totalresistancekiloohms"));
        assertEquals("0.047", text(a, "totalresistancemegaohms"));
        assertEquals("±0.25", text(a, "tolerancepercentage"));
        assertArrayEquals(new int[] {Color.YELLOW, a.CLR_VIOLET, Color.BLACK, a.CLR_RED, a.CLR_BLUE}, stripes(a, 5));
    }

    @Test
    public void sixBandResistorAddsTemperatureCoefficient() {
        BaseActivity a = (BaseActivity) open("RESISTORCODINGSIXBAND");
        // Before any pick, the temperature coefficient reads 100.
        assertEquals("100", text(a, "tempcoeff"));
        // Digits 1, 0 and 2 times gold's 0.1 give 10.2; violet sets ±0.1 and orange sets a
        // coefficient of 15.
        bands(a, 0, 0, 2, 8, 4, 2); // brown, black, red, gold, violet, orange
        assertEquals(10.2, Double.parseDouble(text(a, "totalresistanceohms")), 1e-9);
        assertEquals("±0.1", text(a, "tolerancepercentage"));
        assertEquals("15", text(a, "tempcoeff"));
        assertArrayEquals(new int[] {a.CLR_BROWN, Color.BLACK, a.CLR_RED, a.CLR_GOLD, a.CLR_VIOLET, a.CLR_ORANGE},
                stripes(a, 6));
    }

    @Test
    public void colourCodeFromValueFourBand() {
        BaseActivity a = (BaseActivity) open("COLOURCODINGFROMVALUE");
        type(a, "resistancevalue", "47");
        pick(a, "resistanceunit", 1); // kΩ
        pick(a, "tolerance_value", 0); // gold ±5%
        tap(a, "calculate");
        // 47 kΩ becomes 47000 and codes as yellow, violet, orange (10^3) with a gold fifth stripe.
        // Stripes 4 and 6 stay transparent, and the coefficient spinner is disabled.
        assertEquals("47000", text(a, "resistance_final_value"));
        assertArrayEquals(new int[] {Color.YELLOW, a.CLR_VIOLET, a.CLR_ORANGE, Color.TRANSPARENT, a.CLR_GOLD,
                Color.TRANSPARENT}, stripes(a, 6));
        assertFalse(a.findViewById(R.id.tempcoefficient_value).isEnabled());
    }

    @Test
    public void colourCodeFromValueFiveSixBand() {
        BaseActivity a = (BaseActivity) open("COLOURCODINGFROMVALUE");
        type(a, "resistancevalue", "4756");
        pick(a, "tolerance_value", 3); // brown ±1%
        pick(a, "tempcoefficient_value", 2); // red 50 ppm/K
        tap(a, "calculate");
        // At ±1% the value keeps three digits and the fourth is dropped, not rounded: 4756 gives
        // 475 × 10^1 = 4750, so green is the third digit and brown the multiplier.
        assertEquals("4750", text(a, "resistance_final_value"));
        assertArrayEquals(new int[] {Color.YELLOW, a.CLR_VIOLET, a.CLR_GREEN, a.CLR_BROWN, a.CLR_BROWN, a.CLR_RED},
                stripes(a, 6));
        assertTrue(a.findViewById(R.id.tempcoefficient_value).isEnabled());
    }

    @Test
    public void colourCodeFromValueUnitsClampAndEmptyInput() {
        BaseActivity a = (BaseActivity) open("COLOURCODINGFROMVALUE");
        type(a, "resistancevalue", "2");
        pick(a, "resistanceunit", 2); // MΩ
        pick(a, "tolerance_value", 4); // red ±2%
        tap(a, "calculate");
        assertEquals("2000000", text(a, "resistance_final_value"));
        // 2 MΩ in five-band form is 200 × 10^4, so the fourth stripe is yellow.
        assertEquals(Color.YELLOW, stripes(a, 4)[3]); // multiplier 10^4 on 200
        pick(a, "resistanceunit", 0);
        tap(a, "calculate");
        // With unit 0 the value becomes 2 Ω, which is raised to the five-band minimum of 100.
        assertEquals("100", text(a, "resistance_final_value")); // five-band minimum
        pick(a, "tolerance_value", 1);
        type(a, "resistancevalue", "5");
        tap(a, "calculate");
        // After tolerance position 1, the value 5 is raised to 10, the four-band minimum.
        assertEquals("10", text(a, "resistance_final_value")); // four-band minimum
        type(a, "resistancevalue", "");
        tap(a, "calculate");
        // Both an empty value and 4.7 leave the previous result of 10 on screen.
        assertEquals("10", text(a, "resistance_final_value"));
        type(a, "resistancevalue", "4.7");
        tap(a, "calculate");
        assertEquals("10", text(a, "resistance_final_value"));
    }
}

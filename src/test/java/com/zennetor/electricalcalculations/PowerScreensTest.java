/*
 * Checks the single- and three-phase power screens end to end. screen opens a screen by its action
 * and types id/value pairs; the test then sets unit spinners and taps calculate or calculate1. The
 * power, volts and amps helpers compare the written outputs with hand-computed numbers. Each
 * screen has a first card with plain ids and a second card whose ids end in "1". secondCards
 * drives the second cards, choosing the card by which calculate button it taps.
 */
package com.zennetor.electricalcalculations;

import static com.zennetor.electricalcalculations.Screens.open;
import static com.zennetor.electricalcalculations.Screens.pick;
import static com.zennetor.electricalcalculations.Screens.tap;
import static com.zennetor.electricalcalculations.Screens.text;
import static com.zennetor.electricalcalculations.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Single- and three-phase power, voltage, current and power factor screens. */
@RunWith(RobolectricTestRunner.class)
public class PowerScreensTest {

    /** Opens the screen by its action and types id/value pairs. */
    private static Activity screen(String action, String... pairs) {
        Activity a = open(action);
        // Arguments are taken as id then value, so an odd count runs past the end of the array.
        for (int i = 0; i < pairs.length; i += 2) {
            type(a, pairs[i], pairs[i + 1]);
        }
        return a;
    }

    private static double num(Activity a, String id) {
        return Double.parseDouble(text(a, id));
    }

    /** Asserts a result written as value×1000, value and value/1000 into the three ids. */
    private static void outputs(Activity a, String milli, String base, String kilo, double value) {
        // Each tolerance is one part in a million of the value in that scale: 1e-3·|value| on
        // value×1000 and 1e-9·|value| on value/1000.
        assertEquals(value * 1000, num(a, milli), Math.abs(value) * 1e-3);
        assertEquals(value, num(a, base), Math.abs(value) * 1e-6);
        assertEquals(value / 1000, num(a, kilo), Math.abs(value) * 1e-9);
    }

    private static void power(Activity a, String suffix, double value) {
        outputs(a, "powerinmilliwatts" + suffix, "powerinwatts" + suffix, "powerinkilowatts" + suffix, value);
    }

    private static void amps(Activity a, String suffix, double value) {
        // Current ids run microamperes, milliamperes and amperes, one step below the other
        // quantities. Passing value×1000 therefore makes outputs expect µA = value·10^6, mA =
        // value·1000 and A = value.
        outputs(a, "currentinmicroamperes" + suffix, "currentinmilliamperes" + suffix, "currentinamperes" + suffix, value * 1000);
        // Checks the ampere output directly, again at one part in a million.
        assertEquals(value, num(a, "currentinamperes" + suffix), value * 1e-6);
    }

    private static void volts(Activity a, String suffix, double value) {
        outputs(a, "voltageinmillivolts" + suffix, "voltageinvolts" + suffix, "voltageinkilovolts" + suffix, value);
    }

    @Test
    public void singlePhaseRealPower() {
        // 10000 at current position 1 is 10 A, so P = 230·10·0.8 = 1840 W.
        Activity a = screen("SINGLEPHASEREALPOWERCALCULATION", "voltage", "230", "current", "10000", "powerfactor", "0.8");
        pick(a, "currentunits", 1);
        tap(a, "calculate");
        power(a, "", 1840);
    }

    @Test
    public void singlePhaseReactivePower() {
        // 230000 at voltage position 1 is 230 V. With power factor 0.8 the sine is 0.6, so Q =
        // 230·10·0.6 = 1380 var.
        Activity a = screen("SINGLEPHASEREACTIVEPOWERCALCULATION", "voltage", "230000", "current", "10", "powerfactor", "0.8");
        pick(a, "voltageunits", 1);
        tap(a, "calculate");
        power(a, "", 1380);
    }

    @Test
    public void singlePhaseApparentPower() {
        Activity a = screen("SINGLEPHASEAPPARENTPOWERCALCULATION", "voltage", "230", "current", "10000");
        pick(a, "currentunits", 1);
        tap(a, "calculate");
        // Pins the text form too: the screen writes 2300 as "2300.0".
        assertEquals("2300.0", text(a, "powerinwatts"));
        power(a, "", 2300);
    }

    @Test
    public void singlePhaseVoltage() {
        // 2 at real power position 1 is 2000 W, so V = 2000/(10·0.8) = 250 V.
        Activity a = screen("SINGLEPHASEVOLTAGECALCULATION", "current", "10", "realpower", "2", "powerfactor", "0.8");
        pick(a, "realpowerunits", 1);
        tap(a, "calculate");
        volts(a, "", 250);
    }

    @Test
    public void singlePhaseCurrent() {
        // 1.84 kW is 1840 W, so I = 1840/(230·0.8) = 10 A.
        Activity a = screen("SINGLEPHASECURRENTCALCULATION", "voltage", "230", "realpower", "1.84", "powerfactor", "0.8");
        pick(a, "realpowerunits", 1);
        tap(a, "calculate");
        amps(a, "", 10);
    }

    @Test
    public void singlePhasePowerFactor() {
        // pf = 1840/(230·10) = 0.8.
        Activity a = screen("SINGLEPHASEPOWERFACTORCALCULATION", "voltage", "230", "current", "10", "realpower", "1.84");
        pick(a, "realpowerunits", 1);
        tap(a, "calculate");
        assertEquals(0.8, num(a, "powerfactor"), 1e-9);
    }

    @Test
    public void threePhaseRealPower() {
        // P = √3·400·10·0.8 ≈ 5542.5626 W.
        Activity a = screen("THREEPHASEREALPOWERCALCULATION", "voltage", "400", "current", "10000", "powerfactor", "0.8");
        pick(a, "currentunits", 1);
        tap(a, "calculate");
        power(a, "", 5542.562584);
    }

    @Test
    public void threePhaseReactivePower() {
        // Q = √3·400·10·0.6 ≈ 4156.9219 var.
        Activity a = screen("THREEPHASEREACTIVEPOWERCALCULATION", "voltage", "400000", "current", "10", "powerfactor", "0.8");
        pick(a, "voltageunits", 1);
        tap(a, "calculate");
        power(a, "", 4156.921938);
    }

    @Test
    public void threePhaseApparentPower() {
        // S = √3·400·10 ≈ 6928.2032 VA.
        Activity a = screen("THREEPHASEAPPARENTPOWERCALCULATION", "voltage", "400", "current", "10000");
        pick(a, "currentunits", 1);
        tap(a, "calculate");
        power(a, "", 6928.203230);
    }

    @Test
    public void threePhaseVoltage() {
        // V = 10000/(√3·20·0.8) ≈ 360.8439 V.
        Activity a = screen("THREEPHASEVOLTAGECALCULATION", "current", "20", "realpower", "10", "powerfactor", "0.8");
        pick(a, "realpowerunits", 1);
        tap(a, "calculate");
        volts(a, "", 360.843918);
    }

    @Test
    public void threePhaseCurrent() {
        // I = 10000/(√3·400·0.8) ≈ 18.0422 A.
        Activity a = screen("THREEPHASECURRENTCALCULATION", "voltage", "400", "realpower", "10", "powerfactor", "0.8");
        pick(a, "realpowerunits", 1);
        tap(a, "calculate");
        amps(a, "", 18.042196);
    }

    @Test
    public void threePhasePowerFactor() {
        // 11.085125 kW is √3·400·20·0.8, so the power factor comes back as 0.8 to within 1e-6.
        Activity a = screen("THREEPHASEPOWERFACTORCALCULATION", "voltage", "400", "current", "20", "realpower", "11.085125");
        pick(a, "realpowerunits", 1);
        tap(a, "calculate");
        assertEquals(0.8, num(a, "powerfactor"), 1e-6);
    }

    @Test
    public void secondCards() {
        String[][] cases = {
                // action, then id/value pairs; the apparent power is given in kVA
                {"SINGLEPHASEREALPOWERCALCULATION", "apparentpower", "5", "powerfactor1", "0.8"},
                {"SINGLEPHASEREACTIVEPOWERCALCULATION", "apparentpower", "5", "powerfactor1", "0.8"},
                {"THREEPHASEREALPOWERCALCULATION", "apparentpower", "5", "powerfactor1", "0.8"},
                {"THREEPHASEREACTIVEPOWERCALCULATION", "apparentpower", "5", "powerfactor1", "0.8"},
                {"SINGLEPHASEVOLTAGECALCULATION", "current1", "10", "apparentpower", "2.3"},
                {"THREEPHASEVOLTAGECALCULATION", "current1", "20", "apparentpower", "10"},
                {"SINGLEPHASECURRENTCALCULATION", "voltage1", "230", "apparentpower", "2.3"},
                {"THREEPHASECURRENTCALCULATION", "voltage1", "400", "apparentpower", "10"},
                {"SINGLEPHASEPOWERFACTORCALCULATION", "realpower1", "4", "apparentpower", "5"},
                {"THREEPHASEPOWERFACTORCALCULATION", "realpower1", "8", "apparentpower", "10"},
        };
        // Every screen is run before any result is checked, and the checks use index numbers, so
        // the assertions below must keep the order of cases.
        Activity[] s = new Activity[cases.length];
        for (int i = 0; i < cases.length; i++) {
            s[i] = screen(cases[i][0], cases[i][1], cases[i][2], cases[i][3], cases[i][4]);
            // Position 1 makes the apparent power kVA. For example, 5 kVA at pf 0.8 gives 4000 W
            // real and 3000 var reactive, with or without three phases.
            pick(s[i], "apparentpowerunits", 1);
            if (cases[i][0].endsWith("POWERFACTORCALCULATION")) {
                // The power factor screens also put the real power in kW, so 4/5 and 8/10 are
                // ratios on the same scale and both give 0.8.
                pick(s[i], "realpowerunits1", 1);
            }
            tap(s[i], "calculate1");
        }
        power(s[0], "1", 4000);
        power(s[1], "1", 3000);
        power(s[2], "1", 4000);
        power(s[3], "1", 3000);
        volts(s[4], "1", 230);
        // 10000 VA/(√3·20) ≈ 288.6751 V and 10000/(√3·400) ≈ 14.4338 A; the single-phase cases are
        // plain divisions, 2300/10 and 2300/230.
        volts(s[5], "1", 288.675135);
        amps(s[6], "1", 10);
        amps(s[7], "1", 14.433757);
        assertEquals(0.8, num(s[8], "powerfactor1"), 1e-9);
        assertEquals(0.8, num(s[9], "powerfactor1"), 1e-9);

        for (String action : new String[] {"SINGLEPHASEAPPARENTPOWERCALCULATION", "THREEPHASEAPPARENTPOWERCALCULATION"}) {
            // The apparent power screens' second card reads the unsuffixed realpower and
            // powerfactor ids but writes suffix-1 outputs: 1.6 kW/0.8 = 2000 VA.
            Activity a = screen(action, "realpower", "1.6", "powerfactor", "0.8");
            pick(a, "realpowerunits", 1);
            tap(a, "calculate1");
            power(a, "1", 2000);
        }
    }

    @Test
    public void highestUnitOnEachKindOfSpinner() {
        // µV and µA
        Activity a = screen("SINGLEPHASEREALPOWERCALCULATION", "voltage", "230000000", "current", "10000000", "powerfactor", "0.5");
        // 230000000 µV is 230 V and 10000000 µA is 10 A, so P = 230·10·0.5 = 1150 W.
        pick(a, "voltageunits", 2);
        pick(a, "currentunits", 2);
        tap(a, "calculate");
        power(a, "", 1150);

        // MW over MVA
        a = screen("SINGLEPHASEPOWERFACTORCALCULATION", "realpower1", "0.9", "apparentpower", "1");
        // Real and apparent power are both at position 2 (MW and MVA), so the ratio 0.9/1 is
        // unchanged.
        pick(a, "realpowerunits1", 2);
        pick(a, "apparentpowerunits", 2);
        tap(a, "calculate1");
        assertEquals(0.9, num(a, "powerfactor1"), 1e-9);

        // MW against the mA current and the µV voltage of the other fields
        a = screen("SINGLEPHASECURRENTCALCULATION", "voltage", "230000000", "realpower", "0.0023", "powerfactor", "1");
        // 0.0023 MW is 2300 W against 230 V at unity power factor, giving 10 A.
        pick(a, "voltageunits", 2);
        pick(a, "realpowerunits", 2);
        tap(a, "calculate");
        amps(a, "", 10);
    }

    @Test
    public void emptyInputKeepsOutputsAndClearResetsFieldsAndUnits() {
        Activity a = screen("SINGLEPHASEVOLTAGECALCULATION", "current", "10", "realpower", "2", "powerfactor", "0.8");
        pick(a, "realpowerunits", 1);
        tap(a, "calculate");
        // Blanking one input and recalculating must leave the earlier 250 V outputs in place, as
        // the volts check below shows.
        type(a, "powerfactor", "");
        tap(a, "calculate");
        volts(a, "", 250);

        // Clear must empty the inputs and the output field and put the unit spinner back to
        // position 0.
        tap(a, "clear");
        for (String id : new String[] {"current", "realpower", "powerfactor", "voltageinvolts"}) {
            assertEquals("", text(a, id));
        }
        // Screens.id is called through the class because it is not statically imported.
        assertEquals(0, ((Spinner) a.findViewById(Screens.id(a, "realpowerunits"))).getSelectedItemPosition());
    }
}

/*
 * Exercises the Ohm's law, Joule's law, DC efficiency, resistivity, delta/star and cable size
 * screens. Several screens have more than one card, and each card has its own inputs, unit
 * spinners and calculate and clear buttons. Tests pick unit positions, type inputs and tap a
 * card's button, then compare the outputs with a relative tolerance. Inputs that are not retyped
 * keep their values, so later calculations in a test build on earlier ones. The worked values show
 * which scale each picked position applies.
 */
package com.zennetor.electricalcalculations;

import static com.zennetor.electricalcalculations.Screens.id;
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

/** Ohm's and Joule's law, DC efficiency, resistivity, delta/star and cable size screens. */
@RunWith(RobolectricTestRunner.class)
public class OhmsLawAndDcScreensTest {

    /** Types each "id=value" pair, taps the button and asserts each "id=expected" output. */
    private static void calc(Activity a, String button, String[] inputs, String[] outputs) {
        for (String in : inputs) {
            // A value with nothing after '=' would give a one-element array, so an empty input is
            // passed as a single space.
            String[] kv = in.split("=");
            type(a, kv[0], kv[1]);
        }
        tap(a, button);
        for (String out : outputs) {
            String[] kv = out.split("=");
            double expected = Double.parseDouble(kv[1]);
            // The tolerance is 1e-9 of the expected value, and the output id labels any failure.
            assertEquals(kv[0], expected, Double.parseDouble(text(a, kv[0])), Math.abs(expected) * 1e-9);
        }
    }

    /**
     * Varargs shorthand that builds the input and output arrays inline.
     */
    private static String[] s(String... values) {
        return values;
    }

    /**
     * Tests add two of these positions to check that both are back at 0 in one assertion.
     */
    private static int unit(Activity a, String spinner) {
        return ((Spinner) a.findViewById(id(a, spinner))).getSelectedItemPosition();
    }

    @Test
    public void powerFromVoltageAndCurrent() {
        Activity a = open("OHMSLAWPOWERCALCULATION");
        pick(a, "currentunits", 1);
        // 200 mA × 12 V = 2.4 W = 2400 mW, so current position 1 is milli.
        calc(a, "calculate", s("current=200", "voltage=12"),
                s("powerinmilliwatts=2400", "powerinwatts=2.4", "powerinkilowatts=0.0024"));
    }

    @Test
    public void resistanceFromVoltageAndCurrent() {
        Activity a = open("OHMSLAWRESISTANCECALCULATION");
        pick(a, "currentunits", 1);
        // 12 V / 2 mA = 6000 Ω.
        calc(a, "calculate", s("voltage=12", "current=2"),
                s("resistanceinohms=6000", "resistanceinkiloohms=6", "resistanceinmegaohms=0.006"));
    }

    @Test
    public void currentFromVoltageAndResistance() {
        Activity a = open("OHMSLAWCURRENTCALCULATION");
        pick(a, "resistanceunits", 1);
        // 12 V / 4 kΩ = 0.003 A.
        calc(a, "calculate", s("voltage=12", "resistance=4"),
                s("currentinamperes=0.003", "currentinmilliamperes=3", "currentinmicroamperes=3000"));
    }

    @Test
    public void voltageFromCurrentAndResistance() {
        Activity a = open("OHMSLAWVOLTAGECALCULATION");
        pick(a, "currentunits", 1);
        pick(a, "resistanceunits", 1);
        // 200 mA × 1.2 kΩ = 240 V.
        calc(a, "calculate", s("current=200", "resistance=1.2"),
                s("voltageinmillivolts=240000", "voltageinvolts=240", "voltageinkilovolts=0.24"));
    }

    @Test
    public void jouleHeatFromCurrentResistanceAndTime() {
        Activity a = open("JOULESLAWCALCULATION");
        pick(a, "currentunits", 1);
        pick(a, "timeunits", 1);
        // (0.5 A)² × 100 Ω × 120 s = 3000 J, so time position 1 is minutes; 3.6e6 J make 1 kWh.
        calc(a, "calculate", s("current=500", "resistance=100", "time=2"),
                s("heatinjoules=3000", "heatinkilojoules=3", "heatinkilowatthours=" + 3000 / 3.6e6));
        pick(a, "currentunits", 0);
        pick(a, "resistanceunits", 2);
        pick(a, "timeunits", 2);
        // 1 A² × 1000 Ω × 3600 s = 3.6e6 J = 1 kWh, so position 2 scales resistance by 1e6 and
        // time to hours.
        calc(a, "calculate", s("current=1", "resistance=0.001", "time=1"), s("heatinkilowatthours=1"));
    }

    @Test
    public void dcEfficiencyFromOutputPowerAndInput() {
        Activity a = open("EFFICIENCYDC");
        pick(a, "outputpowerunits", 1);
        // 240 V × 5 A = 1200 W in and 0.96 kW = 960 W out, so 960 / 1200 = 80%.
        calc(a, "calculate", s("voltage=240", "current=5", "outputpower=0.96"), s("efficiency=80"));
        pick(a, "voltageunits", 1);
        pick(a, "currentunits", 2);
        pick(a, "outputpowerunits", 0);
        // 12000 mV × 500000 µA = 12 V × 0.5 A = 6 W in, with 3 W out, gives 50%.
        calc(a, "calculate", s("voltage=12000", "current=500000", "outputpower=3"), s("efficiency=50"));
    }

    @Test
    public void resistivityAndResistanceCards() {
        Activity a = open("RESISTIVITYCALCULATION");
        pick(a, "lengthunits", 2);
        // Resistivity is resistance × area / length, each scaled by its spinner.
        calc(a, "calculate", s("resistancevalue=2", "lengthvalue=10", "areavalue=1.5"), s("resistivityvalue=3e-7"));
        pick(a, "lengthunits1", 1);
        pick(a, "areaunits1", 1);
        // This card computes resistance = resistivity × length / area with its own spinners.
        calc(a, "calculate1", s("resistivityvalue1=1.68e-8", "lengthvalue1=10000", "areavalue1=0.01"),
                s("totalresistanceohms=1.68", "totalresistancekiloohms=0.00168", "totalresistancemegaohms=1.68e-6"));
    }

    @Test
    public void deltaToStar() {
        Activity a = open("DELTATOSTARRESISTANCECONVERSION");
        pick(a, "resistance1units", 1);
        // R1 is 0.01 kΩ = 10 Ω; with the sum 60, a = 10·30/60, b = 20·30/60 and c = 10·20/60.
        calc(a, "calculate", s("resistance1value=0.01", "resistance2value=20", "resistance3value=30"),
                s("resistancea=5", "resistanceb=10", "resistancec=" + 10.0 / 3));
    }

    @Test
    public void starToDeltaIsTheInverse() {
        Activity a = open("STARTODELTARESISTANCECONVERSION");
        pick(a, "resistanceaunits", 1);
        // Ra is 5 Ω; the products sum to 5·10 + 10·2 + 5·2 = 80, and dividing by Rb, Ra and Rc
        // gives 8, 16 and 40.
        calc(a, "calculate", s("resistanceavalue=0.005", "resistancebvalue=10", "resistancecvalue=2"),
                s("resistance1=8", "resistance2=16", "resistance3=40"));
        pick(a, "resistancecunits", 2);
        // Only Rc is retyped: 0.000002 at position 2 is still 2 Ω, so R3 stays 40.
        calc(a, "calculate", s("resistancecvalue=0.000002"), s("resistance3=40"));
        tap(a, "clear");
        // Clear empties the inputs and the outputs alike.
        assertEquals("", text(a, "resistanceavalue") + text(a, "resistance1"));
        assertEquals(0, unit(a, "resistanceaunits") + unit(a, "resistancecunits"));
    }

    @Test
    public void cableSizeInFeetAndThreePhase() {
        Activity a = open("CABLESIZECALCULATOR");
        pick(a, "lengthunits", 1);
        type(a, "sourcevoltage", "240");
        type(a, "amperes", "20");
        type(a, "voltagedrop", "3");
        type(a, "length", "100");
        tap(a, "calculate");
        // 6222 cmil copper, 9667 cmil aluminium
        assertEquals("12 AWG", text(a, "copperwiresize"));
        assertEquals("10 AWG", text(a, "aluminumwiresize"));
        // Three-phase needs less area, but both sizes stay the same, so the second calculate must
        // repeat them.
        pick(a, "noofphases", 1);
        tap(a, "calculate");
        // ×0.866: 5388 and 8371 cmil
        assertEquals("12 AWG", text(a, "copperwiresize"));
        assertEquals("10 AWG", text(a, "aluminumwiresize"));
        tap(a, "clear");
        assertEquals("", text(a, "copperwiresize") + text(a, "length"));
        // Clear also resets the phase and length spinners to position 0.
        assertEquals(0, unit(a, "noofphases") + unit(a, "lengthunits"));
    }

    @Test
    public void cableLoadThatTheSmallestSizeCarriesGetsIt() {
        Activity a = open("CABLESIZECALCULATOR");
        type(a, "sourcevoltage", "120");
        type(a, "amperes", "5");
        type(a, "voltagedrop", "3");
        type(a, "length", "10");
        tap(a, "calculate");
        // about 1021 cmil copper; aluminium is rated 0 A below 12 AWG
        assertEquals("18 AWG", text(a, "copperwiresize"));
        assertEquals("12 AWG", text(a, "aluminumwiresize"));
    }

    @Test
    public void cableNeedingAbout16053CmilGets8Awg() {
        Activity a = open("CABLESIZECALCULATOR");
        pick(a, "lengthunits", 1);
        type(a, "sourcevoltage", "240");
        type(a, "amperes", "30");
        type(a, "voltagedrop", "3");
        type(a, "length", "172");
        // About 16053 cmil lies between 10 AWG (10380 cmil) and 8 AWG (16510 cmil).
        tap(a, "calculate");
        assertEquals("8 AWG", text(a, "copperwiresize"));
        assertEquals("6 AWG", text(a, "aluminumwiresize"));
    }

    @Test
    public void cableLoadLargerThanEverySizeIsUndefined() {
        Activity a = open("CABLESIZECALCULATOR");
        type(a, "sourcevoltage", "240");
        type(a, "amperes", "700");
        type(a, "voltagedrop", "3");
        type(a, "length", "1");
        tap(a, "calculate");
        // No listed size carries 700 A.
        assertEquals("undefined", text(a, "copperwiresize"));
        assertEquals("undefined", text(a, "aluminumwiresize"));
        type(a, "amperes", "");
        // An empty current also reports undefined.
        tap(a, "calculate");
        assertEquals("undefined", text(a, "copperwiresize"));
    }

    @Test
    public void powerSecondAndThirdCards() {
        Activity a = open("OHMSLAWPOWERCALCULATION");
        pick(a, "currentunits1", 1);
        // (0.5 A)² × 100 Ω = 25 W.
        calc(a, "calculate1", s("current1=500", "resistance=100"),
                s("powerinmilliwatts1=25000", "powerinwatts1=25", "powerinkilowatts1=0.025"));
        pick(a, "voltageunits1", 2);
        pick(a, "resistanceunits1", 2);
        // 12000000 µV = 12 V across 0.004 MΩ = 4000 Ω gives 144 / 4000 = 0.036 W.
        calc(a, "calculate2", s("voltage1=12000000", "resistance1=0.004"),
                s("powerinmilliwatts2=36", "powerinwatts2=0.036", "powerinkilowatts2=3.6e-5"));
    }

    @Test
    public void resistanceSecondAndThirdCards() {
        Activity a = open("OHMSLAWRESISTANCECALCULATION");
        pick(a, "powerunits", 1);
        // V² / P = 144 / 500 W = 0.288 Ω, with power position 1 as kW.
        calc(a, "calculate1", s("voltage1=12", "power=0.5"),
                s("resistanceinohms1=0.288", "resistanceinkiloohms1=2.88e-4", "resistanceinmegaohms1=2.88e-7"));
        pick(a, "currentunits1", 2);
        pick(a, "powerunits1", 2);
        // 0.000002 MW is 2 W and 100000 µA is 0.1 A, so 2 / 0.01 = 200 Ω.
        calc(a, "calculate2", s("power1=0.000002", "current1=100000"),
                s("resistanceinohms2=200", "resistanceinkiloohms2=0.2", "resistanceinmegaohms2=2e-4"));
    }

    @Test
    public void currentSecondAndThirdCardsKeepAndClear() {
        Activity a = open("OHMSLAWCURRENTCALCULATION");
        pick(a, "powerunits", 1);
        pick(a, "voltageunits1", 1);
        // 0.06 kW / 12000 mV = 60 W / 12 V = 5 A.
        calc(a, "calculate1", s("power=0.06", "voltage1=12000"),
                s("currentinamperes1=5", "currentinmilliamperes1=5000", "currentinmicroamperes1=5e6"));
        pick(a, "powerunits1", 2);
        pick(a, "resistanceunits1", 2);
        // 0.0001 MW is 100 W and 0.000004 MΩ is 4 Ω, so √(100 / 4) = 5 A.
        calc(a, "calculate2", s("power1=0.0001", "resistance1=0.000004"), s("currentinamperes2=5"));
        // an empty input leaves the results as they were; clear empties the card and resets units
        calc(a, "calculate1", s("voltage1= "), s("currentinamperes1=5"));
        tap(a, "clear1");
        assertEquals("", text(a, "power") + text(a, "voltage1") + text(a, "currentinamperes1"));
        assertEquals(0, unit(a, "powerunits") + unit(a, "voltageunits1"));
        // clear1 leaves the third card's result as it was.
        assertEquals("5.0", text(a, "currentinamperes2"));
    }

    @Test
    public void voltageSecondAndThirdCards() {
        Activity a = open("OHMSLAWVOLTAGECALCULATION");
        pick(a, "currentunits1", 1);
        calc(a, "calculate1", s("power=60", "current1=500"),
                s("voltageinmillivolts1=120000", "voltageinvolts1=120", "voltageinkilovolts1=0.12"));
        pick(a, "powerunits1", 1);
        // √(2000 W × 50 Ω) = √1e5 V, with power position 1 as kW.
        calc(a, "calculate2", s("power1=2", "resistance1=50"), s("voltageinvolts2=" + Math.sqrt(1e5)));
        tap(a, "clear2");
        // clear2 empties that card's input and outputs and resets its unit.
        assertEquals("", text(a, "power1") + text(a, "voltageinkilovolts2"));
        assertEquals(0, unit(a, "powerunits1"));
    }
}

/*
 * Drives each conversion screen the way a user would. run opens the screen by its action, types
 * the inputs, sets the unit spinners and taps calculate. The volts, amps and ohms helpers then
 * check one result in each of the three scales the screen writes. Expected values use the same
 * formula as the screen, so each test pins both the formula and the unit factor of a spinner
 * position. The last test repeats earlier cases at other spinner positions with the input scaled
 * to match, so the expected result is unchanged.
 */
package com.zennetor.electricalcalculations;

import static com.zennetor.electricalcalculations.Screens.open;
import static com.zennetor.electricalcalculations.Screens.pick;
import static com.zennetor.electricalcalculations.Screens.tap;
import static com.zennetor.electricalcalculations.Screens.text;
import static com.zennetor.electricalcalculations.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phase/line, peak/RMS, reactance and resonance screens. */
@RunWith(RobolectricTestRunner.class)
public class PhaseLineAndReactanceScreensTest {

    /**
     * Square roots of 3 and 2 are the phase/line and peak/RMS factors used to build the expected
     * values.
     */
    private static final double R3 = Math.sqrt(3), R2 = Math.sqrt(2);

    /** Opens the screen, types each id=value pair, picks the unit positions, taps calculate. */
    private static Activity run(String action, String[] inputs, String[] units, int... positions) {
        Activity a = open(action);
        for (String in : inputs) {
            // Only the text before the first "=" and the text between the first and second "=" are
            // used, so a value containing "=" would be cut short.
            String[] kv = in.split("=");
            type(a, kv[0], kv[1]);
        }
        // units and positions pair up by index, so positions needs at least as many entries as
        // units; any extra positions are ignored.
        for (int i = 0; i < units.length; i++) {
            pick(a, units[i], positions[i]);
        }
        tap(a, "calculate");
        return a;
    }

    private static double num(Activity a, String id) {
        return Double.parseDouble(text(a, id));
    }

    private static void is(Activity a, String id, double expected) {
        // The tolerance is relative, one part in 10^9 of the expected value, so the same check
        // fits values in millivolts and in kilovolts; an expected value of zero would need an
        // exact match.
        assertEquals(id, expected, num(a, id), Math.abs(expected) * 1e-9);
    }

    private static void volts(Activity a, double v) {
        is(a, "voltageinmillivolts", v * 1000);
        is(a, "voltageinvolts", v);
        is(a, "voltageinkilovolts", v / 1000);
    }

    private static void amps(Activity a, double amps) {
        is(a, "currentinamperes", amps);
        is(a, "currentinmilliamperes", amps * 1000);
        is(a, "currentinmicroamperes", amps * 1e6);
    }

    private static void ohms(Activity a, double ohms) {
        is(a, "reactanceinohms", ohms);
        is(a, "reactanceinkiloohms", ohms / 1000);
        is(a, "reactanceinmegaohms", ohms / 1e6);
    }

    @Test
    public void phaseVoltageToLine() {
        // 230000 at unit position 1 is expected to act as 230 V, so position 1 reads the input in
        // thousandths; the line voltage is then 230·√3 ≈ 398.37 V.
        volts(run("PHASEVOLTAGETOLINEVOLTAGECONVERSION", new String[] {"phasevoltage=230000"},
                new String[] {"phasevoltageunits"}, 1), 230 * R3);
    }

    @Test
    public void phaseCurrentToLine() {
        amps(run("PHASECURRENTTOLINECURRENTCONVERSION", new String[] {"phasecurrent=10000"},
                new String[] {"phasecurrentunits"}, 1), 10 * R3);
    }

    @Test
    public void lineVoltageToPhase() {
        Activity a = run("LINEVOLTAGETOPHASEVOLTAGECONVERSION", new String[] {"linevoltage=400000"},
                new String[] {"linevoltageunits"}, 1);
        volts(a, 400 / R3);
        // Besides the formula check, pins the actual number: 400/√3 ≈ 230.94 V.
        assertEquals(230.94, num(a, "voltageinvolts"), 0.005);
    }

    @Test
    public void lineCurrentToPhase() {
        amps(run("LINECURRENTTOPHASECURRENTCONVERSION", new String[] {"linecurrent=10000"},
                new String[] {"linecurrentunits"}, 1), 10 / R3);
    }

    @Test
    public void peakToRms() {
        Activity a = run("PEAKTORMSCONVERSION", new String[] {"peakvoltage=325000"},
                new String[] {"peakvoltageunits"}, 1);
        volts(a, 325 / R2);
        // 325/√2 ≈ 229.81 V.
        assertEquals(229.81, num(a, "voltageinvolts"), 0.005);
    }

    @Test
    public void rmsToPeak() {
        Activity a = run("RMSTOPEAKCONVERSION", new String[] {"rmsvoltage=230000"},
                new String[] {"rmsvoltageunits"}, 1);
        volts(a, 230 * R2);
        // 230·√2 ≈ 325.27 V.
        assertEquals(325.27, num(a, "voltageinvolts"), 0.005);
    }

    @Test
    public void capacitiveReactance() {
        Activity a = run("CAPACITIVEREACTANCECALCULATION", new String[] {"frequency=50", "capacitance=10000"},
                new String[] {"capacitanceunits"}, 1);
        // 10000 at capacitance position 1 becomes 10 µF (10e-6 F), so Xc = 1/(2π·50·10e-6) ≈
        // 318.31 Ω.
        ohms(a, 1 / (2 * Math.PI * 50 * 10e-6));
        assertEquals(318.31, num(a, "reactanceinohms"), 0.005);
    }

    @Test
    public void inductiveReactance() {
        Activity a = run("INDUCTIVEREACTANCECALCULATION", new String[] {"frequency=50", "inductance=100"},
                new String[] {"inductanceunits"}, 1);
        // 100 at inductance position 1 becomes 0.1 H, giving XL = 2π·50·0.1 ≈ 31.416 Ω.
        ohms(a, 2 * Math.PI * 50 * 0.1);
        assertEquals(31.416, num(a, "reactanceinohms"), 0.0005);
    }

    @Test
    public void resonantFrequency() {
        Activity a = run("RESONANTFREQUENCYCALCULATION", new String[] {"inductance=10", "capacitance=10"},
                new String[] {"inductanceunits"}, 1);
        // Inductance 10 at position 1 is 0.01 H, and capacitance 10 at its default position is 10
        // µF, so f = 1/(2π√(0.01·10e-6)) ≈ 503.29 Hz.
        double f = 1 / (2 * Math.PI * Math.sqrt(0.01 * 10e-6));
        is(a, "frequencyinhertz", f);
        is(a, "frequencyinkilohertz", f / 1000);
        is(a, "frequencyinmegahertz", f / 1e6);
        assertEquals(503.29, num(a, "frequencyinhertz"), 0.005);
    }

    @Test
    public void otherUnitPositionsOfEachSpinnerKind() {
        // voltage µV and current µA
        volts(run("RMSTOPEAKCONVERSION", new String[] {"rmsvoltage=230000000"},
                new String[] {"rmsvoltageunits"}, 2), 230 * R2);
        // 10000000 at position 2 is read on a millionth scale as 10 A, so the expected 10/√3 A
        // matches lineCurrentToPhase.
        amps(run("LINECURRENTTOPHASECURRENTCONVERSION", new String[] {"linecurrent=10000000"},
                new String[] {"linecurrentunits"}, 2), 10 / R3);
        // frequency kHz, inductance µH
        ohms(run("INDUCTIVEREACTANCECALCULATION", new String[] {"frequency=0.05", "inductance=100000"},
                new String[] {"frequencyunits", "inductanceunits"}, 1, 2), 2 * Math.PI * 50 * 0.1);
        // frequency MHz, capacitance pF
        ohms(run("CAPACITIVEREACTANCECALCULATION", new String[] {"frequency=0.00005", "capacitance=10000000"},
                new String[] {"frequencyunits", "capacitanceunits"}, 2, 2), 1 / (2 * Math.PI * 50 * 10e-6));
        // inductance H, capacitance nF
        is(run("RESONANTFREQUENCYCALCULATION", new String[] {"inductance=0.01", "capacitance=10000"},
                new String[] {"capacitanceunits"}, 1), "frequencyinhertz", 1 / (2 * Math.PI * Math.sqrt(0.01 * 10e-6)));
    }
}

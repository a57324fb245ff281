/*
 * Drives the six series/parallel screens through Robolectric: each test opens a screen by its
 * action string, fills rows, taps buttons and parses the output text. Rows are children of
 * main_parent_layout placed ahead of a button block, so child i is row i and the child count is
 * one more than the row count. Expected totals are worked out from the scale each unit position
 * applies.
 */
package com.zennetor.electricalcalculations;

import static com.zennetor.electricalcalculations.Screens.open;
import static com.zennetor.electricalcalculations.Screens.tap;
import static com.zennetor.electricalcalculations.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The six series/parallel screens: rows added in code, each scaled by its unit's text. */
@RunWith(RobolectricTestRunner.class)
public class CombinationScreensTest {

    /**
     * The button block is a child here too, as the counts in rowsAreAddedAndRemoved show, so
     * callers index only the rows before it.
     */
    private static LinearLayout rows(Activity a) {
        return a.findViewById(R.id.main_parent_layout);
    }

    /** Fills row i (0-based; the rows come before the button block) and picks its unit. */
    private static void row(Activity a, int i, String value, int unit) {
        View row = rows(a).getChildAt(i);
        ((EditText) row.findViewById(R.id.value)).setText(value);
        ((Spinner) row.findViewById(R.id.unit)).setSelection(unit);
    }

    private static String name(Activity a, int i) {
        return ((TextView) rows(a).getChildAt(i).findViewById(R.id.tvname)).getText().toString();
    }

    /** Enters two rows, calculates, and checks the totals in the three output units. */
    private static void twoRows(String action, String v1, int u1, String v2, int u2, double a1, double b1, double c1) {
        Activity a = open(action);
        row(a, 0, v1, u1);
        row(a, 1, v2, u2);
        tap(a, "calculate");
        // The tolerance is relative, 1e-9 of the expected value, so an expected 0 would need an
        // exact match.
        assertEquals(a1, Double.parseDouble(text(a, "valueunitsa")), Math.abs(a1) * 1e-9);
        assertEquals(b1, Double.parseDouble(text(a, "valueunitsb")), Math.abs(b1) * 1e-9);
        assertEquals(c1, Double.parseDouble(text(a, "valueunitsc")), Math.abs(c1) * 1e-9);
    }

    @Test
    public void resistanceSeries() {
        // 220 Ω + 4.7 kΩ = 4920 Ω, shown as 4.92 kΩ and 0.00492 MΩ; outputs a, b and c take the
        // first, second and third unit.
        twoRows("RESISTANCESERIESCOMBINATION", "220", 0, "4.7", 1, 4920, 4.92, 0.00492);
    }

    @Test
    public void resistanceParallel() {
        // 100 Ω in parallel with 1000 Ω is 100·1000/1100 = 1000/11 Ω.
        twoRows("RESISTANCEPARALLELCOMBINATION", "100", 0, "1", 1, 1000 / 11.0, 1 / 11.0, 1 / 11000.0);
    }

    @Test
    public void inductanceSeries() {
        // 1 H + 250 mH = 1.25 H.
        twoRows("INDUCTANCESERIESCOMBINATION", "1", 0, "250", 1, 1.25, 1250, 1250000);
    }

    @Test
    public void inductanceParallel() {
        // 1·0.25/1.25 = 0.2 H.
        twoRows("INDUCTANCEPARALLELCOMBINATION", "1", 0, "250", 1, 0.2, 200, 200000);
    }

    @Test
    public void capacitanceSeries() {
        // Capacitors combine the other way: 1 µF in series with 250 nF is 1·0.25/1.25 = 0.2 µF,
        // and in parallel, below, their sum is 1.25 µF.
        twoRows("CAPACITANCESERIESCOMBINATION", "1", 0, "250", 1, 0.2, 200, 200000);
    }

    @Test
    public void capacitanceParallel() {
        twoRows("CAPACITANCEPARALLELCOMBINATION", "1", 0, "250", 1, 1.25, 1250, 1250000);
    }

    @Test
    public void eachRowIsScaledByTheUnitTextItShows() {
        String[] actions = {"RESISTANCESERIESCOMBINATION", "RESISTANCEPARALLELCOMBINATION",
                "INDUCTANCESERIESCOMBINATION", "INDUCTANCEPARALLELCOMBINATION",
                "CAPACITANCESERIESCOMBINATION", "CAPACITANCEPARALLELCOMBINATION"};
        String[][] units = {{"Ω", "kΩ", "MΩ"}, {"H", "mH", "µH"}, {"µF", "nF", "pF"}};
        // Positions 0 to 2 scale by 1, 1e3, 1e6 relative to Ω, and by 1, 1e-3, 1e-6 relative to H
        // and µF.
        double up = 1 + 1e3 + 1e6;
        double down = 1 + 1e-3 + 1e-6;
        // 1 in each of the three units, as a total in the first unit
        double[] totals = {up, 1 / down, down, 1 / up, 1 / up, down};
        // Series resistance sums to up and parallel to 1/down; inductance uses down and 1/up;
        // capacitance swaps series and parallel.
        for (int s = 0; s < actions.length; s++) {
            Activity a = open(actions[s]);
            // Each screen opens with two rows, so one add gives the three rows the loop fills.
            tap(a, "add");
            for (int r = 0; r < 3; r++) {
                row(a, r, "1", r);
                Spinner unit = rows(a).getChildAt(r).findViewById(R.id.unit);
                // s / 2 maps each series and parallel pair of screens to its quantity's unit
                // texts.
                assertEquals(units[s / 2][r], unit.getSelectedItem().toString());
            }
            // The second output label must show the rows' second unit text.
            assertEquals(units[s / 2][1], text(a, "tvunitsb"));
            tap(a, "calculate");
            assertEquals(actions[s], totals[s], Double.parseDouble(text(a, "valueunitsa")), totals[s] * 1e-9);
        }
    }

    @Test
    public void rowsAreAddedAndRemoved() {
        Activity a = open("RESISTANCESERIESCOMBINATION");
        // Two rows plus the button block.
        assertEquals(3, rows(a).getChildCount());
        tap(a, "add");
        assertEquals(4, rows(a).getChildCount());
        assertEquals("R3:", name(a, 2));
        row(a, 0, "5", 0);
        row(a, 2, "7", 0);
        tap(a, "calculate");
        // Row 1 is left empty and adds nothing: 5 + 7.
        assertEquals("12.0", text(a, "valueunitsa"));
        tap(a, "removeall");
        // Only the button block is left.
        assertEquals(1, rows(a).getChildCount());
        assertEquals("", text(a, "valueunitsa"));
        tap(a, "add");
        assertEquals("R1:", name(a, 0));
        assertEquals("", ((EditText) rows(a).getChildAt(0).findViewById(R.id.value)).getText().toString());
        tap(a, "calculate");
        // A lone empty row totals 0.0 in series.
        assertEquals("0.0", text(a, "valueunitsa"));

        // the new screens name their rows after their quantity; no usable row in parallel is Infinity
        Activity l = open("INDUCTANCEPARALLELCOMBINATION");
        tap(l, "add");
        assertEquals("L3:", name(l, 2));
        tap(l, "calculate");
        assertEquals("Infinity", text(l, "valueunitsa"));
        tap(l, "removeall");
        tap(l, "add");
        // One row and the block; numbering starts again at 1.
        assertEquals(2, rows(l).getChildCount());
        assertEquals("L1:", name(l, 0));
        Activity c = open("CAPACITANCESERIESCOMBINATION");
        tap(c, "add");
        assertEquals("C3:", name(c, 2));
    }
}

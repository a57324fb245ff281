/*
 * Exercises each transformer screen card by card. Each card has its own inputs, its own calculate
 * and clear buttons, and ids carrying the card's suffix (none, "1" or "2"). A test types inputs,
 * sets a unit spinner where an input is scaled, taps one card's calculate and reads the output
 * with assertOut. Some cards write their result to an id named after another quantity, and the
 * tests read it there. The last test checks that a blank input keeps the old result and that
 * clearing one card leaves another card's input alone.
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

/** The transformer screens: turns ratio, primary/secondary turns, voltage and current, CT and PT. */
@RunWith(RobolectricTestRunner.class)
public class TransformerScreensTest {

    private static void assertOut(double expected, Activity a, String id) {
        // The tolerance here is absolute, 1e-9, not relative as in the other screen tests.
        assertEquals(id, expected, Double.parseDouble(text(a, id)), 1e-9);
    }

    private static int unit(Activity a, String id) {
        // Returns the selected position of the named spinner; used to check that clear resets
        // units to 0.
        return ((Spinner) a.findViewById(Screens.id(a, id))).getSelectedItemPosition();
    }

    @Test
    public void turnsRatioFromTurnsAndFromVoltages() {
        Activity a = open("TURNSRATIOCALCULATION");
        type(a, "primaryturns", "500");
        type(a, "secondaryturns", "100");
        tap(a, "calculate");
        // 500/100 = 5.
        assertOut(5.0, a, "turnsratio");

        type(a, "primaryvoltage", "2200");
        type(a, "secondaryvoltage", "220000");
        // 220000 at position 1 is 220 V, so 2200/220 = 10.
        pick(a, "secondaryvoltageunits", 1);
        tap(a, "calculate1");
        assertOut(10.0, a, "turnsratio1");
    }

    @Test
    public void primaryTurnsFromRatioAndFromVoltages() {
        Activity a = open("PRIMARYTURNSCALCULATION");
        type(a, "turnsratio", "2");
        type(a, "secondaryturns", "50");
        tap(a, "calculate");
        assertOut(100.0, a, "primaryturns");

        type(a, "primaryvoltage", "230");
        type(a, "secondaryvoltage", "115000");
        // 115000 at position 1 is 115 V. The ratio 230/115 = 2 times 50 secondary turns gives 100
        // primary turns.
        pick(a, "secondaryvoltageunits", 1);
        type(a, "secondaryturns1", "50");
        tap(a, "calculate1");
        // The primary turns count, 100, is read from turnsratio1.
        assertOut(100.0, a, "turnsratio1");
    }

    @Test
    public void secondaryTurnsFromRatioAndFromVoltages() {
        Activity a = open("SECONDARYTURNSCALCULATION");
        type(a, "turnsratio", "2");
        type(a, "primaryturns", "100");
        tap(a, "calculate");
        assertOut(50.0, a, "secondaryturns");

        type(a, "primaryvoltage", "230000");
        // 230000 at position 1 is 230 V; 230/115 = 2, so 100 primary turns give 50 secondary
        // turns.
        pick(a, "primaryvoltageunits", 1);
        type(a, "secondaryvoltage", "115");
        type(a, "primaryturns1", "100");
        tap(a, "calculate1");
        assertOut(50.0, a, "secondaryturns1");
    }

    @Test
    public void primaryVoltageFromCurrents() {
        Activity a = open("PRIMARYVOLTAGECALCULATION");
        type(a, "primarycurrent", "2000");
        pick(a, "primarycurrentunits", 1);
        type(a, "secondarycurrent", "10");
        type(a, "secondaryvoltage", "12");
        tap(a, "calculate");
        // 2000 mA is 2 A, so Vp = 12·10/2 = 60 V.
        assertOut(60.0, a, "primaryvoltage");
    }

    @Test
    public void secondaryVoltageFromCurrents() {
        Activity a = open("SECONDARYVOLTAGECALCULATION");
        type(a, "primarycurrent", "2");
        type(a, "secondarycurrent", "20000");
        pick(a, "secondarycurrentunits", 1);
        type(a, "primaryvoltage", "120");
        tap(a, "calculate");
        // 20000 mA is 20 A, so Vs = 120·2/20 = 12 V.
        assertOut(12.0, a, "secondaryvoltage");
    }

    @Test
    public void primaryCurrentFromVoltages() {
        Activity a = open("PRIMARYCURRENTCALCULATION");
        type(a, "primaryvoltage", "240");
        type(a, "secondaryvoltage", "12000");
        pick(a, "secondaryvoltageunits", 1);
        type(a, "secondarycurrent", "10");
        tap(a, "calculate");
        // 12000 mV is 12 V, so Ip = 10·12/240 = 0.5 A.
        assertOut(0.5, a, "primarycurrent");
    }

    @Test
    public void secondaryCurrentFromVoltagesReadsPrimaryCurrentFromSecondaryIds() {
        // This card takes the primary current in the secondarycurrent field and writes the
        // secondary current to primarycurrent: 2 A·240/12 = 40 A.
        Activity a = open("SECONDARYCURRENTCALCULATION");
        type(a, "primaryvoltage", "240");
        type(a, "secondaryvoltage", "12");
        type(a, "secondarycurrent", "2000"); // primary current, in mA
        pick(a, "secondarycurrentunits", 1);
        tap(a, "calculate");
        assertOut(40.0, a, "primarycurrent"); // secondary current, in A
    }

    @Test
    public void currentTransformerBothWays() {
        Activity a = open("CTCALCULATION");
        type(a, "ratedprimarycurrent", "100");
        type(a, "ratedsecondarycurrent", "5");
        type(a, "primarycurrent", "80");
        tap(a, "calculate");
        // 80·5/100 = 4, and the exact text "4.0" is pinned as well.
        assertEquals("4.0", text(a, "secondarycurrent"));

        type(a, "ratedprimarycurrent1", "100");
        type(a, "ratedsecondarycurrent1", "5");
        type(a, "secondarycurrent1", "3500");
        pick(a, "secondarycurrentunits1", 1);
        tap(a, "calculate1");
        // 3500 mA is 3.5 A, so 3.5·100/5 = 70 A.
        assertOut(70.0, a, "primarycurrent1");
    }

    @Test
    public void potentialTransformerBothWays() {
        Activity a = open("PTCALCULATION");
        type(a, "ratedprimaryvoltage", "11000");
        type(a, "ratedsecondaryvoltage", "110");
        type(a, "primaryvoltage", "10500");
        tap(a, "calculate");
        // 10500·110/11000 = 105 V, written as "105.0".
        assertEquals("105.0", text(a, "secondaryvoltage"));

        type(a, "ratedprimaryvoltage1", "11000");
        type(a, "ratedsecondaryvoltage1", "110");
        type(a, "secondaryvoltage1", "105000");
        pick(a, "secondaryvoltageunits1", 1);
        tap(a, "calculate1");
        // 105000 mV is 105 V, so 105·11000/110 = 10500 V.
        assertOut(10500.0, a, "primaryvoltage1");
    }

    @Test
    public void currentCardsOfTheRatioAndTurnsScreens() {
        Activity a = open("TURNSRATIOCALCULATION");
        type(a, "primarycurrent", "2000");
        pick(a, "primarycurrentunits", 1);
        type(a, "secondarycurrent", "20");
        tap(a, "calculate2");
        // The turns ratio from currents is secondary over primary: 20/2 = 10.
        assertOut(10.0, a, "turnsratio2");

        a = open("PRIMARYTURNSCALCULATION");
        type(a, "primarycurrent", "2");
        type(a, "secondarycurrent", "4000");
        pick(a, "secondarycurrentunits", 1);
        type(a, "secondaryturns2", "50");
        tap(a, "calculate2");
        // 4000 mA is 4 A, so the ratio 4/2 = 2 makes 50 secondary turns into 100 primary turns,
        // read from turnsratio2.
        assertOut(100.0, a, "turnsratio2");

        a = open("SECONDARYTURNSCALCULATION");
        type(a, "primarycurrent", "2");
        type(a, "secondarycurrent", "4");
        type(a, "primaryturns2", "100");
        tap(a, "calculate2");
        // The ratio 4/2 = 2 makes 100 primary turns into 50 secondary turns.
        assertOut(50.0, a, "secondaryturns2");
    }

    @Test
    public void turnsCardsOfTheVoltageAndCurrentScreens() {
        Activity a = open("PRIMARYVOLTAGECALCULATION");
        type(a, "primaryturns", "500");
        type(a, "secondaryturns", "50");
        type(a, "secondaryvoltage1", "12000");
        pick(a, "secondaryvoltageunits1", 1);
        tap(a, "calculate1");
        // 12000 mV is 12 V, and 12·500/50 = 120 V.
        assertOut(120.0, a, "primaryvoltage1");

        a = open("SECONDARYVOLTAGECALCULATION");
        type(a, "primaryturns", "500");
        type(a, "secondaryturns", "50");
        type(a, "primaryvoltage1", "120");
        tap(a, "calculate1");
        // 120·50/500 = 12 V.
        assertOut(12.0, a, "secondaryvoltage1");

        a = open("PRIMARYCURRENTCALCULATION");
        type(a, "primaryturns", "100");
        type(a, "secondaryturns", "20");
        type(a, "secondarycurrent1", "5000");
        pick(a, "secondarycurrentunits1", 1);
        tap(a, "calculate1");
        // 5000 mA is 5 A, so Ip = 5·20/100 = 1 A.
        assertOut(1.0, a, "primarycurrent1");

        a = open("SECONDARYCURRENTCALCULATION");
        type(a, "primaryturns", "100");
        type(a, "secondaryturns", "50");
        type(a, "secondarycurrent1", "2"); // primary current
        tap(a, "calculate1");
        // A 2 A primary current gives 2·100/50 = 4 A secondary, read from primarycurrent1.
        assertOut(4.0, a, "primarycurrent1");
    }

    @Test
    public void ratioCardsOfTheVoltageAndCurrentScreens() {
        Activity a = open("PRIMARYVOLTAGECALCULATION");
        type(a, "turnsratio", "10");
        type(a, "secondaryvoltage2", "12");
        tap(a, "calculate2");
        // 10·12 = 120 V.
        assertOut(120.0, a, "primaryvoltage2");

        a = open("SECONDARYVOLTAGECALCULATION");
        type(a, "turnsratio", "10");
        type(a, "primaryvoltage2", "120");
        tap(a, "calculate2");
        // 120/10 = 12 V.
        assertOut(12.0, a, "secondaryvoltage2");

        a = open("PRIMARYCURRENTCALCULATION");
        type(a, "turnsratio", "10");
        type(a, "secondarycurrent2", "5");
        tap(a, "calculate2");
        // 5/10 = 0.5 A.
        assertOut(0.5, a, "primarycurrent2");

        a = open("SECONDARYCURRENTCALCULATION");
        type(a, "turnsratio", "5");
        type(a, "secondarycurrent2", "2"); // primary current
        tap(a, "calculate2");
        // A 2 A primary current times ratio 5 gives 10 A secondary, read from primarycurrent2.
        assertOut(10.0, a, "primarycurrent2");
    }

    @Test
    public void microvoltsAndMicroampsAreTheThirdUnit() {
        Activity a = open("SECONDARYVOLTAGECALCULATION");
        type(a, "turnsratio", "10");
        type(a, "primaryvoltage2", "120000000");
        // At position 2, 120000000 µV is 120 V, and dividing by the ratio 10 gives 12 V.
        pick(a, "primaryvoltageunits2", 2);
        tap(a, "calculate2");
        assertOut(12.0, a, "secondaryvoltage2");

        a = open("SECONDARYCURRENTCALCULATION");
        type(a, "turnsratio", "5");
        type(a, "secondarycurrent2", "2000000");
        // 2000000 µA is 2 A, and times the ratio 5 gives 10 A.
        pick(a, "secondarycurrentunits2", 2);
        tap(a, "calculate2");
        assertOut(10.0, a, "primarycurrent2");

        a = open("CTCALCULATION");
        type(a, "ratedprimarycurrent", "100");
        type(a, "ratedsecondarycurrent", "5");
        type(a, "primarycurrent", "80000000");
        // 80000000 µA is 80 A, so 80·5/100 = 4 A.
        pick(a, "primarycurrentunits", 2);
        tap(a, "calculate");
        assertOut(4.0, a, "secondarycurrent");

        a = open("PTCALCULATION");
        type(a, "ratedprimaryvoltage", "11000");
        type(a, "ratedsecondaryvoltage", "110");
        type(a, "primaryvoltage", "10500000000");
        // 10500000000 µV is 10500 V, and 10500·110/11000 = 105 V.
        pick(a, "primaryvoltageunits", 2);
        tap(a, "calculate");
        assertOut(105.0, a, "secondaryvoltage");
    }

    @Test
    public void emptyInputKeepsTheResultAndClearResetsItsCard() {
        Activity a = open("SECONDARYTURNSCALCULATION");
        type(a, "primaryvoltage", "230000");
        pick(a, "primaryvoltageunits", 1);
        type(a, "secondaryvoltage", "115");
        type(a, "primaryturns1", "100");
        tap(a, "calculate1");
        type(a, "primaryturns1", "");
        // With primaryturns1 blank, calculate1 must keep the earlier 50.
        tap(a, "calculate1");
        assertOut(50.0, a, "secondaryturns1");
        // turnsratio belongs to the first card, so clear1 must leave its "2".
        type(a, "turnsratio", "2");
        tap(a, "clear1");
        // Concatenating the texts checks in one assertion that all three are empty.
        assertEquals("", text(a, "primaryvoltage") + text(a, "secondaryvoltage") + text(a, "secondaryturns1"));
        assertEquals(0, unit(a, "primaryvoltageunits"));
        assertEquals("2", text(a, "turnsratio"));

        a = open("SECONDARYVOLTAGECALCULATION");
        type(a, "primarycurrent", "2");
        pick(a, "primarycurrentunits", 1);
        pick(a, "primaryvoltageunits", 2);
        type(a, "secondaryvoltage", "9");
        tap(a, "calculate");
        // Without a full set of inputs, calculate leaves even a value typed into the output field
        // as it was.
        assertEquals("9", text(a, "secondaryvoltage"));
        tap(a, "clear");
        assertEquals("", text(a, "primarycurrent") + text(a, "secondaryvoltage"));
        // Spinner positions are never negative, so a sum of 0 means both were reset.
        assertEquals(0, unit(a, "primarycurrentunits") + unit(a, "primaryvoltageunits"));

        a = open("CTCALCULATION");
        type(a, "ratedprimarycurrent1", "100");
        type(a, "secondarycurrent1", "3.5");
        pick(a, "secondarycurrentunits1", 2);
        type(a, "primarycurrent1", "7");
        tap(a, "calculate1");
        // ratedsecondarycurrent1 is blank, so calculate1 leaves the typed "7" untouched.
        assertEquals("7", text(a, "primarycurrent1"));
        tap(a, "clear1");
        assertEquals("", text(a, "ratedprimarycurrent1") + text(a, "secondarycurrent1") + text(a, "primarycurrent1"));
        assertEquals(0, unit(a, "secondarycurrentunits1"));

        a = open("PTCALCULATION");
        type(a, "ratedprimaryvoltage", "11000");
        type(a, "primaryvoltage", "10500");
        pick(a, "primaryvoltageunits", 1);
        // Clear works without a calculate having run first.
        tap(a, "clear");
        assertEquals("", text(a, "ratedprimaryvoltage") + text(a, "primaryvoltage"));
        assertEquals(0, unit(a, "primaryvoltageunits"));
    }
}

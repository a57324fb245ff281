/*
 * Activity that computes electrical power in three independent panels: from current and voltage,
 * from current and resistance, and from voltage and resistance. Each panel's Calculate button
 * parses its two text inputs and scales them by the position chosen in its unit spinners. It then
 * applies the matching formula into the shared power field and writes the result as milliwatts,
 * watts and kilowatts. Each Clear button empties only its own panel and resets that panel's
 * spinners. Before the panels are wired, onCreate may set up a banner ad whose width comes from
 * getAdSize.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class OhmsLawPowerCalculation extends BaseActivity {
    /**
     * Unit spinners, two per panel; the digit in each name marks the panel (1 current/voltage, 2
     * current/resistance, 3 voltage/resistance), and the same numbering applies to the text fields
     * and buttons below.
     */
    private Spinner current1units_sp, voltage1units_sp, current2units_sp, resistance2units_sp, voltage3units_sp,
            resistance3units_sp;
    private EditText current1_et, voltage1_et, milliwatts1_et, watts1_et, kilowatts1_et, current2_et,
            resistance2_et, milliwatts2_et, watts2_et, kilowatts2_et, voltage3_et, resistance3_et, milliwatts3_et,
            watts3_et, kilowatts3_et;
    private Button calculate1_bt, calculate2_bt, calculate3_bt, clear1_bt, clear2_bt, clear3_bt;

    /**
     * Working values shared by all three calculate handlers. Each handler parses both of its own
     * inputs before using them, so a value left by another panel never feeds into a result. After
     * scaling they hold the entered values in the unscaled unit, and power ends up in watts.
     */
    private double current, voltage, resistance, power;

    private FrameLayout adContainerView;
    /**
     * Assigned only inside the signature branch below; loadBanner uses it, so that call must stay
     * inside the same branch.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        ScrollView v = findViewById(R.id.container);
        // Inflates the calculator layout as the ScrollView's child, so every findViewById lookup
        // for the panels must come after this line.
        getLayoutInflater().inflate(R.layout.ohms_law_power_calculation, v);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Shows the up arrow; the title is blanked so that only the subtitle names the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("");
        actionBar.setSubtitle("Ohm's Law Power Calculation");
        //end header

        // Ads are shown only when the PRO package is not installed with the same signature
        if(getPackageManager().checkSignatures("com.zennetor.electricalcalculations",
                "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            // The container comes from the template layout, while the AdView is built in code and
            // gets its unit id before it is attached and loaded.
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);

            loadBanner();
        }


        //initialize variables
        current1units_sp = findViewById(R.id.currentunits);
        voltage1units_sp = findViewById(R.id.voltageunits);
        current2units_sp = findViewById(R.id.currentunits1);
        resistance2units_sp = findViewById(R.id.resistanceunits);
        voltage3units_sp = findViewById(R.id.voltageunits1);
        resistance3units_sp = findViewById(R.id.resistanceunits1);

        current1_et = findViewById(R.id.current);
        voltage1_et = findViewById(R.id.voltage);
        milliwatts1_et = findViewById(R.id.powerinmilliwatts);
        watts1_et = findViewById(R.id.powerinwatts);
        kilowatts1_et = findViewById(R.id.powerinkilowatts);
        current2_et = findViewById(R.id.current1);
        resistance2_et = findViewById(R.id.resistance);
        milliwatts2_et = findViewById(R.id.powerinmilliwatts1);
        watts2_et = findViewById(R.id.powerinwatts1);
        kilowatts2_et = findViewById(R.id.powerinkilowatts1);
        voltage3_et = findViewById(R.id.voltage1);
        resistance3_et = findViewById(R.id.resistance1);
        milliwatts3_et = findViewById(R.id.powerinmilliwatts2);
        watts3_et = findViewById(R.id.powerinwatts2);
        kilowatts3_et = findViewById(R.id.powerinkilowatts2);

        calculate1_bt = findViewById(R.id.calculate);
        calculate2_bt = findViewById(R.id.calculate1);
        calculate3_bt = findViewById(R.id.calculate2);
        clear1_bt = findViewById(R.id.clear);
        clear2_bt = findViewById(R.id.clear1);
        clear3_bt = findViewById(R.id.clear2);

        // Starting values only; every handler overwrites these before reading them.
        current = 0;
        voltage = 0;
        resistance = 0;
        power = 0;

        //finished initializing variables

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        calculate3_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));
        clear3_bt.setText(getResources().getString(R.string.clear));

        // Power from current and voltage, P = V × I. Empty or non-numeric text makes parseDouble
        // throw NumberFormatException, which the empty catch absorbs, so the output fields keep
        // their previous text.
        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    current = Double.parseDouble(current1_et.getText().toString());
                    voltage = Double.parseDouble(voltage1_et.getText().toString());
                    // Position 0 keeps the value as typed, 1 divides by 1000 and 2 by 1,000,000;
                    // any other position also leaves it unchanged. Example: 500 at position 1
                    // becomes 0.5, and with 12 at voltage position 0 the power is 6.0 W.
                    if (current1units_sp.getSelectedItemPosition() == 0)
                        current = current;
                    else if (current1units_sp.getSelectedItemPosition() == 1)
                        current = current / 1000;
                    else if (current1units_sp.getSelectedItemPosition() == 2)
                        current = current / 1000000;

                    if (voltage1units_sp.getSelectedItemPosition() == 0)
                        voltage = voltage;
                    else if (voltage1units_sp.getSelectedItemPosition() == 1)
                        voltage = voltage / 1000;
                    else if (voltage1units_sp.getSelectedItemPosition() == 2)
                        voltage = voltage / 1000000;

                    power = voltage * current;

                    // All three outputs derive from the watts value: 6.0 W shows as 6000.0, 6.0
                    // and 0.006.
                    milliwatts1_et.setText(Double.toString(power * 1000));
                    watts1_et.setText(Double.toString(power));
                    kilowatts1_et.setText(Double.toString(power / 1000));
                } catch (Exception e) {

                }
            }
        });

        // Power from current and resistance, P = I² × R, with the same parse-and-catch behaviour
        // as the first panel.
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    current = Double.parseDouble(current2_et.getText().toString());
                    resistance = Double.parseDouble(resistance2_et.getText().toString());
                    if (current2units_sp.getSelectedItemPosition() == 0)
                        current = current;
                    else if (current2units_sp.getSelectedItemPosition() == 1)
                        current = current / 1000;
                    else if (current2units_sp.getSelectedItemPosition() == 2)
                        current = current / 1000000;

                    // Resistance positions scale up rather than down: 1 multiplies by 1000 and 2
                    // by 1,000,000.
                    if (resistance2units_sp.getSelectedItemPosition() == 0)
                        resistance = resistance;
                    else if (resistance2units_sp.getSelectedItemPosition() == 1)
                        resistance = resistance * 1000;
                    else if (resistance2units_sp.getSelectedItemPosition() == 2)
                        resistance = resistance * 1000000;

                    // Example: 2 at current position 0 with 3 at resistance position 1 gives 3000
                    // and 2 × 2 × 3000 = 12000.0 W, shown as 12.0 kilowatts.
                    power = current * current * resistance;

                    milliwatts2_et.setText(Double.toString(power * 1000));
                    watts2_et.setText(Double.toString(power));
                    kilowatts2_et.setText(Double.toString(power / 1000));
                } catch (Exception e) {

                }
            }
        });

        // Power from voltage and resistance, P = V² / R.
        calculate3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    voltage = Double.parseDouble(voltage3_et.getText().toString());
                    resistance = Double.parseDouble(resistance3_et.getText().toString());
                    if (voltage3units_sp.getSelectedItemPosition() == 0)
                        voltage = voltage;
                    else if (voltage3units_sp.getSelectedItemPosition() == 1)
                        voltage = voltage / 1000;
                    else if (voltage3units_sp.getSelectedItemPosition() == 2)
                        voltage = voltage / 1000000;

                    if (resistance3units_sp.getSelectedItemPosition() == 0)
                        resistance = resistance;
                    else if (resistance3units_sp.getSelectedItemPosition() == 1)
                        resistance = resistance * 1000;
                    else if (resistance3units_sp.getSelectedItemPosition() == 2)
                        resistance = resistance * 1000000;

                    // Double division never throws, so a resistance of 0 shows Infinity, or NaN
                    // when voltage is also 0. Example: 230 with 1 at resistance position 1 gives
                    // 52900 / 1000 = 52.9 W.
                    power = (voltage * voltage) / resistance;

                    milliwatts3_et.setText(Double.toString(power * 1000));
                    watts3_et.setText(Double.toString(power));
                    kilowatts3_et.setText(Double.toString(power / 1000));
                } catch (Exception e) {

                }
            }
        });

        // Clears panel 1 only. Position 0 is the unscaled case in the conversion chain, so the
        // next calculation uses the inputs exactly as typed.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current1_et.setText("");
                voltage1_et.setText("");
                milliwatts1_et.setText("");
                watts1_et.setText("");
                kilowatts1_et.setText("");
                current1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);
            }
        });

        // Same reset for panel 2, leaving the other panels' inputs and results untouched.
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current2_et.setText("");
                resistance2_et.setText("");
                milliwatts2_et.setText("");
                watts2_et.setText("");
                kilowatts2_et.setText("");
                current2units_sp.setSelection(0);
                resistance2units_sp.setSelection(0);
            }
        });

        // Same reset for panel 3.
        clear3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voltage3_et.setText("");
                resistance3_et.setText("");
                milliwatts3_et.setText("");
                watts3_et.setText("");
                kilowatts3_et.setText("");
                voltage3units_sp.setSelection(0);
                resistance3units_sp.setSelection(0);
            }
        });

    }


    /**
     * Builds the request, applies the width-based size from getAdSize, then starts loading; the
     * size has to be on the view before loadAd is called.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

        private AdSize getAdSize() {
            // Step 2 - Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            // Fills the metrics for the default display; widthPixels is the usable width,
            // excluding system decorations.
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to density-independent pixels, truncating the fraction: 1080 px at
            // density 2.625 is 411.43, so the ad width is 411.
            int adWidth = (int) (widthPixels / density);

            // Step 3 - Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth) ;
        }
}

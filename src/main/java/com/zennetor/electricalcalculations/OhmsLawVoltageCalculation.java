/*
 * Computes voltage by Ohm's law on three independent cards: current times resistance, power over
 * current, and the square root of power times resistance. A calculate handler parses its card's
 * two boxes into the shared double fields and scales each according to its spinner. It then writes
 * the voltage in millivolts, volts and kilovolts. A clear handler empties only its own card and
 * resets its two spinners. onCreate inflates the layout into the template's scroll view, sets the
 * toolbar, adds a banner ad when the signature check does not match, and then finds every view
 * before wiring the six listeners.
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

public class OhmsLawVoltageCalculation extends BaseActivity {

    private FrameLayout adContainerView;
    /**
     * Only created when the signature check fails, so it stays null otherwise; loadBanner relies
     * on it being set.
     */
    AdView adView;


    private EditText current1_et, resistance1_et, millivolts1_et, volts1_et, kilovolts1_et, power2_et, current2_et, millivolts2_et, volts2_et, kilovolts2_et, power3_et, resistance3_et, millivolts3_et, volts3_et, kilovolts3_et;
    private Button calculate1_bt, calculate2_bt, calculate3_bt, clear1_bt, clear2_bt, clear3_bt;
    private Spinner current1units_sp, resistance1units_sp, power2units_sp, current2units_sp, power3units_sp, resistance3units_sp;

    /**
     * The three calculators share these fields. Each handler parses its own inputs into them
     * before use, so no value carries over from another card.
     */
    private double current, voltage, resistance, power;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        final ScrollView container = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.ohms_law_voltage_calculation, container);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // add back arrow to toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Ohm's Law Voltage Calculation");

        // Ads are skipped only when both packages are installed and signed with the same
        // certificate.
        int check = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        if (check != PackageManager.SIGNATURE_MATCH) {

            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Placed after adView is created and given its unit id, since loadBanner sizes and
            // loads that view.
            loadBanner();
        }

        // Id suffixes do not follow card numbers: card 2 uses powerunits and currentunits1, card 3
        // uses powerunits1 and resistanceunits1. So check each id against the field it fills.
        current1units_sp = (Spinner) findViewById(R.id.currentunits);
        resistance1units_sp = (Spinner) findViewById(R.id.resistanceunits);
        power2units_sp = (Spinner) findViewById(R.id.powerunits);
        current2units_sp = (Spinner) findViewById(R.id.currentunits1);
        power3units_sp = (Spinner) findViewById(R.id.powerunits1);
        resistance3units_sp = (Spinner) findViewById(R.id.resistanceunits1);

        current1_et = (EditText) findViewById(R.id.current);
        resistance1_et = (EditText) findViewById(R.id.resistance);
        millivolts1_et = (EditText) findViewById(R.id.voltageinmillivolts);
        volts1_et = (EditText) findViewById(R.id.voltageinvolts);
        kilovolts1_et = (EditText) findViewById(R.id.voltageinkilovolts);
        power2_et = (EditText) findViewById(R.id.power);
        current2_et = (EditText) findViewById(R.id.current1);
        millivolts2_et = (EditText) findViewById(R.id.voltageinmillivolts1);
        volts2_et = (EditText) findViewById(R.id.voltageinvolts1);
        kilovolts2_et = (EditText) findViewById(R.id.voltageinkilovolts1);
        power3_et = (EditText) findViewById(R.id.power1);
        resistance3_et = (EditText) findViewById(R.id.resistance1);
        millivolts3_et = (EditText) findViewById(R.id.voltageinmillivolts2);
        volts3_et = (EditText) findViewById(R.id.voltageinvolts2);
        kilovolts3_et = (EditText) findViewById(R.id.voltageinkilovolts2);

        calculate1_bt = (Button) findViewById(R.id.calculate);
        calculate2_bt = (Button) findViewById(R.id.calculate1);
        calculate3_bt = (Button) findViewById(R.id.calculate2);
        clear1_bt = (Button) findViewById(R.id.clear);
        clear2_bt = (Button) findViewById(R.id.clear1);
        clear3_bt = (Button) findViewById(R.id.clear2);

        // Each handler assigns its inputs before reading them, so these zeros never appear in an
        // output.
        current = 0;
        voltage = 0;
        resistance = 0;
        power = 0;

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        calculate3_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));
        clear3_bt.setText(getResources().getString(R.string.clear));

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty or non-numeric text makes parseDouble throw, and the empty catch
                    // leaves the result fields as they were.
                    current = Double.parseDouble(current1_et.getText().toString());
                    resistance = Double.parseDouble(resistance1_et.getText().toString());

                    // Current scales down: position 1 divides by 1000 and 2 by a million, so 200
                    // at position 1 becomes 0.2; any other position matches no branch and leaves
                    // the value unscaled.
                    if (current1units_sp.getSelectedItemPosition() == 0)//current
                        current = current;
                    else if (current1units_sp.getSelectedItemPosition() == 1) //current
                        current = current / 1000;
                    else if (current1units_sp.getSelectedItemPosition() == 2) //current
                        current = current / 1000000;

                    // Resistance scales up: 3 at position 1 becomes 3000 and at position 2 becomes
                    // 3000000.
                    if (resistance1units_sp.getSelectedItemPosition() == 0)//resistance
                        resistance = resistance;
                    else if (resistance1units_sp.getSelectedItemPosition() == 1) //resistance
                        resistance = resistance * 1000;
                    else if (resistance1units_sp.getSelectedItemPosition() == 2) //resistance
                        resistance = resistance * 1000000;

                    // Example: 200 mA through 1.2 kΩ gives 240.0 V.
                    voltage = current * resistance;
                    // Double.toString switches to exponent form from 10^7 up, so 20000 V shows
                    // "2.0E7" in the millivolts box. An input large enough to overflow the product
                    // shows "Infinity".
                    millivolts1_et.setText(Double.toString(voltage * 1000));
                    volts1_et.setText(Double.toString(voltage));
                    kilovolts1_et.setText(Double.toString(voltage / 1000));
                } catch (Exception e) {

                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    power = Double.parseDouble(power2_et.getText().toString());
                    current = Double.parseDouble(current2_et.getText().toString());

                    // Power multiplies: position 1 by 1000 and 2 by a million, so 0.5 at position
                    // 1 becomes 500.
                    if (power2units_sp.getSelectedItemPosition() == 0)//power2
                        power = power;
                    else if (power2units_sp.getSelectedItemPosition() == 1) //power2
                        power = power * 1000;
                    else if (power2units_sp.getSelectedItemPosition() == 2) //power2
                        power = power * 1000000;

                    // Current divides here as on the first card, so 500 at position 1 becomes 0.5.
                    if (current2units_sp.getSelectedItemPosition() == 0)//current2
                        current = current;
                    else if (current2units_sp.getSelectedItemPosition() == 1) //current2
                        current = current / 1000;
                    else if (current2units_sp.getSelectedItemPosition() == 2) //current2
                        current = current / 1000000;

                    // Example: 60 W at 500 mA gives 120.0 V. A zero current shows "Infinity" or "NaN"
                    // rather than an exception.
                    voltage = power / current;
                    millivolts2_et.setText(Double.toString(voltage * 1000));
                    volts2_et.setText(Double.toString(voltage));
                    kilovolts2_et.setText(Double.toString(voltage / 1000));
                } catch (Exception e) {

                }
            }
        });
        calculate3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    power = Double.parseDouble(power3_et.getText().toString());
                    resistance = Double.parseDouble(resistance3_et.getText().toString());

                    // Same power scaling as the second card.
                    if (power3units_sp.getSelectedItemPosition() == 0)//power3
                        power = power;
                    else if (power3units_sp.getSelectedItemPosition() == 1) //power3
                        power = power * 1000;
                    else if (power3units_sp.getSelectedItemPosition() == 2) //power3
                        power = power * 1000000;

                    // Same resistance scaling as the first card: 0.05 at position 1 becomes 50.
                    if (resistance3units_sp.getSelectedItemPosition() == 0)//resistance3
                        resistance = resistance;
                    else if (resistance3units_sp.getSelectedItemPosition() == 1) //resistance3
                        resistance = resistance * 1000;
                    else if (resistance3units_sp.getSelectedItemPosition() == 2) //resistance3
                        resistance = resistance * 1000000;

                    // Example: 2 kW in 50 Ω gives √100000, about 316.2 V.
                    voltage = Math.sqrt(power * resistance);
                    // A negative product makes the square root NaN, which shows as "NaN" in all
                    // three boxes rather than raising an error; below 0.001 kV the kilovolts box
                    // uses exponent form, so 0.5 V reads "5.0E-4".
                    millivolts3_et.setText(Double.toString(voltage * 1000));
                    volts3_et.setText(Double.toString(voltage));
                    kilovolts3_et.setText(Double.toString(voltage / 1000));
                } catch (Exception e) {

                }
            }
        });
        // Resets only the first card and leaves the other two as they are.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current1_et.setText("");
                resistance1_et.setText("");
                millivolts1_et.setText("");
                volts1_et.setText("");
                kilovolts1_et.setText("");
                // Back at position 0, the next calculation reads the inputs with no scaling.
                current1units_sp.setSelection(0);
                resistance1units_sp.setSelection(0);
            }
        });
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power2_et.setText("");
                current2_et.setText("");
                millivolts2_et.setText("");
                volts2_et.setText("");
                kilovolts2_et.setText("");
                power2units_sp.setSelection(0);
                current2units_sp.setSelection(0);
            }
        });
        clear3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power3_et.setText("");
                resistance3_et.setText("");
                millivolts3_et.setText("");
                volts3_et.setText("");
                kilovolts3_et.setText("");
                power3units_sp.setSelection(0);
                resistance3units_sp.setSelection(0);
            }
        });
    }

    /**
     * Reached only from onCreate's ad branch, so adView is non-null here.
     */
    private void loadBanner() {

        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // The adaptive size must be set before loadAd, and the size depends on the current screen
        // width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Runs once per onCreate through loadBanner, so the width is that of the orientation the
     * activity was created in.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Adaptive banners take a width in density-independent units. For example, 1080 px / 2.625
        // gives 411 after the cast truncates 411.4.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

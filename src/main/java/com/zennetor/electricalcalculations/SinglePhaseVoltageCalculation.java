/*
 * Runs two independent single-phase voltage calculators on one screen: the first divides real
 * power by current times power factor, and the second divides apparent power by current. onCreate
 * inflates the calculator layout into the shared template's ScrollView, sets up the toolbar, adds
 * a banner ad when the PRO signature check fails, then binds the spinners, fields and buttons by
 * id. Each Calculate handler parses its own fields, scales them by the selected unit position, and
 * writes the result three times, scaled by 1000, 1 and 1/1000. Both handlers use the same double
 * fields, but each handler assigns every one it reads before using it, so nothing carries over
 * between clicks.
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

/**
 * Screen holding two independent single-phase voltage calculators: from current, real power and
 * power factor, or from current and apparent power.
 */
public class SinglePhaseVoltageCalculation extends BaseActivity {

    private Button calculate1_bt;
    private Button calculate2_bt;
    private Button clear1_bt;
    private Button clear2_bt;


    private Spinner current1units_sp;
    private Spinner realpower1units_sp;
    private Spinner current2units_sp;
    private Spinner apparentpower2units_sp;

    private EditText current1_et;
    private EditText realpower1_et;
    private EditText powerfactor1_et;
    private EditText millivolts1_et;
    private EditText volts1_et;
    private EditText kilovolts1_et;
    private EditText current2_et;
    private EditText apparentpower2_et;
    private EditText millivolts2_et;
    private EditText volts2_et;
    private EditText kilovolts2_et;

    /**
     * Scratch values written by the Calculate handlers; a handler assigns current and its power
     * value from the fields before computing voltage.
     */
    private double current = 0;
    private double voltage = 0;
    private double powerfactor = 0;
    private double reactivepower = 0;
    private double apparentpower = 0;
    private double realpower = 0;


    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        // The calculator layout must be inflated into this container before the findViewById calls
        // below, which would otherwise return null for its views.
        ScrollView scrollView = findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.single_phase_voltage_calculation, scrollView);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Single Phase Voltage Calculation");
        // Load the banner unless signed like the PRO package
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {
            // checkSignatures also reports a non-match when the PRO package is not installed, so
            // the banner is added in that case too.
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // loadBanner relies on adView, which is created only inside this branch, so the call
            // has to stay here.
            loadBanner();
        }

        // In every unit list, position 0 is taken as the base unit; positions 1 and 2 are scaled
        // in the handlers, and any other position leaves the entry as typed.
        current1units_sp  = (Spinner) findViewById(R.id.currentunits);
        realpower1units_sp = (Spinner)findViewById(R.id.realpowerunits);
        current2units_sp = (Spinner)findViewById(R.id.currentunits1);
        apparentpower2units_sp = (Spinner)findViewById(R.id.apparentpowerunits);

        current1_et =  (EditText)findViewById(R.id.current);
        realpower1_et = (EditText)findViewById(R.id.realpower);
        powerfactor1_et = (EditText)findViewById(R.id.powerfactor);
        millivolts1_et = (EditText)findViewById(R.id.voltageinmillivolts);
        volts1_et = (EditText)findViewById(R.id.voltageinvolts);
        kilovolts1_et = (EditText)findViewById(R.id.voltageinkilovolts);
        current2_et = (EditText)findViewById(R.id.current1);
        apparentpower2_et = (EditText)findViewById(R.id.apparentpower);
        millivolts2_et = (EditText)findViewById(R.id.voltageinmillivolts1);
        volts2_et = (EditText)findViewById(R.id.voltageinvolts1);
        kilovolts2_et = (EditText)findViewById(R.id.voltageinkilovolts1);

        calculate1_bt = (Button)findViewById(R.id.calculate);
        calculate2_bt = (Button)findViewById(R.id.calculate1);
        clear1_bt = (Button) findViewById(R.id.clear);
        clear2_bt = (Button) findViewById(R.id.clear1);

        // The labels come from string resources, so they follow the device locale.
        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-numeric input leaves the outputs unchanged.
                try {
                    current = Double.parseDouble(current1_et.getText().toString());
                    realpower = Double.parseDouble(realpower1_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor1_et.getText().toString());

                    // Current is divided, by 1000 at position 1 and by 1E06 at position 2; for
                    // example, 500 at position 1 becomes 0.5.
                    if (current1units_sp.getSelectedItemPosition() == 0) {
                        current =current;
                    } else if (current1units_sp.getSelectedItemPosition() == 1) {
                        current = current/1000.0;
                    } else if (current1units_sp.getSelectedItemPosition() == 2) {
                        current = current/1E06;
                    }

                    // Real power is multiplied instead, by 1000 at position 1 and by 1000000 at
                    // position 2; for example, 2 at position 1 becomes 2000.
                    if (realpower1units_sp.getSelectedItemPosition() == 0) {
                        realpower =realpower;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 1) {
                        realpower = realpower*1000;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 2) {
                        realpower = realpower*1000000;
                    }

                    // V = P / (I · pf), for example 2 kW, 10 A and 0.8 give 250 V.
                    voltage = realpower/(current*powerfactor);
                    // A zero current or power factor divides by zero without throwing, so the
                    // fields show Infinity or NaN. Otherwise, for example, 250 is shown as
                    // 250000.0, 250.0 and 0.25.
                    millivolts1_et.setText(Double.toString(voltage*1000));
                    volts1_et.setText(Double.toString(voltage));
                    kilovolts1_et.setText(Double.toString(voltage/1000));
                } catch (Exception e) {

                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both parses come before any write, so an empty or non-numeric field throws
                // NumberFormatException into the catch and this calculator's outputs stay as they
                // were.
                try {
                    current = Double.parseDouble(current2_et.getText().toString());
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());

                    // Same current scaling as the first calculator, read from this calculator's
                    // own spinner.
                    if (current2units_sp.getSelectedItemPosition() == 0) {
                        current =current;
                    } else if (current2units_sp.getSelectedItemPosition() == 1) {
                        current = current/1000.0;
                    } else if (current2units_sp.getSelectedItemPosition() == 2) {
                        current = current/1E06;
                    }

                    // Apparent power scales like real power: times 1000 at position 1 and times
                    // 1000000 at position 2.
                    if (apparentpower2units_sp.getSelectedItemPosition() == 0) {
                        apparentpower =apparentpower;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 1) {
                        apparentpower = apparentpower*1000;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 2) {
                        apparentpower = apparentpower*1000000;
                    }

                    // No power factor is applied here; for example, 2300 and a current of 10 at
                    // position 0 give 230. A zero current gives Infinity or NaN rather than an
                    // exception.
                    voltage = apparentpower/current;
                    millivolts2_et.setText(Double.toString(voltage*1000));
                    volts2_et.setText(Double.toString(voltage));
                    kilovolts2_et.setText(Double.toString(voltage/1000));
                } catch (Exception e) {

                }
            }
        });
        // Clears the first calculator's inputs and results and returns both of its spinners to
        // position 0. The shared double fields keep their last values, which does no harm because
        // Calculate reassigns them.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current1_et.setText("");
                realpower1_et.setText("");
                powerfactor1_et.setText("");
                millivolts1_et.setText("");
                volts1_et.setText("");
                kilovolts1_et.setText("");
                current1units_sp.setSelection(0);
                realpower1units_sp.setSelection(0);
            }
        });
        // Applies the same reset to the second calculator and leaves the first one's fields
        // untouched.
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current2_et.setText("");
                apparentpower2_et.setText("");
                millivolts2_et.setText("");
                volts2_et.setText("");
                kilovolts2_et.setText("");
                current2units_sp.setSelection(0);
                apparentpower2units_sp.setSelection(0);
            }
        });

    }

    /**
     * Reached only from onCreate's ad branch, after adView exists and has its ad unit id. The size
     * has to be set before loadAd, because an AdView cannot load without one.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, truncating the result;
     * for example, 720 px at density 2.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Builds a screen with two power factor forms inside a shared template layout, and adds an
 * adaptive banner ad unless the companion PRO package is installed with the same signing key.
 * onCreate inflates the form into the template's scroll view and sets up the toolbar. It then
 * looks up every input, spinner and button and attaches four click handlers. The first Calculate
 * handler converts current, voltage and real power to base units and writes P / (V·I). The second
 * writes real power divided by apparent power. Each handler parses all of its inputs again before
 * computing, so no value carries from one click to the next, and each Clear handler resets only
 * its own form.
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
 * One screen with two single-phase power factor calculators: one from current, voltage and real
 * power, the other from the ratio of real power to apparent power.
 */
public class SinglePhasePowerFactorCalculation extends BaseActivity{
    /**
     * Created only in the banner branch of onCreate, so it stays null when the signatures match;
     * loadBanner depends on it being set first.
     */
    AdView adView;

    private EditText current1_et,realpower1_et,voltage1_et,pf1_et,apparentpower2_et,realpower2_et,pf2_et;
    private Button calculate1_bt,calculate2_bt,clear1_bt,clear2_bt;
    /**
     * Position 0 of each spinner is the unscaled unit, and positions 1 and 2 are the scaled units
     * converted in the click handlers.
     */
    private Spinner current1units_sp,realpower1units_sp,voltage1units_sp,apparentpower2units_sp,realpower2units_sp;
    /**
     * Scratch values that the Calculate handlers share and overwrite on every click.
     */
    private double current = 0.0,voltage = 0.0,powerfactor = 0.0,reactivepower = 0.0,apparentpower = 0.0,realpower = 0.0;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template has to be set first because it supplies the container, toolbar and ad
        // container that are looked up below.
        setContentView(R.layout.activity_template3);

        // The form layout is inflated as a child of this scroll view, so the ids found later can
        // come from either layout.
        ScrollView scrollView = (ScrollView) findViewById(R.id.container);
        // Inflate our UI from its XML layout description.
        getLayoutInflater().inflate(R.layout.single_phase_power_factor_calculation, scrollView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // After setSupportActionBar the action bar wraps the toolbar, so it is non-null here; the
        // empty title leaves the subtitle as the only heading.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Single Phase Power Factor Calculation");
        // The banner is added only when the signatures don't match.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {
            // Gather the view.
            adContainerView = findViewById(R.id.ad_view_container);

            // Create an ad view.
            adView = new AdView(this);
            // The ad unit id must be set before loadAd is called in loadBanner.
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            // The banner is attached before loading so that it shows in the container once the
            // request finishes.
            adContainerView.addView(adView);

            // Begin loading your ad.
            loadBanner();
        }
        // These ids must exist in the inflated form layout, because findViewById returns null for
        // a missing id and the later calls on these fields would then throw.
        current1units_sp = (Spinner) findViewById(R.id.currentunits);
        realpower1units_sp = (Spinner) findViewById(R.id.realpowerunits);
        voltage1units_sp = (Spinner) findViewById(R.id.voltageunits);
        apparentpower2units_sp = (Spinner) findViewById(R.id.apparentpowerunits);
        realpower2units_sp = (Spinner) findViewById(R.id.realpowerunits1);

        current1_et = (EditText) findViewById(R.id.current);
        realpower1_et = (EditText) findViewById(R.id.realpower);
        voltage1_et = (EditText) findViewById(R.id.voltage);
        pf1_et = (EditText) findViewById(R.id.powerfactor);
        apparentpower2_et = (EditText) findViewById(R.id.apparentpower);
        realpower2_et = (EditText) findViewById(R.id.realpower1);
        pf2_et = (EditText) findViewById(R.id.powerfactor1);

        calculate1_bt = (Button) findViewById(R.id.calculate);
        calculate2_bt = (Button) findViewById(R.id.calculate1);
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
                // A blank or malformed entry leaves pf1_et as it was.
                try {
                    // Double.parseDouble throws NumberFormatException on empty or non-numeric
                    // text, which jumps to the catch before any result is written; exponent forms
                    // such as 1e3 are accepted.
                    current = Double.parseDouble(current1_et.getText().toString());
                    voltage = Double.parseDouble(voltage1_et.getText().toString());
                    realpower = Double.parseDouble(realpower1_et.getText().toString());
                    // Position 1 divides by 1000 and position 2 by 1,000,000, so 500 at position 1
                    // becomes 0.5. Any other position, including -1 when nothing is selected,
                    // leaves the value as typed.
                    if (current1units_sp.getSelectedItemPosition() == 0) {
                        current = current;
                    } else if (current1units_sp.getSelectedItemPosition() == 1) {
                        current = current / 1000;
                    } else if (current1units_sp.getSelectedItemPosition() == 2) {
                        current = current / 1000000;
                    }
                    // Voltage is scaled the same way as current: position 1 divides by 1000 and
                    // position 2 divides by 1,000,000.
                    if (voltage1units_sp.getSelectedItemPosition() == 0) {
                        voltage = voltage;
                    } else if (voltage1units_sp.getSelectedItemPosition() == 1) {
                        voltage = voltage / 1000;
                    } else if (voltage1units_sp.getSelectedItemPosition() == 2) {
                        voltage = voltage / 1000000;
                    }
                    // Real power is scaled up instead of down, so 2 becomes 2000 at position 1 and
                    // 2,000,000 at position 2.
                    if (realpower1units_sp.getSelectedItemPosition() == 0) {
                        realpower = realpower;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 1) {
                        realpower = realpower * 1000;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 2) {
                        realpower = realpower * 1000000;
                    }
                    // P / (V·I), for example 1840 W at 230 V and 10 A gives 0.8.
                    powerfactor = realpower / (voltage * current);
                    // Double division does not throw. A zero voltage or current gives Infinity, or
                    // NaN when real power is also zero, and that text is shown as the result.
                    pf1_et.setText(Double.toString(powerfactor));

                } catch (Exception e) {
                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both boxes are parsed before any scaling, so a bad entry in either one skips
                    // the calculation and leaves pf2_et unchanged.
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());
                    realpower = Double.parseDouble(realpower2_et.getText().toString());
                    // Both powers use the same ×1000 steps, so two values entered in the same unit
                    // give the same ratio as they would in base units.
                    if (realpower2units_sp.getSelectedItemPosition() == 0) {
                        realpower = realpower;
                    } else if (realpower2units_sp.getSelectedItemPosition() == 1) {
                        realpower = realpower * 1000;
                    } else if (realpower2units_sp.getSelectedItemPosition() == 2) {
                        realpower = realpower * 1000000;
                    }
                    if (apparentpower2units_sp.getSelectedItemPosition() == 0) {
                        apparentpower = apparentpower;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 1) {
                        apparentpower = apparentpower * 1000;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 2) {
                        apparentpower = apparentpower * 1000000;
                    }

                    // For example, 1.6 at position 1 and 2000 at position 0 give 1600 / 2000 =
                    // 0.8. A zero apparent power yields Infinity or NaN instead of an exception.
                    powerfactor = realpower / apparentpower;

                    pf2_et.setText(Double.toString(powerfactor));


                } catch (Exception e) {
                }
            }
        });

        // Clears only the first form; the inputs and result of the second form are kept.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current1_et.setText("");
                realpower1_et.setText("");
                voltage1_et.setText("");
                pf1_et.setText("");

                // Returning the spinners to position 0 means the next entry is read in the
                // unscaled unit.
                current1units_sp.setSelection(0);
                realpower1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);
            }
        });
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apparentpower2_et.setText("");
                realpower2_et.setText("");
                pf2_et.setText("");

                apparentpower2units_sp.setSelection(0);
                realpower2units_sp.setSelection(0);
            }
        });
    }

    /**
     * Builds a request, sizes the banner to the screen width and starts loading. It is called only
     * after adView has been created and attached, and the size must be set before loadAd.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // Get the ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * The adaptive banner size takes a width in density-independent units, so the display width in
     * pixels is divided by the screen density.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example, 1080 px at density 2.625 gives 411.43, which the cast truncates to 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}

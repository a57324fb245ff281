/*
 * Computes three-phase apparent power on one screen in two independent ways: √3 times voltage
 * times current, or real power divided by power factor. onCreate inflates the calculator layout
 * into the template's ScrollView, configures the toolbar, shows a banner ad unless the PRO
 * signature check matches, then binds the views and attaches one Calculate and one Clear handler
 * to each calculator. Each Calculate handler parses its fields, applies the selected unit scaling,
 * and writes the result three times, scaled by 1000, 1 and 1/1000. The shared double fields are
 * always assigned by a handler before it reads them.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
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

public class ThreePhaseApparentPowerCalculation extends BaseActivity {
    /**
     * Suffix 1 marks the voltage-and-current calculator and suffix 2 the
     * real-power-and-power-factor one; the result fields are bound to ids named for watts.
     */
    private EditText current1_et, voltage1_et, millivas1_et, vas1_et, kilovas1_et, realpower2_et, powerfactor2_et,
            millivas2_et, vas2_et, kilovas2_et;
    private Button calculate1_bt, calculate2_bt, clear1_bt, clear2_bt;
    private Spinner current1units_sp, voltage1units_sp, realpower2units_sp;


    /**
     * Scratch values that the Calculate handlers overwrite on each click.
     */
    private double current= 0, voltage = 0, powerfactor = 0, reactivepower = 0, apparentpower = 0, realpower=0;

    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        ScrollView sv = findViewById(R.id.container);
        // With attachToRoot set to true, the calculator views join the ScrollView at once, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(this).inflate(R.layout.three_phase_apparent_power_calculation, sv, true);


        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setTitle("");
        bar.setSubtitle("3 Phase Apparent Power Calculation");


        //Check for PRO version AND only then show ads
        PackageManager pm = getPackageManager();
        // The check also fails when the PRO package is absent, so ads show unless both packages
        // are installed with matching signatures.
        if(pm.checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH)   {
            //Banner ads
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // adView exists only inside this branch, and loadBanner relies on it.
            loadBanner();
        }


        current1units_sp = (Spinner)findViewById(R.id.currentunits);
        voltage1units_sp = (Spinner)findViewById(R.id.voltageunits);
        realpower2units_sp = (Spinner)findViewById(R.id.realpowerunits);
        current1_et = (EditText)findViewById(R.id.current);
        voltage1_et = (EditText)findViewById(R.id.voltage);
        millivas1_et = (EditText)findViewById(R.id.powerinmilliwatts);
        vas1_et = (EditText)findViewById(R.id.powerinwatts);
        kilovas1_et = (EditText)findViewById(R.id.powerinkilowatts);
        realpower2_et = (EditText)findViewById(R.id.realpower);
        powerfactor2_et = (EditText)findViewById(R.id.powerfactor);
        millivas2_et = (EditText)findViewById(R.id.powerinmilliwatts1);
        vas2_et = (EditText)findViewById(R.id.powerinwatts1);
        kilovas2_et = (EditText)findViewById(R.id.powerinkilowatts1);
        calculate1_bt = (Button)findViewById(R.id.calculate);
        calculate2_bt = (Button)findViewById(R.id.calculate1);
        clear1_bt = (Button)findViewById(R.id.clear);
        clear2_bt = (Button)findViewById(R.id.clear1);

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both parses run before any output is written, so an empty or non-numeric
                    // field throws NumberFormatException and the catch leaves the previous results
                    // in place.
                    current = Double.parseDouble(current1_et.getText().toString());
                    voltage = Double.parseDouble(voltage1_et.getText().toString());

                    // Current is divided by the unit factor, by 1000 at position 1 and by 1000000
                    // at position 2; any other position leaves the entry as typed.
                    if (current1units_sp.getSelectedItemPosition() == 0)
                        current = current;
                    else if (current1units_sp.getSelectedItemPosition() == 1)
                        current = current / 1000;
                    else if (current1units_sp.getSelectedItemPosition() == 2)
                        current = current / 1000000;

                    // Voltage uses the same divisors; for example, 400 at position 0 stays 400.
                    if (voltage1units_sp.getSelectedItemPosition() == 0)
                        voltage = voltage;
                    else if (voltage1units_sp.getSelectedItemPosition() == 1)
                        voltage = voltage / 1000;
                    else if (voltage1units_sp.getSelectedItemPosition() == 2)
                        voltage = voltage / 1000000;

                    // For example, 400 and 10 at position 0 give √3 × 4000 ≈ 6928.2, shown as
                    // about 6928203, 6928.2 and 6.93.
                    apparentpower = Math.sqrt(3) * voltage * current;
                    millivas1_et.setText(Double.toString(apparentpower * 1000));
                    vas1_et.setText(Double.toString(apparentpower));
                    kilovas1_et.setText(Double.toString(apparentpower / 1000));
                } catch (Exception e) {
                }
            }
        });

        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    realpower = Double.parseDouble(realpower2_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor2_et.getText().toString());

                    // Real power is multiplied rather than divided, by 1000 at position 1 and by
                    // 1000000 at position 2; for example, 3 at position 1 becomes 3000.
                    if (realpower2units_sp.getSelectedItemPosition() == 0)
                        realpower = realpower;
                    else if (realpower2units_sp.getSelectedItemPosition() == 1)
                        realpower = realpower * 1000;
                    else if (realpower2units_sp.getSelectedItemPosition() == 2)
                        realpower = realpower * 1000000;

                    // For example, 3000 and 0.75 give 4000. A power factor of 0 puts Infinity or
                    // NaN in the fields instead of throwing, and the power factor has no unit
                    // spinner.
                    apparentpower = realpower / powerfactor;
                    millivas2_et.setText(Double.toString(apparentpower * 1000));
                    vas2_et.setText(Double.toString(apparentpower));
                    kilovas2_et.setText(Double.toString(apparentpower / 1000));
                } catch (Exception e) {
                }
            }
        });

        // Resets only the first calculator's inputs, outputs and both of its unit spinners to
        // position 0.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current1_et.setText("");
                voltage1_et.setText("");
                millivas1_et.setText("");
                vas1_et.setText("");
                kilovas1_et.setText("");
                current1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);
            }
        });

        // Resets the second calculator, which has a single unit spinner.
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realpower2_et.setText("");
                powerfactor2_et.setText("");
                millivas2_et.setText("");
                vas2_et.setText("");
                kilovas2_et.setText("");
                realpower2units_sp.setSelection(0);
            }
        });

    }

    //Banner ads
    private void loadBanner() {
        // Must run after adView has its ad unit id, and the size is set before loadAd because an
        // AdView cannot load without one.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    /**
     * Divides the screen width in pixels by density and truncates it to whole dp; for example,
     * 1440 px at density 3.5 gives 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

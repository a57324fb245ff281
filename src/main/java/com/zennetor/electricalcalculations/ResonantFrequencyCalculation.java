/*
 * Computes the resonant frequency of an inductor and capacitor, f = 1/(2π√(LC)), from two values
 * typed with unit spinners, and shows it in hertz, kilohertz and megahertz. onCreate builds the
 * screen inside a shared template layout and shows a banner ad unless the PRO package is signed
 * with the same key. It then wires a Calculate and a Clear button that share the activity's
 * fields. Calculate parses both inputs, scales them by spinner position and writes the three
 * outputs, and any parse error leaves the outputs as they were. loadBanner and getAdSize size the
 * banner to the screen width in dp and start loading it.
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

public class ResonantFrequencyCalculation extends BaseActivity {

    /**
     * Assigned only in the ads branch of onCreate, so both ad fields stay null when the signatures
     * match.
     */
    private FrameLayout adContainerView;
    AdView adView;


    private EditText inductance_et, capacitance_et, hertz_et, kilohertz_et, megahertz_et;
    private Button calculate_bt, clear_bt;
    private Spinner inductanceunits_sp, capacitanceunits_sp;

    /**
     * Working values in henries, farads and hertz. Each Calculate click parses both inputs again
     * before using them, so nothing carries over between clicks.
     */
    private double inductance, capacitance, resonantfrequency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        // The calculator layout is inflated into this ScrollView, so the view lookups below must
        // come after the inflate.
        final ScrollView container = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.resonant_frequency_calculation, container);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // getSupportActionBar below returns the bar for this toolbar only after this call.
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // add back arrow to toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Resonant Frequency Calculation");

        // This gives SIGNATURE_MATCH only when both packages are installed and signed alike. If
        // the PRO package is absent it returns a non-match code, so ads are shown.
        int check = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        if (check != PackageManager.SIGNATURE_MATCH) {

            adContainerView = findViewById(R.id.ad_view_container);
            // adView must exist before loadBanner runs, because loadBanner uses it directly.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }

        inductanceunits_sp = (Spinner) findViewById(R.id.inductanceunits);
        capacitanceunits_sp = (Spinner) findViewById(R.id.capacitanceunits);

        inductance_et = (EditText) findViewById(R.id.inductance);
        capacitance_et = (EditText) findViewById(R.id.capacitance);
        hertz_et = (EditText) findViewById(R.id.frequencyinhertz);
        kilohertz_et = (EditText) findViewById(R.id.frequencyinkilohertz);
        megahertz_et = (EditText) findViewById(R.id.frequencyinmegahertz);

        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        inductance = 0;
        capacitance = 0;
        resonantfrequency = 0;

        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Double.parseDouble throws NumberFormatException on an empty or non-numeric
                    // field, and the empty catch below then leaves the three outputs untouched.
                    inductance = Double.parseDouble(inductance_et.getText().toString());
                    capacitance = Double.parseDouble(capacitance_et.getText().toString());

                    // H, mH and µH: mH and µH scale down to henries.
                    if (inductanceunits_sp.getSelectedItemPosition() == 0)//inductance
                        inductance = inductance;
                    else if (inductanceunits_sp.getSelectedItemPosition() == 1)//inductance
                        inductance = inductance / 1000;
                    else if (inductanceunits_sp.getSelectedItemPosition() == 2)//inductance
                        inductance = inductance / 1000000;

                    // µF, nF and pF: every position scales down to farads.
                    if (capacitanceunits_sp.getSelectedItemPosition() == 0)//capacitance
                        capacitance = capacitance / 1e6;
                    else if (capacitanceunits_sp.getSelectedItemPosition() == 1)//capacitance
                        capacitance = capacitance / 1e9;
                    else if (capacitanceunits_sp.getSelectedItemPosition() == 2)//capacitance
                        capacitance = capacitance / 1e12;

                    // Example: 10 mH and 10 µF give 1 / (2π · √(0.01 · 0.00001)) = 503.29 Hz.
                    resonantfrequency = 1 / (2 * Math.PI * Math.sqrt(inductance * capacitance));
                    // A zero L or C gives Infinity rather than an exception, because double
                    // division does not throw, and a negative product gives NaN. Values of 10^7 Hz
                    // or more print in E notation: 1 µH and 100 pF give about 15.92 MHz, shown in
                    // the hertz field as 1.5915...E7.
                    hertz_et.setText(Double.toString(resonantfrequency));
                    kilohertz_et.setText(Double.toString(resonantfrequency / 1000));
                    megahertz_et.setText(Double.toString(resonantfrequency / 1000000));
                } catch (Exception e) {

                }
            }
        });
        // Clear sets both spinners to position 0, so the next inputs are read in henries and
        // microfarads until the user picks another unit.
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inductance_et.setText("");
                capacitance_et.setText("");
                hertz_et.setText("");
                kilohertz_et.setText("");
                megahertz_et.setText("");
                inductanceunits_sp.setSelection(0);
                capacitanceunits_sp.setSelection(0);

            }
        });
    }

    /**
     * Builds the request, sizes the banner and starts the load. Its only caller is the ads branch
     * of onCreate, after adView has been created and added to its container.
     */
    private void loadBanner() {

        // The test-device entry makes that device receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp for the adaptive banner. A 1080 px screen at
     * density 2.625 gives (int)(1080 / 2.625) = 411 dp, and the cast drops the .43.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

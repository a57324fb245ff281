/*
 * Computes capacitive reactance from a frequency and a capacitance. The calculate listener parses
 * both fields, scales frequency to hertz and capacitance to farads by the selected spinner
 * positions, and applies 1 / (2πfC). It writes the result to three fields: in ohms, divided by
 * 1000, and divided by 1000000. The clear listener empties every field and puts both spinners back
 * at position 0. A banner ad is created and loaded only when the signature check against the PRO
 * package does not match.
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

public class CapacitiveReactanceCalculation extends BaseActivity {

    private FrameLayout adContainerView;
    /**
     * Null when the ad branch is skipped; only loadBanner uses it, and that runs inside the
     * branch.
     */
    AdView adView;


    private EditText frequency_et, capacitance_et, ohms_et, kiloohms_et, megaohms_et;
    private Button calculate_bt, clear_bt;
    private Spinner frequencyunits_sp, capacitanceunits_sp;

    /**
     * Working values shared by the listener; each click overwrites all three before reading them,
     * so the zeros set in onCreate never reach a result.
     */
    private double frequency, capacitance, reactance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        final ScrollView container = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.capacitive_reactance_calculation, container);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // add back arrow to toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Capacitive Reactance Calculation");

        // Any result other than SIGNATURE_MATCH, including the one returned when a package is not
        // installed, leads to the ad being shown.
        int check = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        if (check != PackageManager.SIGNATURE_MATCH) {

            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Must come after adView is created, since loadBanner sizes that view and loads into
            // it.
            loadBanner();
        }

        frequencyunits_sp = (Spinner) findViewById(R.id.frequencyunits);
        capacitanceunits_sp = (Spinner) findViewById(R.id.capacitanceunits);

        frequency_et = (EditText) findViewById(R.id.frequency);
        capacitance_et = (EditText) findViewById(R.id.capacitance);
        ohms_et = (EditText) findViewById(R.id.reactanceinohms);
        kiloohms_et = (EditText) findViewById(R.id.reactanceinkiloohms);
        megaohms_et = (EditText) findViewById(R.id.reactanceinmegaohms);

        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        frequency = 0;
        capacitance = 0;
        reactance = 0;

        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the capacitance text fails to parse, the frequency value has already been
                // replaced, but nothing is written to the outputs.
                try {
                    frequency = Double.parseDouble(frequency_et.getText().toString());
                    capacitance = Double.parseDouble(capacitance_et.getText().toString());

                    // Hz, kHz and MHz: kHz and MHz scale up to hertz.
                    if (frequencyunits_sp.getSelectedItemPosition() == 0)//frequency
                        frequency = frequency;
                    else if (frequencyunits_sp.getSelectedItemPosition() == 1)//frequency
                        frequency = frequency * 1000;
                    else if (frequencyunits_sp.getSelectedItemPosition() == 2)//frequency
                        frequency = frequency * 1000000;

                    // µF, nF and pF: every position scales down to farads.
                    if (capacitanceunits_sp.getSelectedItemPosition() == 0)//capacitance
                        capacitance = capacitance / 1e6;
                    else if (capacitanceunits_sp.getSelectedItemPosition() == 1)//capacitance
                        capacitance = capacitance / 1e9;
                    else if (capacitanceunits_sp.getSelectedItemPosition() == 2)//capacitance
                        capacitance = capacitance / 1e12;

                    // Example: 50 Hz and 10 µF give 1 / (2π · 50 · 0.00001) = 318.31 ohms.
                    reactance = 1 / (2 * Math.PI * frequency * capacitance);
                    // Zero frequency or capacitance does not throw: the division yields Infinity,
                    // which is written as text. Double.toString switches to E notation below
                    // 0.001, so 318.31 ohms shows as about 3.183E-4 in the third field.
                    ohms_et.setText(Double.toString(reactance));
                    kiloohms_et.setText(Double.toString(reactance / 1000));
                    megaohms_et.setText(Double.toString(reactance / 1000000));
                } catch (Exception e) {

                }
            }
        });
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frequency_et.setText("");
                capacitance_et.setText("");
                ohms_et.setText("");
                kiloohms_et.setText("");
                megaohms_et.setText("");
                // Both spinners return to position 0, so the next calculation leaves frequency
                // unscaled and divides capacitance by 1e6.
                frequencyunits_sp.setSelection(0);
                capacitanceunits_sp.setSelection(0);

            }
        });
    }

    /**
     * Builds a request registered for one test device, then sets the adaptive size on adView,
     * which has to happen before loadAd.
     */
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels divided by density give dp, truncated: 720 px at density 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

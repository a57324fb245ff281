/*
 * Computes the heat released by a current flowing through a resistance over a time, H = I²Rt, and
 * shows it in joules, kilojoules and kilowatt-hours. onCreate places the page in the template's
 * scroll container, sets up the toolbar, adds a banner ad when the signature check does not match,
 * binds three inputs with unit spinners and three result fields, and wires two buttons. The
 * calculate listener parses the inputs, scales them to amperes, ohms and seconds by spinner
 * position, and writes the three results. The clear listener empties every field and puts the
 * spinners back at position 0.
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
 * Heat from current through a resistance over a time (Joule's law), in joules, kilojoules and
 * kilowatt-hours.
 */
public class JoulesLawCalculation extends BaseActivity {
    /**
     * The spinners are read only by position, so the order of their entries decides each scale
     * factor.
     */
    private Spinner current1units_sp, resistance1units_sp, time1units_sp;
    private EditText current1_et, resistance1_et, time1_et, joules1_et, kilojoules1_et, kilowatthours1_et;
    private Button calculate1_bt, clear1_bt;

    /**
     * Reused on every click; calculate overwrites all four before reading them.
     */
    private double current, resistance, time, heat;

    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template must be set before the container, toolbar and ad container can be found.
        setContentView(R.layout.activity_template3);
        ScrollView v = findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.joules_law_calculation, v);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("");
        actionBar.setSubtitle("Joule's Law Calculation");
        //end header

        // Ads are shown only when the PRO package is not installed with the same signature
        if(getPackageManager().checkSignatures("com.zennetor.electricalcalculations",
                "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            // The ad fields are assigned only in this branch, so they stay null when the
            // signatures match.
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);

            loadBanner();
        }


        //initialize variables
        current1units_sp = findViewById(R.id.currentunits);
        resistance1units_sp = findViewById(R.id.resistanceunits);
        time1units_sp = findViewById(R.id.timeunits);

        current1_et = findViewById(R.id.current);
        resistance1_et = findViewById(R.id.resistance);
        time1_et = findViewById(R.id.time);
        joules1_et = findViewById(R.id.heatinjoules);
        kilojoules1_et = findViewById(R.id.heatinkilojoules);
        kilowatthours1_et = findViewById(R.id.heatinkilowatthours);

        calculate1_bt = findViewById(R.id.calculate);
        clear1_bt = findViewById(R.id.clear);

        // These starting zeros are never read, because each calculation reassigns all four values.
        current = 0;
        resistance = 0;
        time = 0;
        heat = 0;

        //finished initializing variables

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // All three fields are parsed before any scaling, so one empty or non-numeric
                    // field throws and the catch leaves the previous results on screen.
                    current = Double.parseDouble(current1_et.getText().toString());
                    resistance = Double.parseDouble(resistance1_et.getText().toString());
                    time = Double.parseDouble(time1_et.getText().toString());
                    // Positions 1 and 2 divide by 1000 and 1000000, so 500 at position 1 becomes
                    // 0.5; position 0, or any other position, keeps the number as entered.
                    if (current1units_sp.getSelectedItemPosition() == 0)
                        current = current;
                    else if (current1units_sp.getSelectedItemPosition() == 1)
                        current = current / 1000;
                    else if (current1units_sp.getSelectedItemPosition() == 2)
                        current = current / 1000000;

                    // Resistance scales upward instead, so 2 at position 1 becomes 2000.
                    if (resistance1units_sp.getSelectedItemPosition() == 0)
                        resistance = resistance;
                    else if (resistance1units_sp.getSelectedItemPosition() == 1)
                        resistance = resistance * 1000;
                    else if (resistance1units_sp.getSelectedItemPosition() == 2)
                        resistance = resistance * 1000000;

                    // Position 1 is minutes and 2 is hours.
                    if (time1units_sp.getSelectedItemPosition() == 0)
                        time = time;
                    else if (time1units_sp.getSelectedItemPosition() == 1)
                        time = time * 60;
                    else if (time1units_sp.getSelectedItemPosition() == 2)
                        time = time * 3600;

                    // H = I²Rt. Example: 500 mA through 100 Ω for 2 min gives 0.25 × 100 × 120 =
                    // 3000 J, 3 kJ and about 8.33E-4 kWh (1 kWh = 3.6 MJ).
                    heat = current * current * resistance * time;

                    // All three outputs come from the same heat value in joules.
                    joules1_et.setText(Double.toString(heat));
                    kilojoules1_et.setText(Double.toString(heat / 1000));
                    // One kilowatt-hour is 1000 W times 3600 s, which is 3600000 J.
                    kilowatthours1_et.setText(Double.toString(heat / 3600000));
                } catch (Exception e) {

                }
            }
        });

        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current1_et.setText("");
                resistance1_et.setText("");
                time1_et.setText("");
                joules1_et.setText("");
                kilojoules1_et.setText("");
                kilowatthours1_et.setText("");
                // Position 0 is the unscaled unit for each input, matching the first branch of
                // each check in calculate.
                current1units_sp.setSelection(0);
                resistance1units_sp.setSelection(0);
                time1units_sp.setSelection(0);
            }
        });

    }


    /**
     * Called only after adView has been created and added to its container.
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
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Pixel width divided by density gives the width in dp, which the adaptive size call
            // expects.
            int adWidth = (int) (widthPixels / density);

            // Step 3 - Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth) ;
        }
}

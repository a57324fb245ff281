/*
 * Derives electrical power from a luminous flux and a luminous efficacy, with a spinner of light
 * sources that fills in an efficacy from a string array resource. onCreate sets up the shared
 * template, the toolbar and, when no matching paid package is found, a banner via loadBanner and
 * getAdSize. It then wires the spinner and both buttons. The spinner position indexes the efficacy
 * array, so the array order must follow the spinner's entries. The efficacy field stays editable
 * but is overwritten whenever a source is selected. Calculate divides lumens by efficacy, and
 * clear empties the fields and restores the first source and its efficacy.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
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

public class LumensToWattsConversion extends BaseActivity {

    private double lumens, luminous_efficacy;
    private double watts;
    private EditText lumens_et, luminous_efficacy_et, watts_et;
    private Spinner light_sources_sp;
    private Button calculate_bt, clear_bt;
    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        getLayoutInflater().inflate(R.layout.lumens_to_watts, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Lumens to Watts Conversion");

        // checkSignatures returns SIGNATURE_MATCH only when both packages are installed and share
        // a signing certificate, so ads load whenever the paid package is absent.
        PackageManager pm = this.getPackageManager();

        // Ads are shown only when the PRO package is not signed with the same key
        if(pm.checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {

            adContainerView = findViewById(R.id.ad_view_container);
            // Create a new ad view.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Start loading the ad in the background.
            loadBanner();
        }

        lumens_et = findViewById(R.id.lumens);
        luminous_efficacy_et = findViewById(R.id.luminousefficacy);
        watts_et = findViewById(R.id.watts);
        light_sources_sp = findViewById(R.id.lightsource);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);

        // Prefills the efficacy for the first source, so the field holds a value before any
        // selection callback has run.
        luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);
        light_sources_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any efficacy the user typed is replaced here whenever a source is selected;
                // position must be a valid index into lightsourcesefficacies.
                luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Intentionally Blank
            }
        });

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unparseable input throws and is swallowed, leaving the watts field unchanged; an
                // efficacy of 0 instead gives Infinity or NaN.
                try {
                    lumens = Double.parseDouble(lumens_et.getText().toString());
                    luminous_efficacy = Double.parseDouble(luminous_efficacy_et.getText().toString());

                    // Example: 800 lumens at an efficacy of 80 gives 800 / 80 = 10.0 watts.
                    watts = lumens / luminous_efficacy;

                    watts_et.setText(Double.toString(watts));
                } catch (Exception e) {
                    // Intentionally Blank
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    lumens_et.setText("");
                    luminous_efficacy_et.setText("");
                    watts_et.setText("");

                    // setSelection(0) fires no selection callback when the spinner is already at
                    // position 0, so the next line refills the efficacy directly instead of
                    // relying on the listener.
                    light_sources_sp.setSelection(0);
                    luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);

                } catch (Exception e) {
                    // Intentionally Blank
                }
            }
        });


    }


    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Apply the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // The full screen width in dp is used as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Dividing pixels by density gives the width in dp, and the cast truncates it: 1080 px at
        // density 2.625 gives 411.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




}

/*
 * Estimates the electrical power in watts needed to produce a given illuminance over an area,
 * using a luminous efficacy in lumens per watt. onCreate builds the toolbar, shows a banner ad
 * only when the signature check fails, and binds the fields. It keeps the efficacy field filled
 * from a string array indexed by the light-source spinner position. The calculate handler parses
 * lux, area and efficacy, normalises the area, and writes the result. The clear handler resets
 * every input and restores the default efficacy.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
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

public class LuxToWattsConversion extends BaseActivity {

    private EditText lux_et, surface_area_et, luminous_efficacy_et, watts_et;
    private Spinner surface_area_units_sp, light_sources_sp;
    private Button calculate_bt, clear_bt;
    /**
     * These hold the last parsed values. A parse failure partway through leaves the earlier fields
     * updated and the later ones unchanged.
     */
    private double lux, surface_area, luminous_efficacy, watts;

    private FrameLayout adContainerView;
    /**
     * This is null when the signature check suppresses ads, so loadBanner may only be called after
     * this is assigned.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        LayoutInflater layoutInflater = getLayoutInflater();

        layoutInflater.inflate(R.layout.lux_to_watts, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Lux to Watts Conversion");

        int response  = getPackageManager().checkSignatures( "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        // If the PRO package is absent or signed differently, the result is not SIGNATURE_MATCH,
        // so the ad view is created and loaded.
        if(response != PackageManager.SIGNATURE_MATCH) {
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }

        lux_et = findViewById(R.id.lux);
        surface_area_et = findViewById(R.id.surfacearea);
        luminous_efficacy_et = findViewById(R.id.luminousefficacy);
        watts_et = findViewById(R.id.watts);
        surface_area_units_sp = findViewById(R.id.surfaceareaunits);
        light_sources_sp = findViewById(R.id.lightsource);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);

        // populate luminous efficacy edittext for the first array element of light sources spinner
        luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);

        // Spinner positions are used directly as indices into lightsourcesefficacies, so the array
        // must have one entry per spinner item in the same order.
        light_sources_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a light source overwrites any efficacy the user typed. A custom value
                // can still be entered after choosing a source.
                luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Any empty or non-numeric field makes parseDouble throw. The catch below
                    // swallows this, so the watts field keeps its previous text.
                    lux = Double.parseDouble(lux_et.getText().toString());
                    surface_area = Double.parseDouble(surface_area_et.getText().toString());
                    luminous_efficacy = Double.parseDouble(luminous_efficacy_et.getText().toString());

                    // Position 0 is square metres, which are scaled to square feet. Any other
                    // position keeps the number as square feet.
                    if (surface_area_units_sp.getSelectedItemPosition() == 0) {
                        surface_area *= 10.76391;    // convert meter squares to feet squares
                    } else if (surface_area_units_sp.getSelectedItemPosition() == 1) {
                        surface_area = surface_area;    // feet squares remain the same
                    }

                    // Because the area is converted back to square metres, this equals lux × m² /
                    // efficacy. For example, 500 lux on 20 m² at 100 lm/W gives 500 × 215.2782 /
                    // (100 × 10.76391) = 100 W. An efficacy of 0 throws nothing in double
                    // arithmetic and shows Infinity or NaN.
                    watts = (lux * surface_area) / (luminous_efficacy * 10.76391);
                    watts_et.setText(Double.toString(watts));
                } catch (Exception e) {
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    lux_et.setText("");
                    surface_area_et.setText("");
                    luminous_efficacy_et.setText("");
                    watts_et.setText("");
                    surface_area_units_sp.setSelection(0);
                    // If the spinner is already at position 0, setSelection fires no selection
                    // event. That is why the efficacy cleared above is restored explicitly below.
                    light_sources_sp.setSelection(0);

                    // reset luminous efficacy edittext for the first array element of light sources spinner
                    luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);
                } catch (Exception e) {
                }
            }
        });
    }

    /** ADMOB */
    private void loadBanner() {
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Divides the pixel width by the display density to get the width the adaptive banner expects.
     * For example, 720 px at density 2.0 gives 360, with fractions truncated.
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

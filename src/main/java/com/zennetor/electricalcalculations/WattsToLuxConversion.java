/*
 * Activity screen that estimates illuminance in lux from lamp watts, luminous efficacy and the lit
 * surface area. onCreate inflates the form into the template's scroll container, sets up the
 * toolbar and attaches a banner when the package signatures differ. It copies the light-source
 * spinner's choice into the efficacy field from the lightsourcesefficacies array. Calculate parses
 * three fields, scales the area according to the unit spinner, and writes lux. Clear returns both
 * spinners to position 0 and refills the default efficacy.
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

public class WattsToLuxConversion extends BaseActivity {

    private FrameLayout adContainerView;
    AdView adView;

    private EditText lux_et, surface_area_et, luminous_efficacy_et, watts_et;

    private Spinner surface_area_units_sp, light_sources_sp;

    private Button calculate_bt, clear_bt;

    /**
     * Hold the last parsed inputs and result. Only the Calculate handler writes them, and
     * surface_area may hold the scaled value rather than the typed one.
     */
    private double lux, surface_area, luminous_efficacy, watts;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView parent_sv = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.watts_to_lux, parent_sv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Watts to Lux Conversion");

        // The banner is created only when the two packages' signatures do not match, including
        // when the second package is not installed. Otherwise adView stays null.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }

        lux_et = (EditText) findViewById(R.id.lux);
        surface_area_et = (EditText) findViewById(R.id.surfacearea);
        luminous_efficacy_et = (EditText) findViewById(R.id.luminousefficacy);
        watts_et = (EditText) findViewById(R.id.watts);
        surface_area_units_sp = (Spinner) findViewById(R.id.surfaceareaunits);
        light_sources_sp = (Spinner) findViewById(R.id.lightsource);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        // Fills in the efficacy for the first light source before any selection callback, so a
        // Calculate tap right away has a value to parse.
        luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);

        light_sources_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Spinner positions must line up with the efficacy array indexes, or this lookup
                // throws ArrayIndexOutOfBoundsException.
                luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // An empty or non-numeric field throws NumberFormatException and skips the
                    // remaining steps. The empty catch reports nothing, and lux keeps its previous
                    // text.
                    watts = Double.parseDouble(watts_et.getText().toString());
                    surface_area = Double.parseDouble(surface_area_et.getText().toString());
                    luminous_efficacy = Double.parseDouble(luminous_efficacy_et.getText().toString());
                    // Only position 0 changes the area. Position 1, and any other position, uses
                    // the area as entered.
                    if (surface_area_units_sp.getSelectedItemPosition() == 0) { // Square meters
                        // Convert to square feet
                        surface_area = surface_area * 10.76391;
                    } else if (surface_area_units_sp.getSelectedItemPosition() == 1) {
                        surface_area = surface_area;
                    }
                    // With square meters the two 10.76391 factors cancel, leaving watts × efficacy
                    // ÷ area: 100 W, efficacy 15 and 10 m² give 1500 × 10.76391 ÷ 107.6391 =
                    // 150.0. With position 1, an area of 10 gives 1614.5865. A zero area yields
                    // Infinity, or NaN when the numerator is also zero, rather than an exception,
                    // and that text is displayed.
                    lux = (watts * 10.76391 * luminous_efficacy) / surface_area;
                    lux_et.setText(Double.toString(lux));
                } catch (Exception e) {}
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    lux_et.setText("");
                    surface_area_et.setText("");
                    luminous_efficacy_et.setText("");
                    watts_et.setText("");
                    surface_area_units_sp.setSelection(0);
                    light_sources_sp.setSelection(0);
                    // The efficacy is refilled directly because setSelection(0) fires no callback
                    // when position 0 is already selected, and the field was just blanked above.
                    luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Must run after onCreate has created adView, since it sets that view's size and then loads
     * the request.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display's pixel width into whole density-independent units for the adaptive
     * banner. Example: 1440 px at density 3.5 gives 411.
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

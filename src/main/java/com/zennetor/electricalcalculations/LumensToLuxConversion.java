/*
 * Converts a luminous flux and a surface area into lux for one calculator screen. onCreate builds
 * the shared template layout, inflates the lux form into its scroll container and sets up the
 * toolbar. Unless a matching paid package is found, it also creates a banner through loadBanner
 * and getAdSize. The calculate button reads both fields and the area-unit spinner, derives lux and
 * writes it to the result field. The clear button empties the three fields and returns the spinner
 * to its first entry.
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

public class LumensToLuxConversion extends BaseActivity {

    private double lumens, surface_area;
    private double lux;
    private EditText lumens_et, surface_area_et, lux_et;
    private Spinner surface_area_units_sp;
    private Button calculate_bt, clear_bt;
    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        getLayoutInflater().inflate(R.layout.lumens_to_lux, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Lumens to Lux Conversion");

        // checkSignatures returns SIGNATURE_MATCH only when both packages are installed and share
        // a signing certificate, so the banner branch runs whenever the paid package is absent.
        PackageManager pm = this.getPackageManager();

        // Ads are shown only when the PRO package is not signed with the same key
        if(pm.checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {

            // adView must be assigned before loadBanner runs, because loadBanner and getAdSize
            // dereference it; when this branch is skipped the field stays null.
            adContainerView = findViewById(R.id.ad_view_container);
            // Create a new ad view.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Start loading the ad in the background.
            loadBanner();
        }

        lumens_et = findViewById(R.id.lumens);
        surface_area_et = findViewById(R.id.surfacearea);
        lux_et = findViewById(R.id.lux);
        surface_area_units_sp = findViewById(R.id.surfaceareaunits);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);


        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric text makes parseDouble throw, the catch below swallows it,
                // and the result field keeps its previous value.
                try {
                    lumens = Double.parseDouble(lumens_et.getText().toString());
                    surface_area = Double.parseDouble(surface_area_et.getText().toString());

                    // Position 0 scales the area by the same factor the formula applies to lumens,
                    // so the factor cancels: 100 lumens over 10 gives 100 × 10.76391 / 107.6391 =
                    // 10 lux. Position 1 keeps the area as entered, giving 107.6391 lux for the
                    // same numbers.
                    if (surface_area_units_sp.getSelectedItemPosition() == 0) {
                        surface_area = surface_area * 10.76391;
                    } else if (surface_area_units_sp.getSelectedItemPosition() == 1) {
                        surface_area = surface_area;
                    }

                    // A zero area raises no exception with doubles: the division yields Infinity,
                    // or NaN when lumens is also zero, and that text is shown.
                    lux = (lumens * 10.76391) / surface_area;

                    lux_et.setText(Double.toString(lux));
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
                    surface_area_et.setText("");
                    lux_et.setText("");

                    surface_area_units_sp.setSelection(0);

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

/*
 * Derives luminous intensity in candela from an illuminance in lux and a distance from the source,
 * with a spinner choosing the distance unit. onCreate builds the shared template and the toolbar
 * and, when no matching paid package is found, a banner through loadBanner and getAdSize, then
 * wires the buttons. Calculate reads lux and distance, scales the distance by the selected unit,
 * applies the inverse-square relation and writes the result. Clear empties the fields and returns
 * the spinner to its first entry.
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

public class LuxToCandelaConversion extends BaseActivity {

    private double lux, distance_from_source;
    private double candela;
    private EditText candela_et, distance_from_source_et, lux_et;
    private Spinner distance_units_sp;
    private Button calculate_bt, clear_bt;
    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        getLayoutInflater().inflate(R.layout.lux_to_candela, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Lux to Candela Conversion");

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

        candela_et = findViewById(R.id.candela);
        distance_from_source_et = findViewById(R.id.distance);
        lux_et = findViewById(R.id.lux);
        distance_units_sp = findViewById(R.id.distanceunits);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);


        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric text makes parseDouble throw, the catch swallows it, and
                // the candela field keeps its previous value.
                try {
                    lux = Double.parseDouble(lux_et.getText().toString());
                    distance_from_source = Double.parseDouble(distance_from_source_et.getText().toString());

                    // Position 0 multiplies the distance by 3.28084 before squaring, and 3.28084²
                    // ≈ 10.76391, so the later division cancels it: 100 lux at 1 gives about 100
                    // candela, which is lux × distance². Position 1 keeps the distance as entered:
                    // 100 lux at 2 gives 100 × 4 / 10.76391 ≈ 37.16 candela.
                    if (distance_units_sp.getSelectedItemPosition() == 0) {
                        distance_from_source = distance_from_source * 3.28084;
                    } else if (distance_units_sp.getSelectedItemPosition() == 1) {
                        distance_from_source = distance_from_source;
                    }

                    // A zero distance gives 0 candela, and a negative distance gives the same
                    // result as its positive value because it is squared.
                    candela = (lux * distance_from_source * distance_from_source) / 10.76391;

                    candela_et.setText(Double.toString(candela));
                } catch (Exception e) {
                    // Intentionally Blank
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    candela_et.setText("");
                    distance_from_source_et.setText("");
                    lux_et.setText("");

                    // Resets the unit so the next calculation starts from position 0, the
                    // scaled-distance case.
                    distance_units_sp.setSelection(0);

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

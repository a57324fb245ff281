/*
 * Converts an illuminance in lux over a surface area into luminous flux in lumens. onCreate
 * inflates the calculator layout into the template's scroll view, sets up the toolbar, shows a
 * banner ad only when the signature check fails, and wires a calculate and a clear button. The
 * calculate handler parses the text fields, normalises the area, and writes the result back into
 * the lumens field. loadBanner gets its size from getAdSize and needs adView to be created first.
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

public class LuxToLumensConversion extends BaseActivity {

    private EditText lux_et, surface_area_et, lumens_et;
    private Spinner surface_area_units_sp;
    private Button calculate_bt, clear_bt;
    /**
     * These hold the last parsed inputs and result. If only the area fails to parse, lux is still
     * updated while surface_area keeps its old value.
     */
    private double lux, surface_area, lumens;

    private FrameLayout adContainerView;
    /**
     * This stays null when ads are suppressed, and loadBanner dereferences it, so loadBanner must
     * only run after this is assigned.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        LayoutInflater layoutInflater = getLayoutInflater();

        layoutInflater.inflate(R.layout.lux_to_lumens, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Lux to Lumens Conversion");

        // If the PRO package is not installed, the result is not SIGNATURE_MATCH, so ads are
        // shown.
        int response  = getPackageManager().checkSignatures( "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        if(response != PackageManager.SIGNATURE_MATCH) {
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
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
            public void onClick(View v) {
                try {

                    // An empty or non-numeric field makes parseDouble throw. The catch below
                    // ignores it, so the lumens field keeps its previous text.
                    lux = Double.parseDouble(lux_et.getText().toString());
                    surface_area = Double.parseDouble(surface_area_et.getText().toString());

                    // Position 0 is square metres, which are scaled to square feet. Any other
                    // position leaves the number as entered, i.e. as square feet.
                    if (surface_area_units_sp.getSelectedItemPosition() == 0) {
                        surface_area *= 10.76391;    // convert meter squares to feet squares
                    } else if (surface_area_units_sp.getSelectedItemPosition() == 1) {
                        surface_area = surface_area;    // feet squares remain the same
                    }

                    // Dividing by the same factor turns square feet back into square metres, so
                    // the result is lux times square metres. For example, 500 lux on 20 m² becomes
                    // 215.2782 ft², then 500 × 215.2782 / 10.76391 = 10000 lm.
                    lumens = (lux * surface_area) / 10.76391;
                    lumens_et.setText(Double.toString(lumens));
                } catch (Exception e) {
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    lumens_et.setText("");
                    surface_area_et.setText("");
                    lux_et.setText("");
                    // Position 0 returns the unit spinner to square metres.
                    surface_area_units_sp.setSelection(0);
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
     * Converts the screen width from pixels to density-independent pixels for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360, and any fraction is truncated by the int
     * cast.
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

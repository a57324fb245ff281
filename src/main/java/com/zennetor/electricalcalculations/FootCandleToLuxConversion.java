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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Screen that converts illuminance in foot-candles into lux.
 */
public class FootCandleToLuxConversion extends BaseActivity {

    private double footcandle;
    private double lux;
    private EditText footcandle_et, lux_et;
    private Button calculate_bt, clear_bt;
    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.footcandle_to_lux, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Foot-Candle to Lux Conversion");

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

        footcandle_et = findViewById(R.id.footcandle);
        lux_et = findViewById(R.id.lux);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);


        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric input makes parseDouble throw, so the catch leaves the
                // previous result showing.
                try {
                    footcandle = Double.parseDouble(footcandle_et.getText().toString());

                    // The inverse of lux to foot-candles: one square foot is 0.09290304 m². For
                    // example, 10 fc gives about 107.639 lux.
                    lux = footcandle / 0.09290304;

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
                    footcandle_et.setText("");
                    lux_et.setText("");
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
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

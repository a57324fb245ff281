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
 * Screen that converts illuminance in lux into foot-candles.
 */
public class LuxToFootCandleConversion extends BaseActivity {

    private double lux;
    private double footcandle;
    private EditText lux_et, footcandle_et;
    private Button calculate_bt, clear_bt;
    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        // The inflated layout is attached to scrollView, and a ScrollView may hold only one direct
        // child.
        getLayoutInflater().inflate(R.layout.lux_to_footcandle, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // This is not null here because the toolbar was installed as the action bar just above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Lux to Foot-Candle Conversion");

        PackageManager pm = this.getPackageManager();

        // Ads are shown only when the PRO package is not signed with the same key
        if(pm.checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {

            // adView stays null when the PRO signatures match, and loadBanner is reached only from
            // this branch.
            adContainerView = findViewById(R.id.ad_view_container);
            // Create a new ad view.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Start loading the ad in the background.
            loadBanner();
        }

        lux_et = findViewById(R.id.lux);
        footcandle_et = findViewById(R.id.footcandle);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);


        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric input makes parseDouble throw, so the catch leaves the
                // previous result showing.
                try {
                    lux = Double.parseDouble(lux_et.getText().toString());

                    // A foot-candle is one lumen per square foot, and one square foot is exactly
                    // 0.09290304 m². For example, 100 lux gives 9.290304 fc.
                    footcandle = lux * 0.09290304;

                    footcandle_et.setText(Double.toString(footcandle));
                } catch (Exception e) {
                    // Intentionally Blank
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    lux_et.setText("");
                    footcandle_et.setText("");
                } catch (Exception e) {
                    // Intentionally Blank
                }
            }
        });


    }

    /**
     * The size is set before loadAd, because the ad view needs its size before it loads. This runs
     * only after adView is created.
     */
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

        // The width is truncated to whole dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




}

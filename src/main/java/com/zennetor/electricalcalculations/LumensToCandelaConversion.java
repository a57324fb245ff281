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
 * Screen that converts a luminous flux in lumens and a beam apex angle in degrees into luminous
 * intensity in candela.
 */
public class LumensToCandelaConversion extends BaseActivity {

    private double lumens, apex_angle;
    private double candela;
    private EditText lumens_et, apex_angle_et, candela_et;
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
        getLayoutInflater().inflate(R.layout.lumens_to_candela, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // This is not null here because the toolbar was installed as the action bar just above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Lumens to Candela Conversion");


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

        lumens_et = findViewById(R.id.lumens);
        apex_angle_et = findViewById(R.id.apexangle);
        candela_et = findViewById(R.id.candela);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);


        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric input makes parseDouble throw, so the catch leaves the
                // previous result showing.
                try {
                    lumens = Double.parseDouble(lumens_et.getText().toString());
                    apex_angle = Double.parseDouble(apex_angle_et.getText().toString());

                    // The flux is divided by the solid angle of a cone, 2π(1 − cos(θ/2)). For
                    // example, 1000 lm at 60° gives 2π(1 − 0.866025) ≈ 0.841787 sr, or about
                    // 1187.95 cd. An angle of 0 gives Infinity, and 360° gives 4π sr.
                    candela = lumens / (2 * (Math.PI) * (1 - (Math.cos((Math.toRadians(apex_angle)) / 2))));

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
                    lumens_et.setText("");
                    apex_angle_et.setText("");
                    candela_et.setText("");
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

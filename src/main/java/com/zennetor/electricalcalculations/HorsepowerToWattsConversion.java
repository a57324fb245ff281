/*
 * Converts a horsepower entry into watts on a screen whose content is inflated into a shared
 * template. onCreate sets up the toolbar, creates and loads a banner ad unless the PRO package
 * signature check matches, and then wires two buttons. The calculate button parses the horsepower
 * field and writes the product into the watts field, and the clear button empties both fields.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HorsepowerToWattsConversion extends BaseActivity {

    private FrameLayout adContainerView;
    AdView adView;

    private EditText watts_et, hp_et;

    private Button calculate_bt, clear_bt;

    /**
     * Hold the last parsed input and its result; each successful calculate click overwrites both.
     */
    private double hpvalue = 0, wattsvalue = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView parent_sv = (ScrollView) findViewById(R.id.container);
        // Passing the ScrollView as root attaches the inflated content, so the later findViewById
        // calls can reach the horsepower and watts fields.
        getLayoutInflater().inflate(R.layout.horsepower_to_watts_conversion, parent_sv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar was called just above.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Horsepower to Watts Conversion");

        // Ads load only when this package and the PRO package are not signed with the same key.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            // The ad view needs its unit id and its container before loadBanner sizes it and
            // starts the request; adView stays null when no ads are shown.
            adContainerView.addView(adView);
            loadBanner();
        }

        hp_et = (EditText) findViewById(R.id.horsepower);
        watts_et = (EditText) findViewById(R.id.watts);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty or non-numeric entry leaves the watts field as it was.
                try {
                    hpvalue = Double.parseDouble(hp_et.getText().toString());
                    // One horsepower is 745.699 watts. For example, 2 hp gives 1491.398 W.
                    wattsvalue = hpvalue * 745.699;
                    watts_et.setText(Double.toString(wattsvalue));
                } catch (Exception e) {}
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the text fields are emptied; hpvalue and wattsvalue keep their last values
                // until the next successful calculate.
                hp_et.setText("");
                watts_et.setText("");
            }
        });
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        AdSize adSize = getAdSize();
        // The size must be set before loadAd starts the request.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp, the unit the adaptive banner takes. Example: 1440 px at density
        // 3.5 is 411.4, truncated to 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

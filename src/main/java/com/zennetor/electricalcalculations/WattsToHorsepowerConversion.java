/*
 * Activity screen that converts a watts entry into horsepower. onCreate inflates the conversion
 * form into the shared template's scroll container and sets up the toolbar. It attaches a banner
 * ad only in some cases, then wires two buttons: Calculate parses the watts field and writes the
 * quotient into the horsepower field, and Clear empties both fields. loadBanner needs adView to
 * exist already, so onCreate creates and adds the view before calling it.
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

public class WattsToHorsepowerConversion extends BaseActivity {

    private FrameLayout adContainerView;
    AdView adView;

    private EditText watts_et, hp_et;

    private Button calculate_bt, clear_bt;

    /**
     * Hold the last parsed input and its result. Only the Calculate handler writes them, and a
     * failed parse leaves the earlier values in place.
     */
    private double hpvalue = 0, wattsvalue = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView parent_sv = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.watts_to_horsepower_conversion, parent_sv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Watts to Horsepower Conversion");

        // The banner is built only when the two named packages' signatures do not match, which
        // includes the case where the second package is not installed. Otherwise adView stays null
        // and loadBanner is never called.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }

        watts_et = (EditText) findViewById(R.id.watts);
        hp_et = (EditText) findViewById(R.id.horsepower);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // An empty or non-numeric entry throws NumberFormatException here, and the
                    // empty catch swallows it, so the horsepower field keeps its old text.
                    // Example: 1491.398 W divided by 745.699 gives 2.0, shown as "2.0".
                    wattsvalue = Double.parseDouble(watts_et.getText().toString());
                    hpvalue = wattsvalue / 745.699;
                    hp_et.setText(Double.toString(hpvalue));
                } catch (Exception e) {}
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hp_et.setText("");
                watts_et.setText("");
            }
        });
    }

    /**
     * Runs only after onCreate has created adView, and sets the size before loadAd is called.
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
     * Turns the default display's pixel width into density-independent units, truncated to an int,
     * which the anchored adaptive size takes. Example: 1080 px at density 2.75 gives 392.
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

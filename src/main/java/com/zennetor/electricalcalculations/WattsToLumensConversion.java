/*
 * Activity screen that estimates lumens from watts and a luminous efficacy. onCreate inflates the
 * form into the template's scroll container, sets up the toolbar and attaches a banner when the
 * package signatures differ. It keeps the efficacy field in step with the light-source spinner by
 * indexing the lightsourcesefficacies string array with the spinner position. Calculate multiplies
 * the two parsed fields, and Clear resets every field and returns the spinner to the first light
 * source. The efficacy field stays editable, so a typed value overrides the preset until the
 * spinner changes again.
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

public class WattsToLumensConversion extends BaseActivity {

    private FrameLayout adContainerView;
    AdView adView;

    private EditText lumens_et, luminous_efficacy_et, watts_et;

    private Spinner light_sources_sp;

    private Button calculate_bt, clear_bt;

    /**
     * Hold the last parsed inputs and their product. Only the Calculate handler writes them.
     */
    private double lumens, luminous_efficacy, watts;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView parent_sv = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.watts_to_lumens, parent_sv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Watts to Lumens Conversion");

        // Ads are set up only when the two packages' signatures fail to match, including when the
        // second package is absent. Otherwise adView stays null and loadBanner is skipped.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }

        lumens_et = (EditText) findViewById(R.id.lumens);
        luminous_efficacy_et = (EditText) findViewById(R.id.luminousefficacy);
        watts_et = (EditText) findViewById(R.id.watts);

        light_sources_sp = (Spinner) findViewById(R.id.lightsource);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        // Prefills the efficacy for spinner position 0 at once, so the field is not blank before
        // the first selection callback arrives.
        luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);

        light_sources_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Relies on the spinner entries and the efficacy array lining up by index. A
                // position beyond the array's end would throw ArrayIndexOutOfBoundsException.
                luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    watts = Double.parseDouble(watts_et.getText().toString());
                    luminous_efficacy = Double.parseDouble(luminous_efficacy_et.getText().toString());
                    // Example: 60 W at an efficacy of 15 gives 900.0 lumens. If either field is
                    // empty or non-numeric, the parse above throws first, and the catch leaves the
                    // lumens field untouched.
                    lumens = watts * luminous_efficacy;
                    lumens_et.setText(Double.toString(lumens));
                } catch (Exception e) {}
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    lumens_et.setText("");
                    luminous_efficacy_et.setText("");
                    watts_et.setText("");
                    light_sources_sp.setSelection(0);
                    // This is needed even though the spinner was just reset. setSelection(0)
                    // raises no callback when position 0 is already selected, and the efficacy
                    // field was blanked two lines earlier.
                    luminous_efficacy_et.setText(getResources().getStringArray(R.array.lightsourcesefficacies)[0]);
                } catch (Exception e) {}
            }
        });
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Computes the width in dp, truncated, for the anchored adaptive banner in the current
     * orientation. Example: 720 px at density 2.0 gives 360.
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

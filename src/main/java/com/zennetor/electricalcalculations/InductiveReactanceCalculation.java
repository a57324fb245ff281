/*
 * Turns a frequency and an inductance, each typed with a chosen unit, into inductive reactance X =
 * 2πfL, shown in ohms, kilohms and megohms. onCreate places the calculator layout inside the
 * shared template, attaches an adaptive banner ad only when the PRO package's signature does not
 * match, binds the views and wires two buttons. Calculate parses both fields, scales them to hertz
 * and henries by spinner position, and writes three outputs. Clear empties every field and puts
 * both unit spinners back to position 0.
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

public class InductiveReactanceCalculation extends BaseActivity {

    /**
     * Assigned only on the ad path, so it and adView stay null when no banner is shown.
     */
    private FrameLayout adContainerView;
    AdView adView;


    private EditText frequency_et, inductance_et, ohms_et, kiloohms_et, megaohms_et;
    private Button calculate_bt, clear_bt;
    private Spinner frequencyunits_sp, inductanceunits_sp;

    /**
     * Overwritten by each calculate click; the values stay at 0 until the first successful parse.
     */
    private double frequency, inductance, reactance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template must be set first, because the ScrollView it contains is the parent the
        // calculator layout is inflated into.
        setContentView(R.layout.activity_template3);
        final ScrollView container = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.inductive_reactance_calculation, container);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // add back arrow to toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Inductive Reactance Calculation");

        // SIGNATURE_MATCH needs both packages installed and signed alike; an absent PRO package
        // gives another result, so the ad branch runs.
        int check = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        if (check != PackageManager.SIGNATURE_MATCH) {

            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Called after the unit id is set and the view is attached; adView is null off this
            // path, so loadBanner must not be called elsewhere.
            loadBanner();
        }

        frequencyunits_sp = (Spinner) findViewById(R.id.frequencyunits);
        inductanceunits_sp = (Spinner) findViewById(R.id.inductanceunits);

        frequency_et = (EditText) findViewById(R.id.frequency);
        inductance_et = (EditText) findViewById(R.id.inductance);
        ohms_et = (EditText) findViewById(R.id.reactanceinohms);
        kiloohms_et = (EditText) findViewById(R.id.reactanceinkiloohms);
        megaohms_et = (EditText) findViewById(R.id.reactanceinmegaohms);

        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        frequency = 0;
        inductance = 0;
        reactance = 0;

        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or non-numeric field throws NumberFormatException before any output is
                // written, so the catch leaves the previous results on screen. A position outside
                // 0 to 2 matches no branch and leaves the value unscaled.
                try {
                    frequency = Double.parseDouble(frequency_et.getText().toString());
                    inductance = Double.parseDouble(inductance_et.getText().toString());

                    // Hz, kHz and MHz: kHz and MHz scale up to hertz.
                    if (frequencyunits_sp.getSelectedItemPosition() == 0)//frequency
                        frequency = frequency;
                    else if (frequencyunits_sp.getSelectedItemPosition() == 1)//frequency
                        frequency = frequency * 1000;
                    else if (frequencyunits_sp.getSelectedItemPosition() == 2)//frequency
                        frequency = frequency * 1000000;

                    // H, mH and µH: mH and µH scale down to henries.
                    if (inductanceunits_sp.getSelectedItemPosition() == 0)//inductance
                        inductance = inductance;
                    else if (inductanceunits_sp.getSelectedItemPosition() == 1)//inductance
                        inductance = inductance / 1000;
                    else if (inductanceunits_sp.getSelectedItemPosition() == 2)//inductance
                        inductance = inductance / 1000000;

                    // Example: 50 Hz and 100 mH give 2π · 50 · 0.1 = 31.416 ohms.
                    reactance = 2 * Math.PI * frequency * inductance;
                    // Double.toString switches to scientific notation for very small or large
                    // values; 31.416 ohms shows as 3.1416E-5 in the megohm field.
                    ohms_et.setText(Double.toString(reactance));
                    kiloohms_et.setText(Double.toString(reactance / 1000));
                    megaohms_et.setText(Double.toString(reactance / 1000000));
                } catch (Exception e) {

                }
            }
        });
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frequency_et.setText("");
                inductance_et.setText("");
                ohms_et.setText("");
                kiloohms_et.setText("");
                megaohms_et.setText("");
                // Position 0 is hertz for frequency and henries for inductance.
                frequencyunits_sp.setSelection(0);
                inductanceunits_sp.setSelection(0);

            }
        });
    }

    /**
     * The size must be set on the view before loadAd starts the request.
     */
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts physical pixels to dp, the unit the adaptive banner takes; 720 px at density
        // 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Converts a phase voltage typed by the user into a line voltage by multiplying it by √3, and
 * shows the result in millivolts, volts and kilovolts. onCreate builds the screen inside the
 * shared template, sets up the toolbar, shows a banner ad unless the signature check matches, then
 * attaches the two button handlers. Calculate normalizes the input by the spinner index before
 * scaling the output; clear puts the spinner back to index 0 and empties all four fields.
 * loadBanner runs only after adView has been created and attached.
 */
package com.zennetor.electricalcalculations;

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

public class PhaseVoltageToLineVoltageConversion extends BaseActivity {

    private EditText voltage_et;
    private EditText kilovolts_et;
    private EditText volts_et;
    private EditText millivolts_et;
    private Button calculate_bt;
    private Button clear_bt;
    private Spinner voltageunits_sp;

    /**
     * Both are recomputed from the input field on each click, so nothing carries over from an
     * earlier calculation.
     */
    private double linevoltage = 0;
    private double phasevoltage = 0;

    AdView adView;
    private FrameLayout adContainerView;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        getLayoutInflater().inflate(R.layout.phase_voltage_to_line_voltage, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Phase to Line Voltage Conversion");

        // A nonzero result means the signatures don't match or a package is missing, and only then
        // is the banner built.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != 0) {

            // If aps are NOT equally signed show ads.
            adContainerView = findViewById(R.id.ad_view_container);

            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            adContainerView.addView(adView);

            // The unit id and the container must already be set here, because loadBanner only
            // sizes the view and requests the ad.
            loadBanner();
        }

        voltageunits_sp = findViewById(R.id.phasevoltageunits);
        voltage_et = findViewById(R.id.phasevoltage);
        millivolts_et = findViewById(R.id.voltageinmillivolts);
        volts_et = findViewById(R.id.voltageinvolts);
        kilovolts_et = findViewById(R.id.voltageinkilovolts);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);
        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                try {

                    // Blank or non-numeric input throws here, and the catch leaves the previous
                    // results on screen.
                    phasevoltage = Double.parseDouble(voltage_et.getText().toString());

                    // Index 0 keeps the number, index 1 divides it by 1000 and index 2 by 1000000;
                    // an index outside these falls through unscaled.
                    if (voltageunits_sp.getSelectedItemPosition() == 0) {

                        phasevoltage *= 1.0;

                    } else if (voltageunits_sp.getSelectedItemPosition() == 1) {

                        phasevoltage = phasevoltage / 1000.0;

                    } else if (voltageunits_sp.getSelectedItemPosition() == 2) {

                        phasevoltage = phasevoltage / 1000000.0;
                    }

                    // For example, 230 at index 0 gives 230 × 1.7320508 ≈ 398.37, shown as about
                    // 398371.7, 398.37 and 0.39837.
                    linevoltage = phasevoltage * Math.sqrt(3);

                    millivolts_et.setText(Double.toString(linevoltage * 1000.0));
                    volts_et.setText(Double.toString(linevoltage));
                    // Dividing by 1000 turns the base value into the kilo field, so 398.37 becomes
                    // about 0.398.
                    kilovolts_et.setText(Double.toString(linevoltage / 1000.0));

                } catch (Exception e) {
                    // To prevent unexpected app crash
                }
            }
        });


        clear_bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Returning to index 0 means a new entry is read unscaled unless the user picks
                // another unit.
                voltageunits_sp.setSelection(0);
                voltage_et.setText("");
                millivolts_et.setText("");
                volts_et.setText("");
                kilovolts_et.setText("");
            }
        });

    }

    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // widthPixels / density is the screen width in dp, cut to an int; for example, 720 px at
        // density 2.0 gives 360, which sets the anchored adaptive banner width.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

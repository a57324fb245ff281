/*
 * Converts an RMS voltage to the peak voltage of a sine wave and shows the peak in millivolts,
 * volts and kilovolts. onCreate inflates the converter layout into a template, sets the toolbar
 * subtitle, and adds a banner ad unless the PRO package is signed alike. It then wires Calculate
 * and Clear. Calculate parses the input, scales it by spinner position, multiplies by √2 and fills
 * all three outputs, and a parse failure leaves them as they were. Clear empties the fields and
 * puts the spinner back to position 0.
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

public class RmsToPeakConversion extends BaseActivity {

    private EditText voltage_et;
    private EditText kilovolts_et;
    private EditText volts_et;
    private EditText millivolts_et;
    private Button calculate_bt;
    private Button clear_bt;
    private Spinner voltageunits_sp;

    /**
     * Last parsed input and its result. Each Calculate overwrites both before using them, so their
     * starting 0 is never shown.
     */
    private double peakvoltage = 0;
    private double rmsvoltage = 0;

    AdView adView;
    private FrameLayout adContainerView;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        getLayoutInflater().inflate(R.layout.rms_to_peak_conversion, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("RMS to Peak Conversion");

        // 0 is PackageManager.SIGNATURE_MATCH, so any other result, including the code for an
        // uninstalled PRO package, leads to ads.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != 0) {

            // If aps are NOT equally signed show ads.
            adContainerView = findViewById(R.id.ad_view_container);

            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            adContainerView.addView(adView);

            loadBanner();
        }

        voltageunits_sp = findViewById(R.id.rmsvoltageunits);
        voltage_et = findViewById(R.id.rmsvoltage);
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

                    // An empty or non-numeric field throws here, before any output is written.
                    rmsvoltage = Double.parseDouble(voltage_et.getText().toString());

                    // Scales the input to volts.
                    if (voltageunits_sp.getSelectedItemPosition() == 0) {

                        // Position 0 keeps the value as typed. A position outside 0 to 2 also
                        // leaves it unscaled.
                        rmsvoltage *= 1.0;

                    } else if (voltageunits_sp.getSelectedItemPosition() == 1) {

                        // Position 1 divides by 1000, so 230 becomes 0.23.
                        rmsvoltage = rmsvoltage / 1000.0;

                    } else if (voltageunits_sp.getSelectedItemPosition() == 2) {

                        // Position 2 divides by 1000000, so 230 becomes 0.00023.
                        rmsvoltage = rmsvoltage / 1000000.0;
                    }

                    // Peak is √2 times RMS for a sine wave, so 230 V gives about 325.27 V.
                    peakvoltage = rmsvoltage * Math.sqrt(2);

                    // All three outputs come from one peak value. Input 230 at position 0 gives
                    // about 325269 in the millivolt field, 325.27 in the volt field and 0.32527 in
                    // the kilovolt field.
                    millivolts_et.setText(Double.toString(peakvoltage * 1000.0));
                    volts_et.setText(Double.toString(peakvoltage));
                    kilovolts_et.setText(Double.toString(peakvoltage / 1000.0));

                } catch (Exception e) {
                    // To prevent unexpected app crash
                }
            }
        });


        clear_bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // After this the next input is taken unscaled until another unit is picked.
                voltageunits_sp.setSelection(0);
                voltage_et.setText("");
                millivolts_et.setText("");
                volts_et.setText("");
                kilovolts_et.setText("");
            }
        });

    }

    /**
     * The ad size must be set before loadAd. adView is non-null only when onCreate took the ads
     * branch, which is the only caller.
     */
    private void loadBanner() {

        // The test-device entry routes that device to test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Banner width in dp is pixels divided by density, truncated. For example, 720 px at density 2
     * gives 360.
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

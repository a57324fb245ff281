/*
 * Converts a line current into phase current by scaling the typed value according to the spinner's
 * selected position and dividing by √3, then shows the result in three boxes at once. onCreate
 * inflates the calculator into the template's scroll view and sets up the toolbar. It adds a
 * banner ad unless the signature check matches, then wires the calculate and clear buttons. The
 * clear handler empties every box and resets the spinner.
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

public class LineCurrentToPhaseCurrentConversion extends BaseActivity {

    private EditText current_et;
    private EditText amps_et;
    private EditText microamps_et;
    private EditText milliamps_et;
    private Button calculate_bt;
    private Button clear_bt;
    private Spinner currentunits_sp;

    private double phasecurrent = 0;
    private double linecurrent = 0;

    /**
     * Stays null when the signature check matches, because it is only created inside that branch.
     */
    AdView adView;
    private FrameLayout adContainerView;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template3);

        ScrollView scrollView = findViewById(R.id.container);

        getLayoutInflater().inflate(R.layout.line_current_to_phase_current, scrollView);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Line to Phase Current Conversion");

        // checkSignatures returns 0 (PackageManager.SIGNATURE_MATCH) only when both packages are
        // installed with matching signatures; any other result, including a missing package, shows
        // the banner.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != 0) {

            // If aps are NOT equally signed show ads.
            adContainerView = findViewById(R.id.ad_view_container);

            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            adContainerView.addView(adView);

            // loadBanner uses adView, so it must run after the view is created and given its unit
            // id.
            loadBanner();
        }

        currentunits_sp = findViewById(R.id.linecurrentunits);
        current_et = findViewById(R.id.linecurrent);
        microamps_et = findViewById(R.id.currentinmicroamperes);
        milliamps_et = findViewById(R.id.currentinmilliamperes);
        amps_et = findViewById(R.id.currentinamperes);
        calculate_bt = findViewById(R.id.calculate);
        clear_bt = findViewById(R.id.clear);
        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                try {

                    // Empty or non-numeric text makes parseDouble throw; the catch below then
                    // leaves the outputs as they were.
                    linecurrent = Double.parseDouble(current_et.getText().toString());

                    // Scales the input to amperes.
                    if (currentunits_sp.getSelectedItemPosition() == 0) {

                        linecurrent *= 1.0;

                    } else if (currentunits_sp.getSelectedItemPosition() == 1) {

                        // Position 1 divides by 1000, so 2500 becomes 2.5; a position outside 0 to
                        // 2 matches no branch and leaves the value unscaled.
                        linecurrent = linecurrent / 1000.0;

                    } else if (currentunits_sp.getSelectedItemPosition() == 2) {

                        linecurrent = linecurrent / 1000000.0;
                    }

                    // Phase current is line current over √3, so 10 A gives about 5.77 A.
                    phasecurrent = linecurrent / Math.sqrt(3);

                    // Double.toString switches to exponent form below 0.001, so a phase current of
                    // 0.0005 A shows "5.0E-4" in the amperes box.
                    microamps_et.setText(Double.toString(phasecurrent * 1000000.0));
                    milliamps_et.setText(Double.toString(phasecurrent * 1000.0));
                    amps_et.setText(Double.toString(phasecurrent));

                } catch (Exception e) {
                    // To prevent unexpected app crash
                }
            }
        });


        clear_bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                currentunits_sp.setSelection(0);
                current_et.setText("");
                milliamps_et.setText("");
                microamps_et.setText("");
                amps_et.setText("");
            }
        });

    }

    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // The ad size has to be on the view before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The banner width is taken in density-independent units: 720 px at density 2.0 gives 360,
        // and the cast drops any fraction.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

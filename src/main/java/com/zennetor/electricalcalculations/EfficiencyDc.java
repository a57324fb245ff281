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

/**
 * Efficiency of a DC device from its input voltage and current and its output power, in percent.
 */
public class EfficiencyDc extends BaseActivity {
    private Spinner voltage1units_sp, current1units_sp, power1units_sp;
    private EditText voltage1_et, current1_et, outputpower1_et, efficiency1_et;
    private Button calculate1_bt, clear1_bt;

    private double current, voltage, power, efficiency;

    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        ScrollView v = findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.efficiency_dc, v);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Non-null because setSupportActionBar was called just above.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("");
        actionBar.setSubtitle("DC Efficiency Calculation");
        //end header

        // Ads are shown only when the PRO package is not installed with the same signature
        if(getPackageManager().checkSignatures("com.zennetor.electricalcalculations",
                "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            // The check returns SIGNATURE_MATCH only when the PRO package is installed and signed
            // like this one. Any other result, including an absent package, shows ads.
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);

            // The ad unit id must be set and the view attached first. adView stays null when no
            // ads are shown, so loadBanner is called only on this path.
            loadBanner();
        }


        //initialize variables
        voltage1units_sp = findViewById(R.id.voltageunits);
        current1units_sp = findViewById(R.id.currentunits);
        power1units_sp = findViewById(R.id.outputpowerunits);

        voltage1_et = findViewById(R.id.voltage);
        current1_et = findViewById(R.id.current);
        outputpower1_et = findViewById(R.id.outputpower);
        efficiency1_et = findViewById(R.id.efficiency);

        calculate1_bt = findViewById(R.id.calculate);
        clear1_bt = findViewById(R.id.clear);

        current = 0;
        voltage = 0;
        power = 0;
        efficiency = 0;

        //finished initializing variables

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or non-numeric field throws before any output is set, and the empty
                // catch then leaves the previous result on screen.
                try {
                    voltage = Double.parseDouble(voltage1_et.getText().toString());
                    current = Double.parseDouble(current1_et.getText().toString());
                    power = Double.parseDouble(outputpower1_et.getText().toString());
                    if (voltage1units_sp.getSelectedItemPosition() == 0)
                        voltage = voltage;
                    else if (voltage1units_sp.getSelectedItemPosition() == 1)
                        voltage = voltage / 1000;
                    else if (voltage1units_sp.getSelectedItemPosition() == 2)
                        voltage = voltage / 1000000;

                    if (current1units_sp.getSelectedItemPosition() == 0)
                        current = current;
                    else if (current1units_sp.getSelectedItemPosition() == 1)
                        current = current / 1000;
                    else if (current1units_sp.getSelectedItemPosition() == 2)
                        current = current / 1000000;

                    // Output power scales up: position 1 is kW, position 2 MW.
                    if (power1units_sp.getSelectedItemPosition() == 0)
                        power = power;
                    else if (power1units_sp.getSelectedItemPosition() == 1)
                        power = power * 1000;
                    else if (power1units_sp.getSelectedItemPosition() == 2)
                        power = power * 1000000;

                    // η = 100·Pout/(V·I). Example: 0.96 kW out of 240 V at 5 A gives 80.0 %. A zero
                    // input power yields "Infinity" or "NaN", not an exception.
                    efficiency = 100 * power / (voltage * current);

                    efficiency1_et.setText(Double.toString(efficiency));
                } catch (Exception e) {

                }
            }
        });

        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voltage1_et.setText("");
                current1_et.setText("");
                outputpower1_et.setText("");
                efficiency1_et.setText("");
                voltage1units_sp.setSelection(0);
                current1units_sp.setSelection(0);
                power1units_sp.setSelection(0);
            }
        });

    }


    /**
     * Size must be set on the view before loadAd starts the request.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

        private AdSize getAdSize() {
            // Step 2 - Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts physical pixels to dp, the unit the adaptive banner size takes. Example:
            // 1080 px at density 2.625 is 411.4, truncated to 411.
            int adWidth = (int) (widthPixels / density);

            // Step 3 - Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth) ;
        }
}

/*
 * A single-phase current screen with two separate calculators on one layout. The first finds
 * current from voltage, real power and power factor. The second finds it from apparent power and
 * voltage. onCreate builds the screen, adds a banner ad in some cases, binds the views and
 * attaches the listeners. Each calculate listener parses its inputs, scales them by the selected
 * spinner position, divides, and writes amperes at three scales. Both calculators overwrite the
 * shared double fields on each click, and each clear button resets only its own section.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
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

public class SinglePhaseCurrentCalculation extends BaseActivity {
    private EditText realpower1_et, powerfactor1_et, voltage2_et, microamps1_et, milliamps1_et, amps1_et,
            apparentpower2_et, microamps2_et, milliamps2_et, amps2_et, voltage1_et;
    private Button calculate1_bt, calculate2_bt, clear1_bt, clear2_bt;
    private Spinner voltage1units_sp, realpower1units_sp, voltage2units_sp, apparentpower2units_sp;

    /**
     * Scratch values shared by both calculate listeners. Each click reassigns every field it reads
     * before using it, so the two sections do not affect each other.
     */
    private double current= 0, voltage = 0, powerfactor = 0, reactivepower = 0, apparentpower = 0, realpower=0;

    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calculator layout is inflated into the template's ScrollView and attached at once,
        // so its views can be found from the activity.
        setContentView(R.layout.activity_template3);
        ScrollView sv = findViewById(R.id.container);
        LayoutInflater.from(this).inflate(R.layout.single_phase_current_calculation, sv, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setTitle("");
        bar.setSubtitle("Single Phase Current Calculation");

        //Check for PRO version AND only then show ads
        PackageManager pm = getPackageManager();
        // Any result from checkSignatures other than SIGNATURE_MATCH, including not-installed
        // codes, leads to the banner being built and loaded.
        if(pm.checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH)   {
            //Banner ads
            adContainerView = findViewById(R.id.ad_view_container);
            // The unit id is set and the view is attached before loadBanner, which sizes the view
            // and then starts loading.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }

        voltage1units_sp = (Spinner)findViewById(R.id.voltageunits);
        realpower1units_sp = (Spinner)findViewById(R.id.realpowerunits);
        voltage2units_sp = (Spinner)findViewById(R.id.voltageunits1);
        apparentpower2units_sp = (Spinner)findViewById(R.id.apparentpowerunits);
        voltage1_et = (EditText)findViewById(R.id.voltage);
        realpower1_et = (EditText)findViewById(R.id.realpower);
        powerfactor1_et = (EditText)findViewById(R.id.powerfactor);
        microamps1_et = (EditText)findViewById(R.id.currentinmicroamperes);
        milliamps1_et = (EditText)findViewById(R.id.currentinmilliamperes);
        amps1_et = (EditText)findViewById(R.id.currentinamperes);
        voltage2_et = (EditText)findViewById(R.id.voltage1);
        apparentpower2_et = (EditText)findViewById(R.id.apparentpower);
        microamps2_et = (EditText)findViewById(R.id.currentinmicroamperes1);
        milliamps2_et = (EditText)findViewById(R.id.currentinmilliamperes1);
        amps2_et = (EditText)findViewById(R.id.currentinamperes1);

        calculate1_bt = (Button)findViewById(R.id.calculate);
        calculate2_bt = (Button)findViewById(R.id.calculate1);
        clear1_bt = (Button)findViewById(R.id.clear);
        clear2_bt = (Button)findViewById(R.id.clear1);

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // All three parses run before any scaling. If the third one fails, the fields
                    // parsed earlier are still overwritten, but control reaches the empty catch
                    // and the output fields are not touched.
                    voltage = Double.parseDouble(voltage1_et.getText().toString());
                    realpower = Double.parseDouble(realpower1_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor1_et.getText().toString());

                    // Voltage is scaled down: position 1 divides by 1000 and position 2 by
                    // 1,000,000. Position 0 and any unlisted position keep the typed value.
                    if (voltage1units_sp.getSelectedItemPosition() == 0)
                        voltage = voltage;
                    else if (voltage1units_sp.getSelectedItemPosition() == 1)
                        voltage = voltage / 1000;
                    else if (voltage1units_sp.getSelectedItemPosition() == 2)
                        voltage = voltage / 1000000;

                    // Real power is scaled up instead: position 1 multiplies by 1000 and position
                    // 2 by 1,000,000.
                    if (realpower1units_sp.getSelectedItemPosition() == 0)
                        realpower = realpower;
                    else if (realpower1units_sp.getSelectedItemPosition() == 1)
                        realpower = realpower * 1000;
                    else if (realpower1units_sp.getSelectedItemPosition() == 2)
                        realpower = realpower * 1000000;

                    // For example, voltage 230 at position 0, real power 1.84 at position 1 (so
                    // 1840) and power factor 0.8 give 1840 / 184 = 10. This is shown as 1.0E7,
                    // 10000.0 and 10.0, because Double.toString switches to exponent form at ten
                    // million. A zero voltage or power factor yields Infinity or NaN rather than
                    // an exception.
                    current = realpower/(voltage*powerfactor);
                    // Outputs run from the smallest unit to the largest: times 1,000,000, times
                    // 1000, then the base value.
                    microamps1_et.setText(Double.toString(current*1000000));
                    milliamps1_et.setText(Double.toString(current*1000));
                    amps1_et.setText(Double.toString(current));
                } catch (Exception e) {
                }
            }
        });

        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A parse failure in either field leaves the second calculator's outputs
                    // unchanged through the empty catch.
                    voltage = Double.parseDouble(voltage2_et.getText().toString());
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());

                    // This uses the same downward scaling as the first voltage spinner but reads
                    // this section's own spinner.
                    if (voltage2units_sp.getSelectedItemPosition() == 0)
                        voltage = voltage;
                    else if (voltage2units_sp.getSelectedItemPosition() == 1)
                        voltage = voltage / 1000;
                    else if (voltage2units_sp.getSelectedItemPosition() == 2)
                        voltage = voltage / 1000000;

                    // For example, apparent power 2.3 at position 1 becomes 2300, and voltage 230
                    // then gives 10, the same outputs as the first calculator's example.
                    if (apparentpower2units_sp.getSelectedItemPosition() == 0)
                        apparentpower = apparentpower;
                    else if (apparentpower2units_sp.getSelectedItemPosition() == 1)
                        apparentpower = apparentpower * 1000;
                    else if (apparentpower2units_sp.getSelectedItemPosition() == 2)
                        apparentpower = apparentpower * 1000000;

                    // The power factor is not used here, because apparent power already includes
                    // it. Dividing by a zero voltage shows Infinity or NaN.
                    current = apparentpower/voltage;
                    microamps2_et.setText(Double.toString(current*1000000));
                    milliamps2_et.setText(Double.toString(current*1000));
                    amps2_et.setText(Double.toString(current));
                } catch (Exception e) {
                }
            }
        });

        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the first section's inputs and outputs and returns both of its spinners
                // to position 0, so the next click uses unscaled values.
                voltage1_et.setText("");
                realpower1_et.setText("");
                powerfactor1_et.setText("");
                microamps1_et.setText("");
                milliamps1_et.setText("");
                amps1_et.setText("");
                voltage1units_sp.setSelection(0);
                realpower1units_sp.setSelection(0);
            }
        });

        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets only the second section, leaving any results in the first section in
                // place.
                voltage2_et.setText("");
                apparentpower2_et.setText("");
                microamps2_et.setText("");
                milliamps2_et.setText("");
                amps2_et.setText("");
                voltage2units_sp.setSelection(0);
                apparentpower2units_sp.setSelection(0);
            }
        });

    }

    //Banner ads
    private void loadBanner() {
        // One device id is registered as a test device for the request. The adaptive size must be
        // on the view before loadAd.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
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

        // Divides physical pixels by density to get the width in density-independent units, then
        // truncates. For example, 1440 px at density 3.5 gives 411.4, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // The banner height is chosen by the ad library for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

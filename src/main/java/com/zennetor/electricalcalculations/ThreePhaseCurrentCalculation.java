/*
 * Computes three-phase line current from line voltage, using either real power with a power factor
 * or apparent power alone, and shows each result in microamps, milliamps and amps. onCreate
 * inflates the form into a shared template's scroll view and sets up the toolbar. It adds an
 * adaptive banner only when the signature check does not report a match, then wires two calculate
 * buttons and two clear buttons. Each calculate listener parses its inputs into the activity's
 * double fields, rescales them by spinner position, turns line voltage into phase voltage and
 * writes three text results. Each clear listener empties its own block.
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

/**
 * One screen with two independent current calculators, each reading its own fields and spinners
 * and writing microamp, milliamp and amp results into its own block. The shared double fields are
 * reassigned on every click, so no value carries over from an earlier calculation.
 */
public class ThreePhaseCurrentCalculation extends BaseActivity {
    /**
     * This is created only when the signature check does not match; otherwise it stays null, and
     * loadBanner is reached only on that path.
     */
    AdView adView;

    private EditText voltage1_et,realpower1_et,powerfactor1_et,voltage2_et,apparentpower2_et;
    private EditText microamps1_et,milliamps1_et,amps1_et,microamps2_et,milliamps2_et,amps2_et;
    private Button calculate1_bt,calculate2_bt,clear1_bt,clear2_bt;
    private Spinner voltage1units_sp,realpower1units_sp,voltage2units_sp,apparentpower2units_sp;
    /**
     * Both calculate listeners write voltage and current. Clicks run one at a time on the UI
     * thread, so one listener's values cannot interleave with the other's.
     */
    private double current = 0.0,voltage = 0.0,powerfactor = 0.0,reactivepower = 0.0,apparentpower = 0.0,realpower = 0.0;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template supplies the toolbar, the ad container and a scroll view, and the
        // calculator form is inflated into that scroll view.
        setContentView(R.layout.activity_template3);

        ScrollView scrollView = (ScrollView) findViewById(R.id.container);
        // Inflate our UI from its XML layout description.
        getLayoutInflater().inflate(R.layout.three_phase_current_calculation, scrollView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        // getSupportActionBar returns the toolbar registered here, so this call has to come first.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("3 Phase Current Calculation");
        // checkSignatures returns SIGNATURE_MATCH only when both packages are installed and signed
        // with the same certificates. Ads therefore load whenever the second package is absent or
        // signed differently.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {
            // Gather the view.
            adContainerView = findViewById(R.id.ad_view_container);

            // Create an ad view.
            adView = new AdView(this);
            // The unit ID is set here, before loadBanner calls loadAd, as the ads library
            // requires.
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            adContainerView.addView(adView);

            // Begin loading your ad.
            loadBanner();
        }
        // These lookups find views only because the calculator layout was inflated into the scroll
        // view above.
        voltage1units_sp = (Spinner) findViewById(R.id.voltageunits);
        realpower1units_sp = (Spinner) findViewById(R.id.realpowerunits);
        voltage2units_sp = (Spinner) findViewById(R.id.voltageunits1);
        apparentpower2units_sp = (Spinner) findViewById(R.id.apparentpowerunits);

        voltage1_et = (EditText) findViewById(R.id.voltage);
        realpower1_et = (EditText) findViewById(R.id.realpower);
        powerfactor1_et = (EditText) findViewById(R.id.powerfactor);
        microamps1_et = (EditText) findViewById(R.id.currentinmicroamperes);
        milliamps1_et = (EditText) findViewById(R.id.currentinmilliamperes);
        amps1_et = (EditText) findViewById(R.id.currentinamperes);

        voltage2_et = (EditText) findViewById(R.id.voltage1);
        apparentpower2_et = (EditText) findViewById(R.id.apparentpower);
        microamps2_et = (EditText) findViewById(R.id.currentinmicroamperes1);
        milliamps2_et = (EditText) findViewById(R.id.currentinmilliamperes1);
        amps2_et = (EditText) findViewById(R.id.currentinamperes1);

        calculate1_bt = (Button) findViewById(R.id.calculate);
        calculate2_bt = (Button) findViewById(R.id.calculate1);
        clear1_bt = (Button) findViewById(R.id.clear);
        clear2_bt = (Button) findViewById(R.id.clear1);

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));
        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty or non-numeric field makes parseDouble throw NumberFormatException.
                    // The empty catch absorbs it, so the results from the previous click stay on
                    // screen.
                    voltage = Double.parseDouble(voltage1_et.getText().toString());
                    realpower = Double.parseDouble(realpower1_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor1_et.getText().toString());
                    // Spinner position 1 divides by 1000 and position 2 divides by 1,000,000. Any
                    // other position leaves the value as entered.
                    if (voltage1units_sp.getSelectedItemPosition() == 0) {
                        voltage = voltage;
                    } else if (voltage1units_sp.getSelectedItemPosition() == 1) {
                        voltage = voltage / 1000;
                    } else if (voltage1units_sp.getSelectedItemPosition() == 2) {
                        voltage = voltage / 1000000;
                    }
                    // Power scales the other way: position 1 multiplies by 1000 and position 2 by
                    // 1,000,000, so 10 at position 1 becomes 10000.
                    if (realpower1units_sp.getSelectedItemPosition() == 0) {
                        realpower = realpower;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 1) {
                        realpower = realpower * 1000;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 2) {
                        realpower = realpower * 1000000;
                    }
                    // Dividing line voltage by √3 gives phase voltage, so the next line computes P
                    // / (3·Vph·pf), which equals P / (√3·VL·pf).
                    voltage = voltage / Math.sqrt(3);
                    // For example, 400 at position 0, 10 at position 1 (10000) and pf 0.8 give Vph
                    // ≈ 230.94 and a current of 10000 / 554.26 ≈ 18.04. A zero voltage or power
                    // factor produces Infinity or NaN in double arithmetic rather than an
                    // exception, and that text is shown.
                    current = realpower / (3 * voltage * powerfactor);
                    // The same current is written three times, scaled by 1,000,000, by 1000 and by
                    // 1, so 18.04 amps reads as about 18042 in the milliamp field.
                    microamps1_et.setText(Double.toString(current * 1000000));
                    milliamps1_et.setText(Double.toString(current * 1000));
                    amps1_et.setText(Double.toString(current));

                } catch (Exception e) {

                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parsing and unit scaling follow the first calculator, but this one has no
                    // power factor input.
                    voltage = Double.parseDouble(voltage2_et.getText().toString());
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());
                    if (voltage2units_sp.getSelectedItemPosition() == 0) {
                        voltage = voltage;
                    } else if (voltage2units_sp.getSelectedItemPosition() == 1) {
                        voltage = voltage / 1000;
                    } else if (voltage2units_sp.getSelectedItemPosition() == 2) {
                        voltage = voltage / 1000000;
                    }
                    if (apparentpower2units_sp.getSelectedItemPosition() == 0) {
                        apparentpower = apparentpower;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 1) {
                        apparentpower = apparentpower * 1000;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 2) {
                        apparentpower = apparentpower * 1000000;
                    }
                    voltage = voltage / Math.sqrt(3);
                    // The current is S / (3·Vph) = S / (√3·VL). For example, 400 at position 0 and
                    // 10 at position 1 (10000) give about 14.43.
                    current = apparentpower / (3 * voltage);
                    microamps2_et.setText(Double.toString(current * 1000000));
                    milliamps2_et.setText(Double.toString(current * 1000));
                    amps2_et.setText(Double.toString(current));


                } catch (Exception e) {

                }
            }
        });

        // Only the first calculator's fields and spinners are reset, and position 0 is the choice
        // that applies no scaling.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // This resets the second calculator only and leaves the first block as it is.
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Builds a request, sizes the banner and then loads it. adView must already exist, which holds
     * because this is called only right after the view is created.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // Get the ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // The ad size was set on the line above, because the view needs a size before it can load
        // a request.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to density-independent units and asks for an anchored
     * adaptive banner that fits that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example, 1080 pixels at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}

/*
 * Computes power factor in two ways: for a three-phase load from line current, line voltage and
 * real power, and as the plain ratio of real power to apparent power. onCreate inflates the form
 * into a template's scroll view, sets up the toolbar and adds a banner only when the signature
 * check does not report a match. Each calculate listener parses its fields into shared double
 * fields, rescales them by spinner position and writes one power-factor value. Each clear listener
 * empties its block and resets its spinners to position 0. loadBanner uses getAdSize to fit the
 * banner to the screen width.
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
 * Two power-factor calculators share one screen, and each has its own inputs, spinners, result
 * field and clear button.
 */
public class ThreePhasePowerFactorCalculation extends BaseActivity{
    /**
     * This stays null unless the signature check fails to match, which is the only path that calls
     * loadBanner.
     */
    AdView adView;

    private EditText current1_et,realpower1_et,voltage1_et,pf1_et,apparentpower2_et,realpower2_et,pf2_et;
    private Button calculate1_bt,calculate2_bt,clear1_bt,clear2_bt;
    private Spinner current1units_sp,realpower1units_sp,voltage1units_sp,apparentpower2units_sp,realpower2units_sp;
    /**
     * Every field read in a calculation is assigned from input earlier in the same click, so
     * values never carry over between calculators.
     */
    private double current = 0.0,voltage = 0.0,powerfactor = 0.0,reactivepower = 0.0,apparentpower = 0.0,realpower = 0.0;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template holds the toolbar, the ad container and the scroll view that receives the
        // calculator form.
        setContentView(R.layout.activity_template3);

        ScrollView scrollView = (ScrollView) findViewById(R.id.container);
        // Inflate our UI from its XML layout description.
        getLayoutInflater().inflate(R.layout.three_phase_power_factor_calculation, scrollView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        // Registering the toolbar first lets getSupportActionBar return it on the next line.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("3 Phase Power Factor Calculation");
        // SIGNATURE_MATCH requires both packages to be installed and signed alike, so ads appear
        // when the second package is missing or signed differently.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {
            // Gather the view.
            adContainerView = findViewById(R.id.ad_view_container);

            // Create an ad view.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            adContainerView.addView(adView);

            // Begin loading your ad.
            loadBanner();
        }
        // These views exist only after the calculator layout has been inflated into the scroll
        // view above.
        current1units_sp = (Spinner) findViewById(R.id.currentunits);
        realpower1units_sp = (Spinner) findViewById(R.id.realpowerunits);
        voltage1units_sp = (Spinner) findViewById(R.id.voltageunits);
        apparentpower2units_sp = (Spinner) findViewById(R.id.apparentpowerunits);
        realpower2units_sp = (Spinner) findViewById(R.id.realpowerunits1);

        current1_et = (EditText) findViewById(R.id.current);
        realpower1_et = (EditText) findViewById(R.id.realpower);
        voltage1_et = (EditText) findViewById(R.id.voltage);
        pf1_et = (EditText) findViewById(R.id.powerfactor);
        apparentpower2_et = (EditText) findViewById(R.id.apparentpower);
        realpower2_et = (EditText) findViewById(R.id.realpower1);
        pf2_et = (EditText) findViewById(R.id.powerfactor1);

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
                    // A blank or non-numeric field throws NumberFormatException, and the empty
                    // catch leaves the previous power factor displayed.
                    current = Double.parseDouble(current1_et.getText().toString());
                    voltage = Double.parseDouble(voltage1_et.getText().toString());
                    realpower = Double.parseDouble(realpower1_et.getText().toString());
                    // For current and voltage, position 1 divides by 1000 and position 2 by
                    // 1,000,000, and any other position keeps the value as entered.
                    if (current1units_sp.getSelectedItemPosition() == 0) {
                        current = current;
                    } else if (current1units_sp.getSelectedItemPosition() == 1) {
                        current = current / 1000;
                    } else if (current1units_sp.getSelectedItemPosition() == 2) {
                        current = current / 1000000;
                    }
                    if (voltage1units_sp.getSelectedItemPosition() == 0) {
                        voltage = voltage;
                    } else if (voltage1units_sp.getSelectedItemPosition() == 1) {
                        voltage = voltage / 1000;
                    } else if (voltage1units_sp.getSelectedItemPosition() == 2) {
                        voltage = voltage / 1000000;
                    }
                    // Real power grows instead: position 1 multiplies by 1000 and position 2 by
                    // 1,000,000.
                    if (realpower1units_sp.getSelectedItemPosition() == 0) {
                        realpower = realpower;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 1) {
                        realpower = realpower * 1000;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 2) {
                        realpower = realpower * 1000000;
                    }
                    // Converting line voltage to phase voltage makes the next line P / (3·Vph·I),
                    // which equals P / (√3·VL·I).
                    voltage = voltage / Math.sqrt(3);
                    // For example, 20 at position 0, 400 at position 0 and 10 at position 1
                    // (10000) give 10000 / 13856.4 ≈ 0.7217. A zero current or voltage yields
                    // Infinity or NaN, not an exception, and the result is not limited to the
                    // range 0 to 1.
                    powerfactor = realpower / (3 * voltage * current);
                    pf1_et.setText(Double.toString(powerfactor));

                } catch (Exception e) {
                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());
                    realpower = Double.parseDouble(realpower2_et.getText().toString());
                    // Both powers use the same scale factors, so entries that share a spinner
                    // position keep their ratio.
                    if (realpower2units_sp.getSelectedItemPosition() == 0) {
                        realpower = realpower;
                    } else if (realpower2units_sp.getSelectedItemPosition() == 1) {
                        realpower = realpower * 1000;
                    } else if (realpower2units_sp.getSelectedItemPosition() == 2) {
                        realpower = realpower * 1000000;
                    }
                    if (apparentpower2units_sp.getSelectedItemPosition() == 0) {
                        apparentpower = apparentpower;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 1) {
                        apparentpower = apparentpower * 1000;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 2) {
                        apparentpower = apparentpower * 1000000;
                    }

                    // For example, 8 and 10 both at position 1 give 8000 / 10000 = 0.8. A zero
                    // apparent power gives Infinity, or NaN when the real power is also zero.
                    powerfactor = realpower / apparentpower;

                    pf2_et.setText(Double.toString(powerfactor));


                } catch (Exception e) {
                }
            }
        });

        // Only the first calculator's inputs, result and spinners are reset.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current1_et.setText("");
                realpower1_et.setText("");
                voltage1_et.setText("");
                pf1_et.setText("");

                current1units_sp.setSelection(0);
                realpower1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);
            }
        });
        // Only the second calculator is reset, and its two spinners return to the unscaled
        // position 0.
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apparentpower2_et.setText("");
                realpower2_et.setText("");
                pf2_et.setText("");

                apparentpower2units_sp.setSelection(0);
                realpower2units_sp.setSelection(0);
            }
        });
    }

    /**
     * Sizes the banner and starts loading it. adView is non-null here because this is called only
     * right after the view is created.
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

        // loadAd comes after setAdSize, since the view needs a size before it can request an ad.
        adView.loadAd(adRequest);
    }

    /**
     * Turns the display's pixel width into density-independent units for an anchored adaptive
     * banner in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example, 720 pixels at density 2.0 gives 360, and the cast drops any fraction.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}

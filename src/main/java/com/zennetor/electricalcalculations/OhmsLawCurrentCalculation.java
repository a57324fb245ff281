/*
 * Computes current by Ohm's law on three independent cards: voltage over resistance, power over
 * voltage, and the square root of power over resistance. Each calculate handler parses its card's
 * two text boxes into the shared double fields and scales each by its spinner's position. It then
 * computes the current and writes it in amperes, milliamperes and microamperes. Each clear handler
 * empties only its own card and resets its spinners. onCreate inflates the layout into the
 * template's scroll view, sets up the toolbar, adds a banner ad when the signature check does not
 * match, then finds every view before attaching the six listeners.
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

public class OhmsLawCurrentCalculation extends BaseActivity {

    private FrameLayout adContainerView;
    /**
     * Null unless the signature check fails, since only that branch creates it; loadBanner and
     * getAdSize depend on it being set.
     */
    AdView adView;


    private EditText voltage1_et, resistance1_et, amperes1_et, milliamperes1_et, microamperes1_et, power2_et, voltage2_et, amperes2_et, milliamperes2_et, microamperes2_et, power3_et, resistance3_et, amperes3_et, milliamperes3_et, microamperes3_et;
    private Button calculate1_bt, calculate2_bt, calculate3_bt, clear1_bt, clear2_bt, clear3_bt;
    private Spinner voltage1units_sp, resistance1units_sp, power2units_sp, voltage2units_sp, power3units_sp, resistance3units_sp;

    /**
     * The three calculators share these fields. Each handler parses its own inputs into them
     * before use, so no value carries over from another card.
     */
    private double current, voltage, resistance, power;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        final ScrollView container = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.ohms_law_current_calculation, container);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // add back arrow to toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Ohm's Law Current Calculation");

        // Ads are skipped only when both packages are installed and signed with the same
        // certificate.
        int check = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        if (check != PackageManager.SIGNATURE_MATCH) {

            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Must come after adView is created and given its unit id, because loadBanner sizes
            // and loads that same view.
            loadBanner();
        }

        // Id suffixes do not follow card numbers: card 2's power spinner is powerunits and card
        // 3's is powerunits1, while card 2's voltage spinner is voltageunits1. So map each id by
        // the field it fills, not by its suffix.
        voltage1units_sp = (Spinner) findViewById(R.id.voltageunits);
        resistance1units_sp = (Spinner) findViewById(R.id.resistanceunits);
        power2units_sp = (Spinner) findViewById(R.id.powerunits);
        voltage2units_sp = (Spinner) findViewById(R.id.voltageunits1);
        power3units_sp = (Spinner) findViewById(R.id.powerunits1);
        resistance3units_sp = (Spinner) findViewById(R.id.resistanceunits1);

        voltage1_et = (EditText) findViewById(R.id.voltage);
        resistance1_et = (EditText) findViewById(R.id.resistance);
        amperes1_et = (EditText) findViewById(R.id.currentinamperes);
        milliamperes1_et = (EditText) findViewById(R.id.currentinmilliamperes);
        microamperes1_et = (EditText) findViewById(R.id.currentinmicroamperes);
        power2_et = (EditText) findViewById(R.id.power);
        voltage2_et = (EditText) findViewById(R.id.voltage1);
        amperes2_et = (EditText) findViewById(R.id.currentinamperes1);
        milliamperes2_et = (EditText) findViewById(R.id.currentinmilliamperes1);
        microamperes2_et = (EditText) findViewById(R.id.currentinmicroamperes1);
        power3_et = (EditText) findViewById(R.id.power1);
        resistance3_et = (EditText) findViewById(R.id.resistance1);
        amperes3_et = (EditText) findViewById(R.id.currentinamperes2);
        milliamperes3_et = (EditText) findViewById(R.id.currentinmilliamperes2);
        microamperes3_et = (EditText) findViewById(R.id.currentinmicroamperes2);

        // The first card's buttons use the unsuffixed ids, the second's end in 1 and the third's
        // in 2.
        calculate1_bt = (Button) findViewById(R.id.calculate);
        calculate2_bt = (Button) findViewById(R.id.calculate1);
        calculate3_bt = (Button) findViewById(R.id.calculate2);
        clear1_bt = (Button) findViewById(R.id.clear);
        clear2_bt = (Button) findViewById(R.id.clear1);
        clear3_bt = (Button) findViewById(R.id.clear2);

        // No handler reads a field before assigning it, so these starting zeros never reach an
        // output.
        current = 0;
        voltage = 0;
        resistance = 0;
        power = 0;

        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        calculate3_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));
        clear3_bt.setText(getResources().getString(R.string.clear));

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty or non-numeric text makes parseDouble throw, and the empty catch
                    // leaves the result fields as they were.
                    voltage = Double.parseDouble(voltage1_et.getText().toString());
                    resistance = Double.parseDouble(resistance1_et.getText().toString());

                    // Voltage scales down: position 1 divides by 1000 and 2 by a million, so 1500
                    // at position 1 becomes 1.5; any other position matches no branch and leaves
                    // the value unscaled.
                    if (voltage1units_sp.getSelectedItemPosition() == 0)//voltage
                        voltage = voltage;
                    else if (voltage1units_sp.getSelectedItemPosition() == 1) //voltage
                        voltage = voltage / 1000;
                    else if (voltage1units_sp.getSelectedItemPosition() == 2) //voltage
                        voltage = voltage / 1000000;

                    // Resistance scales the other way: position 1 multiplies by 1000 and 2 by a
                    // million, so 4 at position 1 becomes 4000.
                    if (resistance1units_sp.getSelectedItemPosition() == 0)//resistance
                        resistance = resistance;
                    else if (resistance1units_sp.getSelectedItemPosition() == 1) //resistance
                        resistance = resistance * 1000;
                    else if (resistance1units_sp.getSelectedItemPosition() == 2) //resistance
                        resistance = resistance * 1000000;

                    // Example: 12 V over 4 kΩ gives 0.003 A. A zero resistance shows "Infinity" or
                    // "NaN" rather than an exception.
                    current = voltage / resistance;
                    // The three boxes show one current at three scales; Double.toString uses
                    // exponent form below 0.001, so 0.0005 A reads "5.0E-4" in the amperes box.
                    amperes1_et.setText(Double.toString(current));
                    milliamperes1_et.setText(Double.toString(current * 1000));
                    microamperes1_et.setText(Double.toString(current * 1000000));
                } catch (Exception e) {

                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    power = Double.parseDouble(power2_et.getText().toString());
                    voltage = Double.parseDouble(voltage2_et.getText().toString());

                    // Power multiplies like resistance: 2.5 at position 1 becomes 2500 and at
                    // position 2 becomes 2500000.
                    if (power2units_sp.getSelectedItemPosition() == 0)//power2
                        power = power;
                    else if (power2units_sp.getSelectedItemPosition() == 1) //power2
                        power = power * 1000;
                    else if (power2units_sp.getSelectedItemPosition() == 2) //power2
                        power = power * 1000000;

                    // Voltage divides here as on the first card, so 12000 at position 1 becomes
                    // 12.
                    if (voltage2units_sp.getSelectedItemPosition() == 0)//voltage2
                        voltage = voltage;
                    else if (voltage2units_sp.getSelectedItemPosition() == 1) //voltage2
                        voltage = voltage / 1000;
                    else if (voltage2units_sp.getSelectedItemPosition() == 2) //voltage2
                        voltage = voltage / 1000000;

                    // Example: 0.06 kW at 12 V gives 5.0 A.
                    current = power / voltage;
                    // A zero voltage gives Infinity or NaN rather than throwing, so these boxes
                    // show that text instead of keeping their old values.
                    amperes2_et.setText(Double.toString(current));
                    milliamperes2_et.setText(Double.toString(current * 1000));
                    microamperes2_et.setText(Double.toString(current * 1000000));
                } catch (Exception e) {

                }
            }
        });
        calculate3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    power = Double.parseDouble(power3_et.getText().toString());
                    resistance = Double.parseDouble(resistance3_et.getText().toString());

                    // Same scaling as the second card's power: position 1 multiplies by 1000,
                    // position 2 by a million.
                    if (power3units_sp.getSelectedItemPosition() == 0)//power3
                        power = power;
                    else if (power3units_sp.getSelectedItemPosition() == 1) //power3
                        power = power * 1000;
                    else if (power3units_sp.getSelectedItemPosition() == 2) //power3
                        power = power * 1000000;

                    // Same scaling as the first card's resistance: 0.1 at position 1 becomes 100.
                    if (resistance3units_sp.getSelectedItemPosition() == 0)//resistance3
                        resistance = resistance;
                    else if (resistance3units_sp.getSelectedItemPosition() == 1) //resistance3
                        resistance = resistance * 1000;
                    else if (resistance3units_sp.getSelectedItemPosition() == 2) //resistance3
                        resistance = resistance * 1000000;

                    // Example: 100 W in 4 Ω gives √25 = 5.0 A.
                    current = Math.sqrt(power / resistance);
                    // A negative power or resistance makes the square root NaN, and a zero
                    // resistance gives Infinity or NaN; either shows as text rather than raising
                    // an error.
                    amperes3_et.setText(Double.toString(current));
                    milliamperes3_et.setText(Double.toString(current * 1000));
                    microamperes3_et.setText(Double.toString(current * 1000000));
                } catch (Exception e) {

                }
            }
        });
        // Resets only the first card; the other two cards keep their inputs and results.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voltage1_et.setText("");
                resistance1_et.setText("");
                amperes1_et.setText("");
                milliamperes1_et.setText("");
                microamperes1_et.setText("");
                // Back at position 0, the next calculation reads both inputs with no scaling.
                voltage1units_sp.setSelection(0);
                resistance1units_sp.setSelection(0);
            }
        });
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power2_et.setText("");
                voltage2_et.setText("");
                amperes2_et.setText("");
                milliamperes2_et.setText("");
                microamperes2_et.setText("");
                power2units_sp.setSelection(0);
                voltage2units_sp.setSelection(0);
            }
        });
        clear3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power3_et.setText("");
                resistance3_et.setText("");
                amperes3_et.setText("");
                milliamperes3_et.setText("");
                microamperes3_et.setText("");
                power3units_sp.setSelection(0);
                resistance3units_sp.setSelection(0);
            }
        });
    }

    /**
     * Only called from onCreate's ad branch, so adView is non-null here.
     */
    private void loadBanner() {

        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // The adaptive size must be set before loadAd, and the size depends on the current screen
        // width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Runs once per onCreate through loadBanner, so the banner keeps the width of the orientation
     * the activity was created in.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Adaptive banners take a width in density-independent units. For example, 1080 px / 2.625
        // gives 411 after the cast truncates 411.4.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

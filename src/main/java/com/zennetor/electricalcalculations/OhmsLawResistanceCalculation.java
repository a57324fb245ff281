/*
 * Computes a resistance from two known quantities on one Android screen, in three independent
 * sections: voltage with current, voltage with power, and power with current. Each section has its
 * own input fields, unit spinners, and calculate and clear buttons, whose click listeners are
 * wired in onCreate after the calculator layout is inflated into the template's scroll container.
 * A calculate handler parses its two inputs, scales them by the selected spinner position, applies
 * the matching Ohm's law formula and writes the result in ohms, kilo-ohms and mega-ohms. The four
 * double fields are scratch values shared by all three handlers. A banner ad is added only when
 * the signature check against a second package does not match.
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

public class OhmsLawResistanceCalculation extends BaseActivity {

    private FrameLayout adContainerView;
    AdView adView;


    private EditText current1_et, current3_et, voltage1_et, ohms1_et, kiloohms1_et, megaohms1_et, voltage2_et, power2_et, ohms2_et, kiloohms2_et, megaohms2_et, power3_et, ohms3_et, kiloohms3_et, megaohms3_et;
    private Button calculate1_bt, calculate2_bt, calculate3_bt, clear1_bt, clear2_bt, clear3_bt;
    private Spinner current1units_sp, voltage1units_sp, voltage2units_sp, power2units_sp, current3units_sp, power3units_sp;

    private double current, voltage, resistance, power;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        final ScrollView container = (ScrollView) findViewById(R.id.container);
        // The calculator layout must be inflated into the container before any of the findViewById
        // calls below, because all of those widgets come from this layout and lookups made earlier
        // would return null.
        getLayoutInflater().inflate(R.layout.ohms_law_resistance_calculation, container);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // add back arrow to toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Ohm's Law Resistance Calculation");

        // checkSignatures compares the signing certificates of the two package names and returns
        // SIGNATURE_MATCH only when both are installed and signed alike, so when the second
        // package is absent the result is not a match and the ad branch runs.
        int check = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO");

        if (check != PackageManager.SIGNATURE_MATCH) {

            adContainerView = findViewById(R.id.ad_view_container);
            // The AdView is built in code and placed in the container here, but its size is only
            // set inside loadBanner, which must therefore run after this line.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }

        current1units_sp = (Spinner) findViewById(R.id.currentunits);
        voltage1units_sp = (Spinner) findViewById(R.id.voltageunits);
        voltage2units_sp = (Spinner) findViewById(R.id.voltageunits1);
        power2units_sp = (Spinner) findViewById(R.id.powerunits);
        current3units_sp = (Spinner) findViewById(R.id.currentunits1);
        power3units_sp = (Spinner) findViewById(R.id.powerunits1);

        current1_et = (EditText) findViewById(R.id.current);
        voltage1_et = (EditText) findViewById(R.id.voltage);
        ohms1_et = (EditText) findViewById(R.id.resistanceinohms);
        kiloohms1_et = (EditText) findViewById(R.id.resistanceinkiloohms);
        megaohms1_et = (EditText) findViewById(R.id.resistanceinmegaohms);
        voltage2_et = (EditText) findViewById(R.id.voltage1);
        power2_et = (EditText) findViewById(R.id.power);
        ohms2_et = (EditText) findViewById(R.id.resistanceinohms1);
        kiloohms2_et = (EditText) findViewById(R.id.resistanceinkiloohms1);
        megaohms2_et = (EditText) findViewById(R.id.resistanceinmegaohms1);
        current3_et = (EditText) findViewById(R.id.current1);
        power3_et = (EditText) findViewById(R.id.power1);
        ohms3_et = (EditText) findViewById(R.id.resistanceinohms2);
        kiloohms3_et = (EditText) findViewById(R.id.resistanceinkiloohms2);
        megaohms3_et = (EditText) findViewById(R.id.resistanceinmegaohms2);

        calculate1_bt = (Button) findViewById(R.id.calculate);
        calculate2_bt = (Button) findViewById(R.id.calculate1);
        calculate3_bt = (Button) findViewById(R.id.calculate2);
        clear1_bt = (Button) findViewById(R.id.clear);
        clear2_bt = (Button) findViewById(R.id.clear1);
        clear3_bt = (Button) findViewById(R.id.clear2);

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
                    // Double.parseDouble throws NumberFormatException for empty or non-numeric
                    // text, and the empty catch swallows it, so the result fields keep their
                    // previous text. If current parses but voltage fails, the field current has
                    // already been overwritten even though nothing is displayed.
                    current = Double.parseDouble(current1_et.getText().toString());
                    voltage = Double.parseDouble(voltage1_et.getText().toString());

                    // Position 0 keeps the entered value, position 1 divides it by 1000 and
                    // position 2 by 1,000,000. Any other position leaves the value as typed.
                    if (current1units_sp.getSelectedItemPosition() == 0)//current
                        current = current;
                    else if (current1units_sp.getSelectedItemPosition() == 1) //current
                        current = current / 1000;
                    else if (current1units_sp.getSelectedItemPosition() == 2) //current
                        current = current / 1000000;

                    if (voltage1units_sp.getSelectedItemPosition() == 0)//voltage
                        voltage = voltage;
                    else if (voltage1units_sp.getSelectedItemPosition() == 1) //voltage
                        voltage = voltage / 1000;
                    else if (voltage1units_sp.getSelectedItemPosition() == 2) //voltage
                        voltage = voltage / 1000000;

                    // Double division does not throw on zero: a current of 0 gives Infinity, or
                    // NaN when the voltage is also 0, and that text is shown. Example with both
                    // spinners at 0: 12 and 2 give 6.0 ohms, "0.006" kilo-ohms and "6.0E-6"
                    // mega-ohms.
                    resistance = voltage / current;
                    ohms1_et.setText(Double.toString(resistance));
                    kiloohms1_et.setText(Double.toString(resistance / 1000));
                    megaohms1_et.setText(Double.toString(resistance / 1000000));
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

                    // Unlike current and voltage, power is multiplied rather than divided:
                    // position 1 scales it by 1000 and position 2 by 1,000,000.
                    if (power2units_sp.getSelectedItemPosition() == 0)//power
                        power = power;
                    else if (power2units_sp.getSelectedItemPosition() == 1) //power
                        power = power * 1000;
                    else if (power2units_sp.getSelectedItemPosition() == 2) //power
                        power = power * 1000000;

                    if (voltage2units_sp.getSelectedItemPosition() == 0)//voltage2
                        voltage = voltage;
                    else if (voltage2units_sp.getSelectedItemPosition() == 1) //voltage2
                        voltage = voltage / 1000;
                    else if (voltage2units_sp.getSelectedItemPosition() == 2) //voltage2
                        voltage = voltage / 1000000;

                    // Resistance is V squared over P. Example with both spinners at 0: a voltage
                    // of 10 and a power of 5 give 100 / 5 = 20.0 ohms, "0.02" kilo-ohms and
                    // "2.0E-5" mega-ohms. A power of 0 yields Infinity or NaN instead of an
                    // exception.
                    resistance = (voltage * voltage) / power;
                    ohms2_et.setText(Double.toString(resistance));
                    kiloohms2_et.setText(Double.toString(resistance / 1000));
                    megaohms2_et.setText(Double.toString(resistance / 1000000));
                } catch (Exception e) {

                }
            }
        });
        calculate3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    power = Double.parseDouble(power3_et.getText().toString());
                    current = Double.parseDouble(current3_et.getText().toString());

                    if (power3units_sp.getSelectedItemPosition() == 0)//power3
                        power = power;
                    else if (power3units_sp.getSelectedItemPosition() == 1) //power3
                        power = power * 1000;
                    else if (power3units_sp.getSelectedItemPosition() == 2) //power3
                        power = power * 1000000;

                    if (current3units_sp.getSelectedItemPosition() == 0)//current3
                        current = current;
                    else if (current3units_sp.getSelectedItemPosition() == 1) //current3
                        current = current / 1000;
                    else if (current3units_sp.getSelectedItemPosition() == 2) //current3
                        current = current / 1000000;

                    resistance = power / (current * current);
                    ohms3_et.setText(Double.toString(resistance));
                    kiloohms3_et.setText(Double.toString(resistance / 1000));
                    megaohms3_et.setText(Double.toString(resistance / 1000000));
                } catch (Exception e) {

                }
            }
        });
        // Clearing empties only this section's inputs and outputs and resets both spinners to
        // position 0, the unscaled choice. The shared double fields keep their last values, which
        // each calculate handler overwrites before reading.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current1_et.setText("");
                voltage1_et.setText("");
                ohms1_et.setText("");
                kiloohms1_et.setText("");
                megaohms1_et.setText("");
                current1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);

            }
        });
        // Same reset as the first clear button, applied to the voltage and power section.
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voltage2_et.setText("");
                power2_et.setText("");
                ohms2_et.setText("");
                kiloohms2_et.setText("");
                megaohms2_et.setText("");
                voltage2units_sp.setSelection(0);
                power2units_sp.setSelection(0);


            }
        });
        // Same reset, applied to the power and current section.
        clear3_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current3_et.setText("");
                power3_et.setText("");
                ohms3_et.setText("");
                kiloohms3_et.setText("");
                megaohms3_et.setText("");
                current3units_sp.setSelection(0);
                power3units_sp.setSelection(0);


            }
        });
    }

    /**
     * This is called only from the ad branch of onCreate, after adView has been created and added
     * to its container.
     */
    private void loadBanner() {

        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // The size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics fills the passed object in place instead of returning a new one.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // This converts the screen width from pixels to density-independent pixels. For example,
        // 1080 pixels at density 2.75 is 392.7, which the cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

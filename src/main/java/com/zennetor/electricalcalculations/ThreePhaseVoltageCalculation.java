/*
 * Works out three-phase line voltage from user input and shows it in millivolts, volts and
 * kilovolts. The layout has two independent calculators: one takes current, real power and power
 * factor, the other takes current and apparent power. Each Calculate button parses its own fields,
 * scales the values by its spinners, computes the voltage and writes it back into three output
 * fields. Each Clear button empties its own calculator and resets its spinners. A banner ad is
 * built and loaded in onCreate only when the package signature check below does not return a
 * match.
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

public class ThreePhaseVoltageCalculation extends BaseActivity {

    private Button calculate1_bt;
    private Button calculate2_bt;
    private Button clear1_bt;
    private Button clear2_bt;


    private Spinner current1units_sp;
    private Spinner realpower1units_sp;
    private Spinner current2units_sp;
    private Spinner apparentpower2units_sp;

    private EditText current1_et;
    private EditText realpower1_et;
    private EditText powerfactor1_et;
    private EditText millivolts1_et;
    private EditText volts1_et;
    private EditText kilovolts1_et;
    private EditText current2_et;
    private EditText apparentpower2_et;
    private EditText millivolts2_et;
    private EditText volts2_et;
    private EditText kilovolts2_et;

    /**
     * Shared working values for both calculators. Each click parses its inputs into these fields
     * before using them, so a value left over from the other calculator is never read;
     * reactivepower is not used by either handler.
     */
    private double current = 0;
    private double voltage = 0;
    private double powerfactor = 0;
    private double reactivepower = 0;
    private double apparentpower = 0;
    private double realpower = 0;


    /**
     * bu reklam kodları
     */
    private FrameLayout adContainerView;
    /**
     * Stays null when the signature check matches, because it is only created inside that branch.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        ScrollView scrollView = findViewById(R.id.container);
        // The calculator views are inflated into the template's scroll view, so every findViewById
        // below finds them in the same window hierarchy as the toolbar and ad container.
        getLayoutInflater().inflate(R.layout.three_phase_voltage_calculation, scrollView);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed on the line before, so
        // setSupportActionBar must come first or this call would dereference null.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("3 Phase Voltage Calculation");
        /*
            eğer reklam kaldırıcı uygulama yüklü değilse , banner yükle
         */
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {
            // checkSignatures returns something other than SIGNATURE_MATCH both when the two
            // packages are signed differently and when the second package is not installed, so the
            // banner is built in either case.
            adContainerView = findViewById(R.id.ad_view_container);     // reklamın görüneceği container i olutşutur
            adView = new AdView(this);                                  // yeni reklam oluştur
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));  // reklamın id sini ekle
            adContainerView.addView(adView);                                // oluşturduğun reklamı container ekle
            // Must run after adView is created and added to the container, since loadBanner
            // dereferences adView directly.
            loadBanner();                                                   // banner reklam yükle
        }

        current1units_sp  = (Spinner) findViewById(R.id.currentunits);
        realpower1units_sp = (Spinner)findViewById(R.id.realpowerunits);
        current2units_sp = (Spinner)findViewById(R.id.currentunits1);
        apparentpower2units_sp = (Spinner)findViewById(R.id.apparentpowerunits);

        current1_et =  (EditText)findViewById(R.id.current);
        realpower1_et = (EditText)findViewById(R.id.realpower);
        powerfactor1_et = (EditText)findViewById(R.id.powerfactor);
        millivolts1_et = (EditText)findViewById(R.id.voltageinmillivolts);
        volts1_et = (EditText)findViewById(R.id.voltageinvolts);
        kilovolts1_et = (EditText)findViewById(R.id.voltageinkilovolts);
        current2_et = (EditText)findViewById(R.id.current1);
        apparentpower2_et = (EditText)findViewById(R.id.apparentpower);
        millivolts2_et = (EditText)findViewById(R.id.voltageinmillivolts1);
        volts2_et = (EditText)findViewById(R.id.voltageinvolts1);
        kilovolts2_et = (EditText)findViewById(R.id.voltageinkilovolts1);

        calculate1_bt = (Button)findViewById(R.id.calculate);
        calculate2_bt = (Button)findViewById(R.id.calculate1);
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
                    // An empty or non-numeric field makes parseDouble throw NumberFormatException;
                    // the catch below swallows it and the three output fields keep whatever they
                    // showed before.
                    current = Double.parseDouble(current1_et.getText().toString());
                    realpower = Double.parseDouble(realpower1_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor1_et.getText().toString());

                    // Spinner position 0 keeps the entry as is, position 1 divides it by 1000 and
                    // position 2 by one million; any other position also leaves it unscaled.
                    if (current1units_sp.getSelectedItemPosition() == 0) {
                        current =current;
                    } else if (current1units_sp.getSelectedItemPosition() == 1) {
                        current = current/1000.0;
                    } else if (current1units_sp.getSelectedItemPosition() == 2) {
                        current = current/1E06;
                    }

                    // Power scales the other way: position 1 multiplies by 1000 and position 2 by
                    // one million, so the formula always sees the base unit.
                    if (realpower1units_sp.getSelectedItemPosition() == 0) {
                        realpower =realpower;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 1) {
                        realpower = realpower*1000;
                    } else if (realpower1units_sp.getSelectedItemPosition() == 2) {
                        realpower = realpower*1000000;
                    }

                    // The two steps give P / (√3 · I · pf). Example: 10 at position 1 gives 10000,
                    // with 20 and pf 0.8 it is 10000 / 48 = 208.33, times 1.732 = 360.8 volts.
                    // Zero current or power factor gives Infinity or NaN, which is shown rather
                    // than thrown.
                    voltage = realpower/(3*current*powerfactor);
                    voltage = voltage*Math.sqrt(3);
                    // The same base value is written three times, times 1000 and divided by 1000,
                    // so 360.8 appears as 360800 and 0.3608 alongside it.
                    millivolts1_et.setText(Double.toString(voltage*1000));
                    volts1_et.setText(Double.toString(voltage));
                    kilovolts1_et.setText(Double.toString(voltage/1000));
                } catch (Exception e) {

                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both fields must parse or nothing below runs; unlike the first calculator
                    // there is no power-factor input.
                    current = Double.parseDouble(current2_et.getText().toString());
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());

                    if (current2units_sp.getSelectedItemPosition() == 0) {
                        current =current;
                    } else if (current2units_sp.getSelectedItemPosition() == 1) {
                        current = current/1000.0;
                    } else if (current2units_sp.getSelectedItemPosition() == 2) {
                        current = current/1E06;
                    }

                    if (apparentpower2units_sp.getSelectedItemPosition() == 0) {
                        apparentpower =apparentpower;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 1) {
                        apparentpower = apparentpower*1000;
                    } else if (apparentpower2units_sp.getSelectedItemPosition() == 2) {
                        apparentpower = apparentpower*1000000;
                    }

                    // Gives S / (√3 · I). Example: 15 at position 1 becomes 15000; with 25 it is
                    // 15000 / 75 = 200, times 1.732 = 346.4 volts.
                    voltage = apparentpower/(3*current);
                    voltage = voltage*Math.sqrt(3);
                    millivolts2_et.setText(Double.toString(voltage*1000));
                    volts2_et.setText(Double.toString(voltage));
                    kilovolts2_et.setText(Double.toString(voltage/1000));
                } catch (Exception e) {

                }
            }
        });
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties inputs and outputs together and returns both spinners to position 0, the
                // unscaled choice.
                current1_et.setText("");
                realpower1_et.setText("");
                powerfactor1_et.setText("");
                millivolts1_et.setText("");
                volts1_et.setText("");
                kilovolts1_et.setText("");
                current1units_sp.setSelection(0);
                realpower1units_sp.setSelection(0);
            }
        });
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current2_et.setText("");
                apparentpower2_et.setText("");
                millivolts2_et.setText("");
                volts2_et.setText("");
                kilovolts2_et.setText("");
                current2units_sp.setSelection(0);
                apparentpower2units_sp.setSelection(0);
            }
        });

    }

    /**
     * Only called from the banner branch of onCreate, when adView is already non-null.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd, which is why getAdSize is computed here first.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * ekran genişliğine göre reklam boyutunu belirler
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Fills a DisplayMetrics from the default display so both the pixel width and the density
        // come from the same screen.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, truncating: 1080 pixels at density 2.625
        // gives 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

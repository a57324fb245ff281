/*
 * Computes a transformer ratio in three independent ways and shows each result in its own output
 * field: primary over secondary turns, primary over secondary voltage, and secondary over primary
 * current. Each calculator has its own Calculate and Clear button; the voltage and current ones
 * also have two unit spinners that scale each side before dividing. Parsing failures are caught
 * and ignored, so an output keeps its previous text. onCreate wires up all views and listeners
 * and, when the package signature check does not return a match, builds and loads an adaptive
 * banner ad.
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

public class TurnsRatioCalculation extends BaseActivity {



    private Button calculate_bt;
    private Button calculate1_bt;
    private Button calculate2_bt;
    private Button clear_bt;
    private Button clear1_bt;
    private Button clear2_bt;



    private Spinner primaryvoltageunits_sp;
    private Spinner secondaryvoltageunits_sp;
    private Spinner primarycurrentunits_sp;
    private Spinner secondarycurrentunits_sp;



    private EditText primaryturns_et;
    private EditText secondaryturns_et;
    private EditText turnsratio_et;
    private EditText primaryvoltage_et;
    private EditText secondaryvoltage_et;
    private EditText turnsratio1_et;
    private EditText primarycurrent_et;
    private EditText secondarycurrent_et;
    private EditText turnsratio2_et;


    /**
     * Working values overwritten by each click before use; no calculator reads a value that
     * another one wrote.
     */
    private double primaryturns=0;
    private double secondaryturns=0;
    private double turnsratio=0;
    private double primaryvoltage=0;
    private double secondaryvoltage=0;
    private double primarycurrent=0;
    private double secondarycurrent=0;


    /**
     * bu reklam kodları
     */
    private FrameLayout adContainerView;
    /**
     * Null unless the banner branch in onCreate runs.
     */
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        ScrollView scrollView = findViewById(R.id.container);
        // The turns-ratio views are inflated into the template's scroll view, so the lookups below
        // resolve against that layout.
        getLayoutInflater().inflate(R.layout.turns_ratio_calculation, scrollView);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Relies on setSupportActionBar having run just before, otherwise getSupportActionBar
        // would return null here.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Turns Ratio Calculation");
        /*
            eğer reklam kaldırıcı uygulama yüklü değilse , banner yükle
         */
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {
            // Reached when checkSignatures reports anything but SIGNATURE_MATCH, including when
            // the second package is not installed at all.
            adContainerView = findViewById(R.id.ad_view_container);     // reklamın görüneceği container i olutşutur
            adView = new AdView(this);                                  // yeni reklam oluştur
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));  // reklamın id sini ekle
            adContainerView.addView(adView);                                // oluşturduğun reklamı container ekle
            // Must follow the creation of adView, since loadBanner uses it without a null check.
            loadBanner();                                                   // banner reklam yükle
        }

        primaryturns_et = (EditText)findViewById(R.id.primaryturns);
        secondaryturns_et = (EditText)findViewById(R.id.secondaryturns);
        turnsratio_et = (EditText)findViewById(R.id.turnsratio);
        primaryvoltage_et = (EditText)findViewById(R.id.primaryvoltage);
        secondaryvoltage_et = (EditText)findViewById(R.id.secondaryvoltage);
        turnsratio1_et = (EditText)findViewById(R.id.turnsratio1);
        primarycurrent_et = (EditText)findViewById(R.id.primarycurrent);
        secondarycurrent_et = (EditText)findViewById(R.id.secondarycurrent);
        turnsratio2_et = (EditText)findViewById(R.id.turnsratio2);

        primaryvoltageunits_sp = (Spinner)findViewById(R.id.primaryvoltageunits);
        secondaryvoltageunits_sp = (Spinner)findViewById(R.id.secondaryvoltageunits);
        primarycurrentunits_sp = (Spinner)findViewById(R.id.primarycurrentunits);
        secondarycurrentunits_sp = (Spinner)findViewById(R.id.secondarycurrentunits);

        calculate_bt = (Button)findViewById(R.id.calculate);
        calculate1_bt = (Button)findViewById(R.id.calculate1);
        calculate2_bt = (Button)findViewById(R.id.calculate2);
        clear_bt = (Button)findViewById(R.id.clear);
        clear1_bt = (Button)findViewById(R.id.clear1);
        clear2_bt = (Button)findViewById(R.id.clear2);

        calculate_bt.setText(getResources().getString(R.string.calculate));
        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));

        // Turns ratio has no unit spinners because both inputs are plain counts.
        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    primaryturns = Double.parseDouble(primaryturns_et.getText().toString());
                    secondaryturns = Double.parseDouble(secondaryturns_et.getText().toString());
                    // Primary over secondary: 500 and 125 give 4.0. A secondary of 0 yields
                    // Infinity, and 0 over 0 yields NaN, both displayed as text.
                    turnsratio_et.setText((Double.toString(primaryturns/secondaryturns)));
                } catch (Exception e) {

                }
            }
        });
        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    primaryvoltage = Double.parseDouble(primaryvoltage_et.getText().toString());
                    secondaryvoltage = Double.parseDouble(secondaryvoltage_et.getText().toString());
                    // Position 0 leaves the voltage unscaled, 1 divides by 1000 and 2 by one
                    // million; any other position leaves it as entered.
                    if (primaryvoltageunits_sp.getSelectedItemPosition() == 0) {
                        primaryvoltage =primaryvoltage;
                    } else if (primaryvoltageunits_sp.getSelectedItemPosition() == 1) {
                        primaryvoltage = primaryvoltage/1000.0;
                    } else if (primaryvoltageunits_sp.getSelectedItemPosition() == 2) {
                        primaryvoltage = primaryvoltage/1E06;
                    }
                    // Scaling only changes the ratio when the two spinners differ, because equal
                    // factors cancel in the division.
                    if (secondaryvoltageunits_sp.getSelectedItemPosition() == 0) {
                        secondaryvoltage =secondaryvoltage;
                    } else if (secondaryvoltageunits_sp.getSelectedItemPosition() == 1) {
                        secondaryvoltage = secondaryvoltage/1000.0;
                    } else if (secondaryvoltageunits_sp.getSelectedItemPosition() == 2) {
                        secondaryvoltage = secondaryvoltage/1E06;
                    }

                    // Example: 480 and 120 at the same position give 4.0; 480 at position 0
                    // against 120000 at position 1 (120 after scaling) also gives 4.0.
                    turnsratio1_et.setText((Double.toString(primaryvoltage/secondaryvoltage)));
                } catch (Exception e) {

                }
            }
        });
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Either field empty or non-numeric throws inside the try, so the ratio field
                    // is left unchanged.
                    primarycurrent = Double.parseDouble(primarycurrent_et.getText().toString());
                    secondarycurrent = Double.parseDouble(secondarycurrent_et.getText().toString());
                    // Same scaling rule as the voltage spinners, applied separately to each side.
                    if (primarycurrentunits_sp.getSelectedItemPosition() == 0) {
                        primarycurrent =primarycurrent;
                    } else if (primarycurrentunits_sp.getSelectedItemPosition() == 1) {
                        primarycurrent = primarycurrent/1000.0;
                    } else if (primarycurrentunits_sp.getSelectedItemPosition() == 2) {
                        primarycurrent = primarycurrent/1E06;
                    }
                    if (secondarycurrentunits_sp.getSelectedItemPosition() == 0) {
                        secondarycurrent =secondarycurrent;
                    } else if (secondarycurrentunits_sp.getSelectedItemPosition() == 1) {
                        secondarycurrent = secondarycurrent/1000.0;
                    } else if (secondarycurrentunits_sp.getSelectedItemPosition() == 2) {
                        secondarycurrent = secondarycurrent/1E06;
                    }

                    // Divides secondary by primary, the inverse order of the other two
                    // calculators, so 5 and 20 give 4.0, the same ratio as 480 and 120 volts.
                    turnsratio2_et.setText((Double.toString(secondarycurrent/primarycurrent)));
                } catch (Exception e) {

                }
            }
        });
        // Clears only the three turns fields; there are no spinners to reset for this calculator.
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                primaryturns_et.setText("");
                secondaryturns_et.setText("");
                turnsratio_et.setText("");
            }
        });
        // Resets both voltage spinners to position 0 along with the text, so the next entry is
        // unscaled unless changed.
        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                primaryvoltage_et.setText("");
                secondaryvoltage_et.setText("");
                turnsratio1_et.setText("");
                primaryvoltageunits_sp.setSelection(0);
                secondaryvoltageunits_sp.setSelection(0);

            }
        });
        // Same reset for the current calculator, returning both spinners to the unscaled position.
        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                primarycurrent_et.setText("");
                secondarycurrent_et.setText("");
                turnsratio2_et.setText("");
                primarycurrentunits_sp.setSelection(0);
                secondarycurrentunits_sp.setSelection(0);
            }
        });

    }
    /**
     * Builds the request, applies the width-based size, then starts loading; only reached from
     * onCreate after adView exists.
     */
    private void loadBanner() {
        // Create an ad request.

        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        // The ad size must be fixed before loadAd is called below.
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
        // Reads the default display's metrics into a fresh object that supplies both width and
        // density below.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width divided by density, truncated to an int: 720 pixels at density 2.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

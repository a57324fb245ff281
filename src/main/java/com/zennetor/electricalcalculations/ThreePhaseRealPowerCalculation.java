/*
 * Activity screen holding two independent three-phase real power calculators, built like the
 * reactive power screen but using the power factor directly instead of a sine. onCreate inflates
 * the calculator layout into the shared template and sets up the toolbar. It attaches a banner ad
 * only when the app is not signed like the PRO package, then binds widgets and wires two calculate
 * and two clear listeners. The first form works from current, line voltage and power factor; the
 * second works from apparent power and power factor. Both show watts scaled three ways.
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

public class ThreePhaseRealPowerCalculation extends BaseActivity{

    /**
     * Widgets of the two forms: "1" fields feed the current and voltage calculation and "2" fields
     * the apparent power calculation; each clear button empties only its own set.
     */
    private EditText current1_et, voltage1_et, powerfactor1_et, milliwatts1_et, watts1_et, kilowatts1_et, apparentpower2_et,
            powerfactor2_et,milliwatts2_et, watts2_et, kilowatts2_et;
    private Button calculate1_bt,calculate2_bt, clear1_bt, clear2_bt;
    private Spinner current1units_sp, voltage1units_sp, apparentpower2units_sp;
    /**
     * Shared scratch values that each calculate click overwrites before use, so no value survives
     * between clicks or leaks from one form to the other.
     */
    private double current=0,voltage=0, powerfactor=0, realpower=0, apparentpower=0;

    private FrameLayout adContainerView;
    /**
     * Stays null unless the banner branch runs, and loadBanner relies on it being set.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        ScrollView sv = (ScrollView) findViewById(R.id.container);
        // Inflating into the ScrollView must precede the findViewById calls for the calculator
        // widgets below.
        getLayoutInflater().inflate(R.layout.three_phase_real_power_calculation,sv);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("3 Phase Active Power Calculation");

        // A result of 0 means both packages exist and share a signature; any other code, including
        // the one for a missing package, leads to the banner.
        int signature = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations",
                "com.zennetor.electricalcalculationsPRO");

        // Show the banner only when not signed like the PRO package
        if(signature!=0) {
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            // Added to the container first, then sized and loaded by loadBanner.
            adContainerView.addView(adView);
            loadBanner();
        }


        current1units_sp = (Spinner)findViewById(R.id.currentunits);
        voltage1units_sp = (Spinner)findViewById(R.id.voltageunits);
        apparentpower2units_sp = (Spinner)findViewById(R.id.apparentpowerunits);
        current1_et = (EditText)findViewById(R.id.current);
        voltage1_et = (EditText)findViewById(R.id.voltage);
        powerfactor1_et = (EditText)findViewById(R.id.powerfactor);
        milliwatts1_et = (EditText)findViewById(R.id.powerinmilliwatts);
        watts1_et = (EditText)findViewById(R.id.powerinwatts);
        kilowatts1_et = (EditText)findViewById(R.id.powerinkilowatts);
        apparentpower2_et = (EditText)findViewById(R.id.apparentpower);
        powerfactor2_et = (EditText)findViewById(R.id.powerfactor1);
        milliwatts2_et = (EditText)findViewById(R.id.powerinmilliwatts1);
        watts2_et = (EditText)findViewById(R.id.powerinwatts1);
        kilowatts2_et = (EditText)findViewById(R.id.powerinkilowatts1);
        calculate1_bt = (Button)findViewById(R.id.calculate);
        calculate2_bt = (Button)findViewById(R.id.calculate1);
        clear1_bt = (Button)findViewById(R.id.clear);
        clear2_bt = (Button)findViewById(R.id.clear1);

        //Adding texts using string resources
        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));



        //Work for Calculate Button
        calculate1_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    // Unparseable or empty input throws here, the empty catch swallows it, and the
                    // output fields keep whatever they showed before.
                    current=Double.parseDouble(current1_et.getText().toString());
                    voltage=Double.parseDouble(voltage1_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor1_et.getText().toString());


                    // Position 0 leaves the value as typed, and positions 1 and 2 divide it down;
                    // e.g. 250 at position 1 becomes 0.25 A. Other positions leave it unscaled.
                    if (current1units_sp.getSelectedItemPosition()==0) {
                        current = current;							//Ampere
                    } else if (current1units_sp.getSelectedItemPosition()==1) {
                        current = ((current/1000));					//Miliamperes
                    } else if (current1units_sp.getSelectedItemPosition()==2) {
                        current = ((current/1000000));					//Microamperes
                    }

                    if (voltage1units_sp.getSelectedItemPosition()==0) {
                        voltage = voltage;
                    } else if (voltage1units_sp.getSelectedItemPosition()==1) {
                        voltage = ((voltage/1000));
                    } else if (voltage1units_sp.getSelectedItemPosition()==2) {
                        voltage = ((voltage/1000000));
                    }

                    // Line voltage to phase voltage
                    voltage = voltage/Math.sqrt(3);

                    // Three phases at phase voltage equal sqrt(3) times line voltage; e.g. 10 A,
                    // 400 V, power factor 0.8: 3 × 230.94 × 10 × 0.8 ≈ 5542.6 W.
                    realpower =  3*voltage*current*powerfactor;

                    // Shown times 1000, unchanged and divided by 1000, e.g. about 5542562.6,
                    // 5542.6 and 5.543.
                    milliwatts1_et.setText(Double.toString((realpower*1000)));
                    watts1_et.setText(Double.toString((realpower)));
                    kilowatts1_et.setText(Double.toString((realpower/1000)));
                }catch(Exception e){
                }
            }});

        calculate2_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor2_et.getText().toString());


                    // Positions 1 and 2 multiply up to volt-amperes, so 5 at position 2 becomes
                    // 5,000,000 VA.
                    if (apparentpower2units_sp.getSelectedItemPosition()==0) {
                        apparentpower = apparentpower;							    //Volt-amperes
                    } else if (apparentpower2units_sp.getSelectedItemPosition()==1) {
                        apparentpower = ((apparentpower*1000));					    //Kilovolt-amperes
                    } else if (apparentpower2units_sp.getSelectedItemPosition()==2) {
                        apparentpower = ((apparentpower*1000000));   				//Megavolt-amperes
                    }


                    // Apparent power is already the total, so only the power factor applies; e.g.
                    // 5000 VA at 0.8 gives 4000 W. No range check is made on the power factor.
                    realpower =  apparentpower*powerfactor;

                    milliwatts2_et.setText(Double.toString((realpower*1000)));
                    watts2_et.setText(Double.toString((realpower)));
                    kilowatts2_et.setText(Double.toString((realpower/1000)));
                }catch(Exception e){
                }
            }
        });

        //Work for Clear Button
        clear1_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                current1_et.setText("");
                voltage1_et.setText("");
                powerfactor1_et.setText("");
                milliwatts1_et.setText("");
                watts1_et.setText("");
                kilowatts1_et.setText("");
                // Position 0 is the base-unit case the calculate handler does not rescale.
                current1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);
            }});

        clear2_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                apparentpower2_et.setText("");
                powerfactor2_et.setText("");
                milliwatts2_et.setText("");
                watts2_et.setText("");
                kilowatts2_et.setText("");
                // Resets to position 0, the volt-ampere case that the handler leaves as typed.
                apparentpower2units_sp.setSelection(0);
            }});
    }


    private void loadBanner() {

        // The request is made per call, and the adaptive size must be set on the view before
        // loadAd.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                        .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp by dividing by density and truncating; e.g. 720 px at density 2.0
        // gives 360 dp.
        int adWidth = (int) (widthPixels / density);
        // The ads library picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

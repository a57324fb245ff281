/*
 * Activity screen holding two independent three-phase real (active) power calculators in one
 * layout. onCreate builds the shared template and toolbar, and attaches a banner ad only on the
 * free signing. It then binds the widgets and wires four click listeners. The first calculator
 * scales current and voltage to base units, converts line voltage to phase voltage and multiplies
 * three times phase voltage by current and power factor. The second scales apparent power to
 * volt-amperes and multiplies it by the power factor. Each writes its result into three scaled
 * fields, and each clear button resets only its own form.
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

public class ThreePhaseReactivePowerCalculation extends BaseActivity {

    /**
     * Widgets of both calculators: the "1" fields belong to the current and voltage form and the
     * "2" fields to the apparent power form, and each calculate and clear pair touches only its
     * own set.
     */
    private EditText current1_et, voltage1_et, powerfactor1_et, millivars1_et, vars1_et, kilovars1_et, apparentpower2_et,
            powerfactor2_et,millivars2_et, vars2_et, kilovars2_et;
    private Button calculate1_bt,calculate2_bt, clear1_bt, clear2_bt;
    private Spinner current1units_sp, voltage1units_sp, apparentpower2units_sp;
    /**
     * Scratch values shared by both calculate handlers; each click reassigns the ones it uses
     * before reading them, so nothing carries over between clicks or between the two forms.
     */
    private double current=0,voltage=0, powerfactor=0, reactivepower=0, apparentpower=0;

    private FrameLayout adContainerView;
    /**
     * Set only when the banner branch in onCreate runs; otherwise it stays null, so loadBanner may
     * only be called from that branch.
     */
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);
        ScrollView sv = (ScrollView) findViewById(R.id.container);
        // The calculator layout goes into the template's ScrollView here, before the findViewById
        // calls below that look up its widgets, which would return null if run first.
        getLayoutInflater().inflate(R.layout.three_phase_reactive_power_calculation,sv);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        // Not null here because setSupportActionBar was just given the toolbar.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("3 Phase Reactive Power Calculation");


        // checkSignatures returns 0 (SIGNATURE_MATCH) only when both packages are installed and
        // signed alike; a missing package yields a negative code, so the banner is shown then too.
        int signature = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations",
                "com.zennetor.electricalcalculationsPRO");

        // Show the banner only when not signed like the PRO package
        if(signature!=0) {
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            // The view must be in the container before loadBanner sizes it and starts loading.
            adContainerView.addView(adView);
            loadBanner();
        }


        current1units_sp = (Spinner)findViewById(R.id.currentunits);
        voltage1units_sp = (Spinner)findViewById(R.id.voltageunits);
        apparentpower2units_sp = (Spinner)findViewById(R.id.apparentpowerunits);
        current1_et = (EditText)findViewById(R.id.current);
        voltage1_et = (EditText)findViewById(R.id.voltage);
        powerfactor1_et = (EditText)findViewById(R.id.powerfactor);
        millivars1_et = (EditText)findViewById(R.id.powerinmilliwatts);
        vars1_et = (EditText)findViewById(R.id.powerinwatts);
        kilovars1_et = (EditText)findViewById(R.id.powerinkilowatts);
        apparentpower2_et = (EditText)findViewById(R.id.apparentpower);
        powerfactor2_et = (EditText)findViewById(R.id.powerfactor1);
        millivars2_et = (EditText)findViewById(R.id.powerinmilliwatts1);
        vars2_et = (EditText)findViewById(R.id.powerinwatts1);
        kilovars2_et = (EditText)findViewById(R.id.powerinkilowatts1);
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
                    // An empty or non-numeric field makes parseDouble throw, which lands in the
                    // empty catch below and leaves the previous results on screen unchanged.
                    current=Double.parseDouble(current1_et.getText().toString());
                    voltage=Double.parseDouble(voltage1_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor1_et.getText().toString());


                    // Position 0 keeps the value as typed; for example 500 at position 1 becomes
                    // 0.5 A. Any other position leaves the value unscaled.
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

                    // acos maps power factors from 1 down to 0 onto 0 to 90 degrees; a value
                    // outside -1 to 1 gives NaN, and the outputs then show NaN.
                    double phaseangle = Math.acos(powerfactor);
                    // With phase voltage, three times V·I·sinφ equals sqrt(3) times line voltage
                    // times current times sinφ; e.g. 10 A, 400 V, power factor 0.8: 3 × 230.94 ×
                    // 10 × 0.6 ≈ 4156.9 var.
                    reactivepower =  3*voltage*current*Math.sin(phaseangle);

                    // The same result is shown times 1000, as is, and divided by 1000, e.g. about
                    // 4156921.9, 4156.9 and 4.157.
                    millivars1_et.setText(Double.toString((reactivepower*1000)));
                    vars1_et.setText(Double.toString((reactivepower)));
                    kilovars1_et.setText(Double.toString((reactivepower/1000)));
                }catch(Exception e){
                }
            }});

        calculate2_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor2_et.getText().toString());


                    // Positions 1 and 2 multiply up to volt-amperes; for example 5 at position 1
                    // becomes 5000 VA.
                    if (apparentpower2units_sp.getSelectedItemPosition()==0) {
                        apparentpower = apparentpower;							    //Volt-amperes
                    } else if (apparentpower2units_sp.getSelectedItemPosition()==1) {
                        apparentpower = ((apparentpower*1000));					    //Kilovolt-amperes
                    } else if (apparentpower2units_sp.getSelectedItemPosition()==2) {
                        apparentpower = ((apparentpower*1000000));   				//Megavolt-amperes
                    }


                    double phaseangle = Math.acos(powerfactor);
                    // No square-root factor here because apparent power is already the three-phase
                    // total; e.g. 5000 VA at power factor 0.6: sin(acos 0.6) = 0.8, giving 4000
                    // var.
                    reactivepower =  apparentpower*Math.sin(phaseangle);

                    millivars2_et.setText(Double.toString((reactivepower*1000)));
                    vars2_et.setText(Double.toString((reactivepower)));
                    kilovars2_et.setText(Double.toString((reactivepower/1000)));
                }catch(Exception e){
                }
            }});

        //Work for Clear Button
        clear1_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                current1_et.setText("");
                voltage1_et.setText("");
                powerfactor1_et.setText("");
                millivars1_et.setText("");
                vars1_et.setText("");
                kilovars1_et.setText("");
                // Position 0 is the one the calculate handler leaves unscaled.
                current1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);
            }});

        clear2_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                apparentpower2_et.setText("");
                powerfactor2_et.setText("");
                millivars2_et.setText("");
                vars2_et.setText("");
                kilovars2_et.setText("");
                // Resets to position 0, the volt-ampere case that the handler does not rescale.
                apparentpower2units_sp.setSelection(0);
            }});
    }


    private void loadBanner() {

        // A fresh request is built on each call, and the size is set on the view before loadAd, as
        // an adaptive banner requires.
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

        // Pixels divided by density gives the width in dp, truncated; e.g. 1080 px at density 2.75
        // gives 392 dp.
        int adWidth = (int) (widthPixels / density);
        // The height of the returned size is picked by the ads library for the current orientation
        // and this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

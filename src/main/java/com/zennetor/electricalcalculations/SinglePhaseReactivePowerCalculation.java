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

/**
 * Single-phase reactive power calculator with two independent forms: from current, voltage and
 * power factor, or from apparent power and power factor.
 */
public class SinglePhaseReactivePowerCalculation extends BaseActivity{

    /**
     * Names ending in 1 belong to the current and voltage form, and names ending in 2 to the
     * apparent power form; each form has three output boxes for the same result at different
     * scales.
     */
    private EditText current1_et, voltage1_et, powerfactor1_et, millivars1_et, vars1_et, kilovars1_et, apparentpower2_et,
            powerfactor2_et,millivars2_et, vars2_et, kilovars2_et;
    private Button calculate1_bt,calculate2_bt, clear1_bt, clear2_bt;
    /**
     * Position 0 of each spinner is the unscaled unit; positions 1 and 2 are handled in the click
     * handlers.
     */
    private Spinner current1units_sp, voltage1units_sp, apparentpower2units_sp;
    /**
     * Shared scratch values, in base units after conversion, that are rewritten on each click.
     */
    private double current=0,voltage=0, powerfactor=0, reactivepower=0, apparentpower=0;

    private FrameLayout adContainerView;
    /**
     * Non-null only when the banner branch in onCreate runs, which has to happen before loadBanner
     * uses it.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The template supplies the container, toolbar and ad container, so it must be set before
        // those ids are looked up.
        setContentView(R.layout.activity_template3);
        ScrollView sv = (ScrollView) findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.single_phase_reactive_power_calculation,sv);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        // After setSupportActionBar the action bar exists, and the empty title leaves the subtitle
        // as the visible heading.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Single Phase Reactive Power Calculation");

        // A result of 0 means matching signatures.
        int signature = getPackageManager().checkSignatures(
                "com.zennetor.electricalcalculations",
                "com.zennetor.electricalcalculationsPRO");

        // Show the banner only when not signed like the PRO package
        if(signature!=0) {
            // The container is looked up only here, so it stays null on the ad-free path.
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            // The ad unit id must be set before loadAd, and the view is added to the layout before
            // loading starts.
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            loadBanner();
        }


        // Each id must exist in the inflated form layout, because a missing one makes findViewById
        // return null and the later setText or listener call throw.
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
                // Empty or non-numeric input leaves the outputs unchanged.
                try{
                    // parseDouble throws NumberFormatException on empty or non-numeric text, so
                    // nothing below runs and the previous results stay visible.
                    current=Double.parseDouble(current1_et.getText().toString());
                    voltage=Double.parseDouble(voltage1_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor1_et.getText().toString());


                    // Position 1 divides by 1000 and position 2 by 1,000,000; any other position,
                    // including -1 for no selection, keeps the typed value.
                    if (current1units_sp.getSelectedItemPosition()==0) {
                        current = current;							//Ampere
                    } else if (current1units_sp.getSelectedItemPosition()==1) {
                        current = ((current/1000));					//Miliamperes
                    } else if (current1units_sp.getSelectedItemPosition()==2) {
                        current = ((current/1000000));					//Microamperes
                    }

                    // Voltage follows the same steps: position 1 divides by 1000 and position 2 by
                    // 1,000,000.
                    if (voltage1units_sp.getSelectedItemPosition()==0) {
                        voltage = voltage;
                    } else if (voltage1units_sp.getSelectedItemPosition()==1) {
                        voltage = ((voltage/1000));
                    } else if (voltage1units_sp.getSelectedItemPosition()==2) {
                        voltage = ((voltage/1000000));
                    }

                    // Q = V·I·sin φ, for example 230 V, 10 A and 0.8 give 1380 var.
                    double phaseangle = Math.acos(powerfactor);
                    // sin(acos(pf)) equals the square root of 1 − pf², so a factor of 1 gives 0
                    // var. A factor outside −1 to 1 makes acos return NaN, which is shown as the
                    // text NaN instead of raising an exception.
                    reactivepower =  voltage*current*Math.sin(phaseangle);

                    // Each output is a scaling of the var value: 1380 var appears as 1380000.0,
                    // 1380.0 and 1.38.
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
                    // Both entries are parsed before any scaling, so a bad value in either box
                    // leaves all three outputs of this form unchanged.
                    apparentpower = Double.parseDouble(apparentpower2_et.getText().toString());
                    powerfactor = Double.parseDouble(powerfactor2_et.getText().toString());


                    // Apparent power is scaled up, so 2 at position 1 becomes 2000 and 2 at
                    // position 2 becomes 2,000,000.
                    if (apparentpower2units_sp.getSelectedItemPosition()==0) {
                        apparentpower = apparentpower;							    //Volt-amperes
                    } else if (apparentpower2units_sp.getSelectedItemPosition()==1) {
                        apparentpower = ((apparentpower*1000));					    //Kilovolt-amperes
                    } else if (apparentpower2units_sp.getSelectedItemPosition()==2) {
                        apparentpower = ((apparentpower*1000000));   				//Megavolt-amperes
                    }


                    double phaseangle = Math.acos(powerfactor);
                    // For example, 2000 VA at a factor of 0.6 gives an angle whose sine is 0.8, so
                    // the result is 1600 var.
                    reactivepower =  apparentpower*Math.sin(phaseangle);

                    // These are the same three scalings as in the first form: ×1000, unchanged and
                    // ÷1000.
                    millivars2_et.setText(Double.toString((reactivepower*1000)));
                    vars2_et.setText(Double.toString((reactivepower)));
                    kilovars2_et.setText(Double.toString((reactivepower/1000)));
                }catch(Exception e){
                }
            }
        });

        //Work for Clear Button
        clear1_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets only the first form; the spinners return to position 0 so the next entry
                // is read unscaled.
                current1_et.setText("");
                voltage1_et.setText("");
                powerfactor1_et.setText("");
                millivars1_et.setText("");
                vars1_et.setText("");
                kilovars1_et.setText("");
                current1units_sp.setSelection(0);
                voltage1units_sp.setSelection(0);
            }});

        clear2_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets only the second form and leaves the first form's inputs and results in
                // place.
                apparentpower2_et.setText("");
                powerfactor2_et.setText("");
                millivars2_et.setText("");
                vars2_et.setText("");
                kilovars2_et.setText("");
                apparentpower2units_sp.setSelection(0);
            }});
    }


    /**
     * Builds the request, applies the adaptive size and starts loading. The size must be set
     * before loadAd, and adView must already exist when this is called.
     */
    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                        .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {
        // The display metrics provide the width in pixels and the density that converts it to
        // density-independent units.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates the width, so 1080 px at density 2.625 gives 411.43 and then 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

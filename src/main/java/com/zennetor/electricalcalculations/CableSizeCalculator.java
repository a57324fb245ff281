/*
 * Builds a cable-size calculator screen that recommends a copper and an aluminum wire size from
 * source voltage, current, allowed voltage drop, run length and phase count. onCreate inflates the
 * form into a shared template, optionally adds a banner ad, fills four parallel 30-entry lookup
 * tables and wires two buttons. The calculate listener converts the inputs to a required
 * circular-mil area per metal, then scans the tables from smallest to largest. A size is chosen
 * only if it meets both that area and the current limit for that metal.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class CableSizeCalculator extends BaseActivity {
	
	/**
	 * 1 for single phase and 0.866 for three phase, so the factor 2 in the formula becomes 1.732
	 * for three-phase runs.
	 */
	private double three_phase_multiplier;
	private double resistivity_copper;
	private double resistivity_aluminum;
	private double source_voltage;
	private double current;
	private double voltage_drop;
	private double length;
	/**
	 * Required conductor areas in circular mils, overwritten on each calculate click before the
	 * table scan reads them.
	 */
	private double copper_cmils;
	private double aluminum_cmils;
	private Spinner noofphases_sp;
	private Spinner lengthunits_sp;
	private EditText sourcevoltage_et;
	private EditText amperes_et;
	private EditText voltagedrop_et;
	private EditText length_et;
	private EditText copperwiresize_et;
	private EditText aluminumwiresize_et;
	private Button calculate_bt;
	private Button clear_bt;
	/**
	 * Parallel tables: index i in wire_cmils, wire_awg_size, max_cur_co and max_cur_al all
	 * describe the same conductor, ordered from the smallest (index 0) to the largest (index 29).
	 */
	private double[] wire_cmils = new double[30];
	private String[] wire_awg_size = new String[30];
	private String copper_awg_size;
	private String aluminum_awg_size;
	/**
	 * Shared loop counter for the size scan; it holds no state between clicks.
	 */
	private int ind;
	/**
	 * Current limits per size; the scan treats a size as too small when the entered current
	 * exceeds the value at its index.
	 */
	private double[] max_cur_al = new double[30];
	private double[] max_cur_co = new double[30];

    AdView adView;

    // The Mobile Ads SDK provides the AdSize class for you to specify banner ad sizes.
    // To specify a size that dynamically scales according to the device's width, use the
    // getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context, int) method to get an AdSize object.
    private AdSize getAdSize() {
        // use current orientation anchored adaptive banner ad size
        //Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts physical pixels to density-independent width, e.g. 1080 px at density 2.625
        // gives 411 after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CableSizeCalculator.this, adWidth);
    }

    //Loading Banner ads
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        // Get the ad size.
        AdSize adSize = getAdSize();

        // Set the ad size for the AdView object.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private FrameLayout adContainerView;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// The template supplies the toolbar, the ad container and a ScrollView that receives the
		// calculator form below.
		setContentView(R.layout.activity_template3);
		
		ScrollView scrollview = (ScrollView) findViewById(R.id.container);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.cable_size_calculator, scrollview);

		//Adding ActionBar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns the toolbar just installed, so it is non-null here.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Cable Size Calculator");


        //compare signatures of the free and PRO packages to decide whether to show ads
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH)
        {

            // This block runs only when the two packages do not report matching signatures;
            // otherwise adView stays null and loadBanner is never called.
            adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
            //Creating adView
            adView = new AdView(this);

            //Setting adView
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            //Adding adView
            adContainerView.addView(adView);

            //Loading Ads
            loadBanner();
        }


        noofphases_sp = (Spinner) findViewById(R.id.noofphases);
        lengthunits_sp = (Spinner) findViewById(R.id.lengthunits);
        sourcevoltage_et = (EditText) findViewById(R.id.sourcevoltage);
        amperes_et = (EditText) findViewById(R.id.amperes);
        voltagedrop_et = (EditText) findViewById(R.id.voltagedrop);
        length_et = (EditText) findViewById(R.id.length);
        copperwiresize_et = (EditText) findViewById(R.id.copperwiresize);
        aluminumwiresize_et = (EditText) findViewById(R.id.aluminumwiresize);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        calculate_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));

        // Re-creates the tables before the fills below, so every index 0 to 29 is assigned in this
        // method.
        wire_cmils = new double[30];
        wire_awg_size = new String[30];
        max_cur_al = new double[30];
        max_cur_co = new double[30];
        // Resistivity constants in ohm-circular mils per foot, since the length is converted to feet
        // before use.
        resistivity_copper=11.2;
        resistivity_aluminum=17.4;
        // Default for single phase; the click handler resets and re-derives it each time.
        three_phase_multiplier=1;
        wire_cmils[0]=1620;
        wire_cmils[1]=2580;
        wire_cmils[2]=4110;
        wire_cmils[3]=6530;
        wire_cmils[4]=10380;
        wire_cmils[5]=16510;
        wire_cmils[6]=26240;
        wire_cmils[7]=41740;
        wire_cmils[8]=52620;
        wire_cmils[9]=66360;
        wire_cmils[10]=83690;
        wire_cmils[11]=105600;
        wire_cmils[12]=133100;
        wire_cmils[13]=167800;
        wire_cmils[14]=211600;
        wire_cmils[15]=250000;
        wire_cmils[16]=300000;
        wire_cmils[17]=350000;
        wire_cmils[18]=400000;
        wire_cmils[19]=500000;
        wire_cmils[20]=600000;
        wire_cmils[21]=700000;
        wire_cmils[22]=750000;
        wire_cmils[23]=800000;
        wire_cmils[24]=900000;
        wire_cmils[25]=1000000;
        wire_cmils[26]=1250000;
        wire_cmils[27]=1500000;
        wire_cmils[28]=1750000;
        wire_cmils[29]=2000000;
        wire_awg_size[0]="18 AWG";
        wire_awg_size[1]="16 AWG";
        wire_awg_size[2]="14 AWG";
        wire_awg_size[3]="12 AWG";
        wire_awg_size[4]="10 AWG";
        wire_awg_size[5]="8 AWG";
        wire_awg_size[6]="6 AWG";
        wire_awg_size[7]="4 AWG";
        wire_awg_size[8]="3 AWG";
        wire_awg_size[9]="2 AWG";
        wire_awg_size[10]="1 AWG";
        wire_awg_size[11]="1/0 AWG";
        wire_awg_size[12]="2/0 AWG";
        wire_awg_size[13]="3/0 AWG";
        wire_awg_size[14]="4/0 AWG";
        wire_awg_size[15]="250 MCM";
        wire_awg_size[16]="300 MCM";
        wire_awg_size[17]="350 MCM";
        wire_awg_size[18]="400 MCM";
        wire_awg_size[19]="500 MCM";
        wire_awg_size[20]="600 MCM";
        wire_awg_size[21]="700 MCM";
        wire_awg_size[22]="750 MCM";
        wire_awg_size[23]="800 MCM";
        wire_awg_size[24]="900 MCM";
        wire_awg_size[25]="1000 MCM";
        wire_awg_size[26]="1250 MCM";
        wire_awg_size[27]="1500 MCM";
        wire_awg_size[28]="1750 MCM";
        wire_awg_size[29]="2000 MCM";
        // Zero limits for the three smallest sizes mean any positive current rejects them for
        // aluminum, so its result starts at 12 AWG or larger.
        max_cur_al[0]=0;
        max_cur_al[1]=0;
        max_cur_al[2]=0;
        max_cur_al[3]=20;
        max_cur_al[4]=25;
        max_cur_al[5]=30;
        max_cur_al[6]=40;
        max_cur_al[7]=55;
        max_cur_al[8]=65;
        max_cur_al[9]=75;
        max_cur_al[10]=85;
        max_cur_al[11]=100;
        max_cur_al[12]=135;
        max_cur_al[13]=155;
        max_cur_al[14]=180;
        max_cur_al[15]=205;
        max_cur_al[16]=230;
        max_cur_al[17]=250;
        max_cur_al[18]=270;
        max_cur_al[19]=310;
        max_cur_al[20]=340;
        max_cur_al[21]=375;
        max_cur_al[22]=385;
        max_cur_al[23]=395;
        max_cur_al[24]=425;
        max_cur_al[25]=445;
        max_cur_al[26]=485;
        max_cur_al[27]=520;
        max_cur_al[28]=545;
        max_cur_al[29]=560;
        max_cur_co[0]=14;
        max_cur_co[1]=18;
        max_cur_co[2]=20;
        max_cur_co[3]=25;
        max_cur_co[4]=30;
        max_cur_co[5]=40;
        max_cur_co[6]=55;
        max_cur_co[7]=70;
        max_cur_co[8]=85;
        max_cur_co[9]=95;
        max_cur_co[10]=110;
        max_cur_co[11]=125;
        max_cur_co[12]=175;
        max_cur_co[13]=200;
        max_cur_co[14]=230;
        max_cur_co[15]=255;
        max_cur_co[16]=285;
        max_cur_co[17]=310;
        max_cur_co[18]=335;
        max_cur_co[19]=380;
        max_cur_co[20]=420;
        max_cur_co[21]=460;
        max_cur_co[22]=475;
        max_cur_co[23]=490;
        max_cur_co[24]=520;
        max_cur_co[25]=545;
        max_cur_co[26]=590;
        max_cur_co[27]=625;
        max_cur_co[28]=650;
        max_cur_co[29]=665;

        calculate_bt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
							// Reset so a three-phase choice from an earlier click does not carry
							// over when single phase is now selected.
							three_phase_multiplier=1;
							source_voltage = Double.parseDouble(sourcevoltage_et.getText().toString());
							current = Double.parseDouble(amperes_et.getText().toString());
							voltage_drop = Double.parseDouble(voltagedrop_et.getText().toString());
							// The field holds a percentage, converted here to volts, e.g. 240 V at
							// 3 gives 7.2 V.
							voltage_drop = source_voltage*voltage_drop/100;
							length = Double.parseDouble(length_et.getText().toString());
							if (lengthunits_sp.getSelectedItemPosition() == 0){
								// Spinner position 0 means the length was entered in meters;
								// multiplying by 3.28084 gives feet to match the resistivity
								// constants.
								length = length*3.28084;}
							if (noofphases_sp.getSelectedItemPosition() == 1){
								three_phase_multiplier=0.866;}
							// Circular mils = resistivity × one-way length × 2 × phase factor ×
							// current ÷ allowed drop. For example, 100 m (328.084 ft) at 30 A
							// single phase with 7.2 V drop gives 11.2 × 328.084 × 2 × 30 ÷ 7.2 ≈
							// 30621.
							copper_cmils = (resistivity_copper*length*2*three_phase_multiplier*current)/voltage_drop;
							aluminum_cmils = (resistivity_aluminum*length*2*three_phase_multiplier*current)/voltage_drop;
							copper_awg_size = wire_awg_size[0];
							aluminum_awg_size = wire_awg_size[0];
							// start at the smallest size; take the one after the last too small in area or ampacity
							for (ind=0; ind<30; ind++){
								// The scan does not stop early; the result is the entry after the
								// last index failing either check. For 30621 cmil and 30 A, index
								// 6 (26240) is too small and index 7 (41740, 70 A) passes, so the
								// copper result is 4 AWG.
								if (copper_cmils > wire_cmils[ind] || current > max_cur_co[ind]){
									// If even the largest size fails, no larger entry exists and
									// the result becomes "undefined". A zero voltage drop makes
									// the area infinite and also lands here.
									if (ind != 29){
										copper_awg_size = wire_awg_size[ind+1];}
									else {copper_awg_size = "undefined";      }}
								if (aluminum_cmils > wire_cmils[ind] || current > max_cur_al[ind]){
									if(ind != 29)
	                                    aluminum_awg_size = wire_awg_size[ind + 1];
	                                else
                                        aluminum_awg_size = "undefined";}}
                            // Reached only when every field parsed; a blank or non-numeric field
                            // throws inside the try, the catch ignores it and the previous results
                            // stay shown.
                            copperwiresize_et.setText(copper_awg_size);
                            aluminumwiresize_et.setText(aluminum_awg_size);}
                        catch (Exception e){
                        }
					}
				});

        // Empties all inputs and both results and returns both spinners to their first position.
        clear_bt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sourcevoltage_et.setText("");
						amperes_et.setText("");
						voltagedrop_et.setText("");
						length_et.setText("");
						copperwiresize_et.setText("");
						aluminumwiresize_et.setText("");
						// Position 0 means single phase here and meters for the length spinner,
						// matching the checks in the calculate handler.
						noofphases_sp.setSelection(0); 
						lengthunits_sp.setSelection(0); 
					}
				});
	}

}

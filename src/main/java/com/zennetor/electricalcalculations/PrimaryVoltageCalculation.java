/*
 * Presents three separate ways to work out a transformer's primary voltage, each with its own
 * inputs, unit spinners, Calculate button and Clear button. Each Calculate handler parses its
 * inputs and scales them by spinner position (0 unchanged, 1 divided by 1000, 2 divided by
 * 1000000). It then applies its formula and writes the result as Double text into its own output
 * field. The handlers share the double fields below as scratch values, but each assigns everything
 * it reads before using it, so the three can be used in any order. A banner ad is built and loaded
 * during onCreate unless a signature check on two packages reports a match.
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

public class PrimaryVoltageCalculation extends BaseActivity{

	/**
	 * Assigned, together with adView, only in the banner branch of onCreate; when the signatures
	 * match, both stay null and nothing reads them.
	 */
	private FrameLayout adContainerView;
	AdView adView;

	private EditText primarycurrent_et;
	private EditText secondarycurrent_et;
	private EditText secondaryvoltage_et;
	private EditText primaryvoltage_et;
	private EditText primaryturns_et;
	private EditText secondaryturns_et;
	private EditText secondaryvoltage1_et;
	private EditText primaryvoltage1_et;
	private EditText turnsratio_et;
	private EditText secondaryvoltage2_et;
	private EditText primaryvoltage2_et;

	private Spinner primarycurrentunits_sp;
	private Spinner secondarycurrentunits_sp;
	private Spinner secondaryvoltageunits_sp;
	private Spinner secondaryvoltageunits1_sp;
	private Spinner secondaryvoltageunits2_sp;

	private Button calculate_bt;
	private Button calculate1_bt;
	private Button calculate2_bt;
	private Button clear_bt;
	private Button clear1_bt;
	private Button clear2_bt;

	/**
	 * Scratch values shared by the three Calculate handlers. Each handler overwrites the ones it
	 * reads, scaled to the unit of spinner position 0, so nothing carries over from an earlier
	 * press.
	 */
	private double primarycurrent=0,secondarycurrent=0,secondaryvoltage=0,primaryvoltage=0,primaryturns=0,secondaryturns=0,turnsratio=0;

	/**
	 * Builds the screen from the shared template, sets up the toolbar and the optional banner,
	 * looks up every view and attaches the six click handlers. The view lookups only succeed once
	 * the calculator layout has been inflated into the template's ScrollView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template3);
		//Inflate Template
		final ScrollView scrollView = findViewById(R.id.container);
		getLayoutInflater().inflate(R.layout.primary_voltage_calculation, scrollView);
		//Set Actionbar
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		// getSupportActionBar is read after setSupportActionBar so that it refers to this
		// toolbar's bar.
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		actionBar.setSubtitle("Primary Voltage Calculation");
		//Banner AdMob
		if (getPackageManager().checkSignatures(
				"com.zennetor.electricalcalculations",
				"com.zennetor.electricalcalculationsPRO") == PackageManager.SIGNATURE_MATCH) {
		}
		else {
			// Reached whenever checkSignatures does not return SIGNATURE_MATCH, which includes
			// either package being absent. The AdView gets its unit id and is placed in the
			// container before loadBanner sizes and loads it.
			adContainerView = findViewById(R.id.ad_view_container);
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
			adContainerView.addView(adView);
			loadBanner(); }


		primarycurrent_et=findViewById(R.id.primarycurrent);
		secondarycurrent_et=findViewById(R.id.secondarycurrent);
		secondaryvoltage_et=findViewById(R.id.secondaryvoltage);
		primaryvoltage_et=findViewById(R.id.primaryvoltage);
		primaryturns_et=findViewById(R.id.primaryturns);
		secondaryturns_et=findViewById(R.id.secondaryturns);
		secondaryvoltage1_et=findViewById(R.id.secondaryvoltage1);
		primaryvoltage1_et=findViewById(R.id.primaryvoltage1);
		turnsratio_et=findViewById(R.id.turnsratio);
		secondaryvoltage2_et=findViewById(R.id.secondaryvoltage2);
		primaryvoltage2_et=findViewById(R.id.primaryvoltage2);
		primarycurrentunits_sp=findViewById(R.id.primarycurrentunits);
		secondarycurrentunits_sp=findViewById(R.id.secondarycurrentunits);
		secondaryvoltageunits_sp=findViewById(R.id.secondaryvoltageunits);
		secondaryvoltageunits1_sp=findViewById(R.id.secondaryvoltageunits1);
		secondaryvoltageunits2_sp=findViewById(R.id.secondaryvoltageunits2);
		calculate_bt=findViewById(R.id.calculate);
		calculate1_bt=findViewById(R.id.calculate1);
		calculate2_bt=findViewById(R.id.calculate2);
		clear_bt=findViewById(R.id.clear);
		clear1_bt=findViewById(R.id.clear1);
		clear2_bt=findViewById(R.id.clear2);

		calculate_bt.setText(getResources().getString(R.string.calculate));
		calculate1_bt.setText(getResources().getString(R.string.calculate));
		calculate2_bt.setText(getResources().getString(R.string.calculate));
		clear_bt.setText(getResources().getString(R.string.clear));
		clear1_bt.setText(getResources().getString(R.string.clear));
		clear2_bt.setText(getResources().getString(R.string.clear));

		// Calculator one: Vp = Is × Vs / Ip. Example: Ip 2 at position 0, Is 500 at position 1
		// (0.5) and Vs 240 at position 0 give 0.5 × 240 / 2 = 60, shown as 60.0.
		calculate_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Empty or non-numeric text makes parseDouble throw, and the empty catch swallows
				// it, leaving the output field unchanged.
				try{
					primarycurrent=Double.parseDouble(primarycurrent_et.getText().toString());
					secondarycurrent=Double.parseDouble(secondarycurrent_et.getText().toString());
					secondaryvoltage=Double.parseDouble(secondaryvoltage_et.getText().toString());

					// A selection outside positions 0 to 2 leaves the value unscaled.
					if(primarycurrentunits_sp.getSelectedItemPosition()==0)
						primarycurrent=primarycurrent*(1);
					else if(primarycurrentunits_sp.getSelectedItemPosition()==1)
						primarycurrent=primarycurrent/1000.0;
					else if(primarycurrentunits_sp.getSelectedItemPosition()==2)
						primarycurrent=primarycurrent/1000000.0;

					if(secondarycurrentunits_sp.getSelectedItemPosition()==0)
						secondarycurrent=secondarycurrent*(1);
					else if(secondarycurrentunits_sp.getSelectedItemPosition()==1)
						secondarycurrent=secondarycurrent/1000.0;
					else if(secondarycurrentunits_sp.getSelectedItemPosition()==2)
						secondarycurrent=secondarycurrent/1000000.0;

					if(secondaryvoltageunits_sp.getSelectedItemPosition()==0)
						secondaryvoltage=secondaryvoltage*(1);
					else if(secondaryvoltageunits_sp.getSelectedItemPosition()==1)
						secondaryvoltage=secondaryvoltage/1000.0;
					else if(secondaryvoltageunits_sp.getSelectedItemPosition()==2)
						secondaryvoltage=secondaryvoltage/1000000.0;

					// Double division does not throw. An Ip of zero gives Infinity, or NaN when
					// the numerator is also zero, and that text is displayed.
					primaryvoltage=(secondarycurrent*secondaryvoltage)/primarycurrent;

					primaryvoltage_et.setText(Double.toString(primaryvoltage));
				}
				catch(Exception e){
				}
			}});

		// Calculator two: Vp = Np × Vs / Ns, with turns used as entered and not scaled. For
		// example, 1000 primary turns, 50 secondary turns and 12 at position 0 give 240.0.
		calculate1_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					primaryturns=Double.parseDouble(primaryturns_et.getText().toString());
					secondaryturns=Double.parseDouble(secondaryturns_et.getText().toString());
					secondaryvoltage=Double.parseDouble(secondaryvoltage1_et.getText().toString());

					if(secondaryvoltageunits1_sp.getSelectedItemPosition()==0)
						secondaryvoltage=secondaryvoltage*(1);
					else if(secondaryvoltageunits1_sp.getSelectedItemPosition()==1)
						secondaryvoltage=secondaryvoltage/1000.0;
					else if(secondaryvoltageunits1_sp.getSelectedItemPosition()==2)
						secondaryvoltage=secondaryvoltage/1000000.0;

					primaryvoltage=(primaryturns*secondaryvoltage)/secondaryturns;

					primaryvoltage1_et.setText(Double.toString(primaryvoltage));
				}
				catch(Exception e){
				}
			}});

		// Calculator three: Vp = ratio × Vs. A ratio of 20 with 12 at position 1 gives 20 × 0.012
		// = 0.24.
		calculate2_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					turnsratio=Double.parseDouble(turnsratio_et.getText().toString());
					secondaryvoltage=Double.parseDouble(secondaryvoltage2_et.getText().toString());

					if(secondaryvoltageunits2_sp.getSelectedItemPosition()==0)
						secondaryvoltage=secondaryvoltage*(1);
					else if(secondaryvoltageunits2_sp.getSelectedItemPosition()==1)
						secondaryvoltage=secondaryvoltage/1000.0;
					else if(secondaryvoltageunits2_sp.getSelectedItemPosition()==2)
						secondaryvoltage=secondaryvoltage/1000000.0;

					primaryvoltage=turnsratio*secondaryvoltage;

					primaryvoltage2_et.setText(Double.toString(primaryvoltage));
				}
				catch(Exception e){
				}
			}});

		// Each Clear handler empties only its own calculator's fields, result included, and
		// returns its spinners to position 0, which the calculators leave unscaled.
		clear_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				primarycurrent_et.setText("");
				secondarycurrent_et.setText("");
				secondaryvoltage_et.setText("");
				primaryvoltage_et.setText("");
				primarycurrentunits_sp.setSelection(0);
				secondarycurrentunits_sp.setSelection(0);
				secondaryvoltageunits_sp.setSelection(0);
			}});

		clear1_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				primaryturns_et.setText("");
				secondaryturns_et.setText("");
				secondaryvoltage1_et.setText("");
				primaryvoltage1_et.setText("");
				secondaryvoltageunits1_sp.setSelection(0);
			}});

		clear2_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				turnsratio_et.setText("");
				secondaryvoltage2_et.setText("");
				primaryvoltage2_et.setText("");
				secondaryvoltageunits2_sp.setSelection(0);
			}});

	}

	//AdMob
	private void loadBanner() {
		// Called only from the banner branch of onCreate, so adView already exists and has its
		// unit id when it is sized and loaded here.
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();

		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * The banner width in dp is the screen's pixel width divided by density, truncated. For
	 * example, 1080 px at density 2.75 gives 392.7, so 392 dp, which is passed to the anchored
	 * adaptive size for the current orientation.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}

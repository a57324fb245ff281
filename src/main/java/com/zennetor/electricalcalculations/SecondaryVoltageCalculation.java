/*
 * onCreate inflates the calculator layout into a shared template, sets the toolbar subtitle, and
 * adds a banner ad unless the PRO package is signed alike. It then looks up the views and wires
 * six listeners. Each Calculate parses its inputs, scales them by spinner position and writes one
 * result. The double fields are scratch values shared by all listeners, but every listener parses
 * its inputs again before reading them, so the calculators never affect each other. A parse error
 * is swallowed and leaves that result unchanged, and each Clear empties only its own group and
 * resets that group's spinners to position 0.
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
 * Screen with three independent secondary-voltage calculators (from currents, from turns, from
 * turns ratio), each with its own inputs, unit spinners, Calculate and Clear buttons.
 */
public class SecondaryVoltageCalculation extends BaseActivity{

	/**
	 * Assigned only when the signatures do not match, so both stay null otherwise.
	 */
	private FrameLayout adContainerView;
	AdView adView;

	private EditText primarycurrent_et;
	private EditText secondarycurrent_et;
	private EditText primaryvoltage_et;
	private EditText secondaryvoltage_et;
	private EditText primaryturns_et;
	private EditText secondaryturns_et;
	private EditText primaryvoltage1_et;
	private EditText secondaryvoltage1_et;
	private EditText turnsratio_et;
	private EditText primaryvoltage2_et;
	private EditText secondaryvoltage2_et;

	/**
	 * Each calculator has spinners only for its inputs. Turns, ratio and the result fields have
	 * none.
	 */
	private Spinner primarycurrentunits_sp;
	private Spinner secondarycurrentunits_sp;
	private Spinner primaryvoltageunits_sp;
	private Spinner primaryvoltageunits1_sp;
	private Spinner primaryvoltageunits2_sp;

	private Button calculate_bt;
	private Button calculate1_bt;
	private Button calculate2_bt;
	private Button clear_bt;
	private Button clear1_bt;
	private Button clear2_bt;

	/**
	 * Shared scratch values. primaryvoltage and secondaryvoltage are written by all three
	 * Calculate listeners, each before it reads them.
	 */
	private double primarycurrent=0,secondarycurrent=0,secondaryvoltage=0,primaryvoltage=0,primaryturns=0,secondaryturns=0,turnsratio=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template3);
		//Inflate Template
		final ScrollView scrollView = findViewById(R.id.container);
		// The view lookups below come after this inflate, so views added by the calculator layout
		// can be found.
		getLayoutInflater().inflate(R.layout.secondary_voltage_calculation, scrollView);
		//Set Actionbar
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		actionBar.setSubtitle("Secondary Voltage Calculation");
		//Banner AdMob
		if (getPackageManager().checkSignatures(
				"com.zennetor.electricalcalculations",
				"com.zennetor.electricalcalculationsPRO") == PackageManager.SIGNATURE_MATCH) {
		}
		else {
			// The match branch above is empty, so ads are added only on a mismatch, which includes
			// an uninstalled PRO package.
			adContainerView = findViewById(R.id.ad_view_container);
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
			adContainerView.addView(adView);
			loadBanner(); }


		primarycurrent_et=findViewById(R.id.primarycurrent);
		secondarycurrent_et=findViewById(R.id.secondarycurrent);
		primaryvoltage_et=findViewById(R.id.primaryvoltage);
		secondaryvoltage_et=findViewById(R.id.secondaryvoltage);
		primaryturns_et=findViewById(R.id.primaryturns);
		secondaryturns_et=findViewById(R.id.secondaryturns);
		primaryvoltage1_et=findViewById(R.id.primaryvoltage1);
		secondaryvoltage1_et=findViewById(R.id.secondaryvoltage1);
		turnsratio_et=findViewById(R.id.turnsratio);
		primaryvoltage2_et=findViewById(R.id.primaryvoltage2);
		secondaryvoltage2_et=findViewById(R.id.secondaryvoltage2);
		primarycurrentunits_sp=findViewById(R.id.primarycurrentunits);
		secondarycurrentunits_sp=findViewById(R.id.secondarycurrentunits);
		primaryvoltageunits_sp=findViewById(R.id.primaryvoltageunits);
		primaryvoltageunits1_sp=findViewById(R.id.primaryvoltageunits1);
		primaryvoltageunits2_sp=findViewById(R.id.primaryvoltageunits2);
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

		calculate_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					// An empty or non-numeric field makes parseDouble throw. The empty catch then
					// leaves the output field as it was.
					primarycurrent=Double.parseDouble(primarycurrent_et.getText().toString());
					secondarycurrent=Double.parseDouble(secondarycurrent_et.getText().toString());
					primaryvoltage=Double.parseDouble(primaryvoltage_et.getText().toString());

					// Position 0 keeps the value, position 1 divides by 1000 and position 2
					// divides by 1000000; the result is in the position-0 unit.
					if(primarycurrentunits_sp.getSelectedItemPosition()==0)
						primarycurrent=primarycurrent*(1);
					else if(primarycurrentunits_sp.getSelectedItemPosition()==1)
						primarycurrent=primarycurrent/1000.0;
					else if(primarycurrentunits_sp.getSelectedItemPosition()==2)
						primarycurrent=primarycurrent/1000000.0;

					// Only the current ratio enters the result, so equal positions cancel. A
					// secondary of 20000 at position 1 scales to 20 and, with 2 and 120, still
					// gives 12.
					if(secondarycurrentunits_sp.getSelectedItemPosition()==0)
						secondarycurrent=secondarycurrent*(1);
					else if(secondarycurrentunits_sp.getSelectedItemPosition()==1)
						secondarycurrent=secondarycurrent/1000.0;
					else if(secondarycurrentunits_sp.getSelectedItemPosition()==2)
						secondarycurrent=secondarycurrent/1000000.0;

					// Primary voltage scaling carries straight into the result. 120 at position 1
					// becomes 0.12, so with currents 2 and 20 the result is 0.012.
					if(primaryvoltageunits_sp.getSelectedItemPosition()==0)
						primaryvoltage=primaryvoltage*(1);
					else if(primaryvoltageunits_sp.getSelectedItemPosition()==1)
						primaryvoltage=primaryvoltage/1000.0;
					else if(primaryvoltageunits_sp.getSelectedItemPosition()==2)
						primaryvoltage=primaryvoltage/1000000.0;

					// Example: primary current 2, secondary current 20 and primary voltage 120
					// give 12.
					secondaryvoltage=(primarycurrent*primaryvoltage)/secondarycurrent;

					// A secondary current of 0 gives Infinity, which is written as text because
					// double division does not throw.
					secondaryvoltage_et.setText(Double.toString(secondaryvoltage));
				}
				catch(Exception e){
				}
			}});

		calculate1_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					// Turns have no spinner and only their ratio matters, so 500 and 50 act the
					// same as 10 and 1.
					primaryturns=Double.parseDouble(primaryturns_et.getText().toString());
					secondaryturns=Double.parseDouble(secondaryturns_et.getText().toString());
					primaryvoltage=Double.parseDouble(primaryvoltage1_et.getText().toString());

					// Scaling the primary voltage here scales the result by the same factor.
					if(primaryvoltageunits1_sp.getSelectedItemPosition()==0)
						primaryvoltage=primaryvoltage*(1);
					else if(primaryvoltageunits1_sp.getSelectedItemPosition()==1)
						primaryvoltage=primaryvoltage/1000.0;
					else if(primaryvoltageunits1_sp.getSelectedItemPosition()==2)
						primaryvoltage=primaryvoltage/1000000.0;

					// Example: 500 primary turns, 50 secondary turns and primary voltage 120 give
					// 12.
					secondaryvoltage=(primaryvoltage*secondaryturns)/primaryturns;

					// Zero primary turns give Infinity, or NaN if the secondary turns are also 0.
					secondaryvoltage1_et.setText(Double.toString(secondaryvoltage));
				}
				catch(Exception e){
				}
			}});

		calculate2_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					// A ratio of 0 makes the division below give Infinity rather than throwing.
					turnsratio=Double.parseDouble(turnsratio_et.getText().toString());
					primaryvoltage=Double.parseDouble(primaryvoltage2_et.getText().toString());

					// Same three-position scaling as the other calculators, applied to this
					// group's own spinner.
					if(primaryvoltageunits2_sp.getSelectedItemPosition()==0)
						primaryvoltage=primaryvoltage*(1);
					else if(primaryvoltageunits2_sp.getSelectedItemPosition()==1)
						primaryvoltage=primaryvoltage/1000.0;
					else if(primaryvoltageunits2_sp.getSelectedItemPosition()==2)
						primaryvoltage=primaryvoltage/1000000.0;

					// Example: ratio 10 and primary voltage 120 give 12.
					secondaryvoltage=primaryvoltage/turnsratio;

					secondaryvoltage2_et.setText(Double.toString(secondaryvoltage));
				}
				catch(Exception e){
				}
			}});

		// Spinners are reset to position 0, so the next calculation applies no scaling unless the
		// user picks a unit again.
		clear_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				primarycurrent_et.setText("");
				secondarycurrent_et.setText("");
				primaryvoltage_et.setText("");
				secondaryvoltage_et.setText("");
				primarycurrentunits_sp.setSelection(0);
				secondarycurrentunits_sp.setSelection(0);
				primaryvoltageunits_sp.setSelection(0);
			}});

		// Resets only this group's spinner, and the other groups keep their selections.
		clear1_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				primaryturns_et.setText("");
				secondaryturns_et.setText("");
				primaryvoltage1_et.setText("");
				secondaryvoltage1_et.setText("");
				primaryvoltageunits1_sp.setSelection(0);
			}});

		// Empties the ratio, input voltage and result, leaving the other two calculators
		// untouched.
		clear2_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				turnsratio_et.setText("");
				primaryvoltage2_et.setText("");
				secondaryvoltage2_et.setText("");
				primaryvoltageunits2_sp.setSelection(0);
			}});

	}

	//AdMob
	private void loadBanner() {
		// The test-device entry makes that device receive test ads instead of live ones.
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();

		// The size is set before loadAd. adView is non-null here because the only caller is the
		// ads branch of onCreate.
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Gives the banner width in dp from the full display width.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Truncating division: 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}

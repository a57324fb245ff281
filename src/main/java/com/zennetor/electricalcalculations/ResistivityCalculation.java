/*
 * Provides two independent calculators on one screen: one derives resistivity from resistance,
 * length and cross-sectional area (ρ = R·A/L), the other derives resistance from resistivity,
 * length and area (R = ρ·L/A). Each calculate button parses its own panel's fields, scales each
 * value by its spinner's selected position, and writes the result into that panel's output fields.
 * Each clear button empties only its own panel. The fields resistance, resistivity, length and
 * area are scratch values shared by both handlers and overwritten on every click. A banner ad is
 * created and loaded only when the signature check in onCreate fails.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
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

public class ResistivityCalculation extends BaseActivity {

	private Spinner resistance1units_sp;
	private Spinner length1units_sp;
	private Spinner area1units_sp;
	private EditText resistance1value_et;
	private EditText length1value_et;
	private EditText area1value_et;
	private EditText resistivity1value_et;
	private Spinner length2units_sp;
	private Spinner area2units_sp;
	private EditText resistivity2value_et;
	private EditText length2value_et;
	private EditText area2value_et;
	private EditText ohms2_et;
	private EditText kiloohms2_et;
	private EditText megaohms2_et;
	private Button calculate1_bt;
	private Button calculate2_bt;
	private Button clear1_bt;
	private Button clear2_bt;
	/**
	 * Scratch values shared by both calculate handlers; each click reassigns them before use, so
	 * nothing carries over meaningfully between clicks.
	 */
	private double resistance = 0;
	private double resistivity = 0;
	private double length = 0;
	private double area = 0;
	private FrameLayout adContainerView;
	/**
	 * Stays null when the signature check matches, so loadBanner must only be called inside that
	 * branch.
	 */
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		setContentView(R.layout.activity_template3);
		final ScrollView the_parent_layout = (ScrollView) findViewById(R.id.container);
		inflater.inflate(R.layout.resistivity_calculation, the_parent_layout);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		actionBar.setSubtitle("Resistivity Calculation");
		// Show ads unless the PRO package is installed with a matching signature
		if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO")
				!= PackageManager.SIGNATURE_MATCH){
			// Create an ad.
			adContainerView = findViewById(R.id.ad_view_container);
		    // The ad view must be assigned before loadBanner runs, because loadBanner dereferences
		    // adView directly.
		    adView = new AdView(this);
		    adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
		    adContainerView.addView(adView);
		    // Start loading the ad in the background.
		    loadBanner();
		}
		// Init all spinners
		resistance1units_sp = (Spinner) findViewById(R.id.resistanceunits);
		length1units_sp = (Spinner) findViewById(R.id.lengthunits);
		area1units_sp = (Spinner) findViewById(R.id.areaunits);
		length2units_sp = (Spinner) findViewById(R.id.lengthunits1);
		area2units_sp = (Spinner) findViewById(R.id.areaunits1);
		// Init all EditTexts
		resistance1value_et = (EditText) findViewById(R.id.resistancevalue);
		length1value_et = (EditText) findViewById(R.id.lengthvalue);
		area1value_et = (EditText) findViewById(R.id.areavalue);
		resistivity1value_et = (EditText) findViewById(R.id.resistivityvalue);
		resistivity2value_et = (EditText) findViewById(R.id.resistivityvalue1);
		length2value_et = (EditText) findViewById(R.id.lengthvalue1);
		area2value_et = (EditText) findViewById(R.id.areavalue1);
		ohms2_et = (EditText) findViewById(R.id.totalresistanceohms);
		kiloohms2_et = (EditText) findViewById(R.id.totalresistancekiloohms);
		megaohms2_et = (EditText) findViewById(R.id.totalresistancemegaohms);
		// Init all buttons
		calculate1_bt = (Button) findViewById(R.id.calculate);
		calculate2_bt = (Button) findViewById(R.id.calculate1);
		clear1_bt = (Button) findViewById(R.id.clear);
		clear2_bt = (Button) findViewById(R.id.clear1);
		// Set the title text for all buttons
		calculate1_bt.setText(getResources().getString(R.string.calculate));
		calculate2_bt.setText(getResources().getString(R.string.calculate));
		clear1_bt.setText(getResources().getString(R.string.clear));
		clear2_bt.setText(getResources().getString(R.string.clear));
		calculate1_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any empty or non-numeric field makes parseDouble throw, and the empty catch
				// below then leaves the output unchanged, so a bad input shows no result rather
				// than an error.
				try{
					resistance = Double.parseDouble(resistance1value_et.getText().toString());
					length = Double.parseDouble(length1value_et.getText().toString());
					area = Double.parseDouble(area1value_et.getText().toString());
					//Converting resistance into Ohms
					if(resistance1units_sp.getSelectedItemPosition() == 0){
						// Position 0 keeps the number as entered, position 1 multiplies by 1000
						// and position 2 by 1000000; any other position leaves the value unscaled.
						resistance = resistance;
					}else if(resistance1units_sp.getSelectedItemPosition() == 1){
						resistance = resistance * 1000;
					}else if(resistance1units_sp.getSelectedItemPosition() == 2){
						resistance = resistance * 1000000;
					}
					// Converting length into meters
					if(length1units_sp.getSelectedItemPosition() == 0){
						// Length is scaled by position: 0 divides by 1000, 1 divides by 100, 2
						// keeps it, e.g. 50 at position 1 becomes 0.5.
						length = length / 1000;
					}else if(length1units_sp.getSelectedItemPosition() == 1){
						length = length / 100;
					}else if(length1units_sp.getSelectedItemPosition() == 2){
						length = length;
					}
					// Converting area into meter square
					if(area1units_sp.getSelectedItemPosition() == 0){
						// Area is scaled by position: 0 divides by 1000000, 1 by 10000, 2 keeps
						// it, e.g. 250 at position 1 becomes 0.025.
						area = area / 1000000;
					}else if(area1units_sp.getSelectedItemPosition() == 1){
						area = area / 10000;
					}else if(area1units_sp.getSelectedItemPosition() == 2){
						area = area;
					}
					// Example: 2 at resistance position 1 gives 2000, 50 at length position 1
					// gives 0.5, 1 at area position 2 gives 1, so resistivity = 2000·1/0.5 = 4000.
					// A zero length yields Infinity or NaN through double arithmetic rather than
					// an exception, and that text is displayed.
					resistivity = (resistance * area)/length;
					resistivity1value_et.setText(Double.toString(resistivity));
				}catch(Exception error){

				}
			}
		});
		calculate2_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// This panel has no unit spinner for resistivity, so the parsed number is used
					// exactly as entered.
					resistivity = Double.parseDouble(resistivity2value_et.getText().toString());
					length = Double.parseDouble(length2value_et.getText().toString());
					area = Double.parseDouble(area2value_et.getText().toString());
					// Converting length into meters
					if(length2units_sp.getSelectedItemPosition() == 0){
						length = length / 1000;
					}else if(length2units_sp.getSelectedItemPosition() == 1){
						length = length / 100;
					}else if(length2units_sp.getSelectedItemPosition() == 2){
						length = length;
					}
					// Converting area into meter square
					if(area2units_sp.getSelectedItemPosition() == 0){
						area = area / 1000000;
					}else if(area2units_sp.getSelectedItemPosition() == 1){
						area = area / 10000;
					}else if(area2units_sp.getSelectedItemPosition() == 2){
						area = area;
					}
					// Example: resistivity 4000, length 0.5 and area 1 give 2000, shown below as
					// 2000.0, 2.0 and 0.002. A zero area gives Infinity instead of throwing.
					resistance = resistivity * (length/area);
					ohms2_et.setText(Double.toString(resistance));
					kiloohms2_et.setText(Double.toString(resistance/1000));
					megaohms2_et.setText(Double.toString(resistance/1000000));
				}catch(Exception error){

				}
			}
		});
		clear1_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resistance1value_et.setText("");
				length1value_et.setText("");
				area1value_et.setText("");
				resistivity1value_et.setText("");
				// Resetting to position 0 selects each spinner's first entry.
				resistance1units_sp.setSelection(0);
				length1units_sp.setSelection(0);
				area1units_sp.setSelection(0);
			}
		});
		clear2_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resistivity2value_et.setText("");
				length2value_et.setText("");
				area2value_et.setText("");
				ohms2_et.setText("");
				kiloohms2_et.setText("");
				megaohms2_et.setText("");
				// Only the length and area spinners are reset, since this panel has no resistivity
				// unit spinner.
				length2units_sp.setSelection(0);
				area2units_sp.setSelection(0);
			}
		});

	}

	private void loadBanner() {
		// Builds a request that marks the given device id as a test device, sizes the existing
		// adView from getAdSize, then starts the load; adView must already be non-null.
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
						.build();
		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);
		// Start loading the ad into the ad view.
		adView.loadAd(adRequest);
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// Converts the display width from pixels to density-independent units for the adaptive
		// banner, e.g. 1080 px at density 3.0 gives 360; the cast truncates any fraction.
		int adWidth = (int) (widthPixels / density);
		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}

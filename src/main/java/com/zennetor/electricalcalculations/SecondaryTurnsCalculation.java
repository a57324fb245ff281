/*
 * Three independent calculators for the secondary turns of a transformer. The first uses the turns
 * ratio and primary turns, the second uses primary and secondary voltages with primary turns, and
 * the third uses primary and secondary currents with primary turns. Each has its own Calculate and
 * Clear button. Calculate parses its fields, scales any voltage or current by its spinner and
 * writes one result field, and it swallows parse errors so the result keeps its old text. The
 * double fields are scratch values shared by the listeners, but each listener parses all its
 * inputs again first, so no result depends on another calculator. onCreate also shows a banner ad,
 * sized through loadBanner and getAdSize, unless the PRO package is signed alike.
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

public class SecondaryTurnsCalculation extends BaseActivity {

	/**
	 * Grouped by calculator. turnsratio, primaryturns and secondaryturns feed calculate_bt. The
	 * voltage fields with primaryturns1 and secondaryturns1 feed calculate1_bt. The current fields
	 * with primaryturns2 and secondaryturns2 feed calculate2_bt.
	 */
	private EditText turnsratio_et,primaryturns_et,secondaryturns_et,primaryvoltage_et,secondaryvoltage_et,primaryturns1_et,secondaryturns1_et, primarycurrent_et,secondarycurrent_et,primaryturns2_et,secondaryturns2_et;
	private Spinner primaryvoltageunits_sp,secondaryvoltageunits_sp,primarycurrentunits_sp,secondarycurrentunits_sp;
	private Button calculate_bt, calculate1_bt, calculate2_bt, clear_bt, clear1_bt, clear2_bt;
	/**
	 * Shared scratch values. primaryturns is written by all three listeners, and each writes it
	 * before reading it.
	 */
	private double turnsratio=0,secondaryturns=0,primaryturns=0,primaryvoltage=0,secondaryvoltage=0,primarycurrent=0,secondarycurrent=0;
	AdView adView;
	private FrameLayout adContainerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template3);
		// Widgets are looked up only after this inflate, so views added by the calculator layout
		// can be found.
		ScrollView scrollView = (ScrollView) findViewById(R.id.container);
		getLayoutInflater().inflate(R.layout.secondary_turns_calculation, scrollView);
		Toolbar toolbar = (Toolbar)findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle("");
		ab.setSubtitle("Secondary Turns Calculation");

		// Banner ads are shown only when the PRO package is not signed with the same key
		if(getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {

			// This branch runs only on a signature mismatch, so adView and adContainerView stay
			// null when the PRO package matches.
			adContainerView = findViewById(R.id.ad_view_container);

			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
			adContainerView.addView(adView);
			loadBanner();
		}

		turnsratio_et = (EditText) findViewById(R.id.turnsratio);
		primaryturns_et = (EditText) findViewById(R.id.primaryturns);
		secondaryturns_et = (EditText) findViewById(R.id.secondaryturns);
		primaryvoltage_et = (EditText) findViewById(R.id.primaryvoltage);
		secondaryvoltage_et = (EditText) findViewById(R.id.secondaryvoltage);
		primaryturns1_et = (EditText) findViewById(R.id.primaryturns1);
		secondaryturns1_et = (EditText) findViewById(R.id.secondaryturns1);
		primarycurrent_et = (EditText) findViewById(R.id.primarycurrent);
		secondarycurrent_et = (EditText) findViewById(R.id.secondarycurrent);
		primaryturns2_et = (EditText) findViewById(R.id.primaryturns2);
		secondaryturns2_et = (EditText) findViewById(R.id.secondaryturns2);

		primaryvoltageunits_sp = (Spinner) findViewById(R.id.primaryvoltageunits);
		secondaryvoltageunits_sp = (Spinner) findViewById(R.id.secondaryvoltageunits);
		primarycurrentunits_sp = (Spinner) findViewById(R.id.primarycurrentunits);
		secondarycurrentunits_sp = (Spinner) findViewById(R.id.secondarycurrentunits);

		calculate_bt = (Button) findViewById(R.id.calculate);
		calculate1_bt = (Button) findViewById(R.id.calculate1);
		calculate2_bt = (Button) findViewById(R.id.calculate2);
		clear_bt = (Button) findViewById(R.id.clear);
		clear1_bt = (Button) findViewById(R.id.clear1);
		clear2_bt = (Button) findViewById(R.id.clear2);


		calculate_bt.setText(getResources().getString(R.string.calculate));
		calculate1_bt.setText(getResources().getString(R.string.calculate));
		calculate2_bt.setText(getResources().getString(R.string.calculate));
		clear_bt.setText(getResources().getString(R.string.clear));
		clear1_bt.setText(getResources().getString(R.string.clear));
		clear2_bt.setText(getResources().getString(R.string.clear));

		calculate_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty or non-numeric field makes parseDouble throw; the previous result stays.
				try{

					turnsratio = Double.parseDouble(turnsratio_et.getText().toString());

					// A ratio of 0 makes the division below give Infinity, or NaN if the primary
					// turns are also 0. Double division does not throw, so that text is shown.
					primaryturns = Double.parseDouble(primaryturns_et.getText().toString());

					// Ns = Np/a, e.g. ratio 2 and 100 primary turns give 50.
					secondaryturns_et.setText(Double.toString(primaryturns/turnsratio));

				} catch (Exception e) {

				}

			}
		});
		calculate1_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					// All three inputs are parsed before any scaling, so one bad field stops the
					// whole calculation.
					primaryvoltage = Double.parseDouble(primaryvoltage_et.getText().toString());

					secondaryvoltage = Double.parseDouble(secondaryvoltage_et.getText().toString());

					primaryturns = Double.parseDouble(primaryturns1_et.getText().toString());

					// Both voltages use the same scaling: position 0 as typed, position 1 divided
					// by 1000 and position 2 divided by 1000000. Only their ratio enters the
					// result, so equal positions on both spinners give the same answer as unscaled
					// input.
					if(primaryvoltageunits_sp.getSelectedItemPosition() == 0){

						primaryvoltage = primaryvoltage;

					} else if (primaryvoltageunits_sp.getSelectedItemPosition() == 1){

						primaryvoltage = primaryvoltage/1000;

					} else if(primaryvoltageunits_sp.getSelectedItemPosition() == 2){

						primaryvoltage = primaryvoltage/1000000;

					}

					// Mixed positions do matter. A secondary 115000 at position 1 becomes 115, so
					// with a primary of 230 at position 0 and 100 turns the result is 50.
					if(secondaryvoltageunits_sp.getSelectedItemPosition() == 0){

						secondaryvoltage = secondaryvoltage;

					} else if (secondaryvoltageunits_sp.getSelectedItemPosition() == 1){

						secondaryvoltage = secondaryvoltage/1000;

					} else if(secondaryvoltageunits_sp.getSelectedItemPosition() == 2){

						secondaryvoltage = secondaryvoltage/1000000;

					}

					// Ns = Np·Vs/Vp: 230 and 115 with 100 primary turns give 50.
					secondaryturns1_et.setText(Double.toString((primaryturns*secondaryvoltage)/primaryvoltage));

				} catch (Exception e) {

				}

			}
		});
		calculate2_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					// The current inputs are parsed first, and the turns value comes from this
					// calculator's own field.
					primarycurrent = Double.parseDouble(primarycurrent_et.getText().toString());

					secondarycurrent = Double.parseDouble(secondarycurrent_et.getText().toString());

					primaryturns = Double.parseDouble(primaryturns2_et.getText().toString());

					// Same scaling rules as the voltage calculator. Only Ip/Is enters the result,
					// so equal positions cancel out.
					if(primarycurrentunits_sp.getSelectedItemPosition() == 0){

						primarycurrent = primarycurrent;

					} else if (primarycurrentunits_sp.getSelectedItemPosition() == 1){

						primarycurrent = primarycurrent/1000;

					} else if(primarycurrentunits_sp.getSelectedItemPosition() == 2){

						primarycurrent = primarycurrent/1000000;

					}

					// A secondary of 4000 at position 1 becomes 4, so with a primary of 2 at
					// position 0 and 100 turns the result is 50. A secondary of 0 gives Infinity
					// rather than an exception.
					if(secondarycurrentunits_sp.getSelectedItemPosition() == 0){

						secondarycurrent = secondarycurrent;

					} else if (secondarycurrentunits_sp.getSelectedItemPosition() == 1){

						secondarycurrent = secondarycurrent/1000;

					} else if(secondarycurrentunits_sp.getSelectedItemPosition() == 2){

						secondarycurrent = secondarycurrent/1000000;

					}

					// Ns = Np·Ip/Is: Ip 2 and Is 4 with 100 primary turns give 50.
					secondaryturns2_et.setText(Double.toString((primarycurrent*primaryturns)/secondarycurrent));

				} catch (Exception e) {

				}

			}
		});

		// Clears only the ratio calculator's three fields, and that calculator has no spinners to
		// reset.
		clear_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				turnsratio_et.setText("");
				primaryturns_et.setText("");
				secondaryturns_et.setText("");

			}
		});
		clear1_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				primaryvoltage_et.setText("");
				secondaryvoltage_et.setText("");
				primaryturns1_et.setText("");
				secondaryturns1_et.setText("");
				// Resetting the spinners to position 0 means the next input is taken unscaled.
				primaryvoltageunits_sp.setSelection(0);
				secondaryvoltageunits_sp.setSelection(0);

			}
		});
		clear2_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Empties the result field along with the inputs, then resets only this
				// calculator's two spinners. The voltage spinners keep their selections.
				primarycurrent_et.setText("");
				secondarycurrent_et.setText("");
				primaryturns2_et.setText("");
				secondaryturns2_et.setText("");
				primarycurrentunits_sp.setSelection(0);
				secondarycurrentunits_sp.setSelection(0);

			}
		});

	}

	/**
	 * Its only caller is the ads branch of onCreate, after adView has been created and added to
	 * its container. The test-device entry gives that device test ads.
	 */
	private void loadBanner() {
		AdRequest adRequest =
				new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		AdSize adSize = getAdSize();

		// The size must be set before loadAd is called.
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// Density is pixels per dp, for example 2.0 on an xhdpi screen.
		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		// The adaptive banner takes its width in dp.
		int adWidth = (int) (adWidthPixels / density);

		// For example, 1440 px at density 3.5 gives (int) 411.43 = 411 dp.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
	}

}

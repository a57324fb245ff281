/*
 * Turns a typed resistance into resistor colour bands. calculate() reads the value, unit and
 * tolerance, scales the value to ohms and clamps it to a range the bands can show. It then keeps
 * the two or three leading digits, paints each stripe button through the per-band setters and
 * shows the value the bands actually encode. The tolerance choice sets the mode: its first three
 * positions mean four bands, and the rest mean six bands with three digits. onCreate must bind
 * every view before its first call to calculate(), which runs again on each Calculate press.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.List;

public class ColourCodingFromValue extends BaseActivity
{
	/**
	 * True when the tolerance spinner is at position 0, 1 or 2; it is recomputed at the start of
	 * each calculate() run.
	 */
	private boolean is_four_band;
	/**
	 * resistance_value holds the parsed input, then the scaled and clamped ohms, and finally the
	 * value the bands encode; total_digits is the digit count of the clamped value.
	 */
	private int resistance_value, total_digits;
	private Spinner resistanceunit_sp, tolerancevalue_sp, tempcoefficientvalue_sp;
	private Button firstband_bt, secondband_bt, thirdband_bt, fourthband_bt, fifthband_bt, sixthband_bt,calculate_bt;
	private EditText resistancevalue_et,resistancefinalvalue_et;

	private FrameLayout adContainerView;
	/**
	 * Stays null when the ad branch in onCreate is skipped; only loadBanner uses it, and
	 * loadBanner is only called inside that branch.
	 */
	AdView adView;
	/**
	 * Returns the decimal digits least significant first, so 4700 gives [0, 0, 7, 4] and the
	 * leading digit sits at size()-1. Zero or a negative n gives an empty list, which calculate()
	 * avoids by clamping first.
	 */
	List<Integer> digits (int n)
	{
	    List <Integer> digit = new ArrayList <Integer> ();
	    while (n > 0)
	    {
	        digit.add( n % 10);
	        n = n / 10;
	    }
	    //n==0 so no need to append it to digit
	    return digit;
	}

	/**
	 * Paints the first stripe with the colour for digit i, from 0 black to 9 white; any other i
	 * leaves the colour as it was. The next three setters use the same 0 to 9 table for their own
	 * stripes.
	 */
	void first_band_set (int i)
	{
		switch (i)
		{
		case 0:
			firstband_bt.setBackgroundColor(Color.BLACK);
			break;

		case 1:
			firstband_bt.setBackgroundColor(CLR_BROWN);
			break;

		case 2:
			firstband_bt.setBackgroundColor(CLR_RED);
			break;

		case 3:
			firstband_bt.setBackgroundColor(CLR_ORANGE);
			break;

		case 4:
			firstband_bt.setBackgroundColor(Color.YELLOW);
			break;

		case 5:
			firstband_bt.setBackgroundColor(CLR_GREEN);
			break;

		case 6:
			firstband_bt.setBackgroundColor(CLR_BLUE);
			break;

		case 7:
			firstband_bt.setBackgroundColor(CLR_VIOLET);
			break;

		case 8:
			firstband_bt.setBackgroundColor(CLR_GREY);
			break;

		case 9:
			firstband_bt.setBackgroundColor(Color.WHITE);
			break;
		}
	}
	
	void second_band_set (int i)
	{
		switch (i)
		{
		case 0:
			secondband_bt.setBackgroundColor(Color.BLACK);
			break;

		case 1:
			secondband_bt.setBackgroundColor(CLR_BROWN);
			break;

		case 2:
			secondband_bt.setBackgroundColor(CLR_RED);
			break;

		case 3:
			secondband_bt.setBackgroundColor(CLR_ORANGE);
			break;

		case 4:
			secondband_bt.setBackgroundColor(Color.YELLOW);
			break;

		case 5:
			secondband_bt.setBackgroundColor(CLR_GREEN);
			break;

		case 6:
			secondband_bt.setBackgroundColor(CLR_BLUE);
			break;

		case 7:
			secondband_bt.setBackgroundColor(CLR_VIOLET);
			break;

		case 8:
			secondband_bt.setBackgroundColor(CLR_GREY);
			break;

		case 9:
			secondband_bt.setBackgroundColor(Color.WHITE);
			break;
		}
	}
	/**
	 * Receives a digit in six-band mode, but in four-band mode it receives the multiplier
	 * exponent, which is the digit count minus two.
	 */
	void third_band_set (int i)
	{
		switch (i)
		{
		case 0:
			thirdband_bt.setBackgroundColor(Color.BLACK);
			break;

		case 1:
			thirdband_bt.setBackgroundColor(CLR_BROWN);
			break;

		case 2:
			thirdband_bt.setBackgroundColor(CLR_RED);
			break;

		case 3:
			thirdband_bt.setBackgroundColor(CLR_ORANGE);
			break;

		case 4:
			thirdband_bt.setBackgroundColor(Color.YELLOW);
			break;

		case 5:
			thirdband_bt.setBackgroundColor(CLR_GREEN);
			break;

		case 6:
			thirdband_bt.setBackgroundColor(CLR_BLUE);
			break;

		case 7:
			thirdband_bt.setBackgroundColor(CLR_VIOLET);
			break;

		case 8:
			thirdband_bt.setBackgroundColor(CLR_GREY);
			break;

		case 9:
			thirdband_bt.setBackgroundColor(Color.WHITE);
			break;
		}
	}
	/**
	 * Receives the multiplier exponent in six-band mode; in four-band mode calculate() makes this
	 * stripe transparent instead.
	 */
	void fourth_band_set (int i)
	{
		switch (i)
		{
		case 0:
			fourthband_bt.setBackgroundColor(Color.BLACK);
			break;

		case 1:
			fourthband_bt.setBackgroundColor(CLR_BROWN);
			break;

		case 2:
			fourthband_bt.setBackgroundColor(CLR_RED);
			break;

		case 3:
			fourthband_bt.setBackgroundColor(CLR_ORANGE);
			break;

		case 4:
			fourthband_bt.setBackgroundColor(Color.YELLOW);
			break;

		case 5:
			fourthband_bt.setBackgroundColor(CLR_GREEN);
			break;

		case 6:
			fourthband_bt.setBackgroundColor(CLR_BLUE);
			break;

		case 7:
			fourthband_bt.setBackgroundColor(CLR_VIOLET);
			break;

		case 8:
			fourthband_bt.setBackgroundColor(CLR_GREY);
			break;

		case 9:
			fourthband_bt.setBackgroundColor(Color.WHITE);
			break;
		}
	}
	
	/**
	 * Maps the tolerance spinner position straight to a colour, so the spinner's entries must stay
	 * in this order; position 2 draws no band.
	 */
	void tolerance_band_set (int i)
	{
		switch (i)
		{
		case 0:
			fifthband_bt.setBackgroundColor(CLR_GOLD);
			break;

		case 1:
			fifthband_bt.setBackgroundColor(CLR_SILVER);
			break;

		case 2:
			fifthband_bt.setBackgroundColor(Color.TRANSPARENT);
			break;

		case 3:
			fifthband_bt.setBackgroundColor(CLR_BROWN);
			break;

		case 4:
			fifthband_bt.setBackgroundColor(CLR_RED);
			break;

		case 5:
			fifthband_bt.setBackgroundColor(CLR_GREEN);
			break;

		case 6:
			fifthband_bt.setBackgroundColor(CLR_BLUE);
			break;

		case 7:
			fifthband_bt.setBackgroundColor(CLR_VIOLET);
			break;
		}
	}
	
	/**
	 * Maps the temperature coefficient spinner position to a colour; position 0, which four-band
	 * mode also uses, draws no band.
	 */
	void sixth_band_set (int i)
	{
		switch (i)
		{
		case 0:
			sixthband_bt.setBackgroundColor(Color.TRANSPARENT);
			break;

		case 1:
			sixthband_bt.setBackgroundColor(CLR_BROWN);
			break;

		case 2:
			sixthband_bt.setBackgroundColor(CLR_RED);
			break;

		case 3:
			sixthband_bt.setBackgroundColor(CLR_ORANGE);
			break;

		case 4:
			sixthband_bt.setBackgroundColor(Color.YELLOW);
			break;
		}
	}
	
	void calculate ()
	{
		try
		{
			is_four_band = false;

			// Positions 0 to 2 are the four-band tolerances, matching the check in the spinner
			// listener in onCreate.
			if ((tolerancevalue_sp.getSelectedItemPosition() == 0) || (tolerancevalue_sp.getSelectedItemPosition() == 1) || (tolerancevalue_sp.getSelectedItemPosition() == 2))
			{
				is_four_band = true;
			}

			// Empty or non-integer text, or a number beyond int range, throws here, and the catch
			// leaves the bands and result on screen unchanged.
			resistance_value =  Integer.parseInt(resistancevalue_et.getText().toString());

			if (resistanceunit_sp.getSelectedItemPosition() == 0)
			{
				resistance_value = resistance_value;
			}
			else if (resistanceunit_sp.getSelectedItemPosition() == 1)
			{
				// Multiplying as a long keeps a large kilo value from wrapping negative, and the
				// clamp below then lowers the cap. Example: 5000000 k gives 5000000000, which is
				// capped at 2147483647.
				resistance_value = (int) Math.min(resistance_value * 1000L, Integer.MAX_VALUE);
			}
			else if (resistanceunit_sp.getSelectedItemPosition() == 2)
			{
				resistance_value = (int) Math.min(resistance_value * 1000000L, Integer.MAX_VALUE);
			}

			if (is_four_band)
			{
				// The lower bounds guarantee at least two or three digits for the get() calls
				// below, so zero or negative input becomes 10 or 100. The upper bounds keep the
				// value to nine digits, so the multiplier is at most 7 or 6.
				if (resistance_value < 10)
				{
					resistance_value = 10;
				}
				else if (resistance_value > 990000000)
				{
					resistance_value = 990000000;
				}
			}
			else
			{
				if (resistance_value < 100)
				{
					resistance_value = 100;
				}
				else if (resistance_value > 999000000)
				{
					resistance_value = 999000000;
				}
			}

			List <Integer> digit = new ArrayList <Integer> ();
			digit = digits(resistance_value);

			//Initialize all the colour band with their corresponding values
			total_digits = digit.size();

			if (is_four_band)
			{
				// Keeps the two leading digits and drops the rest without rounding, then
				// multiplies back by ten once per dropped digit. Example: 4789 gives digits [9, 8,
				// 7, 4], then 47, then 4700.
				resistance_value = digit.get(total_digits - 1) * 10 + digit.get(total_digits - 2);

				for (int i=total_digits-2;i>0;i--)
				{
					resistance_value = resistance_value * 10;
				}
			}
			else
			{
				// Does the same with three leading digits, so 4789 gives 478 and then 4780.
				resistance_value = digit.get(total_digits - 1) * 100 + digit.get(total_digits - 2) * 10 + digit.get(total_digits - 3);

				for (int i=total_digits-3;i>0;i--)
				{
					resistance_value = resistance_value * 10;
				}
			}

			// Colours the digit stripes from the leading digits, highest first.
			first_band_set(digit.get(total_digits-1));
			second_band_set(digit.get(total_digits - 2));

			if (!is_four_band)
			{
				third_band_set(digit.get(total_digits - 3));
			}
			else
			{
				//The third band is the multiplier for a four band resistor
				third_band_set(total_digits - 2);
			}

			if (!is_four_band)
			{
				// The exponent is the number of dropped digits. For example, 4780 has four digits,
				// so the exponent is 1 (brown) and the bands read 4, 7, 8, times ten.
				fourth_band_set(total_digits-3);
			}
			else
			{
				// A four-band resistor's multiplier is already the third stripe, so this stripe is hidden.
				fourthband_bt.setBackgroundColor(Color.TRANSPARENT);
			}

			tolerance_band_set(tolerancevalue_sp.getSelectedItemPosition());

			if (is_four_band)
			{
				sixth_band_set(0);
			}
			else
			{
				sixth_band_set(tempcoefficientvalue_sp.getSelectedItemPosition());
			}

			// Shows the value the bands encode, which can differ from the typed value after
			// clamping and truncation.
			resistancefinalvalue_et.setText(Integer.toString(resistance_value));
		}
		catch (Exception e)
		{
			//On invalid input, leave the bands and the result unchanged
		}
	}

	@Override 
	protected void onCreate (Bundle savedInstanceState)
	{
		//Call BaseActivity
		super.onCreate(savedInstanceState);

		//Get the ScrollView to be changed, based on which Activity open
		setContentView(R.layout.activity_template3);
		// The activity's own layout is inflated into this ScrollView of the shared template.
		ScrollView s = (ScrollView) findViewById(R.id.container);

		//Inflate the corresponding Activity layout
		LayoutInflater inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.colour_coding_from_value, s);

		Toolbar myToolbar= (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(myToolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		actionBar.setSubtitle("Colour Coding From Value");

		//Show the banner ad unless the PRO version's signature matches
		if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH)
		{
			//Retrieve the FrameLayout where the banner ad will be placed
    		adContainerView = findViewById(R.id.ad_view_container);

    		//Generate the banner ad to be shown inside the FrameLayout
			adView = new AdView(this);

			// The unit ID is set and the view added to its container before loadBanner sets the
			// size and requests the ad.
			adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
			adContainerView.addView(adView);
			loadBanner();
		}

		resistancevalue_et = (EditText) findViewById(R.id.resistancevalue);
		resistancefinalvalue_et = (EditText) findViewById(R.id.resistance_final_value);
		resistanceunit_sp = (Spinner)findViewById(R.id.resistanceunit);
		tolerancevalue_sp = (Spinner)findViewById(R.id.tolerance_value);
		tempcoefficientvalue_sp = (Spinner)findViewById(R.id.tempcoefficient_value);
		calculate_bt = (Button) findViewById(R.id.calculate);
		firstband_bt = (Button) findViewById(R.id.firststripe);
		secondband_bt = (Button) findViewById(R.id.secondstripe);
		thirdband_bt = (Button) findViewById(R.id.thirdstripe);
		fourthband_bt = (Button) findViewById(R.id.fourthstripe);
		fifthband_bt = (Button) findViewById(R.id.fifthstripe);
		sixthband_bt = (Button) findViewById(R.id.sixthstripe);

		//Enable the temperature coefficient spinner only for tolerances that use six bands
		tolerancevalue_sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
		{
			// Disables the temperature coefficient spinner for the four-band tolerances, because
			// calculate() ignores it in that mode.
			public void onItemSelected (AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				//Tolerance positions 0 to 2 belong to a four band resistor
				if ((position == 0) || (position == 1) || (position == 2))
				{
					tempcoefficientvalue_sp.setEnabled(false);
				}
				else
				{
					tempcoefficientvalue_sp.setEnabled(true);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});

		//Calculate resistance band value
		calculate();

		//Set the onClickListener for the calculate button, which runs calculate()
		calculate_bt.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Recomputes from the current inputs on each press; the earlier call in onCreate
				// fills the bands from the layout's initial values.
				calculate();
			}
		});
	}

	//Method to load the adaptive banner to the ad_view_container layout
	private void loadBanner()
	{
		// A new request is built for each load, and the size from getAdSize is set on the view
		// before loadAd.
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();

		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	//Determine the adaptive banner size for the device
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		// Determine the ad size with a width matching screen width,
		// specific to the context of the current orientation.
		int adWidth = (int) (adWidthPixels / density);
		// Dividing pixels by density gives the width in dp; for example, 1080 px at density 3.0 is
		// 360 dp. The ad size is then chosen for that width in the current orientation.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}

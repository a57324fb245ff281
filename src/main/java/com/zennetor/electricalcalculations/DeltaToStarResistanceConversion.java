/*
 * Converts three delta resistances into the equivalent star resistances. onCreate builds the
 * screen inside the shared template, adds a banner ad when the signature check reports no match,
 * binds the views and wires two buttons. Calculate reads the three values, scales each by its own
 * unit spinner to ohms, applies the delta-to-star formulas and writes the three results. Clear
 * resets every input and output.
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

public class DeltaToStarResistanceConversion extends BaseActivity {
	private Spinner r1units_sp,r2units_sp,r3units_sp;
	private EditText r1value_et,r2value_et,r3value_et,ravalue_et,rbvalue_et,rcvalue_et;
	private Button calculate_bt,clear_bt;
	/**
	 * Working values in ohms, overwritten on each Calculate press and read only inside that click
	 * handler.
	 */
	private double resistance1 = 0.0;
	private double resistance2 = 0.0;
	private double resistance3 = 0.0;
	private double resistancea = 0.0;
	private double resistanceb = 0.0;
	private double resistancec = 0.0;

	private FrameLayout adContainerView;
	/**
	 * Null when the ad branch is skipped; only loadBanner uses it.
	 */
	AdView adView;
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) 
	{  	
    	//Call BaseActivity
        super.onCreate(savedInstanceState);
        
        //Get the ScrollView to be changed, based on which Activity open
        setContentView(R.layout.activity_template3);
        ScrollView scrollView = (ScrollView) findViewById(R.id.container);
        
        //Inflate the corresponding Activity layout
        LayoutInflater inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.resistance_conversion_delta_to_wye, scrollView);
        
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Delta to Star Conversion");

        //Show the banner ad unless the PRO version's signature matches
        if (this.getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH)
        {
			//Retrieve the FrameLayout where the banner ad will be placed
			adContainerView = findViewById(R.id.ad_view_container);

			//Generate the banner ad to be shown inside the FrameLayout
			adView = new AdView(this);
			
			adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
			adContainerView.addView(adView);
			loadBanner();
        }
        
        // Views are bound before the listeners below, which read them on every click.
        r1units_sp = (Spinner)findViewById(R.id.resistance1units);
        r2units_sp = (Spinner)findViewById(R.id.resistance2units);
        r3units_sp = (Spinner)findViewById(R.id.resistance3units);
        r1value_et = (EditText) findViewById(R.id.resistance1value);
        r2value_et = (EditText) findViewById(R.id.resistance2value);
        r3value_et = (EditText) findViewById(R.id.resistance3value);
        ravalue_et = (EditText) findViewById(R.id.resistancea);
        rbvalue_et = (EditText) findViewById(R.id.resistanceb);
        rcvalue_et = (EditText) findViewById(R.id.resistancec);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        //Set the button labels from the string resources
		calculate_bt.setText(getResources().getString(R.string.calculate));
		clear_bt.setText(getResources().getString(R.string.clear));

        // Each press recomputes from scratch, using the current text and spinner positions.
        calculate_bt.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
                try
                {
                    // An empty or non-numeric field throws here, and the catch leaves all three
                    // results as they were. Fields parsed before the failure keep their new
                    // values, but nothing else reads them.
                    resistance1 = Double.parseDouble(r1value_et.getText().toString());
                    resistance2 = Double.parseDouble(r2value_et.getText().toString());
                    resistance3 = Double.parseDouble(r3value_et.getText().toString());

                    if (r1units_sp.getSelectedItemPosition() == 0)
                    {
                        resistance1 = resistance1;
                    }
                    else if (r1units_sp.getSelectedItemPosition() == 1)
                    {
                        // Unit position 1 multiplies by 1000 and position 2 by 1000000; any other
                        // position leaves the value in ohms.
                        resistance1 = resistance1 * 1000;
                    }
                    else if (r1units_sp.getSelectedItemPosition() == 2)
                    {
                        resistance1 = resistance1 * 1000000;
                    }

                    if (r2units_sp.getSelectedItemPosition() == 0)
                    {
                        resistance2 = resistance2;
                    }
                    else if (r2units_sp.getSelectedItemPosition() == 1)
                    {
                        resistance2 = resistance2 * 1000;
                    }
                    else if (r2units_sp.getSelectedItemPosition() == 2)
                    {
                        resistance2 = resistance2 * 1000000;
                    }

                    if (r3units_sp.getSelectedItemPosition() == 0)
                    {
                        resistance3 = resistance3;
                    }
                    else if (r3units_sp.getSelectedItemPosition() == 1)
                    {
                        resistance3 = resistance3 * 1000;
                    }
                    else if (r3units_sp.getSelectedItemPosition() == 2)
                    {
                        resistance3 = resistance3 * 1000000;
                    }

                    // Each star resistor is the product of the two delta resistors next to it
                    // divided by the sum of all three. Example: 10, 20 and 30 ohms sum to 60, so
                    // Ra = 300/60 = 5, Rb = 600/60 = 10 and Rc = 200/60 ≈ 3.33. If all three are
                    // zero, the division gives NaN rather than throwing, so NaN is shown.
                    resistancea = (resistance1 * resistance3) / (resistance1 + resistance2 + resistance3);
                    resistanceb = (resistance2 * resistance3) / (resistance1 + resistance2 + resistance3);
                    resistancec = (resistance1 * resistance2) / (resistance1 + resistance2 + resistance3);

                    // Double.toString shows 5.0 for five ohms and switches to exponent form from
                    // ten million upward, for example 1.0E7.
                    ravalue_et.setText(Double.toString(resistancea));
                    rbvalue_et.setText(Double.toString(resistanceb));
                    rcvalue_et.setText(Double.toString(resistancec));
                }
                catch (Exception e)
                {
                    //On invalid input, leave the results unchanged
                }
             }
		});
		
		clear_bt.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Puts every unit back to position 0 and empties the inputs and results; the
				// working fields keep their last values until the next Calculate press.
				r1units_sp.setSelection(0);
	            r2units_sp.setSelection(0);
	            r3units_sp.setSelection(0);
	            r1value_et.setText("");
	            r2value_et.setText("");
	            r3value_et.setText("");
	            ravalue_et.setText("");
	            rbvalue_et.setText("");
	            rcvalue_et.setText("");
			}
		});
    }

	//Method to load the banner to the ad_view_container layout
	private void loadBanner() {
		// A new request is built for each load, and the size from getAdSize must be set on the
		// view before loadAd.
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
		// Pixels divided by density give the width in dp; for example, 720 px at density 2.0 is
		// 360 dp, and the banner size is picked for that width.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}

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

/**
 * Converts three star resistances to the equivalent delta resistances. Inputs accept decimals and
 * units, and results are shown in ohms.
 */
public class StarToDeltaResistanceConversion extends BaseActivity {
	private Spinner raunits_sp,rbunits_sp,rcunits_sp;
	private EditText ravalue_et,rbvalue_et,rcvalue_et,r1value_et,r2value_et,r3value_et;
	private Button calculate_bt,clear_bt;
	/**
	 * All six values are held in ohms after unit scaling.
	 */
	private double resistancea = 0.0;
	private double resistanceb = 0.0;
	private double resistancec = 0.0;
	private double resistance1 = 0.0;
	private double resistance2 = 0.0;
	private double resistance3 = 0.0;

	private FrameLayout adContainerView;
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
        inflater.inflate(R.layout.resistance_conversion_wye_to_delta, scrollView);
        
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("Star to Delta Conversion");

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
        
        raunits_sp = (Spinner)findViewById(R.id.resistanceaunits);
        rbunits_sp = (Spinner)findViewById(R.id.resistancebunits);
        rcunits_sp = (Spinner)findViewById(R.id.resistancecunits);
        ravalue_et = (EditText) findViewById(R.id.resistanceavalue);
        rbvalue_et = (EditText) findViewById(R.id.resistancebvalue);
        rcvalue_et = (EditText) findViewById(R.id.resistancecvalue);
        r1value_et = (EditText) findViewById(R.id.resistance1);
        r2value_et = (EditText) findViewById(R.id.resistance2);
        r3value_et = (EditText) findViewById(R.id.resistance3);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        //Set the button labels from the string resources
		calculate_bt.setText(getResources().getString(R.string.calculate));
		clear_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
                try
                {
                    // Any empty or non-numeric field throws here, before any result is touched, so
                    // all three outputs stay as they were.
                    resistancea = Double.parseDouble(ravalue_et.getText().toString());
                    resistanceb = Double.parseDouble(rbvalue_et.getText().toString());
                    resistancec = Double.parseDouble(rcvalue_et.getText().toString());

                    // Unit positions 0, 1 and 2 scale by 1, 1000 and 1000000.
                    if (raunits_sp.getSelectedItemPosition() == 0)
                    {
                        resistancea = resistancea;
                    }
                    else if (raunits_sp.getSelectedItemPosition() == 1)
                    {
                        resistancea = resistancea * 1000;
                    }
                    else if (raunits_sp.getSelectedItemPosition() == 2)
                    {
                        resistancea = resistancea * 1000000;
                    }

                    if (rbunits_sp.getSelectedItemPosition() == 0)
                    {
                        resistanceb = resistanceb;
                    }
                    else if (rbunits_sp.getSelectedItemPosition() == 1)
                    {
                        resistanceb = resistanceb * 1000;
                    }
                    else if (rbunits_sp.getSelectedItemPosition() == 2)
                    {
                        resistanceb = resistanceb * 1000000;
                    }

                    if (rcunits_sp.getSelectedItemPosition() == 0)
                    {
                        resistancec = resistancec;
                    }
                    else if (rcunits_sp.getSelectedItemPosition() == 1)
                    {
                        resistancec = resistancec * 1000;
                    }
                    else if (rcunits_sp.getSelectedItemPosition() == 2)
                    {
                        resistancec = resistancec * 1000000;
                    }

                    // The inverse of the delta-to-star pairing: each delta resistor is the sum of
                    // the pairwise products over the star resistor opposite it, e.g. 5, 10 and 2
                    // give 80/10 = 8, 80/5 = 16 and 80/2 = 40.
                    double sum = resistancea * resistanceb + resistanceb * resistancec + resistancec * resistancea;
                    resistance1 = sum / resistanceb;
                    resistance2 = sum / resistancea;
                    resistance3 = sum / resistancec;

                    r1value_et.setText(Double.toString(resistance1));
                    r2value_et.setText(Double.toString(resistance2));
                    r3value_et.setText(Double.toString(resistance3));
                }
                catch (Exception e)
                {
                    //On invalid input, leave the results unchanged
                }
             }
		});
		
		// Resets units to position 0, the unscaled unit.
		clear_bt.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				raunits_sp.setSelection(0);
	            rbunits_sp.setSelection(0);
	            rcunits_sp.setSelection(0);
	            ravalue_et.setText("");
	            rbvalue_et.setText("");
	            rcvalue_et.setText("");
	            r1value_et.setText("");
	            r2value_et.setText("");
	            r3value_et.setText("");
			}
		});
    }

	//Method to load the banner to the ad_view_container layout
	private void loadBanner() {
		// Called only when adView was created in onCreate. A null adView would throw here.
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();

		// The ad size and unit id have to be set before loadAd().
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
		// Width is in dp, e.g. 1080 px at density 2.625 gives 411.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}

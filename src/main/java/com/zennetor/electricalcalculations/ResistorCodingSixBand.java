/*
 * Turns six colour-band spinner selections into a resistance, a tolerance and a temperature
 * coefficient, and shows them in text fields. onCreate inflates the layout, gives each of the six
 * spinners its own adapter and attaches a listener to each. Each adapter draws every row with a
 * colour name, a value and a swatch, taken from matching resource arrays and colour arrays. Each
 * selection repaints the matching stripe button and reruns calculate, which reads all six spinner
 * positions, builds a three-digit value, scales it by the multiplier band and writes the ohm,
 * kilohm and megohm forms plus the tolerance and coefficient texts. Spinner position is the shared
 * key: the same index selects the adapter row, the colour array entry and the case in calculate,
 * so resource arrays, colour arrays and switch cases must stay in the same order. A banner ad is
 * created and loaded only when the signature check on two packages does not report a match.
 */
package com.zennetor.electricalcalculations;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ResistorCodingSixBand extends BaseActivity
{
	/**
	 * One spinner per band; their selected positions are the only input calculate reads.
	 */
	Spinner firstband_sp,secondband_sp,thirdband_sp,fourthband_sp,fifthband_sp, sixthband_sp; 
	/**
	 * Swatch colours are indexed by spinner position. The first band starts at brown, so position
	 * i stands for digit i+1 and a leading zero is never offered.
	 */
	int colour_codes_band1[]={CLR_BROWN,CLR_RED,CLR_ORANGE,Color.YELLOW,CLR_GREEN,CLR_BLUE,CLR_VIOLET,CLR_GREY,Color.WHITE};
	/**
	 * Second-digit colours, where position i stands for digit i and black is zero.
	 */
	int colour_codes_band2[]={Color.BLACK,CLR_BROWN,CLR_RED,CLR_ORANGE,Color.YELLOW,CLR_GREEN,CLR_BLUE,CLR_VIOLET,CLR_GREY,Color.WHITE};
	/**
	 * Third-digit colours, in the same order as the second band.
	 */
	int colour_codes_band3[]={Color.BLACK,CLR_BROWN,CLR_RED,CLR_ORANGE,Color.YELLOW,CLR_GREEN,CLR_BLUE,CLR_VIOLET,CLR_GREY,Color.WHITE};
	/**
	 * Multiplier colours: positions 0 to 7 are powers of ten from 1 to 1e7, position 8 (gold) is
	 * 0.1 and position 9 (silver) is 0.01, matching the multiplier switch in calculate.
	 */
	int colour_codes_band4[]={Color.BLACK,CLR_BROWN,CLR_RED,CLR_ORANGE,Color.YELLOW,CLR_GREEN,CLR_BLUE,CLR_VIOLET,CLR_GOLD,CLR_SILVER};
	/**
	 * Tolerance colours in the order brown, red, green, blue, violet, which is also the order of
	 * the five tolerance cases in calculate.
	 */
	int colour_codes_band5[]={CLR_BROWN,CLR_RED,CLR_GREEN,CLR_BLUE,CLR_VIOLET};
	/**
	 * Temperature coefficient colours; position i matches the ppm text chosen by case i in
	 * calculate.
	 */
	int colour_codes_band6[]={CLR_BROWN,CLR_RED,CLR_ORANGE,Color.YELLOW};
	/**
	 * Stripe buttons only display the colour of the selected band; each spinner listener repaints
	 * its own button.
	 */
	Button firstband_bt, secondband_bt, thirdband_bt, fourthband_bt, fifthband_bt, sixthband_bt;
	/**
	 * Kept as doubles so the gold and silver multipliers can give fractional results; all four are
	 * overwritten on every calculate call.
	 */
	double firstdigit,seconddigit,thirddigit,resistance;
	/**
	 * Output fields written by calculate; tol and ppm keep their previous text when a band
	 * position falls outside its switch cases.
	 */
	private EditText r_ohm,r_kilo,r_mega,tol,ppm;
	private FrameLayout adContainerView;
	/**
	 * Assigned only in the ad branch of onCreate; loadBanner uses adView, so it can run only after
	 * that assignment.
	 */
	AdView adView;
	
	/**
	 * Recomputes every output from the current spinner positions. Each spinner listener calls it,
	 * so any band change refreshes all fields, and it needs onCreate to have looked up every
	 * spinner and text field first.
	 */
	void calculate()
	{
		try
		{
			// Band one position 0 is brown, so one is added to turn the position into a digit; the
			// second and third positions are already the digits.
			firstdigit=firstband_sp.getSelectedItemPosition() + 1;
			seconddigit=secondband_sp.getSelectedItemPosition();
			thirddigit=thirdband_sp.getSelectedItemPosition();

			// Digits are combined by shifting one decimal place per step: brown, black, black
			// gives 1*10+0 = 10, then 10*10+0 = 100.
			resistance=firstdigit*10+seconddigit;
			resistance=resistance*10+thirddigit; 

			// The multiplier band scales the three-digit base. With base 100 and red (position 2),
			// the result is 100*100 = 10000 ohms.
			switch(fourthband_sp.getSelectedItemPosition()){
			    case 0: resistance=resistance*1;           break;//Black
			    case 1: resistance=resistance*10;          break;//Brown
			    case 2: resistance=resistance*100;         break;//Red
			    case 3: resistance=resistance*1e3;         break;//Orange
			    case 4: resistance=resistance*1e4;         break;//Yellow
			    case 5: resistance=resistance*1e5;         break;//Green
			    case 6: resistance=resistance*1e6;         break;//Blue
			    case 7: resistance=resistance*1e7;         break;//Violet
			    // Gold and silver divide rather than multiply: brown, black, black with silver
			    // gives 100*0.01 = 1.0 ohm.
			    case 8: resistance=resistance*0.1;         break;//Gold
			    case 9: resistance=resistance*0.01;        break;//Silver
			    default: break;
			}
			    
			// Tolerance text in percent, chosen by the fifth band position; the case order must
			// match colour_codes_band5 and that band's resource arrays.
			switch(fifthband_sp.getSelectedItemPosition())
			{
			    case 0: tol.setText("±1");         break;//Brown
			    case 1: tol.setText("±2");         break;//Red
			    case 2: tol.setText("±0.5");       break;//Green
			    case 3: tol.setText("±0.25");      break;//Blue
			    case 4: tol.setText("±0.1");  	   break;//Violet
			    default: break;
			}
			    
			// Coefficient in ppm from the sixth band. The values are not in ascending order; they
			// follow the colour order brown, red, orange, yellow.
			switch(sixthband_sp.getSelectedItemPosition())
			    {
			    case 0: ppm.setText("100");     break;//Brown
			    case 1: ppm.setText("50");      break;//Red
			    case 2: ppm.setText("15");      break;//Orange
			    case 3: ppm.setText("25");      break;//Yellow
			    default: break;
			    }
			// Double.toString writes plain decimals from 1e-3 up to below 1e7 and scientific
			// notation outside that range. So 10000 ohms shows as 10000.0, while a violet
			// multiplier on base 100 shows as 1.0E9.
			r_ohm.setText(Double.toString(resistance));
			
			// The kilohm and megohm fields hold the same value divided by 1000 and by 1e6, so
			// 10000 ohms gives 10.0 and 0.01.
			r_kilo.setText(Double.toString(resistance/1000));
			
			r_mega.setText(Double.toString(resistance/1e6));

		}
		catch(Exception e)
		{
					  
		}
	}
	//=======================================================================================================
	public class MyAdapter1 extends ArrayAdapter<String>
	{
			/**
			 * Passes the row layout and name array to ArrayAdapter, which uses them for the item
			 * count; the row content itself comes from getCustomView.
			 */
			public MyAdapter1(Context context, int resourceId,String[] objects) {
				super(context, resourceId, objects);
		    }
		
		    /**
		     * The open drop-down list and the closed spinner both use the same custom row, so the
		     * selected item also shows its swatch.
		     */
		    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		        return getCustomView(position, cnvtView, prnt);
		    }
		
		    public View getView(int pos, View cnvtView, ViewGroup prnt) {
		        return getCustomView(pos, cnvtView, prnt);
	        }
		    /**
		     * Builds a fresh row on each call, filling name, value and swatch by position from the
		     * band-one resource arrays and colour_codes_band1. Those arrays must hold at least as
		     * many entries as the name array given to the constructor, or indexing by pos throws.
		     */
		    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

		    	LayoutInflater inflater = getLayoutInflater();
		        // Inflated against the parent without attaching, so the parent's layout params
		        // apply and the spinner adds the row itself.
		        View mySpinner = inflater.inflate(R.layout.resistor_colours_spinner, prnt, false);
		        TextView name = (TextView) mySpinner.findViewById(R.id.colourname);
		        TextView value = (TextView) mySpinner.findViewById(R.id.colourvalue);
		        Button colour = (Button) mySpinner.findViewById(R.id.colourdisplay);

		        // The string arrays are read from resources on every row build; the name and value
		        // arrays are looked up separately but indexed by the same pos.
		        String item[] = getResources().getStringArray(R.array.colour_names_band1);
		        name.setText(item[pos]);

		        item = getResources().getStringArray(R.array.colour_values_band1);
		        value.setText(item[pos]);

		        colour.setBackgroundColor(colour_codes_band1[pos]);

		        return mySpinner;

		    }
	}
	//=======================================================================================================
	public class MyAdapter2 extends ArrayAdapter<String>
	{
		    public MyAdapter2(Context context, int resourceId,String[] objects) {
			super(context, resourceId, objects);
	    }
	
	    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
	        return getCustomView(position, cnvtView, prnt);
	    }
	
	    public View getView(int pos, View cnvtView, ViewGroup prnt) {
	        return getCustomView(pos, cnvtView, prnt);
        }
	    /**
	     * Builds rows the same way as MyAdapter1, but from the band-two arrays, where position 0
	     * is black for digit zero.
	     */
	    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

	    	LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.resistor_colours_spinner, prnt, false);
            TextView name = (TextView) mySpinner.findViewById(R.id.colourname);
            TextView value = (TextView) mySpinner.findViewById(R.id.colourvalue);
            Button colour = (Button) mySpinner.findViewById(R.id.colourdisplay);

            String item[] = getResources().getStringArray(R.array.colour_names_band2);
            name.setText(item[pos]);

            item = getResources().getStringArray(R.array.colour_values_band2);
            value.setText(item[pos]);  
            colour.setBackgroundColor(colour_codes_band2[pos]);
	        
	        return mySpinner;

	    }
    }
	//=======================================================================================================
	public class MyAdapter3 extends ArrayAdapter<String>
	{
	    public MyAdapter3(Context context, int resourceId,String[] objects) {
		super(context, resourceId, objects);
	    }
	
	    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
	        return getCustomView(position, cnvtView, prnt);
	    }
	
	    public View getView(int pos, View cnvtView, ViewGroup prnt) {
	        return getCustomView(pos, cnvtView, prnt);
    }
	    /**
	     * Rows for the third digit, using the six-band third-band resource arrays together with
	     * colour_codes_band3.
	     */
	    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

	    	LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.resistor_colours_spinner, prnt, false);
            TextView name = (TextView) mySpinner.findViewById(R.id.colourname);
            TextView value = (TextView) mySpinner.findViewById(R.id.colourvalue);
            Button colour = (Button) mySpinner.findViewById(R.id.colourdisplay);

            String item[] = getResources().getStringArray(R.array.colour_names_band3_6bandresistor);
            name.setText(item[pos]);

            item = getResources().getStringArray(R.array.colour_values_band3_6bandresistor);
            value.setText(item[pos]);

            colour.setBackgroundColor(colour_codes_band3[pos]);
	        
	        return mySpinner;

	    }
	}
	//=======================================================================================================
	public class MyAdapter4 extends ArrayAdapter<String>
	{
		    public MyAdapter4(Context context, int resourceId,String[] objects) {
			super(context, resourceId, objects);
	    }
	
	    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
	        return getCustomView(position, cnvtView, prnt);
	    }
	
	    public View getView(int pos, View cnvtView, ViewGroup prnt) {
	        return getCustomView(pos, cnvtView, prnt);
        }
	    /**
	     * Rows for the multiplier band; the ten positions here line up with the ten cases of the
	     * multiplier switch in calculate.
	     */
	    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

	    	LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.resistor_colours_spinner, prnt, false);
            TextView name = (TextView) mySpinner.findViewById(R.id.colourname);
            TextView value = (TextView) mySpinner.findViewById(R.id.colourvalue);
            Button colour = (Button) mySpinner.findViewById(R.id.colourdisplay);

            String item[] = getResources().getStringArray(R.array.colour_names_band4_6bandresistor);
            name.setText(item[pos]);

            item = getResources().getStringArray(R.array.colour_values_band4_6bandresistor);
            value.setText(item[pos]);

            colour.setBackgroundColor(colour_codes_band4[pos]);

            return mySpinner;
	    }
    }
	//=======================================================================================================
	public class MyAdapter5 extends ArrayAdapter<String>
	{
		    public MyAdapter5(Context context, int resourceId,String[] objects) {
			super(context, resourceId, objects);
	    }
	
	    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
	        return getCustomView(position, cnvtView, prnt);
	    }
	
	    public View getView(int pos, View cnvtView, ViewGroup prnt) {
	        return getCustomView(pos, cnvtView, prnt);
        }
	    /**
	     * Rows for the tolerance band; its five positions line up with the tolerance cases in
	     * calculate.
	     */
	    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

	    	LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.resistor_colours_spinner, prnt, false);
            TextView name = (TextView) mySpinner.findViewById(R.id.colourname);
            TextView value = (TextView) mySpinner.findViewById(R.id.colourvalue);
            Button colour = (Button) mySpinner.findViewById(R.id.colourdisplay);

            String item[] = getResources().getStringArray(R.array.colour_names_band5_6bandresistor);
            name.setText(item[pos]);

            item = getResources().getStringArray(R.array.colour_values_band5_6bandresistor);
            value.setText(item[pos]);

            colour.setBackgroundColor(colour_codes_band5[pos]);
	        
	        return mySpinner;

	    }
	}
	//=======================================================================================================
	public class MyAdapter6 extends ArrayAdapter<String>
	{
		    public MyAdapter6(Context context, int resourceId,String[] objects) {
			super(context, resourceId, objects);
	    }
	
	    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
	        return getCustomView(position, cnvtView, prnt);
	    }
	
	    public View getView(int pos, View cnvtView, ViewGroup prnt) {
	        return getCustomView(pos, cnvtView, prnt);
        }
	    /**
	     * Rows for the temperature coefficient band; its four positions line up with the ppm cases
	     * in calculate.
	     */
	    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {

	    	LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.resistor_colours_spinner, prnt, false);
            TextView name = (TextView) mySpinner.findViewById(R.id.colourname);
            TextView value = (TextView) mySpinner.findViewById(R.id.colourvalue);
            Button colour = (Button) mySpinner.findViewById(R.id.colourdisplay);

            String item[] = getResources().getStringArray(R.array.colour_names_band6_6bandresistor);
            name.setText(item[pos]);

            item = getResources().getStringArray(R.array.colour_values_band6_6bandresistor);
            value.setText(item[pos]);

            colour.setBackgroundColor(colour_codes_band6[pos]);
	        
	        return mySpinner;

	    }
	}
	//=======================================================================================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template layout supplies the toolbar, the ad container and a ScrollView; the
        // six-band content is inflated into that ScrollView before any of its views are looked up.
        setContentView(R.layout.activity_template3);
        ScrollView sv=findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.six_band_resistor_coding_1,sv);
        
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab=getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("6-Band Resistor Coding");
        
        // Ads are set up only when the package manager does not report matching signatures for the
        // two named packages; otherwise adView stays null and loadBanner is not called.
        if(getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
			
			adContainerView=(FrameLayout)findViewById(R.id.ad_view_container);
			// Create a new ad view.
			adView = new AdView(this);
			// The ad unit id is set here, before the view is added and loaded, because loadBanner
			// only sets the size and requests an ad.
			adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
			adContainerView.addView(adView);
			
			// Initiate a generic request to load it with an ad.
			loadBanner();
		}
        
        // These lookups must come after the six-band layout is inflated above, and before
        // calculate can run, since calculate reads these fields.
        firstband_sp=(Spinner)findViewById(R.id.firstbandcolor);
        secondband_sp=(Spinner)findViewById(R.id.secondbandcolor);
        thirdband_sp=(Spinner)findViewById(R.id.thirdbandcolor);
        fourthband_sp=(Spinner)findViewById(R.id.fourthbandcolor);
        fifthband_sp=(Spinner)findViewById(R.id.fifthbandcolor);
        sixthband_sp=(Spinner)findViewById(R.id.sixthbandcolor);
        
        firstband_bt=(Button)findViewById(R.id.firststripe);
        secondband_bt=(Button)findViewById(R.id.secondstripe);
        thirdband_bt=(Button)findViewById(R.id.thirdstripe);
        fourthband_bt=(Button)findViewById(R.id.fourthstripe);
        fifthband_bt=(Button)findViewById(R.id.fifthstripe);
        sixthband_bt=(Button)findViewById(R.id.sixthstripe);
        
        r_ohm=(EditText)findViewById(R.id.totalresistanceohms);
        r_kilo=(EditText)findViewById(R.id.totalresistancekiloohms);
        r_mega=(EditText)findViewById(R.id.totalresistancemegaohms);
        
        tol=(EditText)findViewById(R.id.tolerancepercentage);
        ppm=(EditText)findViewById(R.id.tempcoeff);
                
        // Each spinner gets the adapter for its band. The name array passed here fixes how many
        // positions the spinner offers, which bounds the indexes used into the colour arrays.
        firstband_sp.setAdapter(new MyAdapter1(this,R.layout.resistor_colours_spinner,getResources().getStringArray(R.array.colour_names_band1)));
        secondband_sp.setAdapter(new MyAdapter2(this,R.layout.resistor_colours_spinner,getResources().getStringArray(R.array.colour_names_band2)));
        thirdband_sp.setAdapter(new MyAdapter3(this,R.layout.resistor_colours_spinner,getResources().getStringArray(R.array.colour_names_band3_6bandresistor)));
        fourthband_sp.setAdapter(new MyAdapter4(this,R.layout.resistor_colours_spinner,getResources().getStringArray(R.array.colour_names_band4_6bandresistor)));
        fifthband_sp.setAdapter(new MyAdapter5(this,R.layout.resistor_colours_spinner,getResources().getStringArray(R.array.colour_names_band5_6bandresistor)));
        sixthband_sp.setAdapter(new MyAdapter6(this,R.layout.resistor_colours_spinner,getResources().getStringArray(R.array.colour_names_band6_6bandresistor)));
        
        // Initial stripe colours come from the current selections, the first positions right after
        // the adapters are set, so the stripes start brown, black, black, black, brown, brown.
        firstband_bt.setBackgroundColor(colour_codes_band1[firstband_sp.getSelectedItemPosition()]);
        secondband_bt.setBackgroundColor(colour_codes_band2[secondband_sp.getSelectedItemPosition()]);
        thirdband_bt.setBackgroundColor(colour_codes_band3[thirdband_sp.getSelectedItemPosition()]);
        fourthband_bt.setBackgroundColor(colour_codes_band4[fourthband_sp.getSelectedItemPosition()]);
        fifthband_bt.setBackgroundColor(colour_codes_band5[fifthband_sp.getSelectedItemPosition()]);
        sixthband_bt.setBackgroundColor(colour_codes_band6[sixthband_sp.getSelectedItemPosition()]);
        
		// Each listener repaints only its own stripe, then reruns calculate over all six bands. It
		// reads the position back from the spinner rather than from the callback argument; both
		// refer to the same selection.
		firstband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			firstband_bt.setBackgroundColor(colour_codes_band1[firstband_sp.getSelectedItemPosition()]);
			calculate();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		secondband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			secondband_bt.setBackgroundColor(colour_codes_band2[secondband_sp.getSelectedItemPosition()]);
			calculate();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		thirdband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			thirdband_bt.setBackgroundColor(colour_codes_band3[thirdband_sp.getSelectedItemPosition()]);
			calculate();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		fourthband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			fourthband_bt.setBackgroundColor(colour_codes_band4[fourthband_sp.getSelectedItemPosition()]);
			calculate();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		fifthband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			fifthband_bt.setBackgroundColor(colour_codes_band5[fifthband_sp.getSelectedItemPosition()]);
			calculate();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The sixth band follows the same pattern; onNothingSelected is empty in every listener,
		// so the stripes and outputs stay unchanged.
		sixthband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			sixthband_bt.setBackgroundColor(colour_codes_band6[sixthband_sp.getSelectedItemPosition()]);
			calculate();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        
	}   
	//=======================================================================================================
	
	private void loadBanner() {

		AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
				.build();

		// The size is set before loadAd because an AdView must have its ad size set before an ad
		// is loaded.
		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}
	
	/**
	 * Converts the display width from pixels to density-independent units for an anchored adaptive
	 * banner sized for the current orientation.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Dividing by density gives the width in dp, and the cast truncates: 1080 pixels at
		// density 3.0 gives 360, and at density 2.625 gives 411.43, which becomes 411.
		int adWidth = (int) (widthPixels / density);

		// Return new ad size
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

}

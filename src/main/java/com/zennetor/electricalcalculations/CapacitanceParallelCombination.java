package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Sums up to 100 capacitances, each entered in µF, nF or pF, and shows the parallel total in all three
 * units.
 */
public class CapacitanceParallelCombination extends BaseActivity {

	private EditText[] et_value;
	private Button bt_add;
	private Button bt_remove_all;
	private Button bt_calculate;
	private TextView[] tv_name;
	private Spinner[] sp_unit;
	/**
	 * Count of live rows and the index the next row is written to.
	 */
	private int total_number;
	private EditText et_value_unit_a;
	private EditText et_value_unit_b;
	private EditText et_value_unit_c;
	private TextView tv_unit_a;
	private TextView tv_unit_b;
	private TextView tv_unit_c;
	private TextView tv_total_value;
	private double value;
	private double total_value;
	/**
	 * Slot i holds the row labelled C(i+1).
	 */
	View[] component_relative_layout;
	View buttons_relative_layout;
	LinearLayout parent_layout;
	LinearLayout.LayoutParams llp;
	LayoutInflater inflater;
	private FrameLayout adContainerView;
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template3);
		final ScrollView the_parent_layout = (ScrollView) findViewById(R.id.container);
		getLayoutInflater().inflate(R.layout.series_parallel_combinations, the_parent_layout);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		actionBar.setSubtitle("Capacitance Parallel Combination");
		// Show ads unless the PRO package is installed with a matching signature
		if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO")
				!= PackageManager.SIGNATURE_MATCH){		
			// Create an ad.
			adContainerView = findViewById(R.id.ad_view_container);
		    adView = new AdView(this);
		    adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
		    adContainerView.addView(adView);
		    // Start loading the ad in the background.
		    loadBanner();
		}
		// Initializing an array of TextViews
		tv_name = new TextView[100];
		// Initializing an array of EditTexts
		et_value = new EditText[100];
		// Initializing an array of Spinners
		sp_unit = new Spinner[100];
		// Current total components in table is 0
		total_number = 0;
		total_value = 0;
		// Initializing an array of View
		component_relative_layout = new View[100];
		// Getting the linear layout to which we are going to add components
		parent_layout = (LinearLayout) findViewById(R.id.main_parent_layout);		 
		// Initializing a LinearLayout.LayoutParams
		llp = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Initializing an instantiation of layout inflater service     
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		inflater = LayoutInflater.from(CapacitanceParallelCombination.this); 
		// Inflate the layout containing buttons
		buttons_relative_layout = inflater.inflate(R.layout.series_parallel_combinations_buttons, null, false);
		// Add this view to the main parent layout
		llp = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, dptopx(20), 0, 0);
		parent_layout.addView(this.buttons_relative_layout, llp);
		et_value_unit_a = (EditText)this.buttons_relative_layout.findViewById(R.id.valueunitsa);
		et_value_unit_b = (EditText)this.buttons_relative_layout.findViewById(R.id.valueunitsb);
		et_value_unit_c = (EditText)this.buttons_relative_layout.findViewById(R.id.valueunitsc);
		tv_unit_a = (TextView)this.buttons_relative_layout.findViewById(R.id.tvunitsa);
		tv_unit_b = (TextView)this.buttons_relative_layout.findViewById(R.id.tvunitsb);
		tv_unit_c = (TextView)this.buttons_relative_layout.findViewById(R.id.tvunitsc);
		tv_total_value = (TextView)this.buttons_relative_layout.findViewById(R.id.tvtotalvalue);
		bt_add = (Button)this.buttons_relative_layout.findViewById(R.id.add);
		bt_remove_all = (Button)this.buttons_relative_layout.findViewById(R.id.removeall);
		bt_calculate = (Button)this.buttons_relative_layout.findViewById(R.id.calculate);
		tv_unit_a.setText("µF");
		tv_unit_b.setText("nF");
		tv_unit_c.setText("pF");
		tv_total_value.setText("Total Capacitance (Ceq = C1 + C2 + C3 + ... + Cn):");
		// Add two initial components
		this.add_component();
		this.add_component();
		bt_add.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View view) {
		    	add_component();
		    }
		});
		bt_remove_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				remove_all();
			}
		});
		bt_calculate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				calculate();
			}
		});
	}

	/**
	 * Appends one row, keeping the button block last; nothing happens once 100 rows exist.
	 */
	void add_component(){
		if(total_number < 100){
			parent_layout.removeView(buttons_relative_layout);
			// Create a view using layout inflater 
			component_relative_layout[total_number] = inflater.inflate(R.layout.series_parallel_combinations_component, null, false);	
			// Add this view to the main parent layout
			llp = new LinearLayout.LayoutParams(
			        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, dptopx(10), 0, 0);
			parent_layout.addView(this.component_relative_layout[total_number], llp);
			// Get value, name and units of this component
			tv_name[total_number] = (TextView) this.component_relative_layout[total_number].findViewById(R.id.tvname);
			et_value[total_number] = (EditText) this.component_relative_layout[total_number].findViewById(R.id.value);
			sp_unit[total_number] = (Spinner) this.component_relative_layout[total_number].findViewById(R.id.unit);
			// calculate matches these entries by their text: µF, nF, pF.
			String[]items = getResources().getStringArray(R.array.capacitanceunits);
			// Create an array adapter and set it to the spinner
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_unit[total_number].setAdapter(adapter);
			// Set name of the component based on the total number, like that C1:, C2: ....
			tv_name[total_number].setText("C" + (total_number + 1) + ":");
			// Increment the total number
			total_number = total_number + 1;
			// Add this view to the main parent layout
			llp = new LinearLayout.LayoutParams(
			        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, dptopx(20), 0, 0);
			parent_layout.addView(this.buttons_relative_layout, llp);
		}
	}

	/**
	 * Recomputes from zero on every click; a row that does not parse adds nothing. Example: 1 µF
	 * plus 250 nF gives 1.25, 1250.0 and 1250000.0.
	 */
	void calculate(){
		total_value = 0;
		for (int i = 0; i < total_number; i++){
			try{
				// Get the value
				value = Double.parseDouble(et_value[i].getText().toString());
				// Convert the value into microfarads
                if(sp_unit[i].getSelectedItem().toString().equalsIgnoreCase("µF")){
                        value = value;
                }else if(sp_unit[i].getSelectedItem().toString().equalsIgnoreCase("nF")){
                        value = value / 1000;
                }else if(sp_unit[i].getSelectedItem().toString().equalsIgnoreCase("pF")){
                        value = value / 1000000;
                }
				// Summing all values in microfarads
				total_value = total_value + value;
			}catch(Exception error){

			}
		}
		et_value_unit_a.setText(Double.toString(total_value));
		et_value_unit_b.setText(Double.toString(total_value * 1000));
		et_value_unit_c.setText(Double.toString(total_value * 1000000));
	}

	/**
	 * Removes only the component rows, so the button block stays; the next add is C1 again.
	 */
	void remove_all(){
		for (int i = 0; i < total_number; i++){
			parent_layout.removeView(this.component_relative_layout[i]);
		}
		total_value = 0;
		total_number = 0;
		et_value_unit_a.setText("");
		et_value_unit_b.setText("");
		et_value_unit_c.setText("");
	}

	/**
	 * Adds 0.5 before truncating, so the result rounds to the nearest pixel.
	 */
	int dptopx(int dp){
		Resources r = getApplicationContext().getResources();
		int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);
		return px;
	}

	/**
	 * Called only after adView has been created in onCreate.
	 */
	private void loadBanner() {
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

	/**
	 * The ad width is in dp.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		int adWidth = (int) (widthPixels / density);
		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}

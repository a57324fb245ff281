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

/**
 * Converts luminous intensity to illuminance at a distance using the inverse-square law.
 */
public class CandelaToLuxConversion extends BaseActivity {

    private double candela;
    private double lux;
    private double distance_from_source;
    private EditText candela_et;
    private EditText lux_et;
    private EditText distance_from_source_et;
    private Spinner distance_units_sp;
    private Button calculate_bt;
    private Button clear_bt;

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

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CandelaToLuxConversion.this, adWidth);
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

		setContentView(R.layout.activity_template3);

		ScrollView scrollview = (ScrollView) findViewById(R.id.container);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.candela_to_lux, scrollview);

		//Adding ActionBar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Candela to Lux Conversion");

        //compare signatures of the free and PRO packages to decide whether to show ads
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH)
        {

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

        
        candela_et = (EditText) findViewById(R.id.candela);
        distance_from_source_et = (EditText) findViewById(R.id.distance);
        lux_et = (EditText) findViewById(R.id.lux);
        distance_units_sp = (Spinner) findViewById(R.id.distanceunits);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        calculate_bt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
							 try {
									candela = Double.parseDouble(
											candela_et.getText().toString());
									distance_from_source = Double.parseDouble(
											distance_from_source_et.getText().toString());
									// Position 0 is meters, converted to feet. Position 1 is
									// already feet and is kept unchanged.
									if (distance_units_sp.getSelectedItemPosition() == 0) {
										distance_from_source = distance_from_source*3.28084;
									} else if (distance_units_sp.getSelectedItemPosition() == 1){
										distance_from_source = distance_from_source*1;
									}
									// cd / ft² gives foot-candles, and 10.76391 lux equal one
									// foot-candle. For example, 100 cd at 2 m (6.562 ft): 100 /
									// 43.056 · 10.76391 ≈ 25 lux, which matches 100 / 2². A zero
									// distance yields Infinity or NaN rather than an exception.
									lux = (candela*10.76391)/(distance_from_source*distance_from_source);
									lux_et.setText(Double.toString(lux));
							 }
							 catch(Exception e){
							 }
					}
				});

        clear_bt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
						candela_et.setText("");
						distance_from_source_et.setText("");
						lux_et.setText("");
						// Returns the units to the first entry, meters.
						distance_units_sp.setSelection(0);}
						catch(Exception e) {
						}
					}
				});
	}
}
